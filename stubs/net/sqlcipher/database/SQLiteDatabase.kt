// Stand-in for SQLCipher's SQLiteDatabase, whose native library is built for Android devices and
// can't load on the JVM. It hands on to the platform's SQLiteDatabase; the password is not used,
// so the database is a plain SQLite file.
package net.sqlcipher.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase.CursorFactory

class SQLiteDatabase private constructor(private val db: android.database.sqlite.SQLiteDatabase) {
    fun rawQuery(sql: String, selectionArgs: Array<String>?): Cursor = db.rawQuery(sql, selectionArgs)

    fun close() = db.close()

    companion object {
        // The platform's SQLite needs no native library of the app's own.
        @JvmStatic
        fun loadLibs(context: Context) {}

        // The flags are the platform's too.
        const val OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY

        // A wrong password never fails here, while SQLCipher fails to open a file with a key that
        // doesn't match.
        @JvmStatic
        fun openDatabase(path: String, password: String, factory: CursorFactory?, flags: Int) =
            SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags))
    }
}
