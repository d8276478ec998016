/*
 * Backs an Android list or spinner with a list of long ids; subclasses turn a position into an
 * item through getItem and an item into a view through newView and bindView. Each mutator edits a
 * list under mLock: the saved full list once a filter has run, and the shown list otherwise. It
 * then calls the onContentChanged hook and notifies observers unless notification was turned off.
 * The filter works on a worker thread against a copy of the full list, and publishResults swaps in
 * the shown list. changeArray discards the saved list, so the next filter run starts again from
 * the new ids.
 */
package s16.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings({"unused"})
public abstract class IdArrayAdapter<TItem>
        extends BaseAdapter
        implements Filterable {

    //region Fields

    private final Object
            mLock = new Object();

    private Context mContext;
    // The ids currently shown. getCount, getItemId and getPosition all read this list, which holds
    // only the matches once a filter has published.
    private List<Long> mObjects;
    // Every notifyDataSetChanged sets this back to true, so setNotifyOnChange(false) lasts only
    // until the next notification.
    private boolean mNotifyOnChange = true;

    // Created on first use by getFilter and reused after that.
    private ArrayFilter
            mFilter;

    // Null until the first filter run. From then on it holds the full id list and takes every
    // mutation, while mObjects keeps the filtered result, so an added id stays hidden until the
    // filter runs again. changeArray sets it back to null.
    private ArrayList<Long>
            mOriginalValues;

    //endregion

    //region Constructors

    public IdArrayAdapter(Context context, @NonNull List<Long> objects) {
        // Keeps the caller's list itself, not a copy: later edits the caller makes to that list
        // change what is shown, and getIdArray hands back the same list.
        mContext = context;
        mObjects = objects;
    }

    public IdArrayAdapter(Context context, @NonNull long[] objects) {
        mContext = context;
        // Boxes each id into a fresh list, so the array is not referenced afterwards.
        mObjects = new ArrayList<>();
        for (long id : objects) {
            mObjects.add(id);
        }
    }

    //endregion

    //region Methods

    protected void onContentChanged() {
    }

    public void add(long object) {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                mOriginalValues.add(object);
            } else {
                mObjects.add(object);
            }
        }
        // The hook runs outside the lock and after the edit, so a subclass sees the new contents.
        onContentChanged();
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void addAll(Collection<? extends Long> collection) {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                mOriginalValues.addAll(collection);
            } else {
                mObjects.addAll(collection);
            }
        }
        onContentChanged();
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void addAll(long... items) {
        synchronized (mLock) {
            for (long id : items) {
                if (mOriginalValues != null) {
                    mOriginalValues.add(id);
                } else {
                    mObjects.add(id);
                }
            }
        }
        onContentChanged();
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    // index follows List.add rules on whichever list is active. With a filter in place, it indexes
    // the full list rather than the shown positions, and an index out of range makes List.add
    // throw.
    public void insert(long object, int index) {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                mOriginalValues.add(index, object);
            } else {
                mObjects.add(index, object);
            }
        }
        onContentChanged();
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    // Drops only the first equal id. An id that is not present leaves the list unchanged, but the
    // hook and notification still run.
    public void remove(long object) {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                mOriginalValues.remove(Long.valueOf(object));
            } else {
                mObjects.remove(Long.valueOf(object));
            }
        }
        onContentChanged();
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void clear() {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                mOriginalValues.clear();
            } else {
                mObjects.clear();
            }
        }
        onContentChanged();
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    // With a filter in place, this orders only the full list, so the shown order changes after the
    // next filter run.
    public void sort(Comparator<? super Long> comparator) {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                Collections.sort(mOriginalValues, comparator);
            } else {
                Collections.sort(mObjects, comparator);
            }
        }
        onContentChanged();
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    // Turning notification back on here means a batch started with setNotifyOnChange(false) ends
    // with the caller's own call to this method.
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mNotifyOnChange = true;
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public abstract TItem getItem(int position);

    // Searches only the shown list, so it returns -1 for an id that the current filter hides as
    // well as for one that is absent.
    public int getPosition(long item) {
        return mObjects.indexOf(item);
    }

    @Override
    public long getItemId(int position) {
        // The stored id is the row id. position must be below getCount, or List.get throws.
        return mObjects.get(position);
    }

    public List<Long> getIdArray() {
        return mObjects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TItem item = getItem(position);
        View view;
        // A recycled view skips newView, so bindView must set every field that differs between
        // items.
        if (convertView == null) {
            view = newView(mContext, item, parent);
        } else {
            view = convertView;
        }
        bindView(view, mContext, item);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TItem item = getItem(position);
        View view;
        if (convertView == null) {
            view = newDropDownView(mContext, item, parent);
        } else {
            view = convertView;
        }
        bindView(view, mContext, item);
        return view;
    }

    // Drop-down rows are built like the main rows unless a subclass overrides this.
    public View newDropDownView(Context context, TItem item, ViewGroup parent) {
        return newView(context, item, parent);
    }

    public abstract View newView(Context context, TItem item, ViewGroup parent);

    public abstract void bindView(View view, Context context, TItem item);

    public void changeArray(@NonNull long[] objects) {
        // Replaces both lists: the ids become the shown list, and the saved full list is dropped,
        // so a later filter run copies from these ids.
        mObjects = new ArrayList<>();
        for (long id : objects) {
            mObjects.add(id);
        }
        mOriginalValues = null;
        onContentChanged();
        if (mNotifyOnChange) {
            if (mObjects != null) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    public void changeArray(@NonNull List<Long> objects) {
        // Passing the same list object again does nothing, even if its contents changed: neither
        // the hook nor a notification runs, so in-place edits need notifyDataSetChanged.
        if (objects != mObjects) {
            mObjects = objects;
            mOriginalValues = null;
            onContentChanged();
            if (mNotifyOnChange) {
                if (mObjects != null) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }

    public void close() {
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    //endregion

    //region Classes

    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // Runs on a worker thread. The first run saves the full list, and each run filters a
            // copy taken under the lock of the full list that it found, even if changeArray drops it.
            ArrayList<Long> originalValues;
            synchronized (mLock) {
                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<>(mObjects);
                }
                originalValues = mOriginalValues;
            }

            // A null or empty prefix publishes a copy of the whole full list, which clears any
            // earlier filtering.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<Long> list;
                synchronized (mLock) {
                    list = new ArrayList<>(originalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // An id matches when its decimal text starts with the prefix: "12" keeps 12 and
                // 1203 but not 312, and "-1" keeps -15.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<Long> values;
                synchronized (mLock) {
                    values = new ArrayList<>(originalValues);
                }
                int count = values.size();

                ArrayList<Long> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    Long value = values.get(i);
                    String valueText = value.toString().toLowerCase();

                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        String[] words = valueText.split(" ");
                        int wordCount = words.length;

                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list with the filter's result. An empty result sends
            // notifyDataSetInvalidated instead of a change notice.
            mObjects = (List<Long>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    //endregion
}
