/*
 * Opens the named database file, creating it if it is absent, with no cursor factory.
 */
package database;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseFactory {
    public SQLiteDatabase open(String name) {
        return SQLiteDatabase.openOrCreateDatabase(name, null);
    }
}
