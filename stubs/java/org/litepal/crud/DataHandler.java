// Stand-in for LitePal (org.litepal): maps model classes to tables (one column per field, plus id) and runs the SQL.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DataHandler {

    /** Classes whose table is known to match, for the database Connector has open. */
    private static final Set<Class<?>> READY = new HashSet<>();

    public static void reset() {
        READY.clear();
    }

    /** Creates the class's table when missing and adds the columns of fields added since. */
    public static void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        synchronized (Connector.class) {
            if (READY.contains(modelClass)) {
                return;
            }
            String table = modelClass.getSimpleName();
            StringBuilder sql = new StringBuilder("create table if not exists " + table
                    + " (id integer primary key autoincrement");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
            Set<String> existing = new HashSet<>();
            try (Cursor cursor = db.rawQuery("pragma table_info(" + table + ")", null)) {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(1).toLowerCase(Locale.ROOT));
                }
            }
            // Columns are only ever added: a removed field keeps its column and a changed field
            // type keeps the old column type, whereas LitePal, when the version in litepal.xml
            // rises, also drops removed columns and changes column types.
            for (Field field : columns(modelClass)) {
                if (!existing.contains(field.getName().toLowerCase(Locale.ROOT))) {
                    db.execSQL("alter table " + table + " add column " + field.getName() + ' '
                            + sqlType(field.getType()));
                }
            }
            READY.add(modelClass);
        }
    }

    public static <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        synchronized (Connector.class) {
            SQLiteDatabase db = database(modelClass);
            List<Field> fields = columns(modelClass);
            String[] names = new String[fields.size() + 1];
            names[0] = "id";
            for (int i = 0; i < fields.size(); i++) {
                names[i + 1] = fields.get(i).getName();
            }
            List<T> result = new ArrayList<>();
            try (Cursor cursor = db.query(modelClass.getSimpleName(), names, where(conditions),
                    whereArgs(conditions), null, null, "id asc", limit)) {
                while (cursor.moveToNext()) {
                    T row = newInstance(modelClass);
                    for (int i = 0; i < fields.size(); i++) {
                        fields.get(i).set(row, read(cursor, i + 1, fields.get(i).getType()));
                    }
                    setId(row, cursor.getLong(0));
                    result.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot read " + modelClass.getName(), e);
            }
            return result;
        }
    }

    static void save(LitePalSupport model) {
        synchronized (Connector.class) {
            Class<?> modelClass = model.getClass();
            SQLiteDatabase db = database(modelClass);
            ContentValues values = new ContentValues();
            try {
                for (Field field : columns(modelClass)) {
                    put(values, field.getName(), field.get(model));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (model.isSaved()) {
                db.update(modelClass.getSimpleName(), values, "id = ?",
                        new String[]{String.valueOf(model.baseObjId)});
            } else {
                long id = db.insertOrThrow(modelClass.getSimpleName(), null, values);
                setId(model, id);
            }
        }
    }

    public static int delete(Class<?> modelClass, String[] conditions) {
        synchronized (Connector.class) {
            return database(modelClass).delete(modelClass.getSimpleName(), where(conditions),
                    whereArgs(conditions));
        }
    }

    public static int update(Class<?> modelClass, ContentValues values, String[] conditions) {
        synchronized (Connector.class) {
            return database(modelClass).update(modelClass.getSimpleName(), values,
                    where(conditions), whereArgs(conditions));
        }
    }

    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = Connector.getDatabase();
        ensureTable(db, modelClass);
        return db;
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The stored fields: instance fields of a supported type up to LitePalSupport, the id aside. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
             c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        // Any other field type, such as Date, byte[], another model or a List, gets no column and
        // is never saved or read; LitePal stores Date and byte[] values and maps models and lists
        // as associations.
        return null;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Character) {
            values.put(key, value.toString());
        } else if (value instanceof Number) {
            if (value instanceof Float || value instanceof Double) {
                values.put(key, ((Number) value).doubleValue());
            } else {
                values.put(key, ((Number) value).longValue());
            }
        } else {
            values.put(key, (String) value);
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return type.isPrimitive() ? defaultValue(type) : null;
        }
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        String text = cursor.getString(index);
        if (type == char.class || type == Character.class) {
            return text.isEmpty() ? defaultValue(char.class) : text.charAt(0);
        }
        return text;
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == int.class) return 0;
        return null;
    }

    /** Models need no no-argument constructor: the shortest one is called with default values. */
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> shortest = null;
        for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
            if (shortest == null || constructor.getParameterCount() < shortest.getParameterCount()) {
                shortest = constructor;
            }
        }
        Class<?>[] types = shortest.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = defaultValue(types[i]);
        }
        shortest.setAccessible(true);
        return modelClass.cast(shortest.newInstance(args));
    }

    /** Records the row id, also in a model's own id field when it declares one. */
    private static void setId(Object model, long id) {
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = id;
        }
        for (Class<?> c = model.getClass(); c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Only a field named id takes the row id; LitePal also treats a field named _id as
                // the id, which here becomes an ordinary column.
                if (field.getName().equalsIgnoreCase("id") && !Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        if (field.getType() == long.class || field.getType() == Long.class) {
                            field.set(model, id);
                        } else if (field.getType() == int.class || field.getType() == Integer.class) {
                            field.set(model, (int) id);
                        }
                    } catch (IllegalAccessException ignored) {
                        // a final id field keeps its value
                    }
                    return;
                }
            }
        }
    }
}
