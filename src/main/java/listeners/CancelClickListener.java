/*
 * Only dismisses the dialog it belongs to and touches no count or score, so pressing NO leaves a
 * screen's score as it was.
 */
package listeners;

import android.content.DialogInterface;

/**
 * The NO button of a reset-score dialog: closes the dialog. The kind only tells the callers apart.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
