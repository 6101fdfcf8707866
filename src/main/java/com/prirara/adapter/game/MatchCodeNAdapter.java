/*
 * Gives the selected-match list its own adapter type. It passes all six constructor arguments
 * unchanged to MatchCodeAdapter and overrides nothing, so every row behaviour comes from that
 * superclass.
 */
package com.prirara.adapter.game;

import android.content.Context;

import com.prirara.adapter.MatchCodeAdapter;
import com.prirara.base.AbstractMatchCode;
import com.prirara.bridge.DanChangeListener;
import com.prirara.bridge.DelMatchCodeListener;

/**
 * 投注车 (北单、竞彩) 的已选赛事列表: 每行显示对阵、所选项、设胆和删除, 行为同 MatchCodeAdapter
 */
public class MatchCodeNAdapter extends MatchCodeAdapter {

    public MatchCodeNAdapter(Context context, String gameId, AbstractMatchCode matchCode, boolean showDan,
                             DanChangeListener danChangeListener, DelMatchCodeListener delMatchCodeListener) {
        super(context, gameId, matchCode, showDan, danChangeListener, delMatchCodeListener);
    }
}
