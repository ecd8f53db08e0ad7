/*
 * Checks the school chooser reached from the splash screen: provinces as expandable groups of
 * schools, keyword search, the random-school button, feedback and the exit prompt. The setup
 * follows the splash as a user would, asserting that it starts ChooseProvinceActivity and
 * finishes, then builds the chooser from that same intent with YEAR 2012 added. assertOpensSchool
 * reads the intent a selection fires and expects BabeActivity with the school's id and name and
 * that year passed through unchanged.
 */
package fm.jihua.babe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChooseProvinceActivityTest {
	ChooseProvinceActivity activity;

	@Before
	public void launch() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ChooseProvinceActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// YEAR is added here only so the tests can check it is forwarded to BabeActivity.
		activity = Robolectric.buildActivity(ChooseProvinceActivity.class, next.putExtra("YEAR", 2012)).setup().get();
	}

	private void assertOpensSchool(int id, String name) {
		// Consumes the next started intent, so each selection must be followed by exactly one
		// call.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(BabeActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(id, intent.getIntExtra("SCHOOL_ID", -1));
		assertEquals(name, intent.getStringExtra("SCHOOL"));
		assertEquals(2012, intent.getIntExtra("YEAR", -1));
	}

	@Test
	public void provincesAreGroupsAndTheirSchoolsChildrenWithTheSchoolPicture() {
		ExpandableListView list = activity.schoolList;
		// The bundled data holds four provinces, the first of them with two schools.
		assertEquals(4, list.getExpandableListAdapter().getGroupCount());
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
		// getChildView is called with a null convertView, so it inflates a fresh row.
		View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		CachedImageView image = (CachedImageView) row.findViewById(R.id.chooseImageView);
		// The school picture is loaded from its first babe's schoolImageUrl; with no photo server
		// here the placeholder shows.
		Wait.until(() -> image.getDrawable() != null);
		assertEquals(R.drawable.babe_duck_upload, shadowOf(image.getDrawable()).getCreatedFromResId());
		list.expandGroup(1);
		// Only group 1 is expanded, so flat positions run: group 0 header (0), group 1 header (1),
		// its schools (2, 3); position 3 is group 1's second school, id 4.
		list.performItemClick(row, 3, 0);
		assertOpensSchool(4, "东海外国语学院");
	}

	@Test
	public void searchShowsMatchesAndAnEmptyBoxTheProvincesAgain() {
		// Any non-empty text swaps the province list for the result list; three school names
		// contain this keyword.
		activity.searchBox.setText("大学");
		assertEquals(View.GONE, activity.schoolList.getVisibility());
		assertEquals(View.VISIBLE, activity.searchResultList.getVisibility());
		assertEquals(3, activity.searchResultList.getAdapter().getCount());
		Object adapter = activity.searchResultList.getAdapter();
		activity.searchBox.setText("浦江");
		assertEquals(1, activity.searchResultList.getAdapter().getCount());
		// A new keyword refills the same adapter rather than installing a new one.
		assertTrue(adapter == activity.searchResultList.getAdapter());
		activity.searchResultList.performItemClick(null, 0, 0);
		assertOpensSchool(3, "浦江理工大学");
		// Clearing the box brings the province list back and hides the results.
		activity.searchBox.setText("");
		assertEquals(View.VISIBLE, activity.schoolList.getVisibility());
		assertEquals(View.GONE, activity.searchResultList.getVisibility());
	}

	@Test
	public void randomPickBlocksThenOpensASchoolWithBabes() {
		// The random pick runs behind a progress dialog, so the test waits for the started
		// activity and then checks that the dialog was dismissed.
		activity.findViewById(R.id.skip_button).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
		Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		int school = intent.getIntExtra("SCHOOL_ID", -1);
		// The chosen school must have at least one babe; a limit of 1 is enough to tell.
		assertFalse(((App) activity.getApplication()).getDatabase().getBabes(school, 1, 0).isEmpty());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void feedbackButtonAndMenuOpenTheFeedbackScreen() {
		activity.findViewById(R.id.feedback_button).performClick();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("用户反馈", shadowOf(first).getTitle());
		// Menu item id 1 builds a new feedback dialog rather than reshowing the first one.
		activity.onOptionsItemSelected(new RoboMenuItem(1));
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void backAsksAndYesFinishes() {
		// Back only shows a confirmation; finishing follows the positive button and may happen
		// later, hence the wait.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Wait.until(activity::isFinishing);
	}
}
