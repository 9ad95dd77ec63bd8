/*
 * Opens the app's SQLCipher database read-only. If no file exists yet, it first copies the
 * database from the bundled asset into the app's database directory. Each call to openDatabase
 * loads the native libraries first, so callers need no setup step. Because later opens find the
 * existing file, the copy is made only once, and each caller closes the database it receives.
 */
package com.crystal.lab.koreanidiom.model

import android.content.Context
import net.sqlcipher.database.SQLiteDatabase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class SQLiteAssetHelper(private val context: Context) {
    companion object {
        private const val DB_NAME = "idioms.db"
    }

    fun openDatabase(): SQLiteDatabase {
        // Load the SQLCipher native libraries.
        SQLiteDatabase.loadLibs(context)

        val dbFile = context.getDatabasePath(DB_NAME)
        if (!dbFile.exists()) {
            try {
                // Removes the file name from the path to get the parent directory, which may not
                // exist yet on first run.
                val directory = dbFile.path.replace("/$DB_NAME", "")
                File(directory).mkdirs()
                copyDatabase(dbFile)
            } catch (e: IOException) {
                // A partial copy would pass the exists() check above on every later open.
                dbFile.delete()
                throw RuntimeException("Error creating source database", e)
            }
        }
        // Opened read-only, so the app never changes the copied file after the first copy.
        return SQLiteDatabase.openDatabase(dbFile.path, "YOUR_DB_PASSWORD", null, SQLiteDatabase.OPEN_READONLY)
    }

    @Throws(IOException::class)
    private fun copyDatabase(db_file: File) {
        // use closes both streams, also when the copy throws.
        context.assets.open(DB_NAME).use { myInput: InputStream ->
            FileOutputStream(db_file).use { myOutput: OutputStream ->
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at the end of the stream, which ends the loop; each chunk
                // written is at most 1024 bytes.
                while (myInput.read(buffer).also { length = it } > 0) {
                    myOutput.write(buffer, 0, length)
                }
                myOutput.flush()
            }
        }
    }
}
