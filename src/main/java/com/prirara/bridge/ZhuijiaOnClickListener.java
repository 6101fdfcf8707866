/*
 * Toggles one amount across the whole cart: each click picks 3 with the checked icon or 2 with the
 * normal icon, writes it into every entry via setOnemoney, then refreshes the adapter. The toggle
 * state lives only in clickNum, per listener instance, not in the entries.
 */
package com.prirara.bridge;

import android.view.View;
import android.widget.ImageView;

import com.prirara.adapter.CastCodeAdapter;
import com.prirara.cart.CodeListCart;
import com.elvito.caiyou.R;

public class ZhuijiaOnClickListener implements View.OnClickListener {

    CodeListCart cart;

    CastCodeAdapter adapter;
    ImageView zhuijiaImageView;
    /**
     * Odd counts mean on; starting at 0, click 1 gives 3, click 2 gives 2, click 3 gives 3 again.
     */
    private int clickNum = 0;

    public ZhuijiaOnClickListener(CodeListCart cart,
                                  CastCodeAdapter adapter, ImageView zhuijiaImageView) {
        this.cart = cart;
        this.adapter = adapter;
        this.zhuijiaImageView = zhuijiaImageView;
    }

    @Override
    public void onClick(View v) {
        int prjmoney;
        clickNum++;
        if (clickNum % 2 == 0) {
            prjmoney = 2;
            zhuijiaImageView.setImageResource(R.drawable.check_normal);
        } else {
            prjmoney = 3;
            zhuijiaImageView.setImageResource(R.drawable.check_checked);
        }
        int size = cart.getSize();
        for (int i = 0; i < size; i++) {
            cart.getGameCode(i).setOnemoney(prjmoney);
        }
        adapter.refresh(cart);
    }

}
