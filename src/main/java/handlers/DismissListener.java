/*
 * ButtonCallback whose onClick dismisses the builder's dialog itself, so the dialog closes even
 * when the builder's autoDismiss is false.
 */
package handlers;

import dialogs.AlertDialogBuilder;

/**
 * A button that closes its dialog.
 */
public final class DismissListener implements AlertDialogBuilder.ButtonCallback {
    public final int action;

    public DismissListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(AlertDialogBuilder builder) {
        builder.dismiss();
    }
}
