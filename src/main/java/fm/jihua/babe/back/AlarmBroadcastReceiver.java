/*
 * Turns the scheduled alarm broadcast into a daily recommendation notification. It logs an
 * analytics event, then picks a random school from the app database and looks up that school's
 * province. It builds a vibrating notification that names both. Tapping the notification opens
 * BabeActivity with the school's id, its name and a year of 0.
 */
package fm.jihua.babe.back;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import fm.jihua.babe.App;
import fm.jihua.babe.BabeActivity;
import fm.jihua.babe.IdText;
import fm.jihua.babe.R;
import fm.jihua.babe.SchoolInfo;
import fm.jihua.babe.XiaohuaDatabase;

public class AlarmBroadcastReceiver extends BroadcastReceiver {
	Context context;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;

		MobclickAgent.onEvent(this.context, "babe_notification");
		
		App app = (App) this.context.getApplicationContext();
		XiaohuaDatabase database = app.getDatabase();

		SchoolInfo schoolInfo = database.getRandomSchool();
		IdText  province = database.getProvince(schoolInfo.provinceId);

		Notification notification = new Notification(R.drawable.bloghead,
				"《我为校花狂》今日推荐来啦！", System.currentTimeMillis());
		// Assigning rather than OR-ing replaces every other flag, so auto-cancel is the only one
		// set and a tap dismisses the notification.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_VIBRATE;

		Intent notificationIntent = new Intent(this.context, BabeActivity.class);
		
		notificationIntent.putExtra("SCHOOL_ID", schoolInfo.id);
		notificationIntent.putExtra("SCHOOL", schoolInfo.name);
		notificationIntent.putExtra("YEAR", 0);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
		// extras, so a tap always opens the latest school.
		PendingIntent contentIntent = PendingIntent.getActivity(this.context,
				0, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(this.context, "《我为校花狂》今日推荐",
				province.text + " 的 " + schoolInfo.name + " 中的漂亮妹紙送上,点击养眼吧", contentIntent);

		NotificationManager nm = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 0 makes each new notification replace the previous one instead of stacking.
		nm.notify(0, notification);
	}
}
