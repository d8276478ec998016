/*
 * One songsingeritem row, holding songid and singerid beside its id. Save writes all three as
 * columns by reflection, and clearSongSingerItem deletes every row.
 */
package com.rentera.arakantune.data.vos;

import com.rentera.arakantune.data.db.Tune4uDbHelper;

import java.util.List;

public class SongSingerItem {

    private int id;
    private int songid;
    private int singerid;

    public static void saveSongSingerItem(List<SongSingerItem> list) {
        Tune4uDbHelper.save("songsingeritem", list);
    }

    public static void clearSongSingerItem() {
        Tune4uDbHelper.clear("songsingeritem");
    }
}
