/*
 * Lets the user pick one game category from a fixed set of radio buttons and returns its game id
 * to the caller with result code 111. initParams builds two parallel lists, game ids and radio
 * button ids, in which position i of one matches position i of the other. initView preselects the
 * button for the incoming "game_id" extra, and bindEvent makes any new check return that
 * position's id and finish. Both lists hold 31 entries and must stay the same length and order.
 */
package com.prirara.activity.follow;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明 ：选择分类
 */
public class SelectGameActivity extends BaseLActivity {

    private int[] radioBtnIds;
    private RadioButton[] radioBtnArray;
    /**
     * Index 0 holds the empty string, which pairs with rb_all.
     */
    private List<String> gameIdList;
    private String gameId;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.rg_game_type)
    RadioGroup radioGroup;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_game;
    }

    @Override
    protected void initParams() {

        // A missing "game_id" extra becomes "", which selects the rb_all entry.
        if (getIntent() != null && getIntent().getStringExtra("game_id") != null) {
            gameId = getIntent().getStringExtra("game_id");
        } else {
            gameId = "";
        }
        gameIdList = new ArrayList<>();
        gameIdList.add("");
        gameIdList.add("90");
        gameIdList.add("91");
        gameIdList.add("93");
        gameIdList.add("72");
        gameIdList.add("92");
        gameIdList.add("70");
        gameIdList.add("94");
        gameIdList.add("95");
        gameIdList.add("97");
        gameIdList.add("96");
        gameIdList.add("71");
        gameIdList.add("84");
        gameIdList.add("85");
        gameIdList.add("86");
        gameIdList.add("87");
        gameIdList.add("88");
        gameIdList.add("89");
        gameIdList.add("80");
        gameIdList.add("81");
        gameIdList.add("82");
        gameIdList.add("83");
        gameIdList.add("01");
        gameIdList.add("03");
        gameIdList.add("07");
        gameIdList.add("50");
        gameIdList.add("51");
        gameIdList.add("52");
        gameIdList.add("53");
        gameIdList.add("98");
        gameIdList.add("99");

        radioBtnIds = new int[]{R.id.rb_all,R.id.rb_jczq_spf,R.id.rb_jczq_cbf,R.id.rb_jczq_jqs,R.id.rb_jczq_rspf,R.id.rb_jczq_bqc,R.id.rb_jczq_hh,R.id.rb_jclq_sf,R.id.rb_jclq_rfsf,
                R.id.rb_jclq_dxf,R.id.rb_jclq_sfc,R.id.rb_jclq_hh,R.id.rb_bd_sf,R.id.rb_bd_spf,R.id.rb_bd_cbf,R.id.rb_bd_bqc,R.id.rb_bd_sxds,R.id.rb_bd_jqs,
                R.id.rb_zc_sf,R.id.rb_zc_rx9,R.id.rb_zc_jqc,R.id.rb_zc_bqc,R.id.rb_szc_ssq,R.id.rb_szc_fc3d,R.id.rb_szc_qlc,R.id.rb_szc_dlt,R.id.rb_szc_qxc,
                R.id.rb_szc_pl5,R.id.rb_szc_pl3,R.id.rb_gyj_cgj,R.id.rb_gyj_cgyj};
	}

	@Override
	protected void initView() {

        // Fixed at 31 slots to match the two lists. Adding a category means growing this size as
        // well.
        radioBtnArray = new RadioButton[31];
        for (int i = 0; i < radioBtnIds.length; i++) {
            radioBtnArray[i] = (RadioButton) findViewById(radioBtnIds[i]);
        }
        int pos = 0;
        // An id that is not in the list leaves pos at 0, so an unknown id falls back to rb_all.
        // For "72", pos becomes 4 and rb_jczq_rspf is checked.
        for (int i = 0; i < gameIdList.size(); i++) {
            if (gameId.equals(gameIdList.get(i))) {
                pos = i;
            }
        }
        // bindEvent's listeners finish the screen on any check, so this preselection has to happen
        // before they are attached.
        radioGroup.check(radioBtnIds[pos]);
        topBarView.setTitleContent("选择分类");
        topBarView.setLeftAndRightVisibility(true,false);
    }

    @Override
    protected void bindEvent() {

        for (int i = 0; i < radioBtnIds.length; i++) {
            final int finalI = i;
            // A check is reported only when it changes, so tapping the preselected button returns
            // nothing. Only picking a different button ends the screen.
            radioBtnArray[i].setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // Unchecking every other button keeps a single selection across the whole
                    // array. Those calls fire the other listeners with isChecked false, which they
                    // ignore.
                    for (int i1 = 0; i1 < radioBtnIds.length; i1++) {
                        if (buttonView != radioBtnArray[i1])
                            radioBtnArray[i1].setChecked(false);
                    }
                    Intent intent = new Intent();
                    // finalI carries the loop index into the lambda. Position 0 returns "" and
                    // position 30 returns "99".
                    intent.putExtra("game_id", gameIdList.get(finalI));
                    setResult(111, intent);
                    finish();
                }
            });
        }

    }

}
