package videostore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

import logging.Logger2;

import repository.BaseRepository;

/**
 * The video compressor's store: the videos of the device come from MediaStore, and every saved
 * compression is recorded in the table video_compressed_record (compressed and original path and
 * size, and when).
 */
public final class VideoCompressor {
    public static final Logger2 logger = Logger2.forClass(VideoCompressor.class);

    public final Context context;
    public final BaseRepository repository;

    public VideoCompressor(Context context) {
        this.context = context.getApplicationContext();
        this.repository = new BaseRepository(this.context, RecordDatabase.getInstance(this.context));
    }

    /**
     * The database of compression records.
     */
    public static final class RecordDatabase extends DatabaseHelper {
        public static volatile RecordDatabase instance;

        public RecordDatabase(Context context) {
            super(context, "video_compress.db", 1);
        }

        public static RecordDatabase getInstance(Context context) {
            if (instance == null) {
                synchronized (RecordDatabase.class) {
                    if (instance == null) {
                        instance = new RecordDatabase(context.getApplicationContext());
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
                    db.execSQL("CREATE TABLE IF NOT EXISTS `video_compressed_record` ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "compressed_path TEXT NOT NULL, "
                            + "compressed_size INTEGER NOT NULL, "
                            + "original_path TEXT NOT NULL, "
                            + "original_size INTEGER NOT NULL, "
                            + "record_timestamp INTEGER NOT NULL )");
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
