/*
 * Long-press handler of a video cell. It flips the item's selection and swaps the toggle icon on
 * the bound holder directly, without notifying the adapter's observers.
 */
package app.videos;

import android.view.View;

import com.ttstu.secretvideorecorder.R;

import videos.VideoItem;

/**
 * A long press toggles the video's selection and updates the cell's toggle in place.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final VideoListAdapter adapter;
    public final VideoViewHolder holder;
    public final VideoItem item;

    public ItemLongClickListener(VideoListAdapter adapter, VideoViewHolder holder, VideoItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        item.selected = !item.selected;
        holder.selectToggle.setImageResource(item.selected ? R.drawable.btn_selected_white : R.drawable.btn_select_white);
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
