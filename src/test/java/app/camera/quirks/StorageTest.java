package app.camera.quirks;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import database.DatabaseFactory;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    @Test
    public void inMemoryDatabaseTakesATableAndARow() {
        SQLiteDatabase db = (SQLiteDatabase) new QuirkSupplier(new DatabaseFactory(), 19).get();
        db.execSQL("CREATE TABLE t (v TEXT)");
        db.execSQL("INSERT INTO t (v) VALUES (?)", new Object[] {"row"});
        try (Cursor cursor = db.rawQuery("SELECT v FROM t", null)) {
            cursor.moveToFirst();
            assertEquals("row", cursor.getString(0));
        }
    }
}
