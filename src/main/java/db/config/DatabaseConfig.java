/*
 * Single process-wide holder: init stores the application in the instance that getInstance
 * returns, and a later init replaces it.
 */
package db.config;

import android.app.Application;

/**
 * Holds the application for the database layer; set once, after the database is created.
 */
public class DatabaseConfig {

    private static final DatabaseConfig INSTANCE = new DatabaseConfig();

    private Application application;

    public static DatabaseConfig getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }
}
