/*
 * Holder for RecyclerAdapter's header view type 0; it keeps only the view.
 */
package app.videos;

import android.view.View;

import app.recycler.RecyclerViewHolder;

public class HeaderViewHolder extends RecyclerViewHolder {
    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
