// Stand-in for the ielse SwitchView library (not served here): only the members this app calls.
package ch.ielse.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/** A track with a sliding knob. A click asks the listener, which decides by calling setOpened; with no listener the click toggles directly. */
public class SwitchView extends FrameLayout {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private final View knob;
    private final GradientDrawable track = new GradientDrawable();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        int pad = (int) (2 * d);
        track.setCornerRadius(14 * d);
        setBackground(track);
        setPadding(pad, pad, pad, pad);
        setMinimumWidth((int) (48 * d));
        setMinimumHeight((int) (28 * d));
        knob = new View(context);
        GradientDrawable k = new GradientDrawable();
        k.setShape(GradientDrawable.OVAL);
        k.setColor(Color.WHITE);
        knob.setBackground(k);
        addView(knob, new LayoutParams((int) (24 * d), (int) (24 * d), Gravity.CENTER_VERTICAL | Gravity.START));
        setClickable(true);
        setOnClickListener(v -> {
            if (listener == null) {
                setOpened(!opened);
            } else if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        });
        refresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (48 * d), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (28 * d), MeasureSpec.EXACTLY));
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        refresh();
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        // The colours are fixed and the knob jumps to its side with no animation in this stub,
        // whereas the library animates the change.
        track.setColor(opened ? 0xFF4EBB7F : 0xFFCCCCCC);
        ((LayoutParams) knob.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL | (opened ? Gravity.END : Gravity.START);
        knob.requestLayout();
    }
}
