/*
 * Immutable playback description: duration in microseconds, format, offload support, left and
 * right volume, and channel count. The constructor takes channelCount last, though it is the first
 * field declared.
 */
package app.media;

import formats.Format;

public final class PlaybackInfo {
    public final int channelCount;
    public final long durationUs;
    public final Format format;
    public final OffloadSupport offloadSupport;
    public final double leftVolume;
    public final double rightVolume;

    public PlaybackInfo(long durationUs, Format format, OffloadSupport offloadSupport, double leftVolume, double rightVolume, int channelCount) {
        this.durationUs = durationUs;
        this.format = format;
        this.offloadSupport = offloadSupport;
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        this.channelCount = channelCount;
    }
}
