/*
 * One toptenitem row, holding toptenid and songid beside its id. Save writes all three as columns,
 * and clearToptenItem deletes every toptenitem row.
 */
package com.rentera.arakantune.data.vos;

import com.rentera.arakantune.data.db.Tune4uDbHelper;

import java.util.List;

public class ToptenItem {

    private int id;
    private int toptenid;
    private int songid;

    public static void saveToptenItem(List<ToptenItem> list) {
        Tune4uDbHelper.save("toptenitem", list);
    }

    public static void clearToptenItem() {
        Tune4uDbHelper.clear("toptenitem");
    }
}
