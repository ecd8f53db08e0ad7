/*
 * Registers a repeating wake-up alarm that broadcasts to AlarmBroadcastReceiver. The hour of day
 * and the repeat interval are read from the online config, and each falls back to its default when
 * the value is absent. The first trigger is the next time the clock reaches that hour at minute
 * zero.
 */
package fm.jihua.babe.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import fm.jihua.babe.back.AlarmBroadcastReceiver;

import java.util.Calendar;

public final class ReminderScheduler {
	public static void scheduleDailyAlarm(Context context) {
		// Hour of day and repeat interval come from the online config; defaults are 22:00 every 24 hours
		int notifyHour = 22;
		int notifyIntervalHours = 24;

		String notificateTimeString = MobclickAgent.getConfigParams(context, "show_my_notificate_time");
		String notificateTimelongString = MobclickAgent.getConfigParams(context,"show_my_notificate_timelong");

		// An empty or non-numeric value keeps the default; a parse failure is only logged.
		if (! TextUtils.isEmpty(notificateTimelongString)) {
			try {
				notifyIntervalHours = Integer.parseInt(notificateTimelongString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		if (! TextUtils.isEmpty(notificateTimeString)) {
			try {
				notifyHour = Integer.parseInt(notificateTimeString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		// If the target hour has already begun or passed, the first alarm moves to tomorrow: at
		// 22:05 with hour 22 it fires tomorrow at 22:00, while at 21:59 it fires today at 22:00.
		if (calendar.get(Calendar.HOUR_OF_DAY) >= notifyHour) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		calendar.set(Calendar.HOUR_OF_DAY, notifyHour);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);

		// Each call builds an equal intent with request code 0, so a new registration replaces the
		// existing alarm rather than adding a second one.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0,
				new Intent(context, AlarmBroadcastReceiver.class), 0);

		// Converts hours to milliseconds: 24 × 3,600,000 = 86,400,000.
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				(notifyIntervalHours * 3600000), pi);
	}
}
