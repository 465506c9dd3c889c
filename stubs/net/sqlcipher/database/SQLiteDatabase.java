/*
 * Stand-in for SQLCipher's SQLiteDatabase (net.zetetic:android-database-sqlcipher), whose native
 * Android libraries do not load on this JVM. Only getBytes, which AppModule calls to turn the
 * stored key into a passphrase, is here. See SupportFactory: nothing is encrypted.
 */
package net.sqlcipher.database;

import java.nio.charset.StandardCharsets;

public class SQLiteDatabase {
  private SQLiteDatabase() {
  }

  /**
   * Encodes the characters as UTF-8.
   */
  public static byte[] getBytes(char[] data) {
    return new String(data).getBytes(StandardCharsets.UTF_8);
  }
}
