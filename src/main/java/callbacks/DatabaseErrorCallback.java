/*
 * Abstract database callback whose schema version is fixed at construction. Subclasses supply the
 * creation and upgrade steps, which run against an SQLiteDatabase.
 */
package callbacks;

import android.database.sqlite.SQLiteDatabase;

/**
 * The caller's database callback: the schema version and what to do when the database is created
 * or upgraded.
 */
public abstract class DatabaseErrorCallback {
    public final int version;

    public DatabaseErrorCallback(int version) {
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
