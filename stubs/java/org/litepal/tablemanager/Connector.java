// Stand-in for LitePal (org.litepal): opens the database named in assets/litepal.xml and creates the mapped tables.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataHandler;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Connector {

    private static Context openedFor;
    private static SQLiteDatabase database;

    public static SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Opens the database on first use (again for a new application context) and creates the tables. */
    public static synchronized SQLiteDatabase getWritableDatabase() {
        Context context = LitePalApplication.getContext();
        if (database != null && database.isOpen() && context == openedFor) {
            return database;
        }
        String name = "litepal.db";
        int version = 1;
        List<String> mappings = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                // Only dbname, version and mapping are read; LitePal also reads cases, which by
                // default lowercases table and column names, and storage, which can place the
                // database on external storage.
                if ("dbname".equals(parser.getName())) {
                    name = parser.getAttributeValue(null, "value");
                    name = name.endsWith(".db") ? name : name + ".db";
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(parser.getName())) {
                    mappings.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        // Tables and columns are made to match the classes below, whatever the stored version.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }

            // A version lower than the stored one is accepted here, while SQLiteOpenHelper's
            // default onDowngrade throws.
            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        database = helper.getWritableDatabase();
        openedFor = context;
        DataHandler.reset();
        for (String mapping : mappings) {
            try {
                DataHandler.ensureTable(database, Class.forName(mapping));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps a missing class: " + mapping, e);
            }
        }
        return database;
    }
}
