/*
 * Start screen for picking a school. An expandable list shows every school grouped by province,
 * using data from the App's shared database. A search box and a flat list show matches for a
 * keyword. Choosing a school opens BabeActivity with that school's id and name, and the YEAR extra
 * this screen was started with. The screen also wires analytics, update checks, a feedback button
 * and menu item, and a random-pick button. Pressing back asks for confirmation before leaving.
 */
package fm.jihua.babe;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;

import fm.jihua.babe.adapter.CityExpandableAdapter;
import fm.jihua.babe.adapter.CityListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseProvinceActivity extends BaseActivity {

	private static final String TAG= null;
	EditText searchBox;
	ExpandableListView schoolList;
	ListView searchResultList;
	CityListAdapter adapter;
	List schools;
	List provinces;
	Map schoolsByProvince;
	boolean firstRun= true;
	List selectedSchools= new ArrayList();
	String tag= "ChooseSchool";
	ExpandableListView.OnChildClickListener childClickListener= new ProvinceChildClickListener(this);

	// shows the schools matching the keyword in the search result list
	static void searchSchools(ChooseProvinceActivity activity, String keyword) {
		List list= ((App) activity.getApplication()).getDatabase().search(0, keyword);
		activity.schools= list;
		// The first search creates the adapter and attaches it to searchResultList. Later searches
		// only swap in the new data and notify, so the same adapter instance stays attached.
		if (activity.adapter == null) {
			activity.adapter= new CityListAdapter(activity, list);
			activity.searchResultList.setAdapter(activity.adapter);
		} else {
			activity.adapter.setCities(list);
			activity.adapter.notifyDataSetChanged();
		}
	}

	final void startBabeActivity(SchoolInfo schoolInfo) {
		Intent intent= new Intent(this, BabeActivity.class);
		intent.putExtra("SCHOOL_ID", schoolInfo.id);
		intent.putExtra("SCHOOL", schoolInfo.name);
		// Forwards the YEAR extra this activity was started with, defaulting to 0 when it is
		// absent.
		intent.putExtra("YEAR", getIntent().getIntExtra("YEAR", 0));
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation. Only the positive button, through FinishClickListener, acts;
		// the negative one just dismisses the dialog.
		AlertDialog.Builder builder= new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("退出")
				.setMessage("确定要退出 《我为校花狂》 么？")
				.setPositiveButton("是", new FinishClickListener(this))
				.setNegativeButton("否", null)
				.create()
				.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "babe_firstview_enter");
		// Any failure during setup is only logged, so the screen can come up with only some of its
		// views wired.
		try {
			// requestWindowFeature must come before setContentView and setFeatureInt after it, or
			// the custom title layout is not applied.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.search_school);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);
			((TextView) findViewById(R.id.titleView)).setText("选择学校");
			MobclickAgent.updateOnlineConfig(this);
			UmengUpdateAgent.update(this);
			MobclickAgent.onError(this);
			UMFeedbackService.enableNewReplyNotification( this, NotificationType.AlertDialog );
			
			searchBox= (EditText) findViewById(R.id.searchBox);
			searchBox.clearFocus();
			searchBox.setHint("请输入名称进行搜索");
			searchResultList= (ListView) findViewById(R.id.provinceList);
			schoolList= (ExpandableListView) findViewById(R.id.schoolList);

			Bitmap listviewBk= BitmapFactory.decodeResource(getResources(), R.drawable.listviewbackground);
			// One tiled, dithered background drawable is shared by both lists.
			BitmapDrawable listBK= new BitmapDrawable(listviewBk);
			listBK.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			listBK.setDither(true);
			schoolList.setBackgroundDrawable(listBK);
			searchResultList.setBackgroundDrawable(listBK);
			
			int width= getWindowManager().getDefaultDisplay().getWidth();
			// Puts the group expand indicator near the right edge: on a 480-pixel-wide display it
			// spans x 410 to 470.
			schoolList.setIndicatorBounds(width - 70, width - 10);

			Button randomBtn= (Button) findViewById(R.id.skip_button);
			randomBtn.setText("随便看看");
			randomBtn.setOnClickListener(new RandomPickClickListener(this));
			
			Button feedback= (Button) findViewById(R.id.feedback_button);
			feedback.setVisibility(View.VISIBLE);
			feedback.setText("反馈意见");
			feedback.setOnClickListener(new FeedbackClickListener(this));

			searchBox.addTextChangedListener(new SearchTextWatcher(this));
			// schoolList shows the full province-grouped data loaded below.
			searchResultList.setOnItemClickListener(new SearchItemClickListener(this));
			schoolList.setOnChildClickListener(childClickListener);

			XiaohuaDatabase db= ((App) getApplication()).getDatabase();
			provinces= db.getProvinces();
			schoolsByProvince= db.getSchoolsByProvince();
			// This local adapter is separate from the adapter field, which only ever holds search
			// results.
			CityExpandableAdapter adapter= new CityExpandableAdapter(this, schoolsByProvince, provinces);
			schoolList.setAdapter(adapter);
			
		} catch (Exception e) {
			Log.e(tag, e.getMessage(), e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is the id that onOptionsItemSelected checks before opening the feedback
		// screen.
		menu.add(Menu.NONE, 1, 0, "用户反馈");
		return super.onCreateOptionsMenu(menu);
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(1 == item.getItemId()) {
		    UMFeedbackService.openUmengFeedbackSDK(this);
		}
		
		return super.onOptionsItemSelected(item);
	}

}
