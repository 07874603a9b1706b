/*
 * Stores dialog settings in public fields and builds the platform AlertDialog only in show(),
 * which also sets dialog, so dismiss() and both click handlers work only after show(). List taps
 * go through onChoice and button taps go through onButton. Both read the fields at click time, so
 * a field changed after show() affects later clicks but not the texts already built.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Fills in an android.app.AlertDialog from public fields. A single-choice list preselects
 * selectedIndex; choiceCallback decides whether a choice is kept, and with no OK button a choice
 * also closes the dialog. With autoDismiss false the buttons leave the dialog open, so their
 * callbacks can check the custom view first and call dismiss() themselves.
 */
public class AlertDialogBuilder {
    /**
     * Called on every list tap with the tapped index and its text; returning false makes onChoice
     * check the previous selectedIndex again.
     */
    public interface ChoiceCallback {
        /** Returns whether the choice is kept as selectedIndex. */
        boolean onChoice(AlertDialogBuilder builder, int index, CharSequence item);
    }

    /**
     * Runs before onButton's autoDismiss check, so it can still read customView or decide to call
     * dismiss() itself.
     */
    public interface ButtonCallback {
        void onClick(AlertDialogBuilder builder);
    }

    public final Context context;
    public CharSequence title;
    public CharSequence content;
    public List<CharSequence> items;
    /**
     * -1 leaves no row checked when the list first shows.
     */
    public int selectedIndex = -1;
    public ChoiceCallback choiceCallback;
    public View customView;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public ButtonCallback positiveCallback;
    public ButtonCallback negativeCallback;
    public boolean autoDismiss = true;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    /**
     * Null until show(), so calling dismiss() before show() throws NullPointerException.
     */
    public AlertDialog dialog;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public void setTitle(int resId) {
        this.title = context.getText(resId);
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setItems(CharSequence... items) {
        // Arrays.asList makes a fixed-size list backed by the passed array; adding to items throws
        // UnsupportedOperationException.
        this.items = Arrays.asList(items);
    }

    public void setCustomView(View view) {
        this.customView = view;
    }

    /** Adds the OK button. */
    public void addDefaultButton() {
        this.positiveText = context.getText(android.R.string.ok);
    }

    /** Sets the text of the second (negative) button. */
    public void setButtonText(int resId) {
        this.negativeText = context.getText(resId);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public AlertDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setView(customView).setCancelable(cancelable);
        if (items != null) {
            // The array is copied now, so later edits to items do not change the shown rows, yet
            // onChoice still reads items by index.
            builder.setSingleChoiceItems(items.toArray(new CharSequence[0]), selectedIndex, this::onChoice);
        }
        if (positiveText != null) {
            // The null listener is replaced once the button exists, after show().
            builder.setPositiveButton(positiveText, null);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, null);
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        // Set after show, so that a click does not close the dialog before autoDismiss is asked.
        if (positiveText != null) {
            // Replacing the button's OnClickListener drops the dialog's own close-on-click,
            // leaving onButton to decide.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> onButton(positiveCallback));
        }
        if (negativeText != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> onButton(negativeCallback));
        }
        return dialog;
    }

    private void onChoice(DialogInterface dialogInterface, int which) {
        // Example: with selectedIndex 1 and a callback refusing row 3, selectedIndex stays 1 and
        // row 1 is checked again.
        if (choiceCallback == null || choiceCallback.onChoice(this, which, items.get(which))) {
            selectedIndex = which;
        } else {
            dialog.getListView().setItemChecked(selectedIndex, true);
        }
        // With no OK button any tap closes the dialog; with one, the dialog stays open for
        // confirmation.
        if (positiveText == null) {
            dialog.dismiss();
        }
    }

    private void onButton(ButtonCallback callback) {
        if (callback != null) {
            callback.onClick(this);
        }
        // With autoDismiss false the callback must call dismiss() itself, or the dialog stays up.
        if (autoDismiss) {
            dialog.dismiss();
        }
    }
}
