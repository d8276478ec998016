/*
 * Tests IdArrayAdapter through a small subclass that turns each long id into the text "item <id>".
 * A counting DataSetObserver checks that every list change notifies once. The filter helper drives
 * the asynchronous filter to completion by idling the main looper. The view test checks that a
 * recycled view is rebound, not rebuilt.
 */
package s16.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IdArrayAdapterTest {

    /** The library's caller: resolves each id to a text. */
    static class NameAdapter extends IdArrayAdapter<String> {
        /**
         * Counts newView calls, so the tests can tell a new view from a recycled one.
         */
        int viewsMade;

        NameAdapter(Context context, List<Long> ids) {
            super(context, ids);
        }

        @Override
        public String getItem(int position) {
            return "item " + getItemId(position);
        }

        @Override
        public View newView(Context context, String item, ViewGroup parent) {
            viewsMade++;
            return new TextView(context);
        }

        @Override
        public void bindView(View view, Context context, String item) {
            ((TextView) view).setText(item);
        }
    }

    private NameAdapter adapter;
    private int changes;

    @Before
    public void setUp() {
        // Wrapped in an ArrayList because Arrays.asList alone gives a fixed-size list.
        adapter = new NameAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(5L, 12L, 31L, 100L)));
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes++;
            }
        });
    }

    /**
     * Filtering ends on the main looper, so the loop idles it until the listener fires, waiting at
     * most 500 × 10 ms, about five seconds. The flag is an array so the lambda can set it.
     */
    private void filter(String prefix) throws InterruptedException {
        boolean[] done = {false};
        adapter.getFilter().filter(prefix, count -> done[0] = true);
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void changesShowAndNotify() {
        adapter.add(7);
        adapter.insert(1, 0);
        // Removes the id 31 itself, not position 31: [1, 5, 12, 31, 100, 7] becomes [1, 5, 12,
        // 100, 7].
        adapter.remove(31);
        assertEquals(Arrays.asList(1L, 5L, 12L, 100L, 7L), adapter.getIdArray());
        adapter.sort(Comparator.reverseOrder());
        assertEquals(Arrays.asList(100L, 12L, 7L, 5L, 1L), adapter.getIdArray());
        // After the descending sort, [100, 12, 7, 5, 1] puts 7 at position 2.
        assertEquals(2, adapter.getPosition(7));
        adapter.clear();
        assertEquals(0, adapter.getCount());
        adapter.changeArray(new long[]{8, 9});
        assertEquals(Arrays.asList(8L, 9L), adapter.getIdArray());
        // Six changes were made: add, insert, remove, sort, clear and changeArray, one
        // notification each.
        assertEquals(6, changes);
    }

    @Test
    public void filterNarrowsByIdPrefixAndAddsGoToTheFullList() throws Exception {
        // Keeps the ids whose decimal text starts with "1": 12 and 100 match, while 5 and 31 do
        // not.
        filter("1");
        assertEquals(Arrays.asList(12L, 100L), adapter.getIdArray());
        // An add made while filtered goes to the full list and does not show until the filter is
        // cleared.
        adapter.add(15);
        assertEquals(Arrays.asList(12L, 100L), adapter.getIdArray());
        filter("");
        assertEquals(Arrays.asList(5L, 12L, 31L, 100L, 15L), adapter.getIdArray());
    }

    @Test
    public void getViewMakesAViewOnceAndRebindsIt() {
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // With no view to reuse, newView is called once and the view is bound to the item for id
        // 5.
        View view = adapter.getView(0, null, parent);
        assertEquals("item 5", ((TextView) view).getText().toString());
        // A view passed back in is reused and rebound to id 12, so viewsMade stays at 1.
        assertSame(view, adapter.getView(1, view, parent));
        assertEquals("item 12", ((TextView) view).getText().toString());
        assertEquals(1, adapter.viewsMade);
    }
}
