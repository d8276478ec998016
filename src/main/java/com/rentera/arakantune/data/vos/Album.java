/*
 * One row of the album table. Tune4uDbHelper.save reads its three private fields by reflection as
 * columns, and clearAlbum empties the table.
 */
package com.rentera.arakantune.data.vos;

import com.rentera.arakantune.data.db.Tune4uDbHelper;

import java.util.List;

public class Album {

    private int id;
    private String name;
    private int categoryid;

    public static void saveAlbum(List<Album> list) {
        Tune4uDbHelper.save("album", list);
    }

    public static void clearAlbum() {
        Tune4uDbHelper.clear("album");
    }
}
