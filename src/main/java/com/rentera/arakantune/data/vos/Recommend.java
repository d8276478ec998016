/*
 * One row of the recommend table. Save maps its three private fields by name onto columns, and
 * clearRecommend deletes every recommend row.
 */
package com.rentera.arakantune.data.vos;

import com.rentera.arakantune.data.db.Tune4uDbHelper;

import java.util.List;

public class Recommend {

    private int id;
    private String name;
    private int categoryid;

    public static void saveRecommend(List<Recommend> list) {
        Tune4uDbHelper.save("recommend", list);
    }

    public static void clearRecommend() {
        Tune4uDbHelper.clear("recommend");
    }
}
