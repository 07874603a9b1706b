/*
 * Shows the recorded videos in a grid, with a menu for settings, deleting and clearing the
 * selection. onViewCreated sets the toolbar, finds the empty and grid views, and starts
 * LoadVideosTask with this fragment. adapter stays null until that task fills it in, and the menu
 * actions that need the list check for that.
 */
package app.videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import app.videolist.LoadVideosTask;

import base.BaseFragment;

import com.ttstu.secretvideorecorder.R;

/**
 * The recorded videos in a grid. LoadVideosTask fills in the adapter once the videos are read.
 */
public class VideoListFragment extends BaseFragment {
    public View emptyView;
    public GridView gridView;
    public VideoListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_video_list, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        // Without this call the platform never calls this fragment's onCreateOptionsMenu.
        setHasOptionsMenu(true);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        getHostActivity().setToolbar(toolbar);
        emptyView = view.findViewById(R.id.empty);
        gridView = view.findViewById(R.id.grid);
        // Started on every view creation, so a recreated view reloads the list from scratch.
        new LoadVideosTask(getHostActivity(), true, this).execute();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_video_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Settings work even while the list is still loading, so this check comes before the null
        // check on adapter.
        if (id == R.id.action_settings) {
            getHostActivity().showSettings();
        } else if (adapter == null) {
            // Still loading: there is nothing to delete or clear.
            return false;
        } else if (id == R.id.action_delete) {
            adapter.confirmDelete();
        } else if (id == R.id.action_clear_selection) {
            adapter.clearSelection();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public Context getHostContext() {
        // The host activity serves as the context BaseFragment asks subclasses for.
        return getHostActivity();
    }
}
