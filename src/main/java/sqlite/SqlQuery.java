/*
 * Pairs SQL text with a fixed-size array of long arguments; acquire always builds a new instance.
 */
package sqlite;

import java.util.Arrays;

/**
 * SQL with long arguments, bound as integers by Database.query.
 */
public final class SqlQuery {
    public final String sql;
    public final long[] args;

    private SqlQuery(int argCount, String sql) {
        this.sql = sql;
        this.args = new long[argCount];
    }

    public static SqlQuery acquire(int argCount, String sql) {
        return new SqlQuery(argCount, sql);
    }

    /** index is 1-based. */
    public void bindLong(int index, long value) {
        // bindLong(1, v) fills args[0]; an index of 0 or one above argCount throws
        // ArrayIndexOutOfBoundsException.
        args[index - 1] = value;
    }

    public void release() {
        // Zeroes the arguments only; sql and the array size stay.
        Arrays.fill(args, 0);
    }
}
