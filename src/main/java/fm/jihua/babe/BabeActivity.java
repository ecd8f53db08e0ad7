/*
 * School ranking screen: it shows the chosen school's title, records it as the default school,
 * starts background loading, and offers preset comments, a comment list, feedback and a promotion
 * area. onCreate wires the views and listeners, starts LoadBabesRunnable and posts LoadRunnable
 * after one second. onResume chooses between a promotion entry button and the inline promotion
 * view, refreshes the badge and requests comments. onPause detaches the shared promotion view so
 * that the next showAd can attach it again.
 */
package fm.jihua.babe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.view.ExchangeViewManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class BabeActivity extends BaseActivity {
    LinearLayout buttonRowOne;
    ArrayList babes;
    LinearLayout buttonRowThree;
    LinearLayout buttonRowTwo;
    UMSocialService controller;
    int schoolId;
   private ViewGroup mainView;
    boolean loading = false;
    boolean hasCommented = false;
    int pageSize = 20;
    LoadingMoreScrollView scrollView;
    /**
     * Built once per instance, with this activity's context, and reused on each resume; a view may
     * belong to only one parent at a time.
     */
    private RelativeLayout adLayout = null;
    LinearLayout adContainer;

    // shows an image toast whenever the stored count is a non-zero multiple of five, then increments the count
    static void showCountTip(BabeActivity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("toast", Context.MODE_PRIVATE);
        int count = prefs.getInt("count", 0);
        // For example, a stored 0 shows nothing and saves 1, while a stored 5 shows the image and
        // saves 6, so the image appears on the 6th, 11th and later calls in that pattern.
        if (count != 0 && count % 5 == 0) {
            Toast toast = Toast.makeText(activity, "", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ImageView image = new ImageView(activity);
            image.setImageResource(R.drawable.send_toast_view);
            toast.setView(image);
            toast.show();
        }
        SharedPreferences.Editor editor = prefs.edit();
        count++;
        editor.putInt("count", count).commit();
    }

    /**
     * Attaches the promotion view to adContainer and hides the entry button; the view and its
     * ExchangeViewManager are created only on first use.
     */
    final void showAd() {
        if (adLayout == null) {
        	 ExchangeConstants.ONLY_CHINESE = false;  // 推广SDK不只显示中文结果
            adLayout = new RelativeLayout(this);
            adLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ExchangeDataService exchangeDataService = new ExchangeDataService();
            exchangeDataService.autofill = 1;
            ExchangeViewManager exchangeViewManager = new ExchangeViewManager(this, exchangeDataService);
            exchangeViewManager.addView(adLayout, 6, new String[0]);
        }
        findViewById(R.id.exchange_ad_button).setVisibility(View.GONE);
        // Relies on onPause having removed adLayout from its previous parent, because adding a
        // view that already has a parent throws IllegalStateException.
        adContainer.addView(adLayout);
    }
    String commentText = "";
    /**
     * Click handler for the comment shortcuts. Three ids pick a preset comment and open
     * ShareActivity with it. The custom id opens the comment screen instead and leaves commentText
     * empty, so nothing is shared.
     */
    public void BabeClick(View v)
    {
    	commentText = "";
    	switch(v.getId())
    	{
    	    case R.id.sectionTwoTitleLeft:    {
    	    	 MobclickAgent.onEvent(this, "babe_list_comment_yanhualiaoluan");
    	    	 commentText = "哈哈，这个学校的美女真多！";
    	    	 break;
    	    }
    	    case R.id.sectionThreeTitleLeft: {
    	    	 MobclickAgent.onEvent(this, "babe_list_comment_youshuren");
    	    	 commentText = "看到熟人了！真有趣";
   	    	 break;
   	    }   
    	    case R.id.sectionThreeTitleRight: {
    	    	 MobclickAgent.onEvent(this, "babe_list_comment_huanyipi");
    	    	 commentText = "校花狂，这排行榜准确么？换一批吧!";
   	    	 break;
   	    } 
    	    case R.id.sectionThreeTitleMiddle: {
    	    	 MobclickAgent.onEvent(this, "babe_list_comment_custom");
    	    	 controller.openComment(BabeActivity.this, false);
   	    	 break;
   	    } 
    	}
    	if(!TextUtils.isEmpty(commentText)) {
    		 // Reuses and retargets this activity's own Intent, so its SCHOOL_ID and SCHOOL extras
    		 // travel to ShareActivity along with commentString.
    		 final Intent shareIntent = this.getIntent();
             shareIntent.setClass(BabeActivity.this, ShareActivity.class);
             shareIntent.putExtra("commentString", commentText);
             this.startActivity(shareIntent);
    	}
    }
	boolean loadingEnabled = true;
	/**
	 * Shows or hides the menu and swaps the toggle icon to match.
	 */
	final void toggleMenu() {
		if( menuLayout.getVisibility() == View.GONE) {
			menuLayout.setVisibility(View.VISIBLE);
		    menuToggle.setImageResource(R.drawable.menu1);
		}
		else {
		    menuLayout.setVisibility(View.GONE);
		 
			menuToggle.setImageResource(R.drawable.menu2);
		}
	}

	/**
	 * Opens the photo viewer for this school only when babes is non-empty; an index of -1 omits
	 * INDEX, so BabeShowActivity starts at 0.
	 */
	final void openShow(int index)
	{
	    if(babes!= null && babes.size()>0)
	    {
	       final Intent babeShowIntent = new Intent(this.getBaseContext(), BabeShowActivity.class);
	       babeShowIntent.putExtra("schoolId", schoolId);
	       if(index!=-1)
	       {
	          babeShowIntent.putExtra("INDEX", index);
	       }
	       this.startActivity(babeShowIntent);
	    }   
	}
	int commentCount;
	TextView badgeText;
	
	/**
	 * Shows commentCount on the badge, capped as text: 42 shows "42" and 150 shows "99+".
	 */
	final void updateBadge() {
		if(commentCount > 99) {
			badgeText.setText("99+");
		}
		else {
			badgeText.setText(String.valueOf(commentCount));
		}
	}
	
    

	
	LinearLayout menuLayout;
	ImageView menuToggle;
	/**
	 * Starts LoadBabesRunnable on a new thread unless loading is true.
	 */
	final void loadBabes() {
		App app = (App)this.getApplication();
		if(!loading) {
		    new Thread(new LoadBabesRunnable(this, app)).start();
		}
	}
	@Override
	public void onBackPressed() {
		// Opens the province chooser before finishing, so Back lands on that screen.
		final Intent chooserIntent = new Intent(BabeActivity.this, ChooseProvinceActivity.class);
        this.startActivity(chooserIntent);
		super.onBackPressed();
	}
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		MobclickAgent.onEvent(this, "babe_list_enter");
		// The custom title feature must be requested before setContentView and its layout set
		// after it.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		mainView = (ViewGroup) getLayoutInflater().inflate(R.layout.babe_main, null);
		this.setContentView(mainView);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		// Missing extras give a school id of 0 and a null title.
		schoolId = this.getIntent().getIntExtra("SCHOOL_ID", 0);
		TextView tv = (TextView)this.findViewById(R.id.title);
		tv.setText(this.getIntent().getStringExtra("SCHOOL"));
		App app = (App) this.getApplication();
		app.setDefaultSchoolId(schoolId);
		adContainer = (LinearLayout)findViewById(R.id.adcontainer);
	    scrollView = (LoadingMoreScrollView)findViewById(R.id.scrollview);
	    buttonRowOne = (LinearLayout)findViewById(R.id.buttonRowOne);
	    buttonRowTwo = (LinearLayout)findViewById(R.id.buttonRowTwo);
	    buttonRowThree = (LinearLayout)findViewById(R.id.buttonRowThree);
	    // The social service is keyed by the school name, so comments are kept per school.
	    controller = UMServiceFactory.getUMSocialService(getIntent().getStringExtra("SCHOOL"), RequestType.SOCIAL);
	    SocializeConfig config = new SocializeConfig();
	    config.setDefaultShareLocation(false);
	    controller.setConfig(config);
	    babes = new ArrayList();
	    menuLayout = (LinearLayout)findViewById(R.id.separatorLayout);
	    menuToggle = (ImageView)findViewById(R.id.separatorImage);
	    menuToggle.setOnClickListener(new CommentClickListener(this));
	    scrollView.setScrollListener(new BabeLoadMoreListener(this));
	    loadBabes();
	    Handler handler = new Handler();
	    handler.postDelayed(new LoadRunnable(this),1000L);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	  // Adds item id 1, which onOptionsItemSelected maps to the feedback screen.
	  menu.add(0,1,Menu.NONE,"用户反馈");
	  return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    	case 1: {
	    		UMFeedbackService.openUmengFeedbackSDK(this);
	    		break;
	    	}
	    } 
	    return super.onOptionsItemSelected(item);
	}
	@Override
    protected void onPause(){
        super.onPause();
        // Detaches the promotion view so that the next showAd can add it again.
        adContainer.removeView(adLayout);
    }
	@Override
	protected void onResume() {
		super.onResume();
        // 按在线参数的比例决定显示推广入口还是直接显示广告
      String percentParam = MobclickAgent.getConfigParams(this, "show_my_ad_percent");
      if(!TextUtils.isEmpty(percentParam))
      {
	      try
		  {
		    // Values over 100 skip the promotion logic entirely; a missing or empty parameter does
		    // the same.
		    int percent = Integer.parseInt(percentParam);
		    if(percent<=100) {
		       // check whether the companion app is installed
			   PackageManager pm = this.getPackageManager();
			   Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			   mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			   List<ResolveInfo> rl =  pm.queryIntentActivities(mainIntent, 0);
			   boolean install = false;
			   ResolveInfo ri = null;
			   Iterator<ResolveInfo> iter = rl.iterator();
			   while(iter.hasNext()) {
				  ri = iter.next();
				   String packageName = ri.activityInfo.packageName;
				   String className = ri.activityInfo.name;
				   // Matches on either the package name or any launcher activity whose class name
				   // is SplashActivity.
				   if(packageName.equals("fm.jihua.kecheng") || className.equals("SplashActivity")) {
					   install = true;
					   break;
				   }
			  }
			  if(install) {
			      showAd();
			  }
			  else if(new Random().nextInt(101)<=percent) {
			     this.findViewById(R.id.exchange_ad_button).setVisibility(View.VISIBLE);
			     this.findViewById(R.id.exchange_ad_button).setOnClickListener(
				  		   new AdClickListener(this)
				  		);
			  }
			  else {
				  showAd();
			  }
		    }
		}
		catch(NumberFormatException e)
	    {
		  e.printStackTrace();  
		}   
      }
      // The title bar's button is hidden here and the badge is shown in its place, clickable
      // through TopbarClickListener.
      Button titleBarButton = (Button)this.findViewById(R.id.titleBarButton);
      titleBarButton.setVisibility(View.GONE);
      badgeText = (TextView)this.findViewById(R.id.show_separatorText);
      badgeText.setVisibility(View.VISIBLE);
      updateBadge();
      badgeText.setOnClickListener(new TopbarClickListener(this));
		// Fetches comments for the school-keyed service; FetchCommentsListener handles the result.
		controller.getComments(this, new FetchCommentsListener(this),-1);
	}
	

}
