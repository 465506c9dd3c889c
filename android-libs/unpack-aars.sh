#!/usr/bin/env bash
# Unpacks each copied AAR: classes.jar and libs/*.jar into classes/ (packaged as this module's jar),
# res/ into aar-res/<name>/, and the AAR's package name into aar-res/<name>/package.
set -euo pipefail
target=$1
rm -rf "$target/aar-res" "$target/tmp-aar"
mkdir -p "$target/classes" "$target/aar-res"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  tmp="$target/tmp-aar/$name"
  mkdir -p "$tmp"
  unzip -qo "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class'
  done
  pkg=$(grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    mkdir -p "$target/aar-res/$name"
    cp -r "$tmp/res" "$target/aar-res/$name/res"
    # Debian's aapt (v1) knows no bare <id name=".."/> tag (written as <item type="id" .../>), and its
    # framework-res (API 29) has no android:lStar (API 31), which core's ColorStateListItem names.
    find "$target/aar-res/$name/res" -name '*.xml' -path '*/values*' \
      -exec sed -i -e 's/<id name=/<item type="id" name=/' -e '/<attr name="android:lStar"\/>/d' {} +
    echo "$pkg" > "$target/aar-res/$name/package"
  fi
done
rm -rf "$target/tmp-aar"
