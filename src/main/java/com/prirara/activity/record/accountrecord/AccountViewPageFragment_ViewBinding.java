/*
 * Connects an AccountViewPageFragment to its layout. The constructor stores the inner pager, its
 * container and the tab layout found in the given root view, and unbind sets those fields back to
 * null.
 */
package com.prirara.activity.record.accountrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.MyViewPager;
import com.elvito.caiyou.R;

public class AccountViewPageFragment_ViewBinding implements Unbinder {
  private AccountViewPageFragment target;

  @UiThread
  public AccountViewPageFragment_ViewBinding(AccountViewPageFragment target, View source) {
    this.target = target;

    target.myviewpager = Utils.findRequiredViewAsType(source, R.id.myviewpager, "field 'myviewpager'", MyViewPager.class);
    target.fragmentCommentMyviewpager = Utils.findRequiredViewAsType(source, R.id.fragment_comment_myviewpager, "field 'fragmentCommentMyviewpager'", RelativeLayout.class);
    target.tabRec = Utils.findRequiredViewAsType(source, R.id.tab_rec, "field 'tabRec'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountViewPageFragment target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myviewpager = null;
    target.fragmentCommentMyviewpager = null;
    target.tabRec = null;
  }
}
