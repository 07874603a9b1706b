/*
 * Base of the center scaling transforms; each subclass only picks the scale factor and shares
 * scale for resizing and cropping.
 */
package app.transform;

import android.graphics.Bitmap;

public abstract class BitmapTransform {
    public abstract Bitmap transform(Bitmap source, int width, int height);

    // Scales source by factor, then keeps the middle part of at most width x height.
    static Bitmap scale(Bitmap source, float factor, int width, int height) {
        int w = Math.max(1, Math.round(source.getWidth() * factor));
        int h = Math.max(1, Math.round(source.getHeight() * factor));
        Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
        int cw = Math.min(w, width);
        int ch = Math.min(h, height);
        // For example, a 400x200 source with factor 0.5 and a 150x150 target scales to 200x100,
        // then crops 150x100 starting at x 25, y 0.
        return Bitmap.createBitmap(scaled, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }
}
