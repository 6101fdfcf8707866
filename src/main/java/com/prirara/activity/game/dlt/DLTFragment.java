/*
 * Supplies the number picker for game "50", with miss data fetched from the server and a trend
 * chart whose selections drive the picker. getAbstractCode builds a plain DLTGameCode.
 * getMissGameCode fetches miss JSON over Volley and, only if every red and blue entry is
 * non-empty, replaces gameCode with a code built from that JSON and shows it. onSelectedChange
 * takes the chart's red and blue sets, clears the current play's balls, marks the chosen ones at
 * that play's area offsets and updates the bet count line. Both the builder and the response write
 * the shared gameCode field, so whichever runs last decides the code in use.
 */
package com.prirara.activity.game.dlt;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirara.base.AbstractCode;
import com.prirara.base.GameFragment;
import com.prirara.bean.GameBall;
import com.prirara.bean.yilou.DLTYiLouBean;
import com.prirara.code.DLTGameCode;
import com.prirara.config.ProtocolConfig;
import com.prirara.data.AreaNum;
import com.prirara.util.tool.BallManage;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;
import com.studio.jframework.widget.lottotrend.ui.DDTrendChart;

import java.util.TreeSet;

/**
 * 遗漏走势图功能
 */
public class DLTFragment extends GameFragment implements DDTrendChart.ISelectedChangeListener {
    /**
     * Set by getAbstractCode and replaced by each accepted miss response; onSelectedChange reads
     * it for the bet count.
     */
    private AbstractCode gameCode;

    @Override
    public AbstractCode getAbstractCode() {
        // Each call builds a fresh code without miss data, dropping any code set by an earlier
        // miss response.
        gameCode = new DLTGameCode("50");
        return gameCode;
    }

    @Override
    protected void getMissGameCode() {
        //  遗漏走势图方法
        String yilouUrl = ProtocolConfig.getMPYiLouUrl("50");
        VolleyRequest stringRequest = new VolleyRequest(Request.Method.GET, yilouUrl, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(TAG, "resonse : " + response);
                        try {
                            // An empty body is ignored; a null body would throw here, because only
                            // JsonSyntaxException and StringIndexOutOfBoundsException are caught.
                            if (!response.isEmpty()) {
                                DLTYiLouBean diyiBean = new Gson().fromJson(response, DLTYiLouBean.class);
                                if (diyiBean != null) {
                                    for (String num : diyiBean.getRed()) {
                                        // an empty entry deliberately throws
                                        if (num.isEmpty()) {
                                            "123".substring(10);
                                        }
                                        LogUtils.d(TAG, "red : " + num);
                                    }

                                    for (String num : diyiBean.getBlue()) {
                                        if (num.isEmpty()) {
                                            "123".substring(10);
                                        }
                                        LogUtils.d(TAG, "blue : " + num);
                                    }
                                    // Built again from the raw response string rather than from
                                    // the parsed bean, and reached only after both loops found no
                                    // empty entry.
                                    gameCode = new DLTGameCode("50", response);
                                    gameCode.setContext(context);
                                    showMissCode(gameCode);
                                }
                            }
                        } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                            // Malformed JSON or an empty number entry only logs, and the previous gameCode stays in use.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only logged, and gameCode stays as it was.
                LogUtils.d(TAG, VolleyErrorHelper.getMessage(error));
            }
        });
        // Tagging with TAG lets the queue cancel these requests as a group.
        VolleyController.getInstance(getActivity()).addToQueue(stringRequest, TAG);
    }

    @Override
    public void onSelectedChange(TreeSet<Integer> selectRes, TreeSet<Integer> selectBlu) {
        // Chart changes are ignored while the cart dialog is open, so the selection behind it is
        // not rewritten.
        if (cartDialog == null || !cartDialog.isShowing()) {
            AbstractCode code = getGameCode();
            // Clearing first makes the chart's sets replace the play's selection instead of adding
            // to it.
            code.clearSelectBall(position);
            GameBall datas = code.getGameBall(position);
            AreaNum[] arear = datas.getBallAreaNums();
            // For a position outside 0 to 3 both offsets stay 0, so chart values are used
            // unchanged as ball ids.
            int startred = 0, startblu = 0;
            if (selectRes != null && selectRes.size() > 0) {
                // Positions 0 and 2 take red from area 0, and positions 1 and 3 take it from area
                // 1. For example, if area 1 starts at id 35, a chart value 3 at position 1 marks
                // ball 38.
                switch (position) {
                    case 0:
                        startred = arear[0].getStartId();
                        break;
                    case 1:
                        startred = arear[1].getStartId();
                        break;
                    case 2:
                        startred = arear[0].getStartId();
                        break;
                    case 3:
                        startred = arear[1].getStartId();
                        break;

                }
                for (Integer selectNum : selectRes) {
                    BallManage.initBallData(selectNum + startred, gameId, datas);
                }
            }

            if (selectBlu != null && selectBlu.size() > 0) {
                // Blue uses area 1 at position 0, area 2 at positions 1 and 2, and area 3 at
                // position 3. The play's area array must reach that index or this access throws.
                switch (position) {
                    case 0:
                        startblu = arear[1].getStartId();
                        break;
                    case 1:
                        startblu = arear[2].getStartId();
                        break;
                    case 2:
                        startblu = arear[2].getStartId();
                        break;
                    case 3:
                        startblu = arear[3].getStartId();
                        break;
                }
                for (Integer selectNum : selectBlu) {
                    BallManage.initBallData(selectNum + startblu, gameId, datas);
                }
            }

            // Counted on the gameCode field rather than the code fetched above; the second format
            // value is twice the count, so 6 bets show 12.
            int selectNum = gameCode.calculateCodeNum(position);
            // With no info view, the count is still computed but not displayed.
            if (betInfoTV != null) {
                betInfoTV.setText(getString(R.string.cart_info_format, selectNum, selectNum * 2));
            }
        }
    }
}
