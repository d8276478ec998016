/*
 * One row of the topten table. saveTopten maps its three private fields by name onto columns, and
 * clearTopten deletes every topten row.
 */
package com.rentera.arakantune.data.vos;

import com.rentera.arakantune.data.db.Tune4uDbHelper;

import java.util.List;

public class Topten {

    private int id;
    private String name;
    private int categoryid;

    public static void saveTopten(List<Topten> list) {
        Tune4uDbHelper.save("topten", list);
    }

    public static void clearTopten() {
        Tune4uDbHelper.clear("topten");
    }
}
