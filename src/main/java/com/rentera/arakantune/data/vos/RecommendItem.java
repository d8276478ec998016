/*
 * One recommenditem row, holding recommendid and songid beside its id. Save writes all three as
 * columns, and clearRecommendItem empties the table.
 */
package com.rentera.arakantune.data.vos;

import com.rentera.arakantune.data.db.Tune4uDbHelper;

import java.util.List;

public class RecommendItem {

    private int id;
    private int recommendid;
    private int songid;

    public static void saveRecommendItem(List<RecommendItem> list) {
        Tune4uDbHelper.save("recommenditem", list);
    }

    public static void clearRecommendItem() {
        Tune4uDbHelper.clear("recommenditem");
    }
}
