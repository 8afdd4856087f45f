package filerecycle;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;

import dbcursor.RecycledFileCursor;

import logging.Logger2;

import ora.lib.whatsappcleaner.model.RecycledFile;

import repository.BaseRepository;

/**
 * Rows of the file recycle bin (table file_recycle_bin): source path, uuid, time recycled and size.
 */
public final class FileRecycleBinController extends BaseRepository {
    public static final Logger2 LOG = Logger2.forClass(FileRecycleBinController.class);
    public static final String TABLE = "file_recycle_bin";

    public final FileRecycleBinDatabase database;

    public FileRecycleBinController(@NonNull Context context) {
        this(context, FileRecycleBinDatabase.getInstance(context));
    }

    private FileRecycleBinController(Context context, FileRecycleBinDatabase database) {
        super(context, database);
        this.database = database;
    }

    public final long insert(String sourcePath, String uuid, long deletedTime, long size) {
        ContentValues values = new ContentValues();
        values.put("source_path", sourcePath);
        values.put("uuid", uuid);
        values.put("deleted_time", deletedTime);
        values.put("size", size);
        return database.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public final boolean delete(long id) {
        return database.getWritableDatabase().delete(TABLE, BaseColumns._ID + " = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * Every recycled file, most recently recycled first.
     */
    public final List<RecycledFile> queryAll() {
        List<RecycledFile> files = new ArrayList<>();
        Cursor cursor = database.getReadableDatabase().query(TABLE, null, null, null, null, null, "deleted_time DESC");
        try (RecycledFileCursor fileCursor = new RecycledFileCursor(cursor)) {
            if (fileCursor.moveToFirst()) {
                do {
                    files.add(fileCursor.getRecycledFile());
                } while (fileCursor.moveToNext());
            }
        }
        return files;
    }

    /**
     * The database file of the file recycle bin.
     */
    public static final class FileRecycleBinDatabase extends DatabaseHelper {
        public static volatile FileRecycleBinDatabase instance;

        public FileRecycleBinDatabase(Context context) {
            super(context, "file_recycle_bin.db", 1);
        }

        public static FileRecycleBinDatabase getInstance(Context context) {
            if (instance == null) {
                synchronized (FileRecycleBinDatabase.class) {
                    if (instance == null) {
                        instance = new FileRecycleBinDatabase(context.getApplicationContext());
                    }
                }
            }
            return instance;
        }

        @Override
        public final void registerTables() {
            registerSchema(new DatabaseHelper.SchemaCallback() {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE + "` ("
                            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "source_path TEXT NOT NULL, "
                            + "uuid TEXT NOT NULL UNIQUE, "
                            + "deleted_time INTEGER NOT NULL, "
                            + "size INTEGER NOT NULL DEFAULT 0 )");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int version) {
                }
            });
        }

        @Override
        public final void registerViews() {
        }
    }
}
