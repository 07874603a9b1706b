/*
 * Plain mutable holder with no checks; unlike VideoItem it keeps a category and a long duration.
 */
package recordings;

/**
 * One tb_video row. createDate is epoch milliseconds, duration milliseconds, size bytes.
 */
public class RecordingMetadata {
    public String category;
    public long createDate;
    public long duration;
    public long id;
    public String name;
    public String path;
    public long size;
}
