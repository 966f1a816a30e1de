/*
 * Gives AppDatabase its two DAOs, its change tracker and its SQLite open helper. Each DAO is made
 * at most once per database instance: a read of the volatile field serves the common case, and
 * only a null value takes the lock on this and checks again. The invalidation tracker watches
 * Saved_Media and New_Statuses, and createOpenHelper builds the helper from the configuration
 * passed in.
 */
package com.syneza.statussavermini.utils.localDb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.status.db.NewStatusDao
import database.SavedMediaDao

import dbhelper.OpenHelperDelegate

import java.util.Arrays
import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
    @Volatile
    @JvmField
    var savedMediaDaoInstance: SavedMediaDao? = null

    @Volatile
    @JvmField
    var newStatusDaoInstance: NewStatusDao? = null

    /**
     * If two threads both see null, they queue on the lock, and the second finds the field already
     * set by the first, so both return the same SavedMediaDao.
     */
    override fun savedMediaDao(): SavedMediaDao {
        if (this.savedMediaDaoInstance != null) {
            return this.savedMediaDaoInstance!!
        } else {
            synchronized(this) {
                if (this.savedMediaDaoInstance == null) {
                    this.savedMediaDaoInstance = SavedMediaDao(this)
                }
                return this.savedMediaDaoInstance!!
            }
        }
    }

    override fun newStatusDao(): NewStatusDao {
        if (this.newStatusDaoInstance != null) {
            return this.newStatusDaoInstance!!
        } else {
            synchronized(this) {
                if (this.newStatusDaoInstance == null) {
                    this.newStatusDaoInstance = NewStatusDao(this)
                }
                return this.newStatusDaoInstance!!
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // The empty maps mean no shadow tables and no views, so only changes to the two named
        // tables reach the tracker's observers.
        return InvalidationTracker(
            this,
            HashMap<String, String>(0),
            HashMap<String, Set<String>>(0),
            "Saved_Media",
            "New_Statuses"
        )
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val onCreate = RoomOpenHelper(
            config, OpenHelperDelegate(
                this,
                2,
                1
            ), "ff42e3a96a8276c271e91544c70d537f", "affc03ed57f8e4801025c125615d97df"
        )
        val builder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        // The configuration's own factory makes the helper, and the RoomOpenHelper is the callback
        // it uses on create, upgrade and open.
        builder.name(config.name).callback(onCreate)
        return config.sqliteOpenHelperFactory.create(builder.build())
    }

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        return Arrays.asList(*arrayOf<Migration>())
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // Both DAOs map to empty lists, so neither needs a type converter.
        typeConvertersMap[SavedMediaDao::class.java] = Collections.emptyList()
        typeConvertersMap[NewStatusDao::class.java] = Collections.emptyList()
        return typeConvertersMap
    }


    companion object {
        const val DEFAULT_VERSION = 0
    }
}
