/*
 * Shows the codes held in a CodeListCart as betting rows and keeps the list's footers in step with
 * whether the cart holds anything. refresh is the entry point: it stores the cart, caches its size
 * for getCount, redraws, swaps footers and asks the cart to show its totals. Each row gets a
 * DelCastCodeOnClickListener built from this adapter, the cart and the row position.
 */
package com.prirara.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prirara.base.CastCode;
import com.prirara.bridge.DelCastCodeOnClickListener;
import com.prirara.cart.CodeListCart;
import com.prirara.component.CastCodeFooter;
import com.elvito.caiyou.R;

/**
 * 投注的adapter
 */
public class CastCodeAdapter extends BaseAdapter {

	private String TAG = "CastCodeAdapter";

	String gameId;
	CastCodeFooter castCodeFooter;
	CodeListCart cart;
	LayoutInflater inflater;

	/**
	 * Row count as of the last refresh; changes to the cart only show up after refresh is called
	 * again.
	 */
	int size;
	public CastCodeAdapter(LayoutInflater inflater, CodeListCart cart, String gameId, CastCodeFooter castCodeFooter) {
		this.gameId = gameId;
		this.castCodeFooter = castCodeFooter;
		this.inflater = inflater;
		refresh(cart);
	}

	public void refresh(CodeListCart cart) {
		this.cart = cart;

		size = this.cart.getSize();
		notifyDataSetChanged();
		// 根据是否有投注内容切换列表底部
		int footerNum = castCodeFooter.castCodeListView.getFooterViewsCount();
		// footerNum is read before any removal, and the later checks re-read the count. Example:
		// going from an empty cart to one with codes, the single noCastCodeView footer is removed
		// (1 to 0), then castCodefooter and xieyiView are added (0 to 2).
		if (cart.hasCode()) {
			if (castCodeFooter.noCastCodeView != null && footerNum == 1) {
				castCodeFooter.castCodeListView.removeFooterView(castCodeFooter.noCastCodeView);
			}
			if (castCodeFooter.castCodeListView.getFooterViewsCount() == 0) {
				castCodeFooter.castCodeListView.addFooterView(castCodeFooter.castCodefooter);
				castCodeFooter.castCodeListView.addFooterView(castCodeFooter.xieyiView);
			}
		} else {
			if (castCodeFooter.castCodefooter != null && footerNum == 2) {
				castCodeFooter.castCodeListView.removeFooterView(castCodeFooter.castCodefooter);
				castCodeFooter.castCodeListView.removeFooterView(castCodeFooter.xieyiView);
			}
			// The no-code footer is added only when the list has no footers left, so it is not
			// added beside other footers.
			if (castCodeFooter.castCodeListView.getFooterViewsCount() == 0) {
				castCodeFooter.castCodeListView.addFooterView(castCodeFooter.noCastCodeView);
			}
		}
		cart.showCodeNums();// 显示投注计划的总注数总金额

	}

	@Override
	public int getCount() {
		return size;
	}

	@Override
	public Object getItem(int position) {
		return cart.getGameCode(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cart_code, null);
			holder = new Holder();
			holder.codeTextView = (TextView) convertView.findViewById(R.id.touzhu_item_ballnumber);
			holder.playTextView = (TextView) convertView.findViewById(R.id.touzhu_item_play);
			holder.totalTextView = (TextView) convertView.findViewById(R.id.touzhu_item_total);
			holder.delImageButton = (ImageButton) convertView.findViewById(R.id.touzhu_item_del);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		/**
		 * 下面就给TextView赋值
		 */
		CastCode gameCode = cart.getGameCode(position);
		holder.codeTextView.setText(gameCode.getCastCode());
		holder.playTextView.setText(gameCode.getCastCodePlay());
		holder.totalTextView.setText(gameCode.getCastCodeMoney());
		// A new listener is made on each bind so it carries this row's current position.
		holder.delImageButton.setOnClickListener(new DelCastCodeOnClickListener(this, cart, position));
		return convertView;

	}

	public final class Holder {

		TextView codeTextView;

		TextView playTextView;

		TextView totalTextView;

		ImageButton delImageButton;
	}

}
