/*
 * Counts down in whole seconds on a Button and keeps it disabled until the count passes zero. A
 * java.util.Timer fires once a second on its own thread and only posts a message; the Handler does
 * every UI change and the decrement on the thread that created the view. onDestroy saves the
 * remaining time and a timestamp in the shared SApplication.map, and a later onCreate takes them
 * out to resume the countdown. Clicks are forwarded to a listener set from outside.
 */
package com.prirara.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.prirara.SApplication;
import com.prirara.util.DebugLogUtil;
import com.elvito.caiyou.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

// 自定义TimeButton ，继承Button
public class TimeButton extends Button implements    
        View.OnClickListener {    
  
    /**
     * Created fresh, together with mTimeTask, by each initTimer call and set back to null by
     * clearTimer.
     */
    private Timer mTimer; 
	// 长度 默认是1分钟    
    private long lenght = 60 * 1000;  
    
    /**
     * Remaining milliseconds; only the Handler lowers it, while the timer thread reads it for
     * logging and for the stop check.
     */
    private long time;    
    // 计时过程显示的字符 默认是 "秒"    
    private String textafter = "秒";    
    // 计时完成显示的字符 默认是 "重新发送"    
    private String textbefore = "重新发送";    
    // 点击之前Button的背景资源ID    
    private int normalDrawableId = R.drawable.btn_time_normal;    
    // 计时时Button的背景资源ID    
    private int pressedDrawableId = R.drawable.btn_time_pressed;   
    /**
     * Keys into the shared SApplication.map; setFlag appends a suffix so each button keeps its own
     * entries.
     */
    private String TIME = "time";
    private String CTIME = "ctime";
    private TimerTask mTimeTask;   
    // 外界对Button设置的点击事件监听器，因为需要把真正的点击事件暴露给外界监听，    
    // 而点击Button，Button暂时不响应  
    private OnClickListener mOnclickListener;  
    public TimeButton(Context context) {    
        super(context);    
        // 添加OnClickListener
        setOnClickListener(this);    
    }  
    // 在XML中使用该控件需要实现这个有参的构造函数
    public TimeButton(Context context, AttributeSet attrs) {    
        super(context, attrs);    
        // 添加OnClickListener
        setOnClickListener(this);  
    }
    Map<String, Long> map = new HashMap<String, Long>(); 
    public void onCreate(){
    	DebugLogUtil.e("TimeButton -->"+SApplication.map);
   		if(SApplication.map == null){
      		return ;
   		}
      	if(SApplication.map.size()<=0){
      		return ;
      	}
      	if(SApplication.map.get(CTIME) == null && SApplication.map.get(TIME) == null){
      		return ;
      	}
      	// Elapsed time minus the saved remaining time: 40000 ms left and 15000 ms elapsed gives
      	// 15000 - 40000 = -25000, so the countdown resumes with 25 seconds.
      	long time = (System.currentTimeMillis() - SApplication.map.get(CTIME) - SApplication.map.get(TIME));
      	// This button's saved state is used once; it is removed whether or not the countdown resumes.
      	SApplication.map.remove(TIME);
      	SApplication.map.remove(CTIME);
      	// A positive result means more time has passed than was left, so the countdown would
      	// already have ended and the button keeps its current state.
      	if(time > 0) {
      		return ;
      	}
      	// Must come before the assignment below, because initTimer resets time to the full length.
      	initTimer();
      	this.time = Math.abs(time);
      	mTimer.schedule(mTimeTask, 0, 1000);    
        setText((this.time / 1000)+ textafter);
        setEnabled(false);
    }
    
    public void onDestroy(){
    	if(SApplication.map == null){
      		SApplication.map = new HashMap<String, Long>();
   		}
   		SApplication.map.put(TIME, time);
   		SApplication.map.put(CTIME, System.currentTimeMillis());
    	clearTimer();
    	DebugLogUtil.e("TimeButton -- > onDestroy");
    }
    
    @SuppressLint("HandlerLeak")
	private void initTimer() {
    	time = lenght;
    	mTimer = new Timer();    
        mTimeTask = new TimerTask() {    
            public void run() {
            	Log.e("TIME_BUTTON", "" + (time / 1000));
            	// A stopped countdown leaves time at -1000, so ticks that still fire before the
            	// timer is cancelled send no further messages.
            	if (time != -1000) {
            		handler.sendEmptyMessage(1);    
				}
            }    
        };
	}
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {    
        @SuppressLint("ResourceAsColor")  
        public void handleMessage(Message msg) {    
              
            TimeButton.this.setText((time / 1000) + textafter);    
            TimeButton.this.setBackgroundResource(pressedDrawableId);    
            TimeButton.this.setTextColor(Color.BLACK);    
            time -= 1000;    
            // 倒计时完成，恢复可点击，背景变成normalDrawableId，提示文字改成textbefore
            if (time < 0) {    
                TimeButton.this.setEnabled(true); 
                TimeButton.this.setBackgroundResource(normalDrawableId);    
                TimeButton.this.setText(textbefore);    
                TimeButton.this.setTextColor(Color.WHITE);    
                clearTimer();    
            }    
        };    
    };    
    /**
     * Checks each object for null and then sets it to null, so calling it again, or before any
     * countdown has started, does nothing.
     */
    private void clearTimer(){
    	if(mTimeTask != null){
    		mTimeTask.cancel();
    		mTimeTask = null;
    	}
    	if (mTimer != null) {    
            mTimer.cancel();    
            mTimer = null;    
        }
    }
    
    // 自身作为监听器时交给父类，其他监听器保存起来在onClick中转发
    public void setOnClickListener(OnClickListener l) {    
        if (l instanceof TimeButton) {    
            super.setOnClickListener(l);    
        } else {    
            this.mOnclickListener = l;    
        }    
    }    
    // 点击之后的操作   
    @Override    
    public void onClick(View v) {    
        // A disabled button gets no clicks, so the outside listener is not called while the
        // countdown runs.
        if (mOnclickListener != null) {    
            mOnclickListener.onClick(v);    
        }
    }  
    // 开始计时  
    public void initTime() {
    	initTimer();
    	setText(time / 1000 + textafter); 
    	setEnabled(false);   
    	mTimer.schedule(mTimeTask, 0, 1000);    
    }    
    public void setFlag(String flag){
    	// Should be called before onCreate and onDestroy so both use the same keys; each call adds
    	// another suffix to the keys built so far.
    	TIME = TIME +" --> " +flag;
    	CTIME = CTIME +" --> " +flag;
    }
    /**
     * Read only by initTimer, so a new length applies from the next start and leaves a running
     * countdown as it is.
     */
    public void setLenght(long lenght) {    
        this.lenght = lenght;    
    }    
    public void setNormalDrawableId(int normalDrawableId) {    
        this.normalDrawableId = normalDrawableId;    
    }    
    public void setPressedDrawableId(int pressedDrawableId) {    
        this.pressedDrawableId = pressedDrawableId;    
    } 
    public void setTextAfter(String textafter) {    
        this.textafter = textafter;    
    }    
    /**
     * Applies the text at once as well as storing it for the end of the next countdown.
     */
    public void setTextBefore(String textbefore) {    
        this.textbefore = textbefore;    
        setText(this.textbefore);
    }    
}
