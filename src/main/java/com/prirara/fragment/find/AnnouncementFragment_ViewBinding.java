/*
 * Binding for AnnouncementFragment: the constructor finds the required ListView in the source view
 * and puts it into the fragment's announcementLv field. unbind sets that field and the stored
 * target to null. A second unbind throws IllegalStateException.
 */
package com.prirara.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class AnnouncementFragment_ViewBinding implements Unbinder {
  private AnnouncementFragment target;

  @UiThread
  public AnnouncementFragment_ViewBinding(AnnouncementFragment target, View source) {
    this.target = target;

    target.announcementLv = Utils.findRequiredViewAsType(source, R.id.announcementLv, "field 'announcementLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.announcementLv = null;
  }
}
