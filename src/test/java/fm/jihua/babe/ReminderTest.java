/*
 * Checks the daily reminder: the alarm scheduled when the App starts and again on boot, and the
 * notification the alarm posts. assertAlarm turns an alarm's trigger time into local calendar
 * fields and expects the given hour exactly on the hour, on today's date if that hour is still
 * ahead or tomorrow otherwise, repeating every intervalHours and firing AlarmBroadcastReceiver.
 */
package fm.jihua.babe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import fm.jihua.babe.back.AlarmBroadcastReceiver;
import fm.jihua.babe.back.BootBroadcastReceiver;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	/**
	 * Getting the application runs its startup, which already schedules the default alarm checked
	 * first below.
	 */
	App app = (App) RuntimeEnvironment.getApplication();

	static void assertAlarm(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int intervalHours) {
		Calendar now = Calendar.getInstance();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		assertEquals(0, at.get(Calendar.SECOND));
		// Example: at 23:10 with hour 22 the expected day moves to tomorrow, at 09:00 it stays
		// today, and with hour 0 it is always tomorrow.
		now.add(Calendar.DAY_OF_MONTH, now.get(Calendar.HOUR_OF_DAY) >= hour ? 1 : 0);
		assertEquals(now.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
		assertEquals(intervalHours * 3600000L, alarm.getIntervalMs());
		assertEquals(AlarmBroadcastReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void theAppAndABootScheduleTheDailyReminderFromTheOnlineParameters() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// The defaults are 22:00, repeating every 24 hours.
		assertAlarm(alarms.getNextScheduledAlarm(), 22, 24);
		// The online parameters are stored as strings in the MobclickAgent config preferences; a
		// boot reschedules from them, here to midnight every 12 hours.
		app.getSharedPreferences(MobclickAgent.CONFIG, 0).edit().putString("show_my_notificate_time", "0")
				.putString("show_my_notificate_timelong", "12").commit();
		new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertAlarm(alarms.getNextScheduledAlarm(), 0, 12);
	}

	@Test
	public void theAlarmPostsANotificationThatOpensARandomSchool() {
		// An empty intent is enough, because the receiver chooses the school itself.
		new AlarmBroadcastReceiver().onReceive(app, new Intent());
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The reminder is posted under notification id 0.
		Notification notification = shadowOf(manager).getNotification(0);
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(BabeActivity.class.getName(), open.getComponent().getClassName());
		SchoolInfo school = app.getDatabase().getSchool(open.getIntExtra("SCHOOL_ID", -1));
		assertEquals(school.name, open.getStringExtra("SCHOOL"));
		String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		// The text begins with the province name, " 的 " and the name of the school the intent
		// opens.
		assertTrue(text, text.startsWith(app.getDatabase().getProvince(school.provinceId).text + " 的 " + school.name));
	}
}
