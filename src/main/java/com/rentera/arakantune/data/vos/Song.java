/*
 * One row of the song table. saveSong maps its four private fields by name onto columns, including
 * albumid and categoryid, and clearSong empties the table.
 */
package com.rentera.arakantune.data.vos;

import com.rentera.arakantune.data.db.Tune4uDbHelper;

import java.util.List;

public class Song {

    private int id;
    private String name;
    private int albumid;
    private int categoryid;

    public static void saveSong(List<Song> list) {
        Tune4uDbHelper.save("song", list);
    }

    public static void clearSong() {
        Tune4uDbHelper.clear("song");
    }
}
