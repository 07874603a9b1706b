/*
 * Runnable that removes the file at item.path. A missing or locked file raises no error, since
 * File.delete only returns false.
 */
package app.videos;

import java.io.File;

import videos.VideoItem;

/**
 * Deletes a video's file; run on a background thread.
 */
public final class FileDeleteTask implements Runnable {
    public final VideoItem item;
    public final int action;

    public FileDeleteTask(VideoItem item, int action) {
        this.item = item;
        this.action = action;
    }

    @Override
    public void run() {
        new File(item.path).delete();
    }
}
