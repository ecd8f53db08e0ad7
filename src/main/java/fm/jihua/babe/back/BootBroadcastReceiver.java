/*
 * Re-arms the reminder alarm whenever this broadcast arrives, because alarms registered with
 * AlarmManager are cleared when the device reboots.
 */
package fm.jihua.babe.back;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fm.jihua.babe.reminder.ReminderScheduler;

public class BootBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		ReminderScheduler.scheduleDailyAlarm(context);
	}
}
