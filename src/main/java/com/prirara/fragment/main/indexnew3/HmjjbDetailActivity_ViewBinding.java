/*
 * Connects HmjjbDetailActivity's annotated view fields and click handler to the views under a
 * given root. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it on the target. The four clickable views are also kept in fields here and given
 * listeners that forward to onViewClicked. unbind reverses all of this, nulling the target's view
 * fields and detaching those listeners, and it succeeds only once per instance.
 */
package com.prirara.fragment.main.indexnew3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HmjjbDetailActivity_ViewBinding implements Unbinder {
    private HmjjbDetailActivity target;

    /**
     * The clickable views are held only so unbind can remove their listeners later.
     */
    private View view2131297733;
    private View view2131297805;
    private View view2131297748;
    private View view2131297744;

    @UiThread
    public HmjjbDetailActivity_ViewBinding(HmjjbDetailActivity target) {
        // Given only an activity, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HmjjbDetailActivity_ViewBinding(final HmjjbDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout. The string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131297733 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. The
        // clicked view is passed on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sliver_head, "field 'ivSliverHead' and method 'onViewClicked'");
        target.ivSliverHead = Utils.castView(view, R.id.iv_sliver_head, "field 'ivSliverHead'", CircleImageView.class);
        view2131297805 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gold_head, "field 'ivGoldHead' and method 'onViewClicked'");
        target.ivGoldHead = Utils.castView(view, R.id.iv_gold_head, "field 'ivGoldHead'", CircleImageView.class);
        view2131297748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cuprum_head, "field 'ivCuprumHead' and method 'onViewClicked'");
        target.ivCuprumHead = Utils.castView(view, R.id.iv_cuprum_head, "field 'ivCuprumHead'", CircleImageView.class);
        view2131297744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step.
        target.tvSliverName = Utils.findRequiredViewAsType(source, R.id.tv_sliver_name, "field 'tvSliverName'", TextView.class);
        target.tvGoldName = Utils.findRequiredViewAsType(source, R.id.tv_gold_name, "field 'tvGoldName'", TextView.class);
        target.tvCuprumName = Utils.findRequiredViewAsType(source, R.id.tv_cuprum_name, "field 'tvCuprumName'", TextView.class);
        target.tvSliverMoney = Utils.findRequiredViewAsType(source, R.id.tv_sliver_money, "field 'tvSliverMoney'", TextView.class);
        target.tvGoldMoney = Utils.findRequiredViewAsType(source, R.id.tv_gold_money, "field 'tvGoldMoney'", TextView.class);
        target.tvCuprumMoney = Utils.findRequiredViewAsType(source, R.id.tv_cuprum_money, "field 'tvCuprumMoney'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HmjjbDetailActivity target = this.target;
        // A second call fails here instead of touching a target that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes the check above trip on any later call.
        this.target = null;

        // After this the activity's view fields are null, so activity code that reads them after
        // unbinding would get null.
        target.ivBack = null;
        target.ivSliverHead = null;
        target.ivGoldHead = null;
        target.ivCuprumHead = null;
        target.tvSliverName = null;
        target.tvGoldName = null;
        target.tvCuprumName = null;
        target.tvSliverMoney = null;
        target.tvGoldMoney = null;
        target.tvCuprumMoney = null;
        target.recyclerView = null;
        target.llContent = null;
        target.llNoContent = null;
        target.progressBar = null;

        // Removing the listeners matters because each anonymous listener captured the target
        // activity.
        view2131297733.setOnClickListener(null);
        view2131297733 = null;
        view2131297805.setOnClickListener(null);
        view2131297805 = null;
        view2131297748.setOnClickListener(null);
        view2131297748 = null;
        view2131297744.setOnClickListener(null);
        view2131297744 = null;
    }
}
