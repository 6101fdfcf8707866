/*
 * Compound view that shows an image and a text taken from XML attributes. The constructors first
 * read the two resource ids, then inflate a fixed layout into this layout and push the ids into
 * its image and text children.
 */
package com.prirara.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvito.caiyou.R;

public class ImageTextView extends LinearLayout {
    private Context mContext = null;
    private ImageView mImageView = null;
    private TextView mTextView = null;
    private int drawableId;
    private int tipString;
    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // This must run before initialize, which reads drawableId and tipString; mContext is also
        // set first because initialize inflates with it.
        initWithAttrs(context, attrs);
        initialize();
    }

    public ImageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initWithAttrs(context, attrs);
        initialize();
    }

    protected void initWithAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        // Attributes are read by position in the styleable array, so index 0 is the drawable and 1
        // the string, and either falls back to a default resource when absent.
        this.drawableId = a.getResourceId(0, R.drawable.ic_football_default);
        this.tipString = a.getResourceId(1, R.string.placeholder);
        a.recycle();
    }

    protected void initialize() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.view_image_text,this,true);
        mImageView = (ImageView)root.findViewById(R.id.image_image_text);
        mTextView = (TextView)root.findViewById(R.id.text_image_text);

        mImageView.setImageResource(drawableId);
        mTextView.setText(tipString);
    }
}
