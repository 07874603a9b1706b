/*
 * Pairs the video list fragment with an action code; both are only stored here.
 */
package callbacks;

import app.videos.VideoListFragment;

/**
 * The list's link back to its fragment, as LoadVideosTask hands it to the adapter.
 */
public final class ActionCallback {
    public final VideoListFragment fragment;
    public final int action;

    public ActionCallback(VideoListFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }
}
