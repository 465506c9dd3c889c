/*
 * Hilt module in the singleton component that builds the app's shared objects once, on first
 * request. It creates an SQLCipher-encrypted Room database keyed from PrefStore, then the
 * repositories and use cases layered on its DAOs, and three analytics bindings. Dependencies run
 * PrefStore → AppDatabase → DAO → repository → use case, so PrefStore must be buildable before
 * anything touches the database. Analytics are split by qualifier: the remote and logging
 * implementations are built separately, then combined into the one tagged @Analytics.
 */
package com.telmevik.secure.core.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.firebase.analytics.FirebaseAnalytics
import com.telmevik.secure.common.PrefStore
import com.telmevik.secure.common.util.PersistentDataManager
import com.telmevik.secure.core.analytics.AnalyticsTransport
import com.telmevik.secure.core.analytics.EsAnalytics
import com.telmevik.secure.core.analytics.LoggingAnalytics
import com.telmevik.secure.core.analytics.RemoteAnalytics
import com.telmevik.secure.data.AppDatabase
import com.telmevik.secure.data.DB_NAME
import com.telmevik.secure.data.repository.CardEntryRepositoryImpl
import com.telmevik.secure.data.repository.NoteEntryRepositoryImpl
import com.telmevik.secure.data.repository.PasswordEntryRepositoryImpl
import com.telmevik.secure.domain.repository.CardEntryRepository
import com.telmevik.secure.domain.repository.NoteEntryRepository
import com.telmevik.secure.domain.repository.PasswordEntryRepository
import com.telmevik.secure.domain.use_case.CardUseCase
import com.telmevik.secure.domain.use_case.NoteUseCase
import com.telmevik.secure.domain.use_case.PasswordUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideAppDatabase(
        @ApplicationContext context: Context,
        prefStore: PrefStore
    ): AppDatabase {
        // The key string held by PrefStore is turned into the byte passphrase SQLCipher expects,
        // so the same stored key must come back on every launch or the existing encrypted file
        // cannot be opened.
        val passphrase = SQLiteDatabase.getBytes(
            prefStore.dbEncryptionKey.toCharArray()
        )
        // Routing Room through this open-helper factory makes it open the file with SQLCipher and
        // the passphrase above instead of plain SQLite.
        val factory = SupportFactory(passphrase)
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            DB_NAME
        )
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
            .openHelperFactory(factory)
            .addMigrations(AppDatabase.MIGRATION_1_2)
            .build()
    }

    @Provides
    @Singleton
    fun providePrefStore(
        @ApplicationContext context: Context
    ): PrefStore {
        return PrefStore(context)
    }

    @Provides
    @Singleton
    fun providePersistentDataManager(appDatabase: AppDatabase, prefStore: PrefStore): PersistentDataManager {
        return PersistentDataManager(appDatabase, prefStore)
    }

    @Provides
    @Singleton
    fun providePasswordEntryRepository(database: AppDatabase): PasswordEntryRepository {
        return PasswordEntryRepositoryImpl(database.passwordEntryDao())
    }

    @Provides
    @Singleton
    fun providePasswordUseCase(repository: PasswordEntryRepository): PasswordUseCase {
        return PasswordUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideNoteEntryRepository(database: AppDatabase): NoteEntryRepository {
        return NoteEntryRepositoryImpl(database.noteEntryDao())
    }

    @Provides
    @Singleton
    fun provideNoteUseCase(repository: NoteEntryRepository): NoteUseCase {
        return NoteUseCase(repository)
    }

    @Provides
    @Singleton
    fun providesCardEntryRepository(database: AppDatabase): CardEntryRepository {
        return CardEntryRepositoryImpl(database.cardEntryDao())
    }

    @Provides
    @Singleton
    fun providesCardUseCase(repository: CardEntryRepository): CardUseCase {
        return CardUseCase(repository)
    }
    
    @Provides
    @Singleton
    fun providesFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }
    
    @Provides
    @AnalyticsRemote
    @Singleton
    fun providesRemoteAnalytics(firebaseAnalytics: FirebaseAnalytics): EsAnalytics {
        return RemoteAnalytics(firebaseAnalytics)
    }
    
    @Provides
    @AnalyticsLogging
    @Singleton
    fun providesLoggingAnalytics(): EsAnalytics {
        return LoggingAnalytics()
    }
    
    @Provides
    @Analytics
    @Singleton
    fun providesAnalytics(
        @AnalyticsRemote remote: EsAnalytics,
        @AnalyticsLogging logging: EsAnalytics
    ): EsAnalytics {
        return AnalyticsTransport(remote, logging)
    }

}
