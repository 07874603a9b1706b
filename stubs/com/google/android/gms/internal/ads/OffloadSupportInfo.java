// Stand-in for the ads library's media offload support result: the flags it was built from.
package com.google.android.gms.internal.ads;

import app.media.OffloadSupport;

public final class OffloadSupportInfo {
    public final boolean primarySupported;
    public final boolean secondaryOffloadEnabled;
    public final boolean secondaryPassthroughEnabled;

    public OffloadSupportInfo(OffloadSupport support) {
        this.primarySupported = support.primarySupported;
        this.secondaryOffloadEnabled = support.secondaryOffloadEnabled;
        this.secondaryPassthroughEnabled = support.secondaryPassthroughEnabled;
    }
}
