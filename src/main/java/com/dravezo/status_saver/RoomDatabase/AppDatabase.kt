/*
 * Declares a Room database of TextEntry rows at schema version 1 and hands out one lazily built
 * instance per process, through which callers reach TextDao via getDao.
 */
package com.dravezo.status_saver.RoomDatabase

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import dao.TextDao
import dao.TextEntry

@Database(entities = [TextEntry::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getDao(): TextDao

    companion object {
        val DATABASE_NAME = "app_database"

        private var instance: AppDatabase? = null

        @Synchronized
        fun getInstance(context: Context): AppDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME).build()
            }
            return instance!!
        }
    }
}
