/*
 * The larger ratio wins: 400x200 into 100x100 takes 0.5, giving 200x100 cropped to 100x100.
 */
package app.transform;

import android.graphics.Bitmap;

// Fills width x height, cropping the overflow.
public class CenterCropTransform extends BitmapTransform {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        return scale(source, Math.max(width / (float) source.getWidth(), height / (float) source.getHeight()), width, height);
    }
}
