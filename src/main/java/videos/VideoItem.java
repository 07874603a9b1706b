/*
 * Mutable holder with an int duration and a selected flag, neither of which RecordingMetadata has.
 */
package videos;

/**
 * One video as the list shows it. createDate is epoch milliseconds, size is in bytes.
 */
public class VideoItem {
    public long id;
    public String name;
    public String path;
    public long createDate;
    public int duration;
    public long size;
    public boolean selected;
}
