/*
 * Holds the song list that ApiService.loadSongs returns, or null if unset.
 */
package com.rentera.arakantune.data.response;

import com.rentera.arakantune.data.vos.Song;

import java.util.List;

public class SongResponse {

    private List<Song> song;

    public List<Song> getSongList() {
        return song;
    }
}
