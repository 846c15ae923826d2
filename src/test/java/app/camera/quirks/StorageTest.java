/*
 * Robolectric tests of the open helper that kind 2 builds from a SqliteConfig, and of the database
 * that kind 19 returns. The helper's callback creates table t with the row "made" and appends a
 * "from>to" row on each upgrade. The concatenated rows therefore record exactly which steps ran.
 */
package app.camera.quirks;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callbacks.DatabaseErrorCallback;
import database.DatabaseFactory;
import sqlite.SqliteConfig;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private SQLiteOpenHelper helper(String name, int version, boolean noBackup, boolean wal) {
        // The version passed here decides between create and upgrade: an existing version-1 file
        // opened at version 2 runs onUpgrade once.
        DatabaseErrorCallback cb = new DatabaseErrorCallback(version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE t (v TEXT)");
                db.execSQL("INSERT INTO t (v) VALUES (?)", new Object[] {"made"});
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int from, int to) {
                db.execSQL("INSERT INTO t (v) VALUES (?)", new Object[] {from + ">" + to});
            }
        };
        // allowDataLoss is always false here; the tests vary only name, version, no-backup
        // placement and write-ahead logging.
        return (SQLiteOpenHelper) new QuirkSupplier(new SqliteConfig(ctx, name, cb, noBackup, false, wal), 2).get();
    }

    private static String rows(SQLiteOpenHelper h) {
        // group_concat joins every v value with commas, for example "made,1>2".
        return DatabaseUtils.stringForQuery(h.getWritableDatabase(), "SELECT group_concat(v) FROM t", null);
    }

    @Test
    public void helperCreatesThenUpgradesThroughTheCallback() {
        SQLiteOpenHelper h = helper("plain.db", 1, false, true);
        assertEquals("plain.db", h.getDatabaseName());
        assertEquals("made", rows(h));
        assertTrue(h.getWritableDatabase().isWriteAheadLoggingEnabled());
        assertEquals(ctx.getDatabasePath("plain.db").getPath(), h.getWritableDatabase().getPath());
        h.close();
        // Version 2 over a version-1 file keeps "made" and appends "1>2" from onUpgrade, without
        // running onCreate again.
        assertEquals("made,1>2", rows(helper("plain.db", 2, false, true)));
    }

    @Test
    public void noBackupDirHoldsOnlyNamedDatabases() {
        SQLiteOpenHelper h = helper("nb.db", 1, true, false);
        File file = new File(ctx.getNoBackupFilesDir(), "nb.db");
        // In the no-backup case the helper's name is the absolute file path, not the bare name.
        assertEquals(file.getAbsolutePath(), h.getDatabaseName());
        assertFalse(h.getWritableDatabase().isWriteAheadLoggingEnabled());
        assertTrue(file.exists());
        // The default database directory gets no file for this name.
        assertFalse(ctx.getDatabasePath("nb.db").exists());
        // A null name means an in-memory database, so no path is built and the name stays null.
        assertNull(helper(null, 1, true, false).getDatabaseName());
    }

    @Test
    public void inMemoryDatabaseTakesATableAndARow() {
        // Kind 19 returns an open database with no schema, so the test creates its own table.
        SQLiteDatabase db = (SQLiteDatabase) new QuirkSupplier(new DatabaseFactory(), 19).get();
        db.execSQL("CREATE TABLE t (v TEXT)");
        db.execSQL("INSERT INTO t (v) VALUES (?)", new Object[] {"row"});
        try (Cursor cursor = db.rawQuery("SELECT v FROM t", null)) {
            cursor.moveToFirst();
            assertEquals("row", cursor.getString(0));
        }
    }
}
