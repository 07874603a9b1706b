/*
 * One object serves either dialog role, chosen by the code given at construction; with any code
 * other than 14 or 15 both callbacks do nothing.
 */
package actions;

import dialogs.AlertDialogBuilder;

/**
 * Small dialog callbacks: 14 keeps a choice, 15 closes the dialog.
 */
public final class JsonContext implements AlertDialogBuilder.ChoiceCallback, AlertDialogBuilder.ButtonCallback {
    public final int action;

    public JsonContext(int action) {
        this.action = action;
    }

    @Override
    public boolean onChoice(AlertDialogBuilder builder, int index, CharSequence item) {
        // The return value is the only effect here; the builder, index and item are not read.
        return action == 14;
    }

    @Override
    public void onClick(AlertDialogBuilder builder) {
        if (action == 15) {
            builder.dismiss();
        }
    }
}
