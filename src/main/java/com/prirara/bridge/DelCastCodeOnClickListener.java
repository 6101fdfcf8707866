/*
 * Click handler tied to one cart position fixed at construction. A click removes that entry from
 * the CodeListCart first, then has the CastCodeAdapter refresh from the same cart, so the list
 * shown reflects the removal.
 */
package com.prirara.bridge;

import android.view.View;

import com.prirara.adapter.CastCodeAdapter;
import com.prirara.cart.CodeListCart;

public class DelCastCodeOnClickListener implements View.OnClickListener {
    CodeListCart cart;
    CastCodeAdapter adapter;
    int pos;

    public DelCastCodeOnClickListener(CastCodeAdapter adapter,
                                      CodeListCart cart, int pos) {
        this.adapter = adapter;
        this.cart = cart;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        cart.removeGameCode(this.pos);
        adapter.refresh(cart);
    }
}
