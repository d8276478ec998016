/*
 * A singleton facade over ApiRetrofit. Its load methods start asynchronous fetches, and its
 * subscriber methods take each list that ApiRetrofit posts on the default EventBus and hand it to
 * the matching vo class's save method. Because the constructor does the registration, getInstance
 * must be called before any fetch finishes; otherwise the non-sticky data events are delivered to
 * nobody and nothing is saved.
 */
package com.rentera.arakantune.data.models;

import com.rentera.arakantune.data.network.ApiRetrofit;
import com.rentera.arakantune.data.vos.Album;
import com.rentera.arakantune.data.vos.Category;
import com.rentera.arakantune.data.vos.City;
import com.rentera.arakantune.data.vos.MusicStore;
import com.rentera.arakantune.data.vos.Operator;
import com.rentera.arakantune.data.vos.Recommend;
import com.rentera.arakantune.data.vos.RecommendItem;
import com.rentera.arakantune.data.vos.Singer;
import com.rentera.arakantune.data.vos.Song;
import com.rentera.arakantune.data.vos.SongItem;
import com.rentera.arakantune.data.vos.SongSingerItem;
import com.rentera.arakantune.data.vos.Topten;
import com.rentera.arakantune.data.vos.ToptenItem;
import com.rentera.arakantune.events.DataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Tune4uModel {

    private static Tune4uModel objInstance;

    /**
     * The isRegistered guard ensures this object is registered with the bus only once, since a
     * second register call on the same subscriber is rejected by EventBus.
     */
    private Tune4uModel() {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Lazily creates the one instance on first use, and every later call returns that same object,
     * so bus registration happens exactly once.
     */
    public static Tune4uModel getInstance() {

        if (objInstance == null) {
            objInstance = new Tune4uModel();
        }
        return objInstance;
    }

    /**
     * Starts the chained initial load at albums. Each later step (category, operator, song item,
     * city, singer, song-singer item) runs only after the previous one returned a non-empty list.
     */
    public void initDataLoaded(){

        ApiRetrofit.getInstance().initDataLoad();
    }

    /**
     * The album chain and the song fetch are enqueued independently, so their save handlers may
     * run in either order.
     */
    public void loadAlbum(){
        ApiRetrofit.getInstance().loadAlbums();
        ApiRetrofit.getInstance().loadSongs();
    }

    public void loadCity() {
        ApiRetrofit.getInstance().loadCity();
    }

    public void loadSinger(){
        ApiRetrofit.getInstance().loadSinger();
    }
    public void loadSong() {
        ApiRetrofit.getInstance().loadSongs();
    }

    public void loadRecommendSongs(){
        ApiRetrofit.getInstance().loadRecommend();
        ApiRetrofit.getInstance().loadSongs();
    }

    public void loadToptenSongs(){
        ApiRetrofit.getInstance().loadTopten();
        ApiRetrofit.getInstance().loadSongs();
    }

    public void loadMusicStore() {
        ApiRetrofit.getInstance().loadMusicStore();
    }

    /**
     * BACKGROUND mode moves the save off the main thread when the event is posted there, as
     * Retrofit callbacks are on Android. Otherwise it runs on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAlbumDataSaved(DataEvent.OnAlbumDataLoadedEvent event){

        Album.saveAlbum(event.getAlbumList());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSongDataSaved(DataEvent.OnSongDataLoadedEvent event){

        Song.saveSong(event.getSongList());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onCategoryDataSaved(DataEvent.OnCategoryDataLoadedEvent event){

        Category.saveCategory(event.getCategoryList());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onOperatorDataSaved(DataEvent.OnOperatorDataLoadedEvent event){

        Operator.saveOperator(event.getOperatorList());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSongItemDataSaved(DataEvent.OnSongItemDataLoadedEvent event){

        SongItem.saveSongItem(event.getSongItemList());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSongSingerItemDataSaved(DataEvent.OnSongSingerItemDataLoadedEvent event){

        SongSingerItem.saveSongSingerItem(event.getSongSingerItemList());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSingerDataSaved(DataEvent.OnSingerDataLoadedEvent event){

        Singer.saveSingers(event.getSingerList());
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onCityDataSaved(DataEvent.OnCityDataLoadedEvent event){

        City.saveCity(event.getCityList());
    }



    /**
     * Priority 1 delivers these recommend events to this subscriber before any default-priority
     * subscriber in the same thread mode.
     */
    @Subscribe(priority = 1,threadMode = ThreadMode.BACKGROUND)
    public void onRecommendDataSaved(DataEvent.OnRecommendDataLoadedEvent event){

        Recommend.saveRecommend(event.getRecommendList());
    }

    @Subscribe(priority = 1,threadMode = ThreadMode.BACKGROUND)
    public void onRecommendItemDataSaved(DataEvent.OnRecommendItemDataLoadedEvent event){

        RecommendItem.saveRecommendItem(event.getRecommendItemList());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onToptenDataSaved(DataEvent.OnToptenDataLoadedEvent event){

        Topten.saveTopten(event.getToptenList());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onToptenItemDataSaved(DataEvent.OnToptenItemDataLoadedEvent event){

        ToptenItem.saveToptenItem(event.getToptenItemList());
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMusicStoreDataSaved(DataEvent.OnMusicStoreDataLoadedEvent event) {
        MusicStore.saveMusicStore(event.getMusicStoreList());
    }
}
