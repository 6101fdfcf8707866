// Stand-in for the update-app library (not served here): only the members this app calls.
package com.vector.update_app;

/** Callbacks of UpdateAppManager.checkNewApp, all on the thread the HttpManager answers on. */
public abstract class UpdateCallback {
    protected abstract UpdateAppBean parseJson(String json);

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    protected void noNewApp() {
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }
}
