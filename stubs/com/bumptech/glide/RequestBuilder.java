// Stand-in for the image-loading library's request builder: loads a video frame (or an image
// file) off the main thread and hands it to an ImageTarget on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import app.request.RequestOptionsBase;
import app.target.ImageTarget;
import app.transform.BitmapTransform;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder extends RequestOptionsBase {
    // One daemon thread decodes the thumbnails, one after another.
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "thumbnail-loader");
        t.setDaemon(true);
        return t;
    });

    public final Glide glide;
    public final Class transcodeClass;
    private String path;

    public RequestBuilder(Glide glide, RequestManager manager, Class transcodeClass, Context context) {
        this.glide = glide;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder load(String path) {
        this.path = path;
        return this;
    }

    public void into(ImageTarget target, RequestOptionsBase options) {
        BitmapTransform transform = options.transform;
        String path = this.path;
        // Posted to the view, so that it is laid out and its size is known.
        target.view.post(() -> {
            int[] size = target.size();
            // Every request decodes again; unlike Glide, there is no memory or disk cache.
            EXECUTOR.execute(() -> {
                Bitmap bitmap = decode(path);
                // A failed decode ends silently here; Glide would report the failure to its
                // target.
                if (bitmap == null) {
                    return;
                }
                if (transform != null && size[0] > 0 && size[1] > 0) {
                    bitmap = transform.transform(bitmap, size[0], size[1]);
                }
                Bitmap result = bitmap;
                new Handler(Looper.getMainLooper()).post(() -> target.onResourceReady(result));
            });
        });
    }

    private static Bitmap decode(String path) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            bitmap = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            // Not a readable video: try it as an image below.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // The file check keeps Robolectric's legacy BitmapFactory from inventing a bitmap.
        return bitmap != null || path == null || !new File(path).isFile() ? bitmap : BitmapFactory.decodeFile(path);
    }
}
