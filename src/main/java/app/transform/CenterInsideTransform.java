/*
 * The smaller ratio is capped at 1: 100x50 into 400x400 keeps factor 1, so the image stays 100x50
 * with no crop.
 */
package app.transform;

import android.graphics.Bitmap;

// Fits inside width x height, scaling down only.
public class CenterInsideTransform extends BitmapTransform {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        return scale(source, Math.min(1f, Math.min(width / (float) source.getWidth(), height / (float) source.getHeight())), width, height);
    }
}
