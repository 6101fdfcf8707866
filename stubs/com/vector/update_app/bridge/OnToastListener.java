// Stand-in for the update-app library (not served here): only the members this app calls.
package com.vector.update_app.bridge;

/** When the activity given to UpdateAppManager implements this, the manager's messages go through it. */
public interface OnToastListener {
    void onShortToast(String message);

    void onLongToast(String message);
}
