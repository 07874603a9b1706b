/*
 * Deletes the selected videos of a VideoListAdapter when the delete dialog's OK is pressed. target
 * must be that adapter and every entry must be a VideoItem. Each selected one goes to
 * adapter.removeItem together with whether its file is writable.
 */
package app.handlers;

import app.videos.VideoListAdapter;

import dialogs.AlertDialogBuilder;

import java.io.File;
import java.util.ArrayList;

import videos.VideoItem;

/**
 * OK of the delete dialog: removes each selected video, if its file may be deleted.
 */
public final class DialogActionHandler implements AlertDialogBuilder.ButtonCallback {
    public final Object target;
    public final int action;

    public DialogActionHandler(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(AlertDialogBuilder builder) {
        // A target of any other type fails here with ClassCastException.
        VideoListAdapter adapter = (VideoListAdapter) target;
        // A copy, since removeItem takes entries out of adapter.items.
        for (Object entry : new ArrayList<Object>(adapter.items)) {
            VideoItem video = (VideoItem) entry;
            if (video.selected) {
                adapter.removeItem(video, new File(video.path).canWrite());
            }
        }
    }
}
