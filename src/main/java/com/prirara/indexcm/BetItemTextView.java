/*
 * Compound row view that inflates view_betitem into itself and lets callers set the text and
 * colour of its AutofitTextView.
 */
package com.prirara.indexcm;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elvito.caiyou.R;

import me.grantland.widget.AutofitTextView;

public class BetItemTextView extends LinearLayout {
    AutofitTextView textView;
    Context context;
    public BetItemTextView(Context context) {
        super(context);
        initView(context);
        // Assigned after initView, which does not read it; setData needs it for ContextCompat.
        this.context=context;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_betitem, this,true);
        textView = (AutofitTextView) findViewById(R.id.tv_select);
    }
    /**
     * cId is a colour resource id; a bad id is caught and printed after the text has already been
     * set.
     */
    public void setData(String str,int cId)
    {
        try {
            textView.setText(str);
            textView.setTextColor(ContextCompat.getColor(context, cId));
        }catch (Exception e)
        {
            e.printStackTrace();
        }


    }

}
