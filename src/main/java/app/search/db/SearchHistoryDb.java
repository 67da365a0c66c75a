/*
 * SQLite helper that stores search history strings in one table named after the database file. The
 * table has an autoincrement id and a history text column. addHistory skips strings already
 * stored, and getHistory returns entries newest first. removeHistory deletes one string and
 * clearHistory deletes every row. Each method opens the database and closes it before returning.
 */
package app.search.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储历史数据的数据库
 *
 */
@SuppressWarnings("WeakerAccess")
public class SearchHistoryDb extends SQLiteOpenHelper {

    public String tableName;
    public String createSql;

    /**
     * @param context 上下文
     * @param name 数据库名字（使用 x.db 或者 x_db ）
     * @param factory 工厂
     * @param version 版本号
     *
     * @code <code>
     * SearchHistoryDb historyDb = new SearchHistoryDb(this, "history.db", null, 1);
     * </code>
     */
    public SearchHistoryDb(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

        // ".db" is checked before "_db", so a name holding both is split at ".db". A name with
        // neither leaves tableName null, and the concatenated SQL then contains "null" as the
        // table name.
        if (name.contains(".db")) {
            tableName = StringUtil.substringBefore(name, ".db");
        } else if (name.contains("_db")) {
            tableName = StringUtil.substringBefore(name, "_db");
        }

        // The statement is built here because onCreate, which runs on the first open, executes the
        // stored statement.
        createSql = "create table if not exists " + tableName + "(id integer primary key autoincrement, history text)";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 存储用户输入
     *
     * @param history 要保存的历史数据
     */
    public void addHistory(String history) {
        // The duplicate check reads the whole table through getHistory, which opens and closes the
        // database before the insert opens it again. Only an exact string match skips the insert.
        List<String> historyList = getHistory();
        if (historyList.size() != 0 && historyList.contains(history)) {
            return;
        }

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("history", history);
        db.insert(tableName, null, values);
        db.close();
    }

    /**
     * 获取搜索历史输入
     *
     * @return 返回所有的历史数据
     */
    public ArrayList<String> getHistory() {
        ArrayList<String> historyList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Rows are ordered by id descending, so the latest insert comes first. With no projection
        // the columns follow the table, so index 1 is history and index 0 is id.
        Cursor cursor = db.query(tableName, null, null, null, null, null, "id desc");
        // On an empty table the cursor is already after the last row, so the loop body never runs
        // and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String string = cursor.getString(1);
            historyList.add(string);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return historyList;
    }

    /**
     * 清除历史搜索记录
     *
     */
    public void clearHistory() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + tableName);
        db.close();
    }

    /**
     * 删除单条数据
     *
     * @param history 需要删除的历史数据
     */
    public void removeHistory(String history) {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes every row whose text equals history, passed as a bound argument.
        db.delete(tableName, "history=?", new String[] {history});
        db.close();
    }
}
