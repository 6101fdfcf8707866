/*
 * Renders list rows for four match games, choosing by gameId: "80", "81", "83" and "82" each get
 * their own match code and row layout. getBaseChildView dispatches to one of four builders. Each
 * builder inflates its layout once and caches the option views in a ZCChildHolder stored as the
 * view's tag. On every call, initHolder fills the shared row fields and initItemView binds each
 * option slot with the match and matchCode. Any other id yields a null match code and returns the
 * passed-in convertView untouched.
 */
package com.prirara.activity.game.zc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.base.AbstractMatchCode;
import com.prirara.base.ZCMatchFragment;
import com.prirara.bean.Match;
import com.prirara.code.ZCBQCMatchCode;
import com.prirara.code.ZCJQSMatchCode;
import com.prirara.code.ZCRX9MatchCode;
import com.prirara.code.ZCSFCMatchCode;
import com.elvito.caiyou.R;

import java.util.List;

public class ZCFragment extends ZCMatchFragment {

	@Override
	public AbstractMatchCode getAbstractMatchCode() {
		if ("80".equals(gameId)) {
			return new ZCSFCMatchCode();
		} else if ("81".equals(gameId)) {
			return new ZCRX9MatchCode();
		} else if ("83".equals(gameId)) {
			return new ZCBQCMatchCode();
		} else if ("82".equals(gameId)) {
			return new ZCJQSMatchCode();
		}
		return null;
	}

	@Override
	public List<String> getTitles() {
		return null;
	}

	@Override
	public View getBaseChildView(int position, View convertView, Match match) {
		View view = convertView;
		if ("80".equals(gameId)) {
			view = getSFCView(position, view, match);
		} else if ("81".equals(gameId)) {
			view = getRX9View(position, view, match);
		} else if ("83".equals(gameId)) {
			view = getBQCView(position, view, match);
		} else if ("82".equals(gameId)) {
			view = getJQSView(position, view, match);
		}
		return view;
	}

	/**
	 * Three option slots, ordered by the layout ids ending 3, 1 and 0. Index i picks the same slot
	 * in all three arrays, so initItemView gets a layout, its item label and its text view
	 * together.
	 */
	public View getSFCView(int position, View convertView, Match match) {
		View view = convertView;
		ZCChildHolder holder;
		if (view == null) {
			// Inflated with no parent. The findViewById lookups run only for a fresh view; a
			// recycled one reuses the holder tagged below.
			view = inflater.inflate(R.layout.item_match_zc_sfc, null);

			// The returned object must be a ZCChildHolder, or the cast throws ClassCastException.
			holder = (ZCChildHolder) getViewHolder(position, new ZCChildHolder(), view);

			holder.sfcLayout[0] = (LinearLayout) view.findViewById(R.id.relayout_sfc3);
			holder.sfcLayout[1] = (LinearLayout) view.findViewById(R.id.relayout_sfc1);
			holder.sfcLayout[2] = (LinearLayout) view.findViewById(R.id.relayout_sfc0);

			holder.itemSfcTextView[0] = (TextView) view.findViewById(R.id.item_sfc3);
			holder.itemSfcTextView[1] = (TextView) view.findViewById(R.id.item_sfc1);
			holder.itemSfcTextView[2] = (TextView) view.findViewById(R.id.item_sfc0);

			holder.sfcTextView[0] = (TextView) view.findViewById(R.id.sfc3);
			holder.sfcTextView[1] = (TextView) view.findViewById(R.id.sfc1);
			holder.sfcTextView[2] = (TextView) view.findViewById(R.id.sfc0);

			view.setTag(holder);
		} else {
			// The tag is cast without a check, so a recycled view must have come from a builder
			// that stored a ZCChildHolder.
			holder = (ZCChildHolder) view.getTag();
		}

		// Shared row fields are bound before the option slots, for fresh and recycled views alike.
		initHolder(position, holder, match);

		// The bound of 3 matches the sfc arrays' length; anything larger would throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 3; i++) {
			initItemView(i, match, matchCode, holder.sfcLayout[i], holder.itemSfcTextView[i], holder.sfcTextView[i]);
		}

