/*
 * A button that, when tapped, drops down a popup list of the strings given to setData and reports
 * the tapped entry to the listener set with setOnItemSelectedListener. The popup is built on the
 * first click and kept in dropDown for later clicks. Its adapter reads the outer data array
 * whenever rows are drawn, so setData has to be called before the first tap. Tapping an entry
 * calls onItemSelected with the list, the row view, the position and the id, then closes the
 * popup.
 */
package com.prirara.ui.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvito.caiyou.R;

public class TopSpinner extends Button {
    private Context context = null;
    /**
     * Told of the entry tapped in the popup list.
     */
    private AdapterView.OnItemSelectedListener listener = null;
    private String[] data = null;
    /**
     * Created lazily by the click listener and then reused, so its width is taken only once, from
     * the button's layout params at the first tap.
     */
    private SpinnerDropDownPopupWindow dropDown = null;

    public TopSpinner(Context context) {
        this(context, null);
    }

    public TopSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOnClickListener(new SpinnerButtonOnClickListener());
    }

    public void setOnItemSelectedListener(
            AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    class SpinnerButtonOnClickListener implements OnClickListener {
        public void onClick(View view) {
            if (null == dropDown) {
                dropDown = new SpinnerDropDownPopupWindow(context);
            }
            // A tap while the popup is already showing does nothing, so the same window is never
            // shown twice.
            if (!dropDown.isShowing()) {
                dropDown.showAsDropDown(TopSpinner.this);
            }
        }
    }

    class SpinnerDropDownPopupWindow extends PopupWindow {
        private LayoutInflater inflater = null;
        private ListView listView = null;
        private SpinnerDropdownAdapter adapter = null;

        public SpinnerDropDownPopupWindow(Context context) {
            super(context);
            this.inflater = LayoutInflater.from(context);
            this.adapter = new SpinnerDropdownAdapter();
            View dropView = inflater.inflate(R.layout.my_spinner, null);
            this.listView = (ListView) dropView
                    .findViewById(R.id.my_spinner_list);
            listView.setAdapter(this.adapter);
            // A tapped entry is handed to the listener, if any, and closes the popup.
            listView.setOnItemClickListener((parent, item, position, id) -> {
                if (listener != null) {
                    listener.onItemSelected(parent, item, position, id);
                }
                dismiss();
            });
            // The button's layout width is passed as given, so a MATCH_PARENT or WRAP_CONTENT
            // value arrives as that constant and PopupWindow applies the matching mode.
            this.setWidth(TopSpinner.this.getLayoutParams().width);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            this.setFocusable(true);
            // With focus and outside touch enabled, a touch outside the list or the back key
            // closes the popup.
            this.setOutsideTouchable(true);
            this.setContentView(dropView);
        }

        @Override
        public void showAsDropDown(View anchor) {
            // The popup is shown only for an Activity context that is not finishing; any other
            // context leaves it hidden, so no window is attached to an activity being torn down.
            if (context instanceof Activity) {
                Activity a = (Activity) context;
                if (!a.isFinishing()) {
                    super.showAsDropDown(anchor, 0, 0);
                    super.showAtLocation(anchor, Gravity.BOTTOM, 0, 200);
                    this.update();
                }
            }
        }

        private final class SpinnerDropdownAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                return data.length;
            }

            @Override
            public Object getItem(int position) {
                return data[position];
            }

            @Override
            public long getItemId(int position) {
                // The id is just the position, so the listener receives the same number twice.
                return position;
            }

            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                View view = null;
                ViewHolder holder = null;
                // Rows are recycled: a new row is inflated with its TextView cached in a
                // ViewHolder tag, and a reused row gets its holder back from that tag.
                if (convertView == null) {
                    view = inflater.inflate(R.layout.my_spinner_item,
                            null);
                    holder = new ViewHolder();
                    holder.txt = (TextView) view
                            .findViewById(R.id.my_spinner_item_text);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (ViewHolder) view.getTag();
                }
                holder.txt.setText(data[position]);
                // One fixed notice string is drawn in orange and every other entry in black. The
                // black branch is needed because a recycled row may still carry orange from an
                // earlier entry.
                if (data[position].equals("由于网络原因，临场投注易卡票；赛前20分钟内投注的方案,如因网络原因出票失败，本站不给予任何赔偿，请及早投注。"))
                    holder.txt.setTextColor(ContextCompat.getColor(context, R.color.tv_orange));
                else
                    holder.txt.setTextColor(ContextCompat.getColor(context, R.color.black));
                return view;
            }

            private final class ViewHolder {
                TextView txt;
            }
        }

    }
}
