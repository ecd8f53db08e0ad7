/*
 * Holds application-wide state: it opens the XiaohuaDatabase, keeps a VIP view-credit balance and
 * the default school id in the private "base" preferences, and schedules the daily reminder at
 * startup. Activities read the balance through hasVip and getVipCount and spend it with useVip.
 * addVip credits vipBonus, which onCreate may override from an online config parameter.
 */
package fm.jihua.babe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import fm.jihua.babe.reminder.ReminderScheduler;

import java.util.LinkedList;
import java.util.List;

public class App extends Application {
    /**
     * Stays null if construction fails in onCreate, so getDatabase can return null.
     */
    private XiaohuaDatabase database;
    private List activities = new LinkedList();
    /**
     * Credits added per addVip call; for example, a balance of 2 plus the default 3 gives 5.
     */
    int vipBonus = 3;
    public final XiaohuaDatabase getDatabase() {
        return database;
    }
    public final void setDefaultSchoolId(int id)
    {
    	 SharedPreferences data = getSharedPreferences("base", Context.MODE_PRIVATE);
    	 SharedPreferences.Editor editor = data.edit();
    	 editor.putInt("default_school_id", id);
    	 editor.commit();
    }
    public final void registerActivity(Activity activity)
    {
    	activities.add(activity);
    }
    public final void addVip()
    {
   	    SharedPreferences data = getSharedPreferences("base", Context.MODE_PRIVATE);
	    int vipcount = data.getInt("vipcount", 0);
	    data.edit().putInt("vipcount", vipcount + vipBonus)
	    .commit();
    }
    public final void unregisterActivity(Activity activity)
    {
    	activities.remove(activity);
    }
    public final int getVipCount()
    {
    	 SharedPreferences data = getSharedPreferences("base", Context.MODE_PRIVATE);
    	 return data.getInt("vipcount", 0);
    		    	
    }
    public final void useVip()
    {
   	    SharedPreferences data = getSharedPreferences("base", Context.MODE_PRIVATE);
	    // Each call removes one credit; BabeShowActivity calls it only after hasVip returned true.
	    int vipcount = data.getInt("vipcount", 0);
	    data.edit().putInt("vipcount", vipcount - 1)
	    .commit();
    }
    public final boolean hasVip()
    {
    	return getVipCount() > 0;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // load database
        try {
            database = new XiaohuaDatabase(this);
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e("App", "App readDatabse Exception:" + exception.getMessage());
        }
        String bonusParam = MobclickAgent.getConfigParams(this, "show_my_share_addcount");
        if(!TextUtils.isEmpty(bonusParam))
        {
 		   try
		   {		  
 		      vipBonus = Integer.parseInt(bonusParam);
		   }
		   catch(NumberFormatException e)
		   {
			  e.printStackTrace();  
		   }
        	
        }
        ReminderScheduler.scheduleDailyAlarm(this);
    }

}
