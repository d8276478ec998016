/*
 * Holds the song item list that ApiService.loadSongItem returns, or null if unset.
 */
package com.rentera.arakantune.data.response;

import com.rentera.arakantune.data.vos.SongItem;

import java.util.List;

public class SongItemResponse {

    private List<SongItem> songitem;

    public List<SongItem> getSongItemList() {
        return songitem;
    }
}
