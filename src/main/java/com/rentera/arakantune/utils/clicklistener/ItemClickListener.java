/*
 * Callback contract for tapping a song or an album.
 */
package com.rentera.arakantune.utils.clicklistener;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.rentera.arakantune.data.vos.Album;
import com.rentera.arakantune.data.vos.Song;

public interface ItemClickListener {

    /**
     * Receives the tapped song together with a RecyclerView adapter.
     */
    void onTapSong(Song song, RecyclerView.Adapter adapter);

    void onTapAlbum(Album album, ImageView imageView);

}
