/*
 * Holds the music store list that ApiService.loadMusicStores returns, or null if unset.
 */
package com.rentera.arakantune.data.response;

import com.rentera.arakantune.data.vos.MusicStore;

import java.util.List;

public class MusicStoreResponse {

    private List<MusicStore> musicstore;

    public List<MusicStore> getMusicStoreList() {
        return musicstore;
    }
}
