/*
 * Stand-in for SQLCipher's SupportFactory (net.zetetic:android-database-sqlcipher), whose native
 * Android libraries do not load on this JVM. It hands every open helper on to androidx.sqlite's
 * framework factory, i.e. the platform SQLite (Robolectric's SQLite in tests). It does not
 * encrypt: the passphrase is ignored and the database file is plain SQLite.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
  private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

  public SupportFactory(byte[] passphrase) {
  }

  @Override
  public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
    return delegate.create(configuration);
  }
}
