/*
 * Builds the QXCGameCode for game "51" and fetches its miss data, replacing the code only when no
 * red entry is empty. Gson parses the GET response into QXCYiLouBean just to check the red list.
 * The raw string then builds a new QXCGameCode, which receives the context and goes to
 * showMissCode.
 */
package com.prirara.activity.game.qxc;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirara.base.AbstractCode;
import com.prirara.base.GameFragment;
import com.prirara.bean.yilou.QXCYiLouBean;
import com.prirara.code.QXCGameCode;
import com.prirara.config.ProtocolConfig;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;

import java.util.List;

public class QXCFragment extends GameFragment {

	/**
	 * Reassigned by getAbstractCode, and again after each response that passes the red-list check.
	 */
	private QXCGameCode gameCode;

	@Override
	public AbstractCode getAbstractCode() {
		gameCode = new QXCGameCode("51");
		return gameCode;
	}

	@Override
	protected void getMissGameCode() {
		String tempqxcurl = ProtocolConfig.getMPYiLouUrl("51");
		// The callbacks run after this method returns, and a failed request is only logged.
		VolleyRequest qxcrep = new VolleyRequest(Request.Method.GET, tempqxcurl, null, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				LogUtils.d(TAG, "resonse : " + response);
				try {
					// An empty body leaves everything as it was.
					if (!response.isEmpty()) {
						QXCYiLouBean qxc = new Gson().fromJson(response, QXCYiLouBean.class);
						List<String> lqxcred = qxc.getRed();
						// Checks the red entries in order. With ["5","","9"], "5" is logged, then
						// the empty entry throws, so "9" is never logged and nothing is updated.
						for (String ball : lqxcred) {
							if(ball.isEmpty()) {
								// an empty value aborts the update by throwing
								String a = "123";
								// a has three characters, so index 10 is past its end and
								// substring throws StringIndexOutOfBoundsException, caught below.
								String b = a.substring(10);
							}
							LogUtils.d(TAG, "qxc : " + ball);
						}
						// Uses the raw response string, not the parsed bean.
						gameCode = new QXCGameCode("51", response);
						gameCode.setContext(context);
						showMissCode(gameCode);
					}
				} catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
					// Either exception is only printed; showMissCode is not called and the
					// previous gameCode stays.
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtils.d(TAG, VolleyErrorHelper.getMessage(error));
			}
		});
		VolleyController.getInstance(getActivity()).addToQueue(qxcrep, TAG);
	}

}
