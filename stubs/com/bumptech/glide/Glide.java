// Stand-in for the image-loading library's entry point (one instance per process).
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private static Glide instance;

    public final Context context;
    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();

    private Glide(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static synchronized Glide get(Context context) {
        if (instance == null) {
            instance = new Glide(context);
        }
        return instance;
    }

    public final class RequestManagerRetriever {
        public RequestManager get(Context context) {
            // A new manager on every call; Glide reuses one per application or activity.
            return new RequestManager(Glide.this, context);
        }
    }
}
