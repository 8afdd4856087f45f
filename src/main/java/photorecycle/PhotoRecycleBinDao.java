package photorecycle;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.cursor.RecycledPhotoCursor;

import database.DatabaseHelper;

import logging.Logger2;

import ora.lib.similarphoto.model.RecycledPhoto;

import repository.BaseRepository;

/**
 * Rows of the photo recycle bin: where a photo came from, the uuid its file carries inside the
 * recycle-bin folder, and when it was recycled.
 */
public final class PhotoRecycleBinDao extends BaseRepository {
    public static final Logger2 LOG = Logger2.forClass(PhotoRecycleBinDao.class);
    public static final String TABLE = "photo_recycle_bin";

    public final PhotoRecycleBinDatabase database;

    public PhotoRecycleBinDao(@NonNull Context context) {
        this(context, PhotoRecycleBinDatabase.getInstance(context));
    }

    private PhotoRecycleBinDao(Context context, PhotoRecycleBinDatabase database) {
        super(context, database);
        this.database = database;
    }

    public final long insert(String sourcePath, String uuid, long deletedTime) {
        ContentValues values = new ContentValues();
        values.put("source_path", sourcePath);
        values.put("uuid", uuid);
        values.put("deleted_time", deletedTime);
        return database.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public final boolean delete(long id) {
        return database.getWritableDatabase().delete(TABLE, BaseColumns._ID + " = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * Every recycled photo, newest first.
     */
    public final List<RecycledPhoto> queryAll() {
        List<RecycledPhoto> photos = new ArrayList<>();
        Cursor cursor = database.getReadableDatabase().query(TABLE, null, null, null, null, null, "deleted_time DESC");
        try (RecycledPhotoCursor photoCursor = new RecycledPhotoCursor(cursor)) {
            if (photoCursor.moveToFirst()) {
                do {
                    photos.add(photoCursor.getPhoto());
                } while (photoCursor.moveToNext());
            }
        }
        return photos;
    }

    /**
     * The database file of the photo recycle bin.
     */
    public static final class PhotoRecycleBinDatabase extends DatabaseHelper {
        public static volatile PhotoRecycleBinDatabase instance;

        public PhotoRecycleBinDatabase(Context context) {
            super(context, "similar_photo.db", 1);
        }

        public static PhotoRecycleBinDatabase getInstance(Context context) {
            if (instance == null) {
                synchronized (PhotoRecycleBinDatabase.class) {
                    if (instance == null) {
                        instance = new PhotoRecycleBinDatabase(context.getApplicationContext());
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
                            + "deleted_time INTEGER NOT NULL )");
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
