/*
 * Pages through a school's photos. onCreate loads the babe list from the database for the schoolId
 * extra and opens the pager at INDEX. showBabe makes the given entry current, filling in its name
 * and school and binding a social service keyed by its id. Button clicks either act directly or
 * forward currentBabe and an action code to ShareActivity. The profile button spends one VIP
 * credit from App per view.
 */
package fm.jihua.babe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import fm.jihua.babe.adapter.ImagePagerAdapter;

import java.util.List;

public class BabeShowActivity extends FragmentActivity {
    ViewPager pager;
    private List babes;
    TextView titleText;
    TextView schoolText;
    private Babe currentBabe;
    LinearLayout menuLayout;
    TextView menuToggleText;
    Button renrenButton;
    int startIndex;
    private UMSocialService controller; 
    /**
     * Action codes passed as btnType: -1 none, 0 share to earn profile access, 1 like, 2 good, 3
     * tucao.
     */
    int selectedAction = -1;
    /**
     * Click handler for all the page's buttons; it resets selectedAction first, so an earlier
     * choice never carries over.
     */
    public void BabeShowClick(View v) {
    	 selectedAction = -1;
    	 switch(v.getId()) {
    	    case R.id.show_titlebutton: {
    	    	MobclickAgent.onEvent(this, "babeshow_renrenclick");   	    	
    	    	App app = (App) this.getApplication();
    		    boolean hasVip = app.hasVip();
    		    // With a credit, this opens the babe's renren profile page and spends one credit;
    		    // without one, it falls through to the share path with code 0.
    		    if(hasVip) {
    	          final Uri uri = Uri.parse("http://www.renren.com/" + currentBabe.renrenId);
   				  final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
  				  this.startActivity(intent);
    		      app.useVip();
    		    }
    		    else {
    		      selectedAction = 0;
    		    }
    	    	break;
    	    }
    	    case R.id.show_separatorText: {
    	    	MobclickAgent.onEvent(this, "babeshow_menu_click");
    	    	if( menuLayout.getVisibility() == View.GONE)
    			{
    			  menuLayout.setVisibility(View.VISIBLE);
    			}
    			else
    			{
    			  menuLayout.setVisibility(View.GONE); 
    			}
    	    	break;
    	    }
    	    case R.id.show_commentList: {
    	    	MobclickAgent.onEvent(this, "babeshow_menu_list_click");
	    	    this.controller.openComment(this, false);    	    	
    	    	break;
    	    }
    	    case R.id.show_likeButton: {
	    	    MobclickAgent.onEvent(this, "babeshow_menu_like_click");
	    	    selectedAction = 1;    	    	
    	    	break;
    	    }
    	    case R.id.show_goodButton: {
	    	    MobclickAgent.onEvent(this, "babeshow_menu_good_click");
	    	    selectedAction = 2;    	    	
    	    	break;
    	    }
    	    case R.id.show_tucaoButton: {
	    	    MobclickAgent.onEvent(this, "babeshow_menu_tucao");
	    	    selectedAction = 3;
    	    	break;
    	    }
    	    case R.id.show_myCenter: {  
    	    	MobclickAgent.onEvent(this, "babeshow_menu_center");
	    	    this.controller.openUserCenter(this, 0);
    	    	break;
    	    }
    	    
    	 }
    	 // Code 0 also shows a toast explaining that sharing grants profile access before
    	 // ShareActivity opens.
    	 if(-1 != selectedAction) {
    		 if(selectedAction == 0) {
    			 Toast.makeText(this, "通过分享,可以获得查看人人主页的权限", Toast.LENGTH_LONG).show();
    		 }
    		 final Intent intent = new Intent(BabeShowActivity.this, ShareActivity.class);
    		 intent.putExtra("BABE", currentBabe);
    		 intent.putExtra("btnType", selectedAction);
    		 this.startActivity(intent);
    	 }
   }

    private static final String TAG = null;
    /**
     * Precondition: index is within babes and the babe's schoolId string parses as an int;
     * otherwise get or parseInt throws.
     */
    final void showBabe(int index) {
        currentBabe = (Babe)babes.get(index);
        titleText.setText(currentBabe.name);
        schoolText.setText(((App)getApplication()).getDatabase().getSchool(Integer.parseInt(currentBabe.schoolId)).name);
        // Replaces controller on each call, so the comment list and user center open for the babe
        // shown now.
        controller = UMServiceFactory.getUMSocialService(currentBabe.id + "show", RequestType.SOCIAL);
	    SocializeConfig config = new SocializeConfig();
	    config.setDefaultShareLocation(false);
	    controller.setConfig(config);
		controller.getComments(this, new CommentCountListener(this),-1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "babeshow_enter");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.show_main);
        pager = (ViewPager)findViewById(R.id.imagepager);
        titleText = (TextView)this.findViewById(R.id.show_titleLabel);
        schoolText= (TextView)this.findViewById(R.id.show_schoolLabel);
        renrenButton = (Button)this.findViewById(R.id.show_titlebutton);
        menuLayout = (LinearLayout)this.findViewById(R.id.show_menu_layout);
        menuToggleText = (TextView)this.findViewById(R.id.show_separatorText);
        // Without extras, schoolId is -1 and the pager starts at index 0.
        int schoolId = getIntent().getIntExtra("schoolId", -1);
        startIndex = getIntent().getIntExtra("INDEX", 0);
        // The list is shared with ImagePagerAdapter and indexed by showBabe, so both see the same
        // order.
        babes = ((App) getApplication()).getDatabase().getBabes(schoolId, 100, 0);
        pager.setAdapter(new ImagePagerAdapter(this.getSupportFragmentManager(), babes));
        pager.setOnPageChangeListener(new PageChangeListener(this));
        pager.setCurrentItem(startIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes details for startIndex, the position from the launch intent, on every resume.
        showBabe(startIndex);
        App app = (App) this.getApplication();
        boolean hasVip = app.hasVip();
        // Shows the remaining credits on the button: for example, 5 shows "(5)" and 120 shows
        // "(99+)"; with no credits the plain label is shown.
        if(hasVip) {
	        renrenButton.setText("查看人人主页("+ app.getVipCount() + ")");
	        if(app.getVipCount() > 99) {
	        	renrenButton.setText("查看人人主页(" + "99+" + ")");
	        }	        	
        }
        else {
        	renrenButton.setText("查看人人主页");
        }
    }
}
