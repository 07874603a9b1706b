/*
 * Mutable image request options: a flag word, a scale-only switch and the bitmap transform. The
 * fluent setters change this object and return it, and clone makes copies.
 */
package app.request;

import app.transform.BitmapTransform;
import app.transform.ScaleStrategy;

public class RequestOptionsBase implements Cloneable {
    public int flags;
    public boolean scaleOnly;
    public BitmapTransform transform;

    public static boolean isSet(int flags, int flag) {
        // Any shared bit counts; for example, flags 2050 with flag 2048 gives true.
        return (flags & flag) != 0;
    }

    // Flag 2048 marks a transform set explicitly, which the view's scale type must not replace.
    public RequestOptionsBase transform(BitmapTransform transform) {
        this.transform = transform;
        flags |= 2048;
        return this;
    }

    public RequestOptionsBase optionalTransform(ScaleStrategy strategy, BitmapTransform transform) {
        this.transform = transform;
        return this;
    }

    @Override
    public RequestOptionsBase clone() {
        try {
            // The copy is shallow, so it shares the transform object with the original.
            return (RequestOptionsBase) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
