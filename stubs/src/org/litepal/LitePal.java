/*
 * Stand-in for LitePal (org.litepal.guolindev:core, not served by Maven Central): opens the
 * database that assets/litepal.xml names, creates a table for each class it maps (named after the
 * class, a column for each field, in lower case, and an id key), and reads rows back into models.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        LitePal.context = context;
        database = null;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(tableName(modelClass), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName().toLowerCase(Locale.ROOT));
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    // Real LitePal also reads Date, short, char and byte[] fields; here fields of
                    // those types keep their defaults.
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(row, cursor.getString(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(row, cursor.getLong(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(row, cursor.getInt(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(row, cursor.getInt(index) != 0);
                    } else if (type == double.class || type == Double.class) {
                        field.set(row, cursor.getDouble(index));
                    } else if (type == float.class || type == Float.class) {
                        field.set(row, cursor.getFloat(index));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return rows;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static synchronized SQLiteDatabase getDatabase() {
        if (database != null) {
            return database;
        }
        // Real LitePal rejects a litepal.xml without a dbname and adds ".db" only when the name
        // lacks it; here a missing dbname gives "litepal" and ".db" is always added.
        String name = "litepal";
        List<String> mapped = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                    name = parser.getAttributeValue(null, "value");
                } else if (event == XmlPullParser.START_TAG && "mapping".equals(parser.getName())) {
                    mapped.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("litepal.xml", e);
        }
        database = context.openOrCreateDatabase(name + ".db", Context.MODE_PRIVATE, null);
        for (String className : mapped) {
            try {
                Class<?> modelClass = Class.forName(className);
                // Real LitePal reads the version and cases tags and alters mapped tables when the
                // version rises; this stub ignores both, so "create table if not exists" leaves an
                // older table as it was.
                StringBuilder sql = new StringBuilder("create table if not exists " + tableName(modelClass)
                        + " (id integer primary key autoincrement");
                for (Field field : columns(modelClass)) {
                    String column = field.getName().toLowerCase(Locale.ROOT);
                    Class<?> type = field.getType();
                    if (!column.equals("id")) {
                        sql.append(", ").append(column).append(type == String.class ? " text"
                                : type == double.class || type == float.class || type == Double.class || type == Float.class
                                ? " real" : " integer");
                    }
                }
                database.execSQL(sql.append(")").toString());
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return database;
    }
}
