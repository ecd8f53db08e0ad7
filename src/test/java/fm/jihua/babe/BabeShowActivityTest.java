/*
 * Drives BabeShowActivity under Robolectric against the app's bundled database, opening the screen
 * for school 1 at a chosen page and checking the pager, title labels, profile-credit button and
 * slide-out menu. data() loads the school's babes in the database's order, and each test expects
 * babes.get(i) to be the record shown on page i. The credit count is read from the "base"
 * preferences key "vipcount" and read back through getVipCount, so each test can see what a click
 * spent.
 */
package fm.jihua.babe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BabeShowActivityTest {
	App app;
	List babes;

	@Before
	public void data() {
		app = (App) RuntimeEnvironment.getApplication();
		// Offset 0 with limit 100 takes the whole school; DatabaseTest shows school 1 holds 25
		// babes, which is the pager count asserted below.
		babes = app.getDatabase().getBabes(1, 100, 0);
	}

	ActivityController<BabeShowActivity> open(int index) {
		// The "schoolId" and "INDEX" extras choose the school and the starting page, and setup()
		// runs create, start and resume so the views exist before any assertion.
		Intent intent = new Intent(app, BabeShowActivity.class).putExtra("schoolId", 1).putExtra("INDEX", index);
		return Robolectric.buildActivity(BabeShowActivity.class, intent).setup();
	}

	/**
	 * Returns the next intent the activity started, or null if none; getNextStartedActivity also
	 * consumes it, so a later call sees only later starts.
	 */
	Intent clickAndFollow(BabeShowActivity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void pagesShowTheirBabesNameSchoolAndCommentCount() {
		BabeShowActivity activity = open(2).get();
		assertEquals(25, activity.pager.getAdapter().getCount());
		assertEquals(2, activity.pager.getCurrentItem());
		assertEquals(((Babe) babes.get(2)).name, activity.titleText.getText());
		assertEquals("北辰大学", activity.schoolText.getText());
		// The comment count arrives asynchronously, so the test polls until the toggle label reads
		// "0" rather than asserting at once.
		Wait.until(() -> "0".equals(activity.menuToggleText.getText().toString()));
		// The menu is forced open first so the page change can be shown to close it again, while
		// also moving startIndex and the title to page 3.
		activity.menuLayout.setVisibility(View.VISIBLE);
		activity.pager.setCurrentItem(3);
		assertEquals(((Babe) babes.get(3)).name, activity.titleText.getText());
		assertEquals(3, activity.startIndex);
		assertEquals(View.GONE, activity.menuLayout.getVisibility());
	}

	@Test
	public void aRecreatedScreenShowsItsPagesAgain() {
		// recreate() destroys and rebuilds the activity, so this checks that the page index
		// survives and the pager inflates its page views again.
		BabeShowActivity activity = open(2).recreate().get();
		assertEquals(2, activity.pager.getCurrentItem());
		assertTrue(activity.pager.findViewById(R.id.image_image) != null);
	}

	@Test
	public void aCreditOpensTheProfilePageAndSpendsOne() {
		// The app starts with no credits, and the label then shows 3, so addVip grants three;
		// following the profile link spends one, leaving 2.
		app.addVip();
		BabeShowActivity activity = open(0).get();
		assertEquals("查看人人主页(3)", activity.renrenButton.getText().toString());
		Intent intent = clickAndFollow(activity, R.id.show_titlebutton);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The link is the fixed profile prefix followed by the babe's renrenId.
		assertEquals("http://www.renren.com/" + ((Babe) babes.get(0)).renrenId, intent.getDataString());
		assertEquals(2, app.getVipCount());
	}

	@Test
	public void withoutCreditsTheProfileButtonOffersTheShareScreen() {
		// With no credits the label has no count suffix, and the click goes to ShareActivity with
		// btnType 0 and the babe attached, toasting the reason while the count stays 0.
		BabeShowActivity activity = open(1).get();
		assertEquals("查看人人主页", activity.renrenButton.getText().toString());
		Intent intent = clickAndFollow(activity, R.id.show_titlebutton);
		assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(0, intent.getIntExtra("btnType", -1));
		assertEquals(((Babe) babes.get(1)).id, ((Babe) intent.getSerializableExtra("BABE")).id);
		assertEquals("通过分享,可以获得查看人人主页的权限", ShadowToast.getTextOfLatestToast());
		assertEquals(0, app.getVipCount());
	}

	@Test
	public void theCreditLabelCapsAt99() {
		// Writing 100 straight into the preferences shows that the label caps the displayed count
		// as "99+".
		app.getSharedPreferences("base", 0).edit().putInt("vipcount", 100).commit();
		assertEquals("查看人人主页(99+)", open(0).get().renrenButton.getText().toString());
	}

	@Test
	public void theMenuTogglesAndItsButtonsShareCommentAndOpenTheUserCenter() {
		BabeShowActivity activity = open(0).get();
		activity.findViewById(R.id.show_separatorText).performClick();
		assertEquals(View.VISIBLE, activity.menuLayout.getVisibility());
		// The like, good and tucao buttons send btnType 1, 2 and 3 in that order, which the loop
		// checks as i + 1.
		int[] buttons = { R.id.show_likeButton, R.id.show_goodButton, R.id.show_tucaoButton };
		for (int i = 0; i < 3; i++) {
			Intent intent = clickAndFollow(activity, buttons[i]);
			assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(i + 1, intent.getIntExtra("btnType", -1));
		}
		activity.findViewById(R.id.show_commentList).performClick();
		// The comment list opens in a dialog only after an asynchronous fetch, hence the wait; its
		// title starts with the babe's id followed by "show".
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(((Babe) babes.get(0)).id + "show 的评论", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		activity.findViewById(R.id.show_myCenter).performClick();
		assertEquals("个人中心", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		activity.findViewById(R.id.show_separatorText).performClick();
		assertEquals(View.GONE, activity.menuLayout.getVisibility());
		// None of the menu toggle, comment list or user-center clicks started an activity; they
		// only showed dialogs or changed visibility.
		assertTrue(shadowOf(activity).getNextStartedActivity() == null);
	}
}
