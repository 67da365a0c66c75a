// Stand-in for LitePal (org.litepal): the static CRUD entry points, run over android.database.sqlite.
package org.litepal;

import android.content.ContentValues;

import org.litepal.crud.DataHandler;

import java.util.List;

/**
 * Only where, findFirst, findAll, deleteAll and updateAll exist here; LitePal also offers count,
 * find by id, saveAll, the aggregate functions and more.
 */
public class LitePal {

    /** Conditions: a where clause with '?' placeholders, then one value per placeholder. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> rows = DataHandler.query(modelClass, null, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** All rows in the order they were saved; with ids, only those rows. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return DataHandler.query(modelClass, null, null);
        }
        StringBuilder clause = new StringBuilder("id in (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            clause.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = clause.append(")").toString();
        return DataHandler.query(modelClass, conditions, null);
    }

    /** Deletes the rows matching the conditions (all rows without any); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataHandler.delete(modelClass, conditions);
    }

    /** Writes the values into the rows matching the conditions (all rows without any). */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return DataHandler.update(modelClass, values, conditions);
    }
}
