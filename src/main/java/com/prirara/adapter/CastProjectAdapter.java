/*
 * Shows one row per bet code string and recycles rows through convertView. Each code is converted
 * to display HTML by the given CastCode. When no CastCode is given, or the conversion throws a
 * RuntimeException, the raw code string is shown instead, so a bad code never breaks the list.
 */
package com.prirara.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.base.CastCode;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * 支付/发起页的投注内容列表: 每行一条注码, 由该彩种的 CastCode 解析成可读文字
 */
public class CastProjectAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<String> codes;
    private final CastCode castCode;

    public CastProjectAdapter(Context context, List<String> codes, CastCode castCode) {
        this.inflater = LayoutInflater.from(context);
        this.codes = codes;
        this.castCode = castCode;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem is never reached with null codes.
        return codes == null ? 0 : codes.size();
    }

    @Override
    public String getItem(int position) {
        return codes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is replaced; findViewById still runs on every
        // bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cast_project, parent, false);
        }
        TextView codeTv = (TextView) convertView.findViewById(R.id.tv_cast_project_code);
        String code = getItem(position);
        CharSequence text = code;
        if (castCode != null) {
            try {
                // getCastCode's output is read as HTML, so its markup becomes styled text.
                text = Html.fromHtml(castCode.getCastCode(code));
            } catch (RuntimeException e) {
                // Any runtime failure while formatting falls back to the unformatted code for this
                // row only.
                text = code;
            }
        }
        codeTv.setText(text);
        return convertView;
    }
}
