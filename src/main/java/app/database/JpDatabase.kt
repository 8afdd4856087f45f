/*
 * Builds a read-only SQLite table of junk-file rules from a zipped text resource the first time it
 * is needed, then serves the rows of one type as JunkItem lists. The database getter checks for
 * the finished file and, if it is absent, rebuilds it through prepareDatabase under a class-wide
 * lock, then opens it once in read-only mode for queryByType. prepareDatabase turns each text line
 * into a reused JpRecord and passes it to insertRecord inside one transaction on a temporary file,
 * which is renamed into place only after the build.
 */
package app.database

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils

import util.IoUtils

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.regex.Pattern
import java.util.zip.ZipInputStream

import kotlin.jvm.internal.i_2

import phone.master.clean.battery.antivirus.ora.R

import logging.Logger2
import app.core.Base64XorDecoder
import app.core.RecycleBinDirs
import app.junk.JunkItem
import app.junk.util.MireRiaUtil
import debug.DebugFlags

class JpDatabase(context: Context) {

    /**
     * Opened once and reused by every query; nothing here closes it.
     */
    @Volatile
    var cachedDatabase: SQLiteDatabase? = null

    val appContext: Context = context.applicationContext
    val queryGuard = i_2()

    /**
     * Returns null when the file is still missing after a rebuild attempt.
     */
    val database: SQLiteDatabase?
        get() {
            val context = appContext
            val logger = RecycleBinDirs.logger
            val databaseFile = File(context.filesDir, "jp/jp_20180921185809")

            if (!databaseFile.exists()) {
                // This uses the same class lock as getInstance; the repeated existence test stops
                // two threads from building the file at once.
                synchronized(JpDatabase::class.java) {
                    if (!databaseFile.exists()) {
                        val parentDir = databaseFile.parentFile
                        // A directory without the database is handed to MireRiaUtil.delete
                        // before rebuilding.
                        if (parentDir.exists()) {
                            // Clearing the directory also removes a .temp file left by an
                            // interrupted build, whose rows would otherwise remain when
                            // prepareDatabase reopens it.
                            MireRiaUtil.deleteFileOrDir(parentDir)
                        }
                        if (!parentDir.exists() && !parentDir.mkdirs()) {
                            log.d("Fail to make dir, path: " + parentDir.absolutePath, null)
                        }
                        if (!prepareDatabase(databaseFile)) {
                            log.d("Fail to prepare jp", null)
                        }
                    }
                }
            }

            if (!databaseFile.exists()) {
                log.d("Fail to get pdb!", null)
                return null
            }

            // Second double-checked lock, so only one read-only handle is opened.
            if (cachedDatabase == null) {
                synchronized(JpDatabase::class.java) {
                    if (cachedDatabase == null) {
                        cachedDatabase = SQLiteDatabase.openDatabase(
                            databaseFile.absolutePath,
                            null,
                            SQLiteDatabase.OPEN_READONLY
                        )
                    }
                }
            }
            return cachedDatabase
        }

    /**
     * Returns up to 2000 rows whose c1 equals type, in ascending _id order, or null when the
     * database is unavailable or nothing matches, so callers never receive an empty list.
     */
    fun queryByType(type: Int): ArrayList<JunkItem>? {
        val context = appContext
        val db = database
        if (db == null) {
            log.d("Fail to get jpdb!", null)
            return null
        }
        DebugFlags.setMode(if (DebugFlags.isEnabled()) 1 else 0)
        val cursor = db.query("jp", null, "c1 = ? ", arrayOf(type.toString()), null, null, "_id ASC", "2000")
        try {
            if (!cursor.moveToFirst()) {
                return null
            }

            val idIndex = cursor.getColumnIndex("_id")
            val typeIndex = cursor.getColumnIndex("c1")
            val pathIndex = cursor.getColumnIndex("c2")
            val nameIndex = cursor.getColumnIndex("c3")
            val packageIndex = cursor.getColumnIndex("c4")
            val destroyIndex = cursor.getColumnIndex("c5")

            val list = ArrayList<JunkItem>(cursor.count)
            do {
                val item = JunkItem()
                item.id = cursor.getInt(idIndex)
                item.type = cursor.getInt(typeIndex)
                // Columns c2, c3 and c4 are stored encoded and are decoded into path, name and
                // package name.
                item.path = Base64XorDecoder.decode(context, cursor.getString(pathIndex))
                item.name = Base64XorDecoder.decode(context, cursor.getString(nameIndex))
                item.packageName = Base64XorDecoder.decode(context, cursor.getString(packageIndex))
                cursor.getInt(destroyIndex)
                list.add(item)
            } while (cursor.moveToNext())
            return list
        } finally {
            // Runs on every exit, including the early return when no row matches.
            cursor.close()
        }
    }

    /**
     * One instance is reused for every line, so each branch sets all five fields to avoid keeping
     * values from the previous line.
     */
    class JpRecord {
        var type: Int = 0
        var content: String? = null
        var extra1: String? = null
        var extra2: String? = null
        var enabled: Boolean = false
    }

