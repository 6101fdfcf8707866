/*
 * Shows a list of styled text lines, one per row of the item_chase_inner layout, by putting each
 * non-null Spanned into item_chase_bet_code and logging it. A null entry leaves a recycled row
 * showing whatever text it last held.
 */
package com.prirara.adapter.user;

import android.text.Spanned;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.util.List;

public class ChaseGameResultAdapter extends BaseQuickAdapter<Spanned, BaseViewHolder> {


    public ChaseGameResultAdapter(List<Spanned> data) {
        super(R.layout.item_chase_inner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Spanned item) {
        if (item != null) {
            LogUtils.d(TAG,"item : " +item);
                helper.setText(R.id.item_chase_bet_code, item);
        }
    }

}
