/*
 * Puts a finished bitmap into an ImageView and reports the size a request should aim for. That
 * size comes from the view, or from its layout params before layout.
 */
package app.target;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageTarget {
    public final ImageView view;
    // 0 sets the bitmap itself, 1 a BitmapDrawable over it.
    public final int mode;

    public ImageTarget(ImageView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    // The view's width and height; a 0 falls back to the layout params. <= 0 means unknown.
    public int[] size() {
        int w = view.getWidth();
        int h = view.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            w = w != 0 ? w : params.width;
            // For example, before layout a view of width 0 with params width 200 reports 200.
            // MATCH_PARENT and WRAP_CONTENT give -1 and -2, which count as unknown.
            h = h != 0 ? h : params.height;
        }
        return new int[] {w, h};
    }

    public void onResourceReady(Bitmap bitmap) {
        if (mode == 0) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
        }
    }
}
