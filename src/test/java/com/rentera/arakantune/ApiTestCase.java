/*
 * Base for tests that drive the app against a local HTTP server. The server starts once per JVM,
 * and each test instance subscribes to the default EventBus for its own run. Helpers poll until
 * events or saved rows appear, because the app does its work on other threads.
 */
package com.rentera.arakantune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;

import com.google.gson.JsonElement;
import com.rentera.arakantune.data.db.Tune4uDbHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import apiserver.ApiServer;

/**
 * Runs the API stand-in on the port of tune4u.api.url (its data file: tune4u.api.data), records the
 * events that the app posts, and waits for what the app does on its own threads.
 */
public abstract class ApiTestCase {

    /**
     * Static and started once, so every subclass and test shares its port and data.
     */
    protected static ApiServer server;

    /**
     * Filled from the posting thread while the test thread reads it, hence a copy-on-write list.
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    protected final List<Object> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new ApiServer(URI.create(System.getProperty("tune4u.api.url")).getPort(),
                    System.getProperty("tune4u.api.data", ApiServer.DEFAULT_DATA));
        }
    }

    @Before
    public void register() {
        // Registered before each test and unregistered after, so no test receives events posted
        // once it has ended.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /** What found gives once it gives anything, or null after ten seconds. */
    protected static <T> T await(Supplier<T> found) throws InterruptedException {
        T value = found.get();
        // Polls every 20 ms for at most 10000 ms. A supplier that first returns non-null at 60 ms
        // ends the wait after about three sleeps.
        for (long end = System.currentTimeMillis() + 10000; value == null && System.currentTimeMillis() < end; value = found.get()) {
            Thread.sleep(20);
        }
        return value;
    }

    protected <T> T awaitEvent(Class<T> type) throws InterruptedException {
        // Takes the first recorded event of that class, so an earlier event of the same type in
        // the test wins.
        T event = await(() -> events.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null));
        assertNotNull(type.getSimpleName(), event);
        return event;
    }

    /** Waits until the table holds exactly the rows that the server serves, of the category if one is given. */
    protected static void awaitSaved(String table, Integer categoryid) throws InterruptedException {
        List<Map<String, String>> served = new ArrayList<>();
        for (JsonElement element : server.table(table)) {
            Map<String, String> row = new HashMap<>();
            element.getAsJsonObject().entrySet().forEach(cell -> row.put(cell.getKey(), cell.getValue().getAsString()));
            // Values are compared as strings: a served categoryid of 4 becomes "4" and matches
            // categoryid 4. When a category is given, every served row must have a categoryid.
            if (categoryid == null || row.get("categoryid").equals(categoryid.toString())) {
                served.add(row);
            }
        }
        // Sorted by id as a number to match the id order of saved, so id 10 comes after id 9.
        served.sort(Comparator.comparing(row -> Integer.valueOf(row.get("id"))));
        await(() -> saved(table).equals(served) ? served : null);
        // Checked again after the wait, so a timeout fails with both row lists shown.
        assertEquals(table, served, saved(table));
    }

    protected static List<Map<String, String>> saved(String table) {
        List<Map<String, String>> rows = new ArrayList<>();
        // Reads every column of the table, ordered by id. Cursor values are read as strings, so
        // INTEGER 4 gives "4" and NULL gives null.
        try (Cursor cursor = Tune4uDbHelper.getDatabase().query(table, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
