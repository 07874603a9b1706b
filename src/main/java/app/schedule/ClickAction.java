/*
 * Click handler of a video cell: it flips the item's selected flag, then notifies the adapter's
 * observable so the list redraws every cell in its new state.
 */
package app.schedule;

import android.view.View;

import app.videos.VideoListAdapter;

import videos.VideoItem;

/**
 * The cell's select toggle: toggles the video's selection and redraws the list.
 */
public final class ClickAction implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int action;
    public final VideoItem item;

    public ClickAction(VideoListAdapter adapter, int action, VideoItem item) {
        this.adapter = adapter;
        this.action = action;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.selected = !item.selected;
        // Goes through observable rather than BaseAdapter's notify, because RecyclerAdapter
        // registers its observers there.
        adapter.observable.notifyChanged();
    }
}
