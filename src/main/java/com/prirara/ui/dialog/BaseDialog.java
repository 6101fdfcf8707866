/*
 * Routes the base dialog's two buttons to the instance's onOkButton and onCancelButton, once and
 * at construction, so the subclass overrides run on each click.
 */
package com.prirara.ui.dialog;

import android.content.Context;

/**
 * The base dialog with its OK and cancel buttons routed to two methods that each use site
 * implements, instead of listeners added afterwards.
 */
public abstract class BaseDialog extends com.prirara.ui.dialog.base.BaseDialog {

    public BaseDialog(Context context, String dialogTitle, String dialogMessage) {
        super(context, dialogTitle, dialogMessage);
        addOKButtonOnClickListener(this::onOkButton);
        addCancelButtonOnClickListener(this::onCancelButton);
    }

    public abstract void onOkButton();

    public abstract void onCancelButton();
}
