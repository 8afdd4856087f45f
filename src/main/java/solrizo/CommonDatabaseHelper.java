/*
 * Opens common.db at schema version 1 with only the package_to_name schema registered. onOpen does
 * nothing, and the static instance is filled by PackageNameDao.
 */
package solrizo;

import android.content.Context;

import database.DatabaseHelper;

public final class CommonDatabaseHelper extends DatabaseHelper {
    public static CommonDatabaseHelper instance;

    @Override
    public final void onOpen() {
    }

    @Override
    public final void initSchemas() {
        addSchema(new PackageToNameSchema());
    }

    public CommonDatabaseHelper(Context context) {
        super(context, "common.db", 1);
    }
}
