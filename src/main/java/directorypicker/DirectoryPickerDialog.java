/*
 * Builds the dialog once in onCreateDialog and then updates it in place: a row tap changes current
 * and calls refresh, which rewrites the title, the Select button's enabled state and the rows.
 * refresh relies on config and adapter, which are set in onCreateDialog. The arguments must hold a
 * DirectoryPickerConfig under "CONFIG", and selectionListener must be set before a button is
 * tapped.
 */
package directorypicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ttstu.secretvideorecorder.R;

import java.io.File;
import java.util.Arrays;

/**
 * Walks the folders from the config's initialDirectory: the title shows the current folder, the
 * list its sub-folders (after ".." for the parent), and a tap on one goes into it. Select reports
 * the current folder, Cancel the cancel; the listener dismisses the dialog.
 */
public class DirectoryPickerDialog extends DialogFragment {
    public DirectoryPickerListener selectionListener;
    public File current;
    private DirectoryPickerConfig config;
    private ArrayAdapter<String> adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an arguments Bundle this throws NullPointerException.
        config = getArguments().getParcelable("CONFIG");
        current = new File(config.initialDirectory);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            String name = adapter.getItem(position);
            // Example: in /sdcard, tapping "DCIM" moves to /sdcard/DCIM, and ".." there moves back
            // to /sdcard.
            current = "..".equals(name) ? current.getParentFile() : new File(current, name);
            refresh();
        });
        // The caller passes its user message (e.g. "no file manager") as newDirectoryName.
        return new AlertDialog.Builder(getActivity())
                .setTitle(current.getPath())
                .setMessage(config.newDirectoryName)
                .setView(list)
                .setPositiveButton(R.string.select, (d, w) -> {
                    // Rechecks write access at tap time before reporting the path.
                    if (canSelect()) {
                        selectionListener.onDirectorySelected(current.getPath());
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> selectionListener.onDirectoryDialogCancel())
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The buttons exist only once the dialog is shown.
        refresh();
    }

    private boolean canSelect() {
        return config.allowReadOnlyDirectory || current.canWrite();
    }

    private void refresh() {
        AlertDialog dialog = (AlertDialog) getDialog();
        dialog.setTitle(current.getPath());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(canSelect());
        adapter.clear();
        // A root such as / has no parent, so it gets no ".." row.
        if (current.getParentFile() != null) {
            adapter.add("..");
        }
        // listFiles gives null when current is not a readable directory, leaving at most the ".."
        // row.
        File[] dirs = current.listFiles(File::isDirectory);
        if (dirs != null) {
            String[] names = new String[dirs.length];
            for (int i = 0; i < dirs.length; i++) {
                names[i] = dirs[i].getName();
            }
            // Case-sensitive String order, so "Zeta" comes before "alpha".
            Arrays.sort(names);
            adapter.addAll(names);
        }
    }
}
