/*
 * Holds the album list that ApiService.loadAlbums returns, or null if unset.
 */
package com.rentera.arakantune.data.response;

import com.rentera.arakantune.data.vos.Album;

import java.util.List;

public class AlbumResponse {

    private List<Album> album;

    public List<Album> getAlbumList() {
        return album;
    }
}
