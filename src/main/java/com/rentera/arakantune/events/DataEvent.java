/*
 * Groups the event types that carry loaded catalogue data. Each list event wraps the list it was
 * built with and hands back that same list object, while OnNoDataEvent and OnErrorLoadedEvent
 * carry only a message. The classes hold data but have no bus logic of their own. ApiTestCase
 * records whatever is posted and picks events out by class, which is how Tune4uModelTest checks
 * what a load reported. No setters exist, so after construction only the contents of a wrapped
 * list can change.
 */
package com.rentera.arakantune.events;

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

import java.util.List;

/**
 * Acts only as a namespace and has no state. Each event class is static, so it can be built
 * without a DataEvent.
 */
public class DataEvent {

    public static class OnAlbumDataLoadedEvent {

        /**
         * Stored by reference, so later changes to the passed list show through getAlbumList, and
         * a null list is kept as null. The other list events hold their lists the same way.
         */
        private List<Album> albumList;

        public OnAlbumDataLoadedEvent(List<Album> albumList) {
            this.albumList = albumList;
        }

        public List<Album> getAlbumList() {
            return albumList;
        }
    }

    public static class OnCategoryDataLoadedEvent {

        private List<Category> categoryList;

        public OnCategoryDataLoadedEvent(List<Category> categoryList) {
            this.categoryList = categoryList;
        }

        public List<Category> getCategoryList() {
            return categoryList;
        }
    }

    public static class OnCityDataLoadedEvent {

        private List<City> cityList;

        public OnCityDataLoadedEvent(List<City> cityList) {
            this.cityList = cityList;
        }

        public List<City> getCityList() {
            return cityList;
        }
    }

    public static class OnMusicStoreDataLoadedEvent {

        private List<MusicStore> musicStoreList;

        public OnMusicStoreDataLoadedEvent(List<MusicStore> musicStoreList) {
            this.musicStoreList = musicStoreList;
        }

        public List<MusicStore> getMusicStoreList() {
            return musicStoreList;
        }
    }

    public static class OnOperatorDataLoadedEvent {

        private List<Operator> operatorList;

        public OnOperatorDataLoadedEvent(List<Operator> operatorList) {
            this.operatorList = operatorList;
        }

        public List<Operator> getOperatorList() {
            return operatorList;
        }
    }

    /**
     * Its rows carry recommendid and songid, the columns of the recommenditem table, so they only
     * refer to recommend lists and songs by id.
     */
    public static class OnRecommendItemDataLoadedEvent {

        private List<RecommendItem> recommendItemList;

        public OnRecommendItemDataLoadedEvent(List<RecommendItem> recommendItemList) {
            this.recommendItemList = recommendItemList;
        }

        public List<RecommendItem> getRecommendItemList() {
            return recommendItemList;
        }
    }

    public static class OnRecommendDataLoadedEvent {

        private List<Recommend> recommendList;

        public OnRecommendDataLoadedEvent(List<Recommend> recommendList) {
            this.recommendList = recommendList;
        }

        public List<Recommend> getRecommendList() {
            return recommendList;
        }
    }

    public static class OnSingerDataLoadedEvent {

        private List<Singer> singerList;

        public OnSingerDataLoadedEvent(List<Singer> singerList) {
            this.singerList = singerList;
        }

        public List<Singer> getSingerList() {
            return singerList;
        }
    }

    public static class OnSongItemDataLoadedEvent {

        private List<SongItem> songItemList;

        public OnSongItemDataLoadedEvent(List<SongItem> songItemList) {
            this.songItemList = songItemList;
        }

        public List<SongItem> getSongItemList() {
            return songItemList;
        }
    }

    public static class OnSongDataLoadedEvent {

        private List<Song> songList;

        public OnSongDataLoadedEvent(List<Song> songList) {
            this.songList = songList;
        }

        public List<Song> getSongList() {
            return songList;
        }
    }

    /**
     * Rows pair songid with singerid, as in the songsingeritem table. Tune4uModelTest expects
     * these rows to be saved after singers.
     */
    public static class OnSongSingerItemDataLoadedEvent {

        private List<SongSingerItem> songSingerItemList;

        public OnSongSingerItemDataLoadedEvent(List<SongSingerItem> songSingerItemList) {
            this.songSingerItemList = songSingerItemList;
        }

        public List<SongSingerItem> getSongSingerItemList() {
            return songSingerItemList;
        }
    }

    public static class OnToptenItemDataLoadedEvent {

        private List<ToptenItem> toptenItemList;

        public OnToptenItemDataLoadedEvent(List<ToptenItem> toptenItemList) {
            this.toptenItemList = toptenItemList;
        }

        public List<ToptenItem> getToptenItemList() {
            return toptenItemList;
        }
    }

    public static class OnToptenDataLoadedEvent {

        private List<Topten> toptenList;

        public OnToptenDataLoadedEvent(List<Topten> toptenList) {
            this.toptenList = toptenList;
        }

        public List<Topten> getToptenList() {
            return toptenList;
        }
    }

    /**
     * Reports that a request returned no rows. Tune4uModelTest expects it, with the message shown
     * there, when the server's recommend table is empty, and the saved recommend rows stay
     * unchanged.
     */
    public static class OnNoDataEvent {

        private String message;

        public OnNoDataEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Reports a failed or empty load by message. Tune4uModelTest expects it, not OnNoDataEvent,
     * when the server's musicstore table is empty.
     */
    public static class OnErrorLoadedEvent {

        private String message;

        public OnErrorLoadedEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
