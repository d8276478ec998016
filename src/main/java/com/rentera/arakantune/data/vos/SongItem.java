/*
 * One songitem row, holding songid and operatorid beside its id. Save writes all three as columns,
 * and clearSongItem deletes every songitem row.
 */
package com.rentera.arakantune.data.vos;

import com.rentera.arakantune.data.db.Tune4uDbHelper;

import java.util.List;

public class SongItem {

    private int id;
    private int songid;
    private int operatorid;

    public static void saveSongItem(List<SongItem> list) {
        Tune4uDbHelper.save("songitem", list);
    }

    public static void clearSongItem() {
        Tune4uDbHelper.clear("songitem");
    }
}
