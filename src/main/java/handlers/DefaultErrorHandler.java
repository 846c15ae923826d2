/*
 * Handles database corruption by delegating to a new instance of the platform's default handler on
 * each call.
 */
package handlers;

import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

public final class DefaultErrorHandler implements DatabaseErrorHandler {
    public final int kind;

    public DefaultErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCorruption(SQLiteDatabase db) {
        new DefaultDatabaseErrorHandler().onCorruption(db);
    }
}
