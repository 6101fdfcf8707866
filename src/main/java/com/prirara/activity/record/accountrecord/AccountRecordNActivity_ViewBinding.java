/*
 * Connects an AccountRecordNActivity to its views. The constructor finds each required view in the
 * source root, checks its type and writes it into the activity's fields. It also sends clicks on
 * the back button and the date label to onViewClicked. Those two views are kept here so that
 * unbind can remove their listeners after it nulls the activity fields.
 */
package com.prirara.activity.record.accountrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.MyViewPager;
import com.elvito.caiyou.R;

public class AccountRecordNActivity_ViewBinding implements Unbinder {
  private AccountRecordNActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View backBtnView;

  private View dateTvView;

  @UiThread
  public AccountRecordNActivity_ViewBinding(AccountRecordNActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRecordNActivity_ViewBinding(final AccountRecordNActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, and castView checks the
    // type before the view is stored.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // The debouncing listener drops repeat clicks until the main thread runs its reset, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dateTv, "field 'dateTv' and method 'onViewClicked'");
    target.dateTv = Utils.castView(view, R.id.dateTv, "field 'dateTv'", TextView.class);
    dateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myviewpager = Utils.findRequiredViewAsType(source, R.id.myviewpager, "field 'myviewpager'", MyViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.qbRadioBtn = Utils.findRequiredViewAsType(source, R.id.qbRadioBtn, "field 'qbRadioBtn'", RadioButton.class);
    target.rechargeRadioBtn = Utils.findRequiredViewAsType(source, R.id.rechargeRadioBtn, "field 'rechargeRadioBtn'", RadioButton.class);
    target.incomeRadioBtn = Utils.findRequiredViewAsType(source, R.id.incomeRadioBtn, "field 'incomeRadioBtn'", RadioButton.class);
    target.withdrawsRadioBtn = Utils.findRequiredViewAsType(source, R.id.withdrawsRadioBtn, "field 'withdrawsRadioBtn'", RadioButton.class);
    target.payforRadioBtn = Utils.findRequiredViewAsType(source, R.id.payforRadioBtn, "field 'payforRadioBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRecordNActivity target = this.target;
    // Clearing target first makes any later call throw here instead of nulling fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.dateTv = null;
    target.toolbar = null;
    target.myviewpager = null;
    target.radioGroup = null;
    target.qbRadioBtn = null;
    target.rechargeRadioBtn = null;
    target.incomeRadioBtn = null;
    target.withdrawsRadioBtn = null;
    target.payforRadioBtn = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold through the final target parameter.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    dateTvView.setOnClickListener(null);
    dateTvView = null;
  }
}
