/*
 * Holds one group's VideoItem list; items stays null until assigned.
 */
package videos;

import java.util.ArrayList;

/**
 * The videos shown under one heading of the list.
 */
public class VideoGroup {
    public ArrayList<VideoItem> items;
}
