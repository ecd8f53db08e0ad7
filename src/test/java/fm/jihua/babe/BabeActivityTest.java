/*
 * Robolectric tests that open BabeActivity with SCHOOL_ID and SCHOOL extras and check its paging
 * layout, tile clicks, comment shortcuts, menu toggle, badge, visit toast, promotion and back
 * navigation. They rely on the shipped sample rows: school 1 has 25 babes and school 6 has none.
 * Online parameters are set through the MobclickAgent.CONFIG preferences before the activity
 * opens.
 */
package fm.jihua.babe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.utils.OauthStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BabeActivityTest {
	/**
	 * setup drives the activity through create, start, resume and visible before returning.
	 */
	static ActivityController<BabeActivity> open(int schoolId, String school) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabeActivity.class).putExtra("SCHOOL_ID", schoolId).putExtra("SCHOOL", school);
		return Robolectric.buildActivity(BabeActivity.class, intent).setup();
	}

	/**
	 * commit writes synchronously, so the value is in place before the next activity reads it.
	 */
	static void setOnline(String key, String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences(MobclickAgent.CONFIG, 0).edit().putString(key, value).commit();
	}

	@Test
	public void babesLoadInPagesAsTilesOverThreeColumnsByOverallPosition() {
		BabeActivity activity = open(1, "北辰大学").get();
		// A page is 20 babes. The test also waits for loading to clear, because loading only goes
		// false after the page has been laid out as tiles.
		Wait.until(() -> activity.babes.size() == 20 && !activity.loading);
		assertEquals("北辰大学", ((TextView) activity.findViewById(R.id.title)).getText());
		// Opening a school stores it as the default school.
		assertEquals(1, activity.getSharedPreferences("base", 0).getInt("default_school_id", 0));
		// Position p goes to column p mod 3: rows one, two and three are the left, middle and
		// right columns. Positions 0 to 19 give 7, 7 and 6 tiles.
		assertEquals(7, activity.buttonRowOne.getChildCount());
		assertEquals(7, activity.buttonRowTwo.getChildCount());
		assertEquals(6, activity.buttonRowThree.getChildCount());
		View tile = activity.buttonRowOne.getChildAt(0);
		assertEquals("许一诺", ((TextView) tile.findViewById(R.id.name)).getText());
		// with no photo server the image load fails, the placeholder shows and the progress hides
		Wait.until(() -> tile.findViewById(R.id.progressBar1).getVisibility() == View.GONE);

		// The scroll listener is called directly instead of scrolling the view.
		activity.scrollView.scrollListener.onNext();
		Wait.until(() -> activity.babes.size() == 25 && !activity.loading);
		// positions 20 to 24 land right, left, middle, right, left
		assertEquals(9, activity.buttonRowOne.getChildCount());
		assertEquals(8, activity.buttonRowTwo.getChildCount());
		assertEquals(8, activity.buttonRowThree.getChildCount());

		// The third page is empty, which turns loadingEnabled off. After that, onNext starts no
		// load and the count stays at 25.
		activity.scrollView.scrollListener.onNext();
		Wait.until(() -> !activity.loadingEnabled && !activity.loading);
		activity.scrollView.scrollListener.onNext();
		assertFalse(activity.loading);
		assertEquals(25, activity.babes.size());
	}

	@Test
	public void aTileOpensThePagerAtItsIndex() {
		BabeActivity activity = open(1, "北辰大学").get();
		Wait.until(() -> activity.babes.size() == 20);
		// The second tile in the middle column is position 4 (1, then 4), which becomes the INDEX
		// extra.
		activity.buttonRowTwo.getChildAt(1).findViewById(R.id.babe).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(BabeShowActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("schoolId", -1));
		assertEquals(4, intent.getIntExtra("INDEX", -1));
	}

	@Test
	public void aSchoolWithNoBabeOpensNoPager() {
		BabeActivity activity = open(6, "锦城大学").get();
		Wait.until(() -> !activity.loadingEnabled && !activity.loading);
		// With no babes loaded, asking for index 0 starts nothing.
		activity.openShow(0);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void presetCommentsOpenTheShareScreenAndTheCustomOneTheCommentList() {
		BabeActivity activity = open(2, "燕园师范学院").get();
		// The right preset comment opens ShareActivity with its text and the school. The middle
		// one shows the comment list dialog and starts no activity.
		activity.findViewById(R.id.sectionThreeTitleRight).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("校花狂，这排行榜准确么？换一批吧!", intent.getStringExtra("commentString"));
		assertEquals("燕园师范学院", intent.getStringExtra("SCHOOL"));
		assertEquals(2, intent.getIntExtra("SCHOOL_ID", -1));
		activity.findViewById(R.id.sectionThreeTitleMiddle).performClick();
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("燕园师范学院 的评论", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void theMenuToggleShowsAndHidesTheShortcutsAndSwapsItsIcon() {
		BabeActivity activity = open(2, "燕园师范学院").get();
		// The icon is menu1 while the shortcuts are shown and menu2 while they are hidden.
		ImageView toggle = (ImageView) activity.findViewById(R.id.separatorImage);
		toggle.performClick();
		assertEquals(View.VISIBLE, activity.menuLayout.getVisibility());
		assertEquals(R.drawable.menu1, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		toggle.performClick();
		assertEquals(View.GONE, activity.menuLayout.getVisibility());
		assertEquals(R.drawable.menu2, shadowOf(toggle.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void theBadgeCountsTheSchoolsCommentsAndOpensThem() {
		Context app = RuntimeEnvironment.getApplication();
		// A stored uid and one posted comment on the entity named after the school give the fetch
		// in onResume exactly one comment to count.
		OauthStore.saveUid(app, SHARE_MEDIA.SINA, "reader");
		UMServiceFactory.getUMSocialService("浦江理工大学", RequestType.SOCIAL).postShareMulti(app,
				new SNSPair[] { new SNSPair(SHARE_MEDIA.SINA, "不错") }, new UMShareMsg(), null);
		BabeActivity activity = open(3, "浦江理工大学").get();
		TextView badge = (TextView) activity.findViewById(R.id.show_separatorText);
		// The title bar button stays hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.titleBarButton).getVisibility());
		Wait.until(() -> "1".equals(badge.getText().toString()));
		// Counts above 99 show as "99+", as 100 does here.
		activity.commentCount = 100;
		activity.updateBadge();
		assertEquals("99+", badge.getText().toString());
		badge.performClick();
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		// Each comment is listed as "uid: text".
		assertEquals("reader: 不错", list.getListView().getAdapter().getItem(0).toString());
	}

	@Test
	public void theImageToastShowsOnTheSixthAndEleventhVisit() {
		// Index 0 stays unused, so shown[visit] lines up with the visit number.
		int[] shown = new int[12];
		for (int visit = 1; visit <= 11; visit++) {
			ActivityController<BabeActivity> controller = open(5, "珠江艺术学院");
			int before = ShadowToast.shownToastCount();
			// Idling one second runs the tip posted one second after opening.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			shown[visit] = ShadowToast.shownToastCount() - before;
			controller.pause().stop().destroy();
		}
		// Only the 6th and 11th visits show the image toast, two in all.
		assertEquals(1, shown[6]);
		assertEquals(1, shown[11]);
		assertEquals(2, java.util.Arrays.stream(shown).sum());
		assertTrue(ShadowToast.getLatestToast().getView() instanceof ImageView);
	}

	@Test
	public void thePromotionIsChosenByShowMyAdPercent() {
		// At 100 the entry button shows. Clicking it puts one view in the container and hides the
		// button, and pausing empties the container.
		setOnline("show_my_ad_percent", "100");
		ActivityController<BabeActivity> controller = open(5, "珠江艺术学院");
		BabeActivity activity = controller.get();
		View entry = activity.findViewById(R.id.exchange_ad_button);
		assertEquals(View.VISIBLE, entry.getVisibility());
		assertEquals(0, activity.adContainer.getChildCount());
		entry.performClick();
		assertEquals(View.GONE, entry.getVisibility());
		assertEquals(1, activity.adContainer.getChildCount());
		controller.pause();
		assertEquals(0, activity.adContainer.getChildCount());

		// At -1 the promotion is added at once, with the activity itself as its context, and the
		// entry button stays hidden.
		setOnline("show_my_ad_percent", "-1");
		controller = open(5, "珠江艺术学院");
		assertEquals(1, controller.get().adContainer.getChildCount());
		assertTrue(controller.get().adContainer.getChildAt(0).getContext() == controller.get());
		assertEquals(View.GONE, controller.get().findViewById(R.id.exchange_ad_button).getVisibility());
		controller.pause();

		// At 101 neither the promotion nor the entry button is shown.
		setOnline("show_my_ad_percent", "101");
		controller = open(5, "珠江艺术学院");
		assertEquals(0, controller.get().adContainer.getChildCount());
		assertEquals(View.GONE, controller.get().findViewById(R.id.exchange_ad_button).getVisibility());
		controller.pause();
	}

	@Test
	public void theMenuOpensFeedbackAndBackReturnsToTheChooser() {
		BabeActivity activity = open(5, "珠江艺术学院").get();
		// Menu item id 1 opens the feedback dialog.
		activity.onOptionsItemSelected(new RoboMenuItem(1));
		assertEquals("用户反馈", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Back opens the province chooser and finishes this screen.
		activity.onBackPressed();
		assertEquals(ChooseProvinceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
