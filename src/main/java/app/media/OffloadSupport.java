/*
 * Holds three offload flags and turns them into an OffloadSupportInfo, refusing any mix where a
 * secondary flag is set without the primary one.
 */
package app.media;

import com.google.android.gms.internal.ads.OffloadSupportInfo;

public final class OffloadSupport {
    public boolean primarySupported = false;
    public boolean secondaryOffloadEnabled = false;
    public boolean secondaryPassthroughEnabled = false;

    public OffloadSupport(boolean primarySupported, boolean secondaryOffloadEnabled, boolean secondaryPassthroughEnabled) {
        this.primarySupported = primarySupported;
        this.secondaryOffloadEnabled = secondaryOffloadEnabled;
        this.secondaryPassthroughEnabled = secondaryPassthroughEnabled;
    }

    public final boolean isOffloadSupported() {
        // True only when primary is set and at least one secondary is, so (true, false, true)
        // gives true and (false, true, true) gives false.
        return (this.secondaryPassthroughEnabled || this.secondaryOffloadEnabled) && this.primarySupported;
    }

    public final OffloadSupportInfo build() {
        // Builds when primary is set or both secondaries are clear, so the no-arg constructor's
        // all-false state builds, while (false, true, false) throws.
        if (this.primarySupported || !(this.secondaryOffloadEnabled || this.secondaryPassthroughEnabled)) {
            return new OffloadSupportInfo(this);
        }
        throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");
    }

    public OffloadSupport() {
    }
}
