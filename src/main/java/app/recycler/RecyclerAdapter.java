/*
 * Puts a holder-style API on top of BaseAdapter. The count comes from getItemCount, and getView
 * asks the subclass for a holder of the position's view type, binds it and returns its view.
 * Observers go to the public observable field rather than BaseAdapter's own list, so
 * BaseAdapter.notifyDataSetChanged reaches none of them and change notices must go through
 * observable.
 */
package app.recycler;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter written in view holders: each position gets a holder from onCreateViewHolder,
 * bound by onBindViewHolder. The views' own tags belong to the subclass, so holders are not kept
 * for reuse. notifyChanged() on observable redraws the list.
 */
public abstract class RecyclerAdapter extends BaseAdapter {
    public final DataSetObservable observable = new DataSetObservable();

    /**
     * Also serves as getCount, so the list asks for positions 0 to getItemCount() - 1.
     */
    public abstract int getItemCount();

    public abstract RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerViewHolder holder, int position);

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 0 is a header, 1 an item. */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a fresh holder and view.
        RecyclerViewHolder holder = onCreateViewHolder(parent, getItemViewType(position));
        onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
