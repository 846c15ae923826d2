/*
 * Immutable bundle of inputs for building an open helper; StorageTest shows kind 2 places the file
 * in the no-backup directory when useNoBackupDir is set and turns on write-ahead logging when
 * writeAheadLogging is set.
 */
package sqlite;

import android.content.Context;

import callbacks.DatabaseErrorCallback;

public final class SqliteConfig {
    public final Context context;
    public final String name;
    public final DatabaseErrorCallback callback;
    public final boolean useNoBackupDir;
    public final boolean allowDataLoss;
    public final boolean writeAheadLogging;

    public SqliteConfig(Context context, String name, DatabaseErrorCallback callback, boolean useNoBackupDir,
            boolean allowDataLoss, boolean writeAheadLogging) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDir = useNoBackupDir;
        this.allowDataLoss = allowDataLoss;
        this.writeAheadLogging = writeAheadLogging;
    }
}
