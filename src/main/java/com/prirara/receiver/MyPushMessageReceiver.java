/*
 * Handles Baidu push service callbacks: binding, tags, pass-through messages, and notification
 * arrival and clicks. Every callback logs a summary and appends it, time-stamped, to
 * PushUtils.logStringCache through updateContent. A pass-through message is also forwarded to
 * onNotificationArrived. A notification click parses the custom content into a PushBean and opens
 * an activity chosen by its action. isAppInForeground sets the PUSH_COMMING extra on each launched
 * intent to "0" or "1".
 */
package com.prirara.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.prirara.activity.finder.prize.SzcResultActivity;
import com.prirara.activity.record.ChaseDetailActivity;
import com.prirara.activity.withdrawnew.PostRecordActivity;
import com.prirara.bean.push.PushBean;
import com.prirara.config.SystemConfig;
import com.prirara.indexcm.ProjectNewActivity;
import com.prirara.util.baidu.PushUtils;
import com.prirara.util.string.StringUtil;
import com.studio.jframework.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends PushMessageReceiver {
	public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                       String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		// errorCode 0 is the only case that logs the extra success line; every code is still
		// recorded by updateContent.
		if (errorCode == 0) {
			Log.d(TAG, "绑定成功");
		}
		updateContent(context, responseString);
	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		String messageString = "透传消息 onMessage=\"" + message + "\" customContentString=" + customContentString;
		Log.d(TAG, messageString);
		// The custom content is parsed only to read "mykey". A malformed JSON string is caught and
		// printed so that the callback still continues to the forwarding below.
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The message is forwarded as a notification with the fixed title "test". The cache
		// therefore gets two entries per message: the arrival line first, then this message line.
		onNotificationArrived(context,"test",message,customContentString);
		updateContent(context, messageString);
	}

	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {
		String notifyString = "通知到达 onNotificationArrived  title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;

		Log.d(TAG, notifyString);
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		updateContent(context, notifyString);
	}

	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
		String notifyString = "通知点击 onNotificationClicked title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;

		Log.d(TAG, notifyString);
		// A default-constructed bean is used when the custom content is empty or fails to parse.
		// Otherwise PushBean.getEntry fills it from the JSON.
		PushBean jPushBean = new PushBean();
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson;
			try {
				customJson = new JSONObject(customContentString);
				jPushBean = PushBean.getEntry(customJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		updateContentInfo(context, notifyString, title, jPushBean);
	}

	/**
	 * The intent is chosen by action. For "zhongjiang" or "chupiao" with a non-empty projid, an id
	 * containing "_" opens ChaseDetailActivity with every underscore removed (e.g. "12_34" becomes
	 * "1234"), and any other id opens ProjectNewActivity with the id unchanged; an empty projid
	 * opens nothing. "tikuan" opens PostRecordActivity. Every other action opens SzcResultActivity
	 * with a game id taken from the title.
	 */
	private void updateContentInfo(Context context, String content,String title, PushBean jPushBean) {
		LogUtils.d(TAG, "bean.toString() : " + jPushBean.toString());
		if (jPushBean.getAction().equals("zhongjiang")
				||
				jPushBean.getAction().equals("chupiao")) {
			String projid = jPushBean.getProjid();
			if (StringUtil.isNotEmpty(projid)) {
				if(projid.contains("_")){
					projid = projid.replaceAll("_","");
					Intent	intentMain = new Intent(context, ChaseDetailActivity.class);
					// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
					// receiver context rather than an Activity.
					intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// PUSH_COMMING is "0" when the app is in the foreground and "1" otherwise. The
					// same rule is repeated in each branch.
					if (isAppInForeground(context)) {
						intentMain.putExtra(SystemConfig.PUSH_COMMING, "0");
					}else{
						intentMain.putExtra(SystemConfig.PUSH_COMMING, "1");
					}
					intentMain.putExtra(SystemConfig.PUSH_GID, jPushBean.getGid());
					intentMain.putExtra(SystemConfig.PUSH_PID, projid);
					context.startActivity(intentMain);
				}else{
					Intent intentMain = new Intent(context, ProjectNewActivity.class);
					intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					if (isAppInForeground(context)) {
						intentMain.putExtra(SystemConfig.PUSH_COMMING, "0");
					}else{
						intentMain.putExtra(SystemConfig.PUSH_COMMING, "1");
					}
					intentMain.putExtra(SystemConfig.PUSH_GID, jPushBean.getGid());
					intentMain.putExtra(SystemConfig.PUSH_PID, jPushBean.getProjid());
					context.startActivity(intentMain);
				}
			}
		} else if(jPushBean.getAction().equals("tikuan")) {
			Intent intentMain = new Intent(context, PostRecordActivity.class);
			intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (isAppInForeground(context)) {
				intentMain.putExtra(SystemConfig.PUSH_COMMING, "0");
			}else{
				intentMain.putExtra(SystemConfig.PUSH_COMMING, "1");
			}
			context.startActivity(intentMain);
		}else {
			// The title keywords are checked in order and the first match wins. A title with none
			// of them keeps the default "01", the same id as the first check.
			String gameId = "01";
			if(title.contains("双色球")){
				gameId = "01";
			}else if(title.contains("大乐透")){
				gameId = "50";
			}else if(title.contains("福彩3d")){
				gameId = "03";
			}else if(title.contains("排列3")){
				gameId = "53";
			}else if(title.contains("排列5")){
				gameId = "52";
			}
			Intent intentMain = new Intent(context, SzcResultActivity.class);
			intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (isAppInForeground(context)) {
				intentMain.putExtra(SystemConfig.PUSH_COMMING, "0");
			}else{
				intentMain.putExtra(SystemConfig.PUSH_COMMING, "1");
			}
			intentMain.putExtra("key_gameId",gameId);
			context.startActivity(intentMain);
		}
	}

	@Override
	public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
			String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + successTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		updateContent(context, responseString);
	}

	@Override
	public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
			String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + successTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);
		updateContent(context, responseString);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
		Log.d(TAG, responseString);
		updateContent(context, responseString);
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
		Log.d(TAG, responseString);

		if (errorCode == 0) {
			Log.d(TAG, "解绑成功");
		}
		updateContent(context, responseString);
	}

	/**
	 * The new entry is appended to the cached log, with a newline only when the cache already has
	 * text. Each entry is "HH-mm-ss: content", e.g. "14-05-09: onUnbind errorCode=0 requestId =
	 * r1". logString keeps only the latest content.
	 */
	private void updateContent(Context context, String content) {
		Log.d(TAG, "updateContent" + content);
		String logText = "" + PushUtils.logStringCache;

		if (!logText.equals("")) {
			logText += "\n";
		}

		// A new formatter is created on each call, so no SimpleDateFormat instance is shared
		// between callbacks.
		SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
		logText += sdf.format(new Date());

		logText += ": ";
		logText += content;

		PushUtils.logStringCache = logText;
		PushUtils.logString = content;
	}

	/**
	 * Scans the running processes for the first one named after this package and returns whether
	 * its importance is IMPORTANCE_FOREGROUND. It returns false when no process matches.
	 */
	public static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : list) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

}
