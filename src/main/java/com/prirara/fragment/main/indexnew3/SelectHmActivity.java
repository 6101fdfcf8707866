/*
 * Shows thirteen selectable text tiles, highlights the one whose index arrives in the starting
 * intent, and on a tap highlights the tapped tile, returns its index and closes. The index read in
 * initParams picks a tile in initView through viewsArray. The array's order from 0 to 12 is the
 * same order onViewClicked uses for the indices it passes to returnResult. The "select_flag" extra
 * key is used both for input and for the returned result, so a returned value fed back in reopens
 * the screen with that tile chosen.
 */
package com.prirara.fragment.main.indexnew3;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class SelectHmActivity extends BaseLActivity {
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_rm)
    TextView tvRm;
    @BindView(R.id.tv_jl)
    TextView tvJl;
    @BindView(R.id.tv_bd)
    TextView tvBd;
    @BindView(R.id.tv_sfgg)
    TextView tvSfgg;
    @BindView(R.id.tv_jz)
    TextView tvJz;
    @BindView(R.id.tv_sfc)
    TextView tvSfc;
    @BindView(R.id.tv_rx9)
    TextView tvRx9;
    @BindView(R.id.tv_bqc)
    TextView tvBqc;
    @BindView(R.id.tv_jqc)
    TextView tvJqc;
    @BindView(R.id.tv_dlt)
    TextView tvDlt;
    @BindView(R.id.tv_qx)
    TextView tvQx;
    @BindView(R.id.tv_p3)
    TextView tvP3;
    @BindView(R.id.tv_p5)
    TextView tvP5;

    /**
     * Tiles in index order: position i here is the tile that onViewClicked reports as i, e.g.
     * tvDlt sits at 9 and a tap on it returns 9.
     */
    private TextView[] viewsArray;

    /**
     * Index of the tile to highlight at start; it stays 0, selecting tvRm, when the intent carries
     * no "select_flag" extra.
     */
    int flag = 0;
    @Override
    protected void initParams() {
        super.initParams();
        if (getIntent() != null) {
            // getIntExtra falls back to 0 when the key is absent, so only a present extra changes
            // flag.
            flag = getIntent().getIntExtra("select_flag", 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("分类查找");
        // Built from the bound fields, and it must exist before setDefaultChoose indexes it on the
        // next line.
        viewsArray = new TextView[]{tvRm,tvJl,tvBd,tvSfgg,tvJz,tvSfc,tvRx9,tvBqc,tvJqc,tvDlt,tvQx,tvP3,tvP5};
        setDefaultChoose(flag);
    }

    /**
     * Highlights one tile with the chosen background and white text. index must lie in 0..12 for
     * the 13-element array; any other incoming flag throws ArrayIndexOutOfBoundsException here.
     */
    private void setDefaultChoose(int index) {
        viewsArray[index].setBackground(ContextCompat.getDrawable(this, R.drawable.bg_select_choose));
        viewsArray[index].setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    protected void initImmersionBar() {
        // White status bar with dark icons; fitsSystemWindows(true) keeps the content laid out
        // below the bar instead of under it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }

    /**
     * Puts every tile back on its own unselected background before a new one is highlighted. Only
     * tvRm also gets its text colour reset, because tvRm is the only tile whose text a tap turns
     * white.
     */
    private void setDefaultBg(){
        tvRm.setTextColor(ContextCompat.getColor(this,R.color.select_rm_default));
        tvRm.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_select_rm_grey));
        tvJl.setBackground(ContextCompat.getDrawable(this,R.drawable.select_jl));
        tvBd.setBackground(ContextCompat.getDrawable(this,R.drawable.select_bd));
        tvSfgg.setBackground(ContextCompat.getDrawable(this,R.drawable.select_sfgg));
        tvJz.setBackground(ContextCompat.getDrawable(this,R.drawable.select_jz));
        tvSfc.setBackground(ContextCompat.getDrawable(this,R.drawable.select_sfc));
        tvRx9.setBackground(ContextCompat.getDrawable(this,R.drawable.select_rx9));
        tvBqc.setBackground(ContextCompat.getDrawable(this,R.drawable.select_bqc));
        tvJqc.setBackground(ContextCompat.getDrawable(this,R.drawable.select_jqc));
        tvDlt.setBackground(ContextCompat.getDrawable(this,R.drawable.select_dlt));
        tvQx.setBackground(ContextCompat.getDrawable(this,R.drawable.select_qx));
        tvP3.setBackground(ContextCompat.getDrawable(this,R.drawable.select_p3));
        tvP5.setBackground(ContextCompat.getDrawable(this,R.drawable.select_p5));
    }


    /**
     * Each branch clears all tiles, highlights the tapped one, then returns its index. The index
     * for each id matches its slot in viewsArray, e.g. tv_sfc is slot 5 and returns 5. The switch
     * has no default branch, so any other id does nothing.
     */
    @OnClick({R.id.tv_rm, R.id.tv_jl, R.id.tv_bd, R.id.tv_sfgg, R.id.tv_jz, R.id.tv_sfc, R.id.tv_rx9, R.id.tv_bqc, R.id.tv_jqc
    , R.id.tv_dlt, R.id.tv_qx, R.id.tv_p3, R.id.tv_p5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rm:
                setDefaultBg();
                tvRm.setTextColor(ContextCompat.getColor(this,R.color.white));
                tvRm.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_select_choose));
                returnResult(0);
                break;
            case R.id.tv_jl:
                setDefaultBg();
                tvJl.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_select_choose));
                returnResult(1);
                break;
            case R.id.tv_bd:
                setDefaultBg();
                tvBd.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_select_choose));
                returnResult(2);
                break;
            case R.id.tv_sfgg:
                setDefaultBg();
                tvSfgg.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_select_choose));
                returnResult(3);
                break;
            case R.id.tv_jz:
                setDefaultBg();
                tvJz.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_select_choose));
                returnResult(4);
                break;
            case R.id.tv_sfc:
                setDefaultBg();
                tvSfc.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_select_choose));
                returnResult(5);
                break;
            case R.id.tv_rx9:
                setDefaultBg();
                tvRx9.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_select_choose));
                returnResult(6);
                break;
            case R.id.tv_bqc:
                setDefaultBg();
                tvBqc.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_select_choose));
                returnResult(7);
                break;
            case R.id.tv_jqc:
                setDefaultBg();
                tvJqc.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_select_choose));
                returnResult(8);
                break;
            case R.id.tv_dlt:
                setDefaultBg();
                tvDlt.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_select_choose));
                returnResult(9);
                break;
            case R.id.tv_qx:
                setDefaultBg();
                tvQx.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_select_choose));
                returnResult(10);
                break;
            case R.id.tv_p3:
                setDefaultBg();
                tvP3.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_select_choose));
                returnResult(11);
                break;
            case R.id.tv_p5:
                setDefaultBg();
                tvP5.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_select_choose));
                returnResult(12);
                break;
        }
    }

    /**
     * Sends the tile index (0 to 12) back under the same "select_flag" key that initParams reads,
     * with result code 121, which the caller has to match. It then finishes the activity, so one
     * tap ends the screen.
     */
    private void returnResult(int falg) {
        Intent intent = new Intent();
        intent.putExtra("select_flag", falg);
        setResult(121, intent);
        finish();
    }

    @Override
    protected int setLayoutId() {
        // The layout must contain every id bound above, because a missing one makes the required
        // lookups in the binding throw.
        return R.layout.activity_selecthm;
    }
}
