/*
 * Writes the contents of an Android Cursor to the verbose log as JSON text, and reads typed values
 * out of a JSONObject with a fallback default. The three dump methods gather the cursor's column
 * names into a JSONArray. The two that log row data turn each row into an object through
 * cursorRowToJson, which picks a getter from each column's storage type. getJsonValue stands apart
 * and never throws: it prints any JSON or parse failure and returns the caller's default instead.
 */
package s16.data;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class DataUtils {

    /**
     * The log calls below pass their own method-name tags rather than this value.
     */
    protected final static String TAG = DataUtils.class.getSimpleName();

    //region Methods

    public static void dumpCursorColumns(Cursor cursor) {
        // A null cursor logs nothing, and a cursor without column names logs a warning instead.
        // For example, columns _id and name log {'columns': ["_id","name"]}.
        if (cursor != null) {
            String[] columns = cursor.getColumnNames();
            if (columns != null && columns.length > 0) {
                JSONArray colArray = new JSONArray();
                for (String col : columns) {
                    colArray.put(col);
                }
                if (colArray != null) {
                    Log.v("dumpCursorColumns", "{'columns': " + colArray.toString() + "}");
                }
            } else {
                Log.w("dumpCursorColumns", "Cursor Columns is empty!");
            }
        }
    }

    /**
     * Logs one object holding "columns" and, only when moveToFirst succeeds, "rows" with one JSON
     * object per row. The cursor is moved: afterwards it sits past the last row, so a caller that
     * reads it again must reposition it. A cursor that has columns but no rows logs only the
     * column list; the warning is given only when there are no columns.
     */
    public static void dumpCursor(Cursor cursor) {
        if (cursor != null) {
            String[] columns = cursor.getColumnNames();
            if (columns != null && columns.length > 0) {
                JSONObject obj = new JSONObject();
                JSONArray colArray = new JSONArray();
                for (String col : columns) {
                    colArray.put(col);
                }
                if (colArray != null) {
                    try {
                        obj.put("columns", colArray);
                    } catch (JSONException ignore) {}
                }
                if (cursor.moveToFirst()) {
                    JSONArray rowArray = new JSONArray();
                    // Each pass converts the row the cursor points at before advancing, so the
                    // first row is taken straight after moveToFirst.
                    while (!cursor.isAfterLast()) {
                        JSONObject row = cursorRowToJson(cursor);
                        rowArray.put(row);
                        if (!cursor.moveToNext()) break;
                    }
                    try {
                        obj.put("rows", rowArray);
                    } catch (JSONException ignore) {}
                }
                Log.v("dumpCursor", obj.toString());
            } else {
                Log.w("dumpCursor", "Cursor is empty!");
            }
        }
    }

    /**
     * Unlike dumpCursor, this reads only the row at the cursor's current position and never moves
     * the cursor, so the caller positions it first. It logs under the same tag as dumpCursor and
     * adds "row" only when getCount is above zero.
     */
    public static void dumpCursorRow(Cursor cursor) {
        if (cursor != null) {
            String[] columns = cursor.getColumnNames();
            if (columns != null && columns.length > 0) {
                JSONObject obj = new JSONObject();
                JSONArray colArray = new JSONArray();
                for (String col : columns) {
                    colArray.put(col);
                }
                if (colArray != null) {
                    try {
                        obj.put("columns", colArray);
                    } catch (JSONException ignore) {}
                }
                if (cursor.getCount() > 0) {
                    JSONObject row = cursorRowToJson(cursor);
                    try {
                        obj.put("row", row);
                    } catch (JSONException ignore) {}
                }
                Log.v("dumpCursor", obj.toString());
            } else {
                Log.w("dumpCursor", "Cursor is empty!");
            }
        }
    }

    /**
     * Builds one JSON object keyed by column name for the current row. A NULL column leaves no
     * key, because org.json's put with a null value removes the name. When two columns share a
     * name, the later one overwrites the earlier. A JSONException from one put, such as for a NaN
     * or infinite double, skips only that column.
     */
    private static JSONObject cursorRowToJson(Cursor cursor) {
        JSONObject
                row = new JSONObject();
        if (cursor != null) {
            int
                    nColumns = cursor.getColumnCount();
            for (int i = 0; i < nColumns; ++i) {
                String
                        colName = cursor.getColumnName(i);
                try {
                    if (colName != null) {
                        switch (cursor.getType(i)) {
                            case Cursor.FIELD_TYPE_NULL:
                                row.put(colName, null);
                                break;
                            case Cursor.FIELD_TYPE_BLOB:
                                // The blob's contents are logged as Base64 text.
                                row.put(colName, Base64.encodeToString(cursor.getBlob(i), Base64.NO_WRAP));
                                break;
                            case Cursor.FIELD_TYPE_FLOAT:
                                row.put(colName, cursor.getDouble(i));
                                break;
                            case Cursor.FIELD_TYPE_INTEGER:
                                row.put(colName, cursor.getLong(i));
                                break;
                            case Cursor.FIELD_TYPE_STRING:
                                row.put(colName, cursor.getString(i));
                                break;
                        }
                    }
                } catch (JSONException ignore) {}
            }
        }
        return row;
    }

    /**
     * Returns the value under name converted to type. It returns defValue when the object or name
     * is null, the key is absent, the value is JSON null, or the conversion fails. type must not
     * be null, since each branch calls type.equals on it. Only String, Boolean, Integer, Long,
     * Float and Double are handled; any other class yields defValue. Example: for {"n": 5}, asking
     * for String gives "5". For {"n": "abc"}, asking for Integer makes getInt throw, then
     * Integer.valueOf throws NumberFormatException, and defValue comes back.
     */
    public static <T> T getJsonValue(JSONObject jsonObject, String name, Class<T> type, T defValue) {
        T result = defValue;
        if (jsonObject != null && name != null) {

            // A JSON null value comes back from getString as the string "null";
            // treat it like a missing value and return the default.
            try {
                // For a missing key getString throws; the exception is printed and control falls
                // through to the has check, which then returns the default. A stored string whose
                // text is "null" counts as missing too.
                String nullCheck = jsonObject.getString(name);
                if (nullCheck != null) {
                    if (nullCheck.equalsIgnoreCase("null")) {
                        return result;
                    }
                } else {
                    return result;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jsonObject != null && jsonObject.has(name)) {
                try {
                    if (type.equals(String.class)) {
                        return type.cast(jsonObject.getString(name));
                    } else if (type.equals(Boolean.class)) {
                        return type.cast(jsonObject.getBoolean(name));
                    } else if (type.equals(Integer.class)) {
                        return type.cast(jsonObject.getInt(name));
                    } else if (type.equals(Long.class)) {
                        return type.cast(jsonObject.getLong(name));
                    } else if (type.equals(Float.class)) {
                        // The value is read as a double and narrowed, so a magnitude beyond float
                        // range becomes infinity instead of failing.
                        return type.cast((float) jsonObject.getDouble(name));
                    } else if (type.equals(Double.class)) {
                        return type.cast(jsonObject.getDouble(name));
                    }
                } catch (JSONException e) {
                    // Value may be stored as a string; try parsing it
                    try {
                        // Reached only after a typed getter threw. An empty string matches no
                        // branch and yields defValue. Text that a parser rejects raises
                        // NumberFormatException, which is printed before defValue is returned.
                        Object value = jsonObject.get(name);
                        if (value != null && value instanceof String) {
                            String strVal = (String) value;
                            if (!TextUtils.isEmpty(strVal)) {
                                // getBoolean has already taken "true" and "false", so any other
                                // text, such as "yes", is no boolean and gives defValue.
                                if (type.equals(Boolean.class)) {
                                    return result;
                                } else if (type.equals(Integer.class)) {
                                    return type.cast(Integer.valueOf(strVal));
                                } else if (type.equals(Long.class)) {
                                    return type.cast(Long.valueOf(strVal));
                                } else if (type.equals(Float.class)) {
                                    return type.cast(Float.valueOf(strVal));
                                } else if (type.equals(Double.class)) {
                                    return type.cast(Double.valueOf(strVal));
                                }
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                    } catch (ClassCastException e1) {
                        e1.printStackTrace();
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when nothing above returned, which includes an unsupported type and every caught
        // exception.
        return result;
    }

    //endregion
}
