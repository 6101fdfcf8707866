// Stand-in for the update-app library (not served here): only the members this app calls.
package com.vector.update_app.bridge;

/** When the activity given to UpdateAppManager implements this, it hears when a non-forced update dialog is left. */
public interface OnCloseDialogListener {
    void onClose();
}
