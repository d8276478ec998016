/*
 * One row of the musicstore table. Save maps its six private fields by name onto columns, and no
 * method here clears the table.
 */
package com.rentera.arakantune.data.vos;

import com.rentera.arakantune.data.db.Tune4uDbHelper;

import java.util.List;

public class MusicStore {

    private int id;
    private String name;
    private int categoryid;
    private int cityid;
    private String address;
    private String phone;

    public static void saveMusicStore(List<MusicStore> list) {
        Tune4uDbHelper.save("musicstore", list);
    }
}
