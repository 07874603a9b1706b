/*
 * Holds the view made for one list position; getView returns its itemView.
 */
package app.recycler;

import android.view.View;

public class RecyclerViewHolder {
    public final View itemView;

    public RecyclerViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
