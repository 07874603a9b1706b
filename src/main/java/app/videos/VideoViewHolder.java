/*
 * Holder for one video cell. Its view fields are public and set after construction, so they stay
 * null until whoever builds the holder fills them in.
 */
package app.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public class VideoViewHolder extends RecyclerViewHolder {
    public ImageView thumbnail;
    public ImageView selectToggle;
    public TextView sizeText;
    public TextView nameText;
    public TextView dateText;

    public VideoViewHolder(View itemView) {
        super(itemView);
    }
}
