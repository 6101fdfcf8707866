/*
 * Binds BankBean rows into bank card list items: bank name, branch location text, a spaced card
 * number, a background chosen by bank code and a circular logo. convert rebuilds the code-to-logo
 * map on each call before using it, then lets Picasso load the logo with a fallback image. refresh
 * swaps the whole backing list and redraws every row.
 */
package com.prirara.activity.withdrawnew;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.BankBean;
import com.prirara.config.BizTypeUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class MyBankCardAdapter extends BaseQuickAdapter<BankBean, BaseViewHolder> {
    /**
     * Bank code string to logo drawable; filled by initImgMap, so it is null until the first
     * convert.
     */
    private HashMap<String, Integer> imgHashMap;

    public MyBankCardAdapter(@Nullable List<BankBean> data) {
        super(R.layout.item_my_bank_card, data);
    }

    /**
     * Replaces the list reference rather than copying it, so later changes the caller makes to
     * data show up in the adapter after the next notify.
     */
    public void refresh(List<BankBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBean item) {
        initImgMap();

        helper.setText(R.id.tv_bank_1, BizTypeUtil.getBankName(item.getCode()));
        // Province, city and branch name are joined with no separator; a null part appears as the
        // text null.
        helper.setText(R.id.tv_bank_2, item.getProv() + item.getCity() + item.getName());
        helper.setText(R.id.tv_bank_num, setCardNumber(item.getBankcardid()));

        // getCode() must be non-null here, because equals is called on it; codes with no listed
        // case, such as "5", get the bg_ty background.
        if (item.getCode().equals("3") || item.getCode().equals("6") || item.getCode().equals("9")) {
            //建设,交通,兴业
            helper.setBackgroundRes(R.id.ll_content, R.drawable.bg_js_jt_hx);
        } else if (item.getCode().equals("1") || item.getCode().equals("2") || item.getCode().equals("4") || item.getCode().equals("8") || item.getCode().equals("11")) {
            //1 招商 2工商 4中国 8中信 11华夏
            helper.setBackgroundRes(R.id.ll_content, R.drawable.bg_zg_zs_gs_zx_hx);
        } else if (item.getCode().equals("10")) {
            //光大
            helper.setBackgroundRes(R.id.ll_content, R.drawable.bg_gd);
        } else if (item.getCode().equals("13")) {
            //农业
            helper.setBackgroundRes(R.id.ll_content, R.drawable.bg_ny);
        } else {
            helper.setBackgroundRes(R.id.ll_content, R.drawable.bg_ty);
        }

        // Codes absent from the map fall back to bank_ty, which is also the error image.
        Integer logoRes = imgHashMap.get(item.getCode());
        Picasso.with(mContext).load(logoRes != null ? logoRes : R.drawable.bank_ty)
                .error(R.drawable.bank_ty)
                .into((CircleImageView) helper.getView(R.id.cc_bank));

    }

    /**
     * Pads numbers of 5 to 18 characters with '*' right after the first four, giving 19
     * characters, then splits them 4-4-4-4-3 with two spaces; a 16-digit 6222021234567890 gets
     * three stars, 6222***021234567890, and returns 6222  ***0  2123  4567  890. Numbers of 4 or
     * fewer characters, or 19 or more, come back unchanged, and a null number throws.
     */
    private String setCardNumber(String number) {
        String s = number;
        String temp = "";
        int length = number.length();
        if (length < 19 && length > 4) {
            // pad with '*' after the first four digits up to 19 characters
            for (int i = 0; i < 19 - length; i++) {
                temp = temp + "*";
            }
            s = number.substring(0, 4) + temp + number.substring(4, number.length());
            // The padded length is 4 + (19 - length) + (length - 4) = 19 for every length that
            // enters this branch.
            int tempNumber = s.length();
            if (tempNumber == 19) {
                return s.substring(0, 4) + "  " + s.substring(4, 4 + 4) + "  " + s.substring(8, 8 + 4) + "  " + s.substring(12, 12 + 4) + "  " + s.substring(16, s.length());
            } else {
                return s;
            }
        } else {
            s = number;
        }
        return s;
    }

    /**
     * Several codes, among them 5, 16, 19 and 1003, map to bank_ty, the same image used for codes
     * missing from the map.
     */
    private void initImgMap() {
        imgHashMap = new HashMap<>();
        //对照BizTypeUtil
        imgHashMap.put("1", R.drawable.bank_zhaoshang);

        imgHashMap.put("2", R.drawable.bank_gs);

        imgHashMap.put("3", R.drawable.bank_jianshe);

        imgHashMap.put("4", R.drawable.bank_zg);

        imgHashMap.put("5", R.drawable.bank_ty);

        imgHashMap.put("6", R.drawable.bank_jt);

        imgHashMap.put("8", R.drawable.bank_zx);

        imgHashMap.put("9", R.drawable.bank_xy);

        imgHashMap.put("10", R.drawable.bank_gd);

        imgHashMap.put("11", R.drawable.bank_hx);

        imgHashMap.put("12", R.drawable.bank_zg_ms);

        imgHashMap.put("13", R.drawable.bank_zg_ny);

        imgHashMap.put("15", R.drawable.bank_co_xy);

        imgHashMap.put("16", R.drawable.bank_ty);

        imgHashMap.put("17", R.drawable.bank_co_hz);

        imgHashMap.put("18", R.drawable.bank_cs_bs);

        imgHashMap.put("19", R.drawable.bank_ty);

        imgHashMap.put("20", R.drawable.bank_gj_kf);

        imgHashMap.put("21", R.drawable.bank_zg_inout);

        imgHashMap.put("22", R.drawable.bank_hf);

        imgHashMap.put("23", R.drawable.bank_pa);

        imgHashMap.put("24", R.drawable.bank_bh);

        imgHashMap.put("25", R.drawable.bank_zg_post);

        imgHashMap.put("1000", R.drawable.bank_gd_de);

        imgHashMap.put("1001", R.drawable.bank_sz_de);

        imgHashMap.put("1002", R.drawable.bank_gz_bs);

        imgHashMap.put("1003", R.drawable.bank_ty);

        imgHashMap.put("2000", R.drawable.bank_bj);

        imgHashMap.put("3000", R.drawable.bank_tj);

        imgHashMap.put("4000", R.drawable.bank_shpd_de);

        imgHashMap.put("4001", R.drawable.bank_sh);

        imgHashMap.put("5000", R.drawable.bank_zheshang);

        imgHashMap.put("5001", R.drawable.bank_ty);

        imgHashMap.put("5002", R.drawable.bank_ty);

        imgHashMap.put("5003", R.drawable.bank_nb);

        imgHashMap.put("5004", R.drawable.bank_wz);

        imgHashMap.put("6000", R.drawable.bank_nj);

        imgHashMap.put("6001", R.drawable.bank_cs_co_bs);

        imgHashMap.put("7000", R.drawable.bank_ty);

        imgHashMap.put("7001", R.drawable.bank_ty);

        imgHashMap.put("7002", R.drawable.bank_ws);

        imgHashMap.put("7003", R.drawable.bank_xm_na);

        imgHashMap.put("8000", R.drawable.bank_qd_bs);

        imgHashMap.put("8001", R.drawable.bank_ty);

        imgHashMap.put("9000", R.drawable.bank_cq);

        imgHashMap.put("10000", R.drawable.bank_cd_bs);

        imgHashMap.put("11000", R.drawable.bank_heb);

        imgHashMap.put("12000", R.drawable.bank_bt_bs);

        imgHashMap.put("13000", R.drawable.bank_nc_bs);

        imgHashMap.put("14000", R.drawable.bank_gy_bs);

        imgHashMap.put("15000", R.drawable.bank_lz_bs);
    }
}
