/*
 * Immutable record of one ad's identifiers, text, size, URL, tag, category, source and priority,
 * each fixed once by the constructor.
 */
package app.media;

import ads.AdSize;

public final class AdInfo {
    public final String adId;
    public final String adTitle;
    public final String adDescription;
    public final AdSize adSize;
    public final String adUrl;
    public final String adTag;
    public final String adCategory;
    public final String adSource;
    public final int adPriority;

    /**
     * Argument order differs from field order: adUrl comes second, before adTitle, so positional
     * callers must follow this signature.
     */
    public AdInfo(String adId, String adUrl, String adTitle, String adDescription, AdSize adSize, String adTag, String adCategory, String adSource, int adPriority) {
        this.adId = adId;
        this.adUrl = adUrl;
        this.adTitle = adTitle;
        this.adDescription = adDescription;
        this.adSize = adSize;
        this.adTag = adTag;
        this.adCategory = adCategory;
        this.adSource = adSource;
        this.adPriority = adPriority;
    }


}
