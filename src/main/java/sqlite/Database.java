/*
 * Subclasses supply the open SQLiteDatabase through db(). query runs a SqlQuery's SQL with each
 * argument bound as a 64-bit integer by a custom cursor factory and returns the cursor unread.
 */
package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

public abstract class Database {
    protected abstract SQLiteDatabase db();

    public void assertQueryAllowed() {
        // Throws only when called on the main thread.
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public Cursor query(SqlQuery query) {
        // rawQuery would bind the arguments as text, so "? = 0" would never hold
        return db().rawQueryWithFactory((db, driver, table, q) -> {
            for (int i = 0; i < query.args.length; i++) {
                // Parameters count from 1, so args[0] binds to the first ?.
                q.bindLong(i + 1, query.args[i]);
            }
            return new SQLiteCursor(driver, table, q);
        }, query.sql, null, null);
    }
}
