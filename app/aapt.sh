#!/usr/bin/env bash
# Makes R for the app and for every library with resources (aapt's --extra-packages), links all resources
# into target/app.ap_, and names that file and the manifest in com/android/tools/test_config.properties,
# where Robolectric looks for them.
set -euo pipefail
main=$1 libs=$2 target=$3 framework=$4
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"
args=() pkgs=()
for dir in "$libs"/*/; do
  args+=(-S "$dir/res")
  pkg=$(cat "$dir/package")
  [[ " ${pkgs[*]-} " == *" $pkg "* ]] || pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M "$main/AndroidManifest.xml" \
  -S "$main/res" "${args[@]}" -I "$framework" --extra-packages "$extra" -F "$target/app.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_custom_package=com.telmevik.secure
PROPS
