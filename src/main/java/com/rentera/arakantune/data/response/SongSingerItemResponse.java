/*
 * Holds the song-singer item list that ApiService.loadSongSingerItem returns, or null if unset.
 */
package com.rentera.arakantune.data.response;

import com.rentera.arakantune.data.vos.SongSingerItem;

import java.util.List;

public class SongSingerItemResponse {

    private List<SongSingerItem> songsingeritem;

    public List<SongSingerItem> getSongSingerItemList() {
        return songsingeritem;
    }
}
