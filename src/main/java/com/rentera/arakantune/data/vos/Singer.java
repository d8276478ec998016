/*
 * One row of the singer table. saveSingers maps its three private fields by name onto columns, and
 * clearSinger deletes every singer row.
 */
package com.rentera.arakantune.data.vos;

import com.rentera.arakantune.data.db.Tune4uDbHelper;

import java.util.List;

public class Singer {

    private int id;
    private String name;
    private int categoryid;

    public static void saveSingers(List<Singer> list) {
        Tune4uDbHelper.save("singer", list);
    }

    public static void clearSinger() {
        Tune4uDbHelper.clear("singer");
    }
}
