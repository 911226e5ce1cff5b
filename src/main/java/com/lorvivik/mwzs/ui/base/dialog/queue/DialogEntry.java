/*
 * Holds one CustomDialog for DialogQueue; the dialog can be swapped later, and a null dialog makes
 * the queue skip the entry.
 */
package com.lorvivik.mwzs.ui.base.dialog.queue;

import com.lorvivik.mwzs.ui.base.dialog.CustomDialog;

public class DialogEntry {

    private CustomDialog dialog;

    public DialogEntry(CustomDialog dialog) {
        this.dialog = dialog;
    }

    public void setDialog(CustomDialog dialog) {
        this.dialog = dialog;
    }

    public CustomDialog getDialog() {
        return dialog;
    }
}
