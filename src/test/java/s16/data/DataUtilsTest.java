/*
 * Tests DataUtils' cursor logging and its typed JSON reader. The dump tests read back the last
 * message Robolectric's ShadowLog captured under the tag each dump uses. The getJsonValue test
 * runs converted values, missing keys, JSON null and unparsable text through one object.
 */
package s16.data;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    /**
     * Returns the newest message logged under the tag; it fails if nothing was logged under it.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void dumpsLogColumnsAndRowsWithBlobsAsBase64() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "name", "data"});
        cursor.addRow(new Object[]{1, "one", new byte[]{1, 2, 3}});
        cursor.addRow(new Object[]{2, "two", null});
        DataUtils.dumpCursor(cursor);
        // A null cell is left out of its row, and a blob is written as Base64: the bytes 01 02 03
        // form the 24 bits 000000 010000 001000 000011, which encode to "AQID".
        assertEquals("{\"columns\":[\"id\",\"name\",\"data\"],\"rows\":[{\"id\":1,\"name\":\"one\",\"data\":\"AQID\"},"
                + "{\"id\":2,\"name\":\"two\"}]}", lastLog("dumpCursor"));
        cursor.moveToFirst();
        // Dumps only the row at the cursor's position, under "row" instead of "rows", and still
        // logs under the "dumpCursor" tag.
        DataUtils.dumpCursorRow(cursor);
        assertEquals("{\"columns\":[\"id\",\"name\",\"data\"],\"row\":{\"id\":1,\"name\":\"one\",\"data\":\"AQID\"}}",
                lastLog("dumpCursor"));
        DataUtils.dumpCursorColumns(cursor);
        // The column dump uses its own tag and a single-quoted key.
        assertEquals("{'columns': [\"id\",\"name\",\"data\"]}", lastLog("dumpCursorColumns"));
    }

    @Test
    public void dumpOfAnEmptyCursorLogsItsColumnsOnly() {
        DataUtils.dumpCursor(new MatrixCursor(new String[]{"id"}));
        // With no rows, the "rows" key is left out entirely.
        assertEquals("{\"columns\":[\"id\"]}", lastLog("dumpCursor"));
    }

    @Test
    public void getJsonValueReadsTypedValuesOrGivesTheDefault() throws Exception {
        JSONObject json = new JSONObject("{\"name\":\"aung\",\"count\":\"42\",\"ratio\":0.5,\"on\":true,"
                + "\"none\":null,\"word\":\"abc\",\"yes\":\"yes\"}");
        assertEquals("aung", DataUtils.getJsonValue(json, "name", String.class, "x"));
        // The string "42" is converted to the requested Integer type.
        assertEquals(Integer.valueOf(42), DataUtils.getJsonValue(json, "count", Integer.class, 0));
        assertEquals(Double.valueOf(0.5), DataUtils.getJsonValue(json, "ratio", Double.class, 0.0));
        assertEquals(Boolean.TRUE, DataUtils.getJsonValue(json, "on", Boolean.class, false));
        assertEquals(Integer.valueOf(7), DataUtils.getJsonValue(json, "missing", Integer.class, 7));
        // A JSON null gives the default, as a missing key does.
        assertEquals("x", DataUtils.getJsonValue(json, "none", String.class, "x"));
        // Text that cannot be converted ("abc" as an Integer) falls back to the default and does
        // not throw.
        assertEquals(Integer.valueOf(7), DataUtils.getJsonValue(json, "word", Integer.class, 7));
        assertEquals(Boolean.TRUE, DataUtils.getJsonValue(json, "yes", Boolean.class, true));
    }
}
