// Stand-in for the image-loading library's request manager.
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {
    public final Glide q;
    public final Context r;

    RequestManager(Glide glide, Context context) {
        q = glide;
        r = context;
    }
}