		return view;
	}

	/**
	 * Uses the same view ids as the SFC row, but inflates the rx9 layout and fills the holder's
	 * rx9 arrays instead.
	 */
	public View getRX9View(int position, View convertView, Match match) {
		View view = convertView;
		ZCChildHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_match_zc_rx9, null);

			holder = (ZCChildHolder) getViewHolder(position, new ZCChildHolder(), view);

			holder.rx9Layout[0] = (LinearLayout) view.findViewById(R.id.relayout_sfc3);
			holder.rx9Layout[1] = (LinearLayout) view.findViewById(R.id.relayout_sfc1);
			holder.rx9Layout[2] = (LinearLayout) view.findViewById(R.id.relayout_sfc0);

			holder.itemRx9TextView[0] = (TextView) view.findViewById(R.id.item_sfc3);
			holder.itemRx9TextView[1] = (TextView) view.findViewById(R.id.item_sfc1);
			holder.itemRx9TextView[2] = (TextView) view.findViewById(R.id.item_sfc0);

			holder.rx9TextView[0] = (TextView) view.findViewById(R.id.sfc3);
			holder.rx9TextView[1] = (TextView) view.findViewById(R.id.sfc1);
			holder.rx9TextView[2] = (TextView) view.findViewById(R.id.sfc0);

			view.setTag(holder);
		} else {
			holder = (ZCChildHolder) view.getTag();
		}

		initHolder(position, holder, match);

		// The bound of 3 matches the rx9 arrays' length.
		for (int i = 0; i < 3; i++) {
			initItemView(i, match, matchCode, holder.rx9Layout[i], holder.itemRx9TextView[i], holder.rx9TextView[i]);
		}
		return view;
	}

	/**
	 * Eight slots. Indexes 0 to 3 hold the h_jqs0 to h_jqs3 views and 4 to 7 the v_jqs0 to v_jqs3
	 * views, so a v slot's id suffix is its index minus 4; for example, index 6 is v_jqs2.
	 */
	public View getJQSView(int position, View convertView, Match match) {
		View view = convertView;
		ZCChildHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_match_zc_jqs, null);

			holder = (ZCChildHolder) getViewHolder(position, new ZCChildHolder(), view);

			holder.jqsLayout[0] = (LinearLayout) view.findViewById(R.id.relayout_h_jqs0);
			holder.jqsLayout[1] = (LinearLayout) view.findViewById(R.id.relayout_h_jqs1);
			holder.jqsLayout[2] = (LinearLayout) view.findViewById(R.id.relayout_h_jqs2);
			holder.jqsLayout[3] = (LinearLayout) view.findViewById(R.id.relayout_h_jqs3);

			holder.jqsLayout[4] = (LinearLayout) view.findViewById(R.id.relayout_v_jqs0);
			holder.jqsLayout[5] = (LinearLayout) view.findViewById(R.id.relayout_v_jqs1);
			holder.jqsLayout[6] = (LinearLayout) view.findViewById(R.id.relayout_v_jqs2);
			holder.jqsLayout[7] = (LinearLayout) view.findViewById(R.id.relayout_v_jqs3);

			holder.itemJqsTextView[0] = (TextView) view.findViewById(R.id.item_h_jqs0);
			holder.itemJqsTextView[1] = (TextView) view.findViewById(R.id.item_h_jqs1);
			holder.itemJqsTextView[2] = (TextView) view.findViewById(R.id.item_h_jqs2);
			holder.itemJqsTextView[3] = (TextView) view.findViewById(R.id.item_h_jqs3);

			holder.itemJqsTextView[4] = (TextView) view.findViewById(R.id.item_v_jqs0);
			holder.itemJqsTextView[5] = (TextView) view.findViewById(R.id.item_v_jqs1);
			holder.itemJqsTextView[6] = (TextView) view.findViewById(R.id.item_v_jqs2);
			holder.itemJqsTextView[7] = (TextView) view.findViewById(R.id.item_v_jqs3);

			view.setTag(holder);
		} else {
			holder = (ZCChildHolder) view.getTag();
		}

		initHolder(position, holder, match);

		// The bound of 8 covers both the h and the v groups.
		for (int i = 0; i < 8; i++) {
			// This game has no third text view, so null is passed as the last argument.
			initItemView(i, match, matchCode, holder.jqsLayout[i], holder.itemJqsTextView[i], null);
		}
		return view;
	}

	/**
	 * Six slots. Indexes 0 to 2 take the bc ids ending 3, 1 and 0, and 3 to 5 take the qc ids in
	 * the same order; for example, index 4 is qc1.
	 */
	public View getBQCView(int position, View convertView, Match match) {
		View view = convertView;
		ZCChildHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_match_zc_bqc, null);

			holder = (ZCChildHolder) getViewHolder(position, new ZCChildHolder(), view);

			holder.bqcLayout[0] = (LinearLayout) view.findViewById(R.id.relayout_bc3);
			holder.bqcLayout[1] = (LinearLayout) view.findViewById(R.id.relayout_bc1);
			holder.bqcLayout[2] = (LinearLayout) view.findViewById(R.id.relayout_bc0);

			holder.bqcLayout[3] = (LinearLayout) view.findViewById(R.id.relayout_qc3);
			holder.bqcLayout[4] = (LinearLayout) view.findViewById(R.id.relayout_qc1);
			holder.bqcLayout[5] = (LinearLayout) view.findViewById(R.id.relayout_qc0);

			holder.itemBqcTextView[0] = (TextView) view.findViewById(R.id.item_bc3);
			holder.itemBqcTextView[1] = (TextView) view.findViewById(R.id.item_bc1);
			holder.itemBqcTextView[2] = (TextView) view.findViewById(R.id.item_bc0);

			holder.itemBqcTextView[3] = (TextView) view.findViewById(R.id.item_qc3);
			holder.itemBqcTextView[4] = (TextView) view.findViewById(R.id.item_qc1);
			holder.itemBqcTextView[5] = (TextView) view.findViewById(R.id.item_qc0);

			holder.bqcTextView[0] = (TextView) view.findViewById(R.id.bc3);
			holder.bqcTextView[1] = (TextView) view.findViewById(R.id.bc1);
			holder.bqcTextView[2] = (TextView) view.findViewById(R.id.bc0);

			holder.bqcTextView[3] = (TextView) view.findViewById(R.id.qc3);
			holder.bqcTextView[4] = (TextView) view.findViewById(R.id.qc1);
			holder.bqcTextView[5] = (TextView) view.findViewById(R.id.qc0);

			view.setTag(holder);
		} else {
			holder = (ZCChildHolder) view.getTag();
		}
		initHolder(position, holder, match);

		// The bound of 6 spans both the bc and the qc groups.
		for (int i = 0; i < 6; i++) {
			initItemView(i, match, matchCode, holder.bqcLayout[i], holder.itemBqcTextView[i], holder.bqcTextView[i]);
		}

		return view;
	}

	/**
	 * Holds arrays for all four games, but a row fills only the set for its own game and the rest
	 * stay null. The array sizes fix the slot counts the builders loop over: 3 for SFC, 3 for RX9,
	 * 8 for JQS and 6 for BQC. JQS has no third TextView array, which is why its loop passes null.
	 */
	class ZCChildHolder extends ChildHolder {
		LinearLayout[] sfcLayout = new LinearLayout[3];
		LinearLayout[] rx9Layout = new LinearLayout[3];
		LinearLayout[] jqsLayout = new LinearLayout[8];
		LinearLayout[] bqcLayout = new LinearLayout[6];

		TextView[] itemSfcTextView = new TextView[3];
		TextView[] itemRx9TextView = new TextView[3];
		TextView[] itemJqsTextView = new TextView[8];
		TextView[] itemBqcTextView = new TextView[6];

		TextView[] sfcTextView = new TextView[3];
		TextView[] rx9TextView = new TextView[3];
		TextView[] bqcTextView = new TextView[6];

	}
}
