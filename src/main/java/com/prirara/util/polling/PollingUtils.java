/*
 * Schedules and cancels a repeating alarm that starts service cls with the given action every few
 * seconds. Cancelling works only when stopPollingService rebuilds a PendingIntent matching the
 * registered one: same class, action and request code 0.
 */
package com.prirara.util.polling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.prirara.util.DebugLogUtil;

public class PollingUtils {
	/**
	 * 开启轮询服务
	 *
	 * @param mContext
	 * @param seconds
	 * @param cls
	 * @param action
	 */
	public static void startPollingService(Context mContext, int seconds,
										   Class<?> cls, String action, Bundle bundle) {
		// 获取AlarmManager系统服务
		AlarmManager manager = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		int milliseconds = seconds * 1000;

		// 包装需要执行Service的Intent
		Intent intent = new Intent(mContext, cls);
		intent.setAction(action);
		// FLAG_UPDATE_CURRENT lets a repeated start with the same class and action replace the
		// extras of the registered PendingIntent.
		intent.putExtras(bundle);
		PendingIntent pendingIntent = PendingIntent.getService(mContext, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The ELAPSED_REALTIME alarm fires at once and does not wake a sleeping device.
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime(), milliseconds, pendingIntent);
		DebugLogUtil.d("服务开启啦~");
	}

	/**
	 * 停止轮询服务
	 *
	 * @param mContext
	 * @param cls
	 * @param action
	 */
	public static void stopPollingService(Context mContext, Class<?> cls,
										  String action) {
		AlarmManager manager = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		// 需要与开启时传入的Intent参数一致，否则可能停止不掉
		Intent intent = new Intent(mContext, cls);
		intent.setAction(action);
		// Extras are not part of Intent matching, so this Intent without the bundle still matches.
		PendingIntent pendingIntent = PendingIntent.getService(mContext, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		manager.cancel(pendingIntent);
		DebugLogUtil.d("服务结束啦~");
	}
}
