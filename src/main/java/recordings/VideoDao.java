/*
 * Keeps the Database passed at construction; no query methods are defined here.
 */
package recordings;

import sqlite.Database;

public class VideoDao {
    public final Database database;

    public VideoDao(Database database) {
        this.database = database;
    }
}
