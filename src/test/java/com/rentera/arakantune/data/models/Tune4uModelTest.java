/*
 * Checks against the local server that each Tune4uModel load leaves the local tables equal to the
 * served rows. Albums, songs, singers, recommends, top-ten lists and stores are limited to
 * category 4, and the other tables are compared whole. Every test first waits for the sync that
 * app start begins, then clears tables where a load must visibly refill them, so awaitSaved cannot
 * pass on rows left from the start. The last test empties two served tables to check the events
 * posted and that saved rows survive.
 */
package com.rentera.arakantune.data.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.google.gson.JsonElement;
import com.rentera.arakantune.ApiTestCase;
import com.rentera.arakantune.Tune4uApp;
import com.rentera.arakantune.data.db.Tune4uDbHelper;
import com.rentera.arakantune.data.vos.Album;
import com.rentera.arakantune.data.vos.City;
import com.rentera.arakantune.data.vos.Singer;
import com.rentera.arakantune.data.vos.SongSingerItem;
import com.rentera.arakantune.events.DataEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import s16.data.DataUtils;

@RunWith(RobolectricTestRunner.class)
public class Tune4uModelTest extends ApiTestCase {

    /**
     * Every table of the schema, used only to print them all.
     */
    private static final String[] TABLES = {"album", "category", "operator", "songitem", "city", "singer",
            "songsingeritem", "song", "recommend", "recommenditem", "topten", "toptenitem", "musicstore"};

    /** The catalogue sync that the app's start begins: albums and singers of category 4, the rest whole. */
    private static void awaitStartSync() throws InterruptedException {
        awaitSaved("album", 4);
        awaitSaved("category", null);
        awaitSaved("operator", null);
        awaitSaved("songitem", null);
        awaitSaved("city", null);
        awaitSaved("singer", 4);
        awaitSaved("songsingeritem", null);
    }

    /** The app's start; it also shows the saved tables on the console. */
    @Test
    public void appStartSavesTheCatalogue() throws Exception {
        // This check shows that Tune4uApp.onCreate, which starts the sync, has run before the
        // wait.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Tune4uApp);
        awaitStartSync();
        // Routes Android log output to the console while dumping, then turns it off again.
        ShadowLog.stream = System.out;
        for (String table : TABLES) {
            try (Cursor cursor = Tune4uDbHelper.getDatabase().query(table, null, null, null, null, null, "id")) {
                DataUtils.dumpCursor(cursor);
            }
        }
        ShadowLog.stream = null;
    }

    @Test
    public void loadAlbumSavesAlbumsAndSongs() throws Exception {
        awaitStartSync();
        // Cleared so that the wait below passes only if loadAlbum itself saves the albums again.
        Album.clearAlbum();
        Tune4uModel.getInstance().loadAlbum();
        awaitSaved("album", 4);
        // loadAlbum is also expected to save the songs of the same category.
        awaitSaved("song", 4);
    }

    @Test
    public void loadSongSavesSongs() throws Exception {
        awaitStartSync();
        Tune4uModel.getInstance().loadSong();
        awaitSaved("song", 4);
    }

    @Test
    public void loadCitySavesCitiesThenSingers() throws Exception {
        awaitStartSync();
        // All three tables are cleared, so loadCity must refill cities and then go on to singers
        // and their song links.
        City.clearCity();
        Singer.clearSinger();
        SongSingerItem.clearSongSingerItem();
        Tune4uModel.getInstance().loadCity();
        awaitSaved("city", null);
        awaitSaved("singer", 4);
        awaitSaved("songsingeritem", null);
    }

    @Test
    public void loadSingerSavesSingersThenTheirSongs() throws Exception {
        awaitStartSync();
        Singer.clearSinger();
        SongSingerItem.clearSongSingerItem();
        Tune4uModel.getInstance().loadSinger();
        awaitSaved("singer", 4);
        awaitSaved("songsingeritem", null);
    }

    @Test
    public void loadRecommendSongsSavesListsItemsAndSongs() throws Exception {
        awaitStartSync();
        Tune4uModel.getInstance().loadRecommendSongs();
        awaitSaved("recommend", 4);
        awaitSaved("recommenditem", null);
        awaitSaved("song", 4);
    }

    @Test
    public void loadToptenSongsSavesListsItemsAndSongs() throws Exception {
        awaitStartSync();
        Tune4uModel.getInstance().loadToptenSongs();
        awaitSaved("topten", 4);
        awaitSaved("toptenitem", null);
        awaitSaved("song", 4);
    }

    @Test
    public void loadMusicStoreSavesStores() throws Exception {
        awaitStartSync();
        Tune4uModel.getInstance().loadMusicStore();
        awaitSaved("musicstore", 4);
    }

    @Test
    public void anEmptyTableKeepsTheRowsSavedBefore() throws Exception {
        awaitStartSync();
        // Both loaded first, so the saved rows taken below are the full served sets.
        Tune4uModel.getInstance().loadRecommendSongs();
        Tune4uModel.getInstance().loadMusicStore();
        awaitSaved("recommend", 4);
        awaitSaved("musicstore", 4);
        List<Map<String, String>> recommends = saved("recommend");
        List<Map<String, String>> stores = saved("musicstore");
        List<JsonElement> recommendRows = server.table("recommend").asList();
        List<JsonElement> storeRows = server.table("musicstore").asList();
        // Copied before clearing, because clearing the lists below would otherwise leave nothing
        // to restore.
        List<JsonElement> keptRecommends = new ArrayList<>(recommendRows);
        List<JsonElement> keptStores = new ArrayList<>(storeRows);
        // The test relies on clearing these lists to empty what the server serves for both tables.
        recommendRows.clear();
        storeRows.clear();
        try {
            Tune4uModel.getInstance().loadRecommendSongs();
            // An empty recommend table gives OnNoDataEvent, while an empty musicstore table gives
            // OnErrorLoadedEvent, each with its own message.
            assertEquals("Recommend is not avaliable in this time!", awaitEvent(DataEvent.OnNoDataEvent.class).getMessage());
            Tune4uModel.getInstance().loadMusicStore();
            assertEquals("Not Found Music Store!", awaitEvent(DataEvent.OnErrorLoadedEvent.class).getMessage());
        } finally {
            // Restored in finally because the server is static and shared, so later tests must
            // still see its rows even if an assertion fails.
            recommendRows.addAll(keptRecommends);
            storeRows.addAll(keptStores);
        }
        // An empty reply must leave the rows saved by the earlier loads unchanged.
        assertEquals(recommends, saved("recommend"));
        assertEquals(stores, saved("musicstore"));
    }
}
