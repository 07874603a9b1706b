// Stand-in for the image-loading library's entry point (one instance per process).
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private static Glide instance;

    public final Context c;
    public final Managers u = new Managers();

    private Glide(Context context) {
        Context app = context.getApplicationContext();
        c = app != null ? app : context;
    }

    public static synchronized Glide a(Context context) {
        if (instance == null) {
            instance = new Glide(context);
        }
        return instance;
    }

    public final class Managers {
        public RequestManager b(Context context) {
            return new RequestManager(Glide.this, context);
        }
    }
}
