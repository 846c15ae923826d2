/*
 * SQLiteOpenHelper that takes its schema version from the callback and hands create and upgrade to
 * it; the error handler goes straight to the platform helper.
 */
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import callbacks.DatabaseErrorCallback;
import handlers.DefaultErrorHandler;

public final class ConfiguredSqliteHelper extends SQLiteOpenHelper {
    public final DatabaseErrorCallback callback;
    public final boolean allowDataLoss;

    public ConfiguredSqliteHelper(Context context, String name, DefaultErrorHandler errorHandler,
            DatabaseErrorCallback callback, boolean allowDataLoss) {
        // A null factory selects the default cursor factory; callback.version decides whether
        // onUpgrade runs, so a file at 1 opened with version 2 calls onUpgrade(db, 1, 2).
        super(context, name, null, callback.version, errorHandler);
        this.callback = callback;
        this.allowDataLoss = allowDataLoss;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file has no schema yet, on the first database open.
        callback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(db, oldVersion, newVersion);
    }
}