    /**
     * Returns true only when the transaction committed and the temp file was renamed to
     * databaseFile.
     */
    fun prepareDatabase(databaseFile: File): Boolean {
        var reader: BufferedReader? = null
        var db: SQLiteDatabase? = null

        return try {
            val tempFile = File(databaseFile.absolutePath + ".temp")
            val zipContent = RawResourceStream(
                appContext.resources.openRawResource(R.raw.jp_20180921185809)
            )
            val zipStream = ZipInputStream(zipContent)
            // Closing this reader later also closes the streams it wraps.
            reader = BufferedReader(InputStreamReader(zipStream))

            db = SQLiteDatabase.openOrCreateDatabase(tempFile, null)
            // c3 and c4 allow NULL because type 3 and 4 lines carry fewer fields.
            db.execSQL("CREATE TABLE IF NOT EXISTS `jp` (_id INTEGER PRIMARY KEY AUTOINCREMENT, c1 INTEGER NOT NULL, c2 TEXT NOT NULl, c3 TEXT, c4 TEXT, c5 INTEGER NOT NULL DEFAULT 1)")
            db.execSQL("CREATE INDEX IF NOT EXISTS jppnIndex ON jp (c4);")
            // Moves to the first zip entry; only that entry is read.
            zipStream.nextEntry
            DebugFlags.setMode(if (DebugFlags.isEnabled()) 1 else 0)

            try {
                // endTransaction commits only if setTransactionSuccessful was reached and
                // otherwise rolls back every insert.
                db.beginTransaction()
                val record = JpRecord()

                while (true) {
                    val line = reader.readLine() ?: break
                    // Fields are separated by single spaces: the first is the type and the last is
                    // the enabled flag, where only the text 1 counts as enabled.
                    val parts = Pattern.compile(" ").split(line)
                    if (parts.size < 1) continue

                    val type = parts[0].toInt()
                    // The line "2 a b c 0" stores c1 = 2, c2 = a, c3 = b, c4 = c, c5 = 0. A line
                    // whose field count does not fit its type is skipped without logging.
                    if (type == 1 || type == 2) {
                        if (parts.size == 5) {
                            record.type = type
                            record.content = parts[1]
                            record.extra1 = parts[2]
                            record.extra2 = parts[3]
                            record.enabled = "1" == parts[4]
                            if (insertRecord(db, record) <= 0) {
                                log.d("Fail to parse, line: $line", null)
                            }
                        }
                    } else if (type == 3) {
                        // "3 a b 1" gives c2 = a, c3 = b, no c4 and c5 = 1.
                        if (parts.size == 4) {
                            record.type = type
                            record.content = parts[1]
                            record.extra1 = parts[2]
                            record.extra2 = null
                            record.enabled = "1" == parts[3]
                            if (insertRecord(db, record) <= 0) {
                                log.d("Fail to parse, line: $line", null)
                            }
                        }
                    } else if (type == 4) {
                        // "4 a 1" fills only c2 and c5, and lines of any other type are ignored.
                        if (parts.size == 3) {
                            record.type = type
                            record.content = parts[1]
                            record.extra1 = null
                            record.extra2 = null
                            record.enabled = "1" == parts[2]
                            if (insertRecord(db, record) <= 0) {
                                log.d("Fail to parse, line: $line", null)
                            }
                        }
                    }
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }

            db.close()
            IoUtils.closeQuietly(reader)
            // Because the rename comes last, databaseFile exists only for a fully built database,
            // which is what the getter tests.
            val renamed = tempFile.renameTo(databaseFile)
            if (!renamed) {
                log.d("Failed to rename file, " + tempFile.absolutePath + " -> " + databaseFile.absolutePath, null)
            }
            renamed

        } catch (e: IOException) {
            log.d(null, e)
            db?.close()
            IoUtils.closeQuietly(reader)
            false
        } catch (e: SQLException) {
            log.d(null, e)
            db?.close()
            IoUtils.closeQuietly(reader)
            false
        } catch (t: Throwable) {
            db?.close()
            IoUtils.closeQuietly(reader)
            throw t
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: JpDatabase? = null

        val log: Logger2 = Logger2.forClass(JpDatabase::class.java)

        fun getInstance(context: Context): JpDatabase {
            if (instance == null) {
                synchronized(JpDatabase::class.java) {
                    if (instance == null) {
                        instance = JpDatabase(context)
                    }
                }
            }
            return instance!!
        }

        /**
         * Returns the new row id, and insertOrThrow throws SQLException on failure. Empty or null
         * extras are left out, so c3 and c4 stay NULL.
         */
        fun insertRecord(db: SQLiteDatabase, record: JpRecord): Long {
            DebugFlags.setMode(if (DebugFlags.isEnabled()) 1 else 0)
            val values = ContentValues()
            values.put("c1", record.type)
            values.put("c2", record.content)
            if (!TextUtils.isEmpty(record.extra1)) {
                values.put("c3", record.extra1)
            }
            if (!TextUtils.isEmpty(record.extra2)) {
                values.put("c4", record.extra2)
            }
            values.put("c5", if (record.enabled) 1 else 0)
            return db.insertOrThrow("jp", null, values)
        }
    }

}
