/*
 * Keeps search keywords in a SQLite table and mirrors them into in-memory lists. initDatabase must
 * run first, because it sets dbName and derives tableName, which every other method splices into
 * its SQL. loadHistory refills historyList and hands back an open database. saveHistory uses that
 * database to skip keywords already stored and then closes it, while search fills searchResults
 * with partial matches.
 */
package module.search.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lalala.lalala.R;

import utils.StringUtil;
import app.toast.ToastUtils;
import base.ErrorReporter;

import java.io.File;
import java.util.ArrayList;

/**
 * SearchHistoryStore - 搜索记录持久化存储
 * 基于 SQLite 管理搜索历史、保存和查询
 */
public class SearchHistoryStore {

    public Context context;
    /**
     * Both lists are public and are rebuilt in place by loadHistory and search, so callers holding
     * them see the refreshed contents.
     */
    public ArrayList<String> historyList = new ArrayList<>();
    public ArrayList<String> searchResults = new ArrayList<>();
    public String dbName;
    public String tableName;

    public SearchHistoryStore(Context context) {
        this.context = context;
    }

    /**
     * 初始化数据库和表
     */
    public void initDatabase(String dbName) {
        this.dbName = dbName;
        // The table name is the part before the suffix, e.g. "search.db" and "search_db" both give
        // "search"; a name with neither suffix leaves tableName unchanged.
        if (dbName.contains(".db")) {
            tableName = StringUtil.substringBefore(dbName, ".db");
        } else if (dbName.contains("_db")) {
            tableName = StringUtil.substringBefore(dbName, "_db");
        }
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath(dbName), null);
        database.execSQL("create table if not exists " + tableName
                + " (_id integer primary key autoincrement, history varchar(50))");
        database.close();
    }

    /**
     * 按关键字搜索历史，返回 Cursor
     */
    public Cursor search(String keyword) {
        File file = context.getDatabasePath(dbName);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
        Cursor cursor = null;
        String sql = "select * from " + tableName + " where history like ?";
        try {
            // The keyword is bound as a parameter and wrapped in percent signs, so "java" matches
            // "learn java basics".
            cursor = database.rawQuery(sql, new String[]{"%" + keyword + "%"});
            if (searchResults != null && searchResults.size() > 0) {
                searchResults.clear();
            }
            // The returned cursor has already been walked past its last row, so a caller must
            // reposition it before reading. If rawQuery throws, the error is reported and null is
            // returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String result = cursor.getString(1);
                searchResults.add(result);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return cursor;
    }

    /**
     * 保存搜索关键字到历史记录
     */
    public void saveHistory(String keyword) {
        SQLiteDatabase database = loadHistory();
        // Reloading first means the duplicate check sees the table's current rows. The null first
        // value lets the autoincrement _id be assigned.
        if (historyList.size() == 0 || !historyList.contains(keyword)) {
            String sql = "insert into " + tableName + " values (null, ?)";
            database.execSQL(sql, new String[]{keyword});
        }
        database.close();
    }

    /**
     * 清空搜索历史
     */
    public void clearHistory() {
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath(dbName), null);
        String sql = "delete from " + tableName;
        database.execSQL(sql);
        // Only historyList is cleared here; searchResults keeps its last matches.
        historyList.clear();
        database.close();
        ToastUtils.show(context, context.getString(R.string.searchHistoryCleared));
    }

    /**
     * 加载搜索历史到本地列表，返回打开的数据库
     */
    public SQLiteDatabase loadHistory() {
        if (historyList.size() != 0) {
            historyList.clear();
        }
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath(dbName), null);
        Cursor cursor = database.query(tableName, null, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String history = cursor.getString(1);
            historyList.add(history);
            cursor.moveToNext();
        }
        cursor.close();
        return database;
    }
}
