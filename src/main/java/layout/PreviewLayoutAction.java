/*
 * Runnable that builds a banner-sized LifecycleHelper with the fragment's host context, adds it to
 * previewContainer and stores it as the fragment's lifecycleHelper.
 */
package layout;

import ads.AdSize;

import app.settings.SettingsFragment;

import lifecycle.LifecycleHelper;

/**
 * Puts the banner into the settings screen's preview container, once its layout is done.
 */
public final class PreviewLayoutAction implements Runnable {
    public final SettingsFragment fragment;
    public final int action;

    public PreviewLayoutAction(SettingsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        LifecycleHelper banner = new LifecycleHelper(fragment.getHostContext(), AdSize.BANNER);
        fragment.previewContainer.addView(banner);
        // Each run adds another banner and replaces the stored reference.
        fragment.lifecycleHelper = banner;
    }
}
