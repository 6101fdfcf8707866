/*
 * Builds the P3GameCode for game "53" and fetches that game's miss data from the server to refresh
 * it. The GET response is parsed by Gson into P3YiLouBean only to check four lists. The raw string
 * then builds a new P3GameCode, which gets the context and is handed to showMissCode.
 */
package com.prirara.activity.game.p3;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.prirara.base.AbstractCode;
import com.prirara.base.GameFragment;
import com.prirara.bean.yilou.P3YiLouBean;
import com.prirara.code.P3GameCode;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.string.StringUtil;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;

public class P3Fragment extends GameFragment {

	/**
	 * Replaced on each getAbstractCode call, and again whenever a fetched response passes the
	 * checks below.
	 */
	private P3GameCode gameCode;

	@Override
	public AbstractCode getAbstractCode() {
		gameCode = new P3GameCode("53");
		return gameCode;
	}

	@Override
	protected void getMissGameCode() {
		String url = ProtocolConfig.getMPYiLouUrl("53");
		// A GET with no body. The callbacks run after this method returns, and a failed request is
		// only logged.
		VolleyRequest missReq = new VolleyRequest(Request.Method.GET, url, null, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				LogUtils.d(TAG, "resonse : " + response);
				try {
					if (StringUtil.isNotEmpty(response)) {
						P3YiLouBean yiLouBean = new Gson().fromJson(response, P3YiLouBean.class);
						// A single null or empty entry in any of the four lists drops the whole
						// response, so showMissCode is not called and gameCode keeps its old
						// value.
						if (yiLouBean.getFs_red().contains(null) || yiLouBean.getFs_red().contains("")
								|| yiLouBean.getZx_hz().contains(null) || yiLouBean.getZx_hz().contains("")
								|| yiLouBean.getZ3_hz().contains(null) || yiLouBean.getZ3_hz().contains("")
								|| yiLouBean.getZ6_hz().contains(null) || yiLouBean.getZ6_hz().contains("")) {
							return;
						}
						// Built from the raw response string rather than the parsed bean. The
						// context is set before the code reaches showMissCode.
						gameCode = new P3GameCode("53", response);
						gameCode.setContext(context);
						showMissCode(gameCode);
					}
				} catch (Exception e) {
					// Malformed JSON or any other exception is only printed, and the update is
					// skipped.
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtils.d(TAG, VolleyErrorHelper.getMessage(error));
			}
		});
		VolleyController.getInstance(getActivity()).addToQueue(missReq, TAG);
	}
}
