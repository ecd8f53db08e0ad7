/*
 * Runs ShareActivity from its two entry points: a school with a preset comment, or a babe with a
 * btnType that picks the message template. A platform counts as authorized once OauthStore holds a
 * uid for it; the screen pre-checks such platforms, and a send stores each text as a comment on
 * the share service, read back through comments(), which waits on CommentCollector. Tests cover a
 * send that earns credits, the babe templates and cached photo, refusals for no platform or empty
 * text, a failing share, and authorizing from a check box. find() walks a view tree depth first to
 * reach the fields of dialogs built in code.
 */
package fm.jihua.babe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMInfoAgent;
import com.umeng.socialize.utils.OauthStore;
import com.umeng.socialize.view.AuthDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
	App app = (App) RuntimeEnvironment.getApplication();

	ShareActivity fromSchool(String comment) {
		// SCHOOL, SCHOOL_ID and commentString are the school entry's extras, and commentString
		// fills the text box.
		Intent intent = new Intent(app, ShareActivity.class).putExtra("SCHOOL", "北辰大学").putExtra("SCHOOL_ID", 1).putExtra("commentString", comment);
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	ShareActivity fromBabe(Babe babe, int btnType) {
		Intent intent = new Intent(app, ShareActivity.class).putExtra("BABE", babe).putExtra("btnType", btnType);
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	/**
	 * The fetch answers through a listener, so the one-element array is filled by CommentCollector
	 * and polled until set.
	 */
	List comments(ShareActivity activity) {
		List[] got = { null };
		activity.socialService.getComments(activity, new CommentCollector(got), -1);
		Wait.until(() -> got[0] != null);
		return got[0];
	}

	/**
	 * Returns root itself when it matches, otherwise the first match in child order, or null if
	 * the tree has none.
	 */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void aSchoolPresetIsSentToTheCheckedPlatformsAndEarnsCredits() {
		// Saving a Sina uid is what makes the screen pre-check Sina and leave Renren unchecked.
		OauthStore.saveUid(app, SHARE_MEDIA.SINA, "weibo_user");
		ShareActivity activity = fromSchool("哈哈，这个学校的美女真多！");
		assertEquals("哈哈，这个学校的美女真多！", activity.contentEdit.getText().toString());
		// The hint counts characters left: the preset is 13 characters, leaving 127 of 140.
		assertEquals("还可以输入127字", activity.hintView.getText().toString());
		// A school share carries no picture, so the picture view is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.sharepic).getVisibility());
		assertTrue(activity.sinaCheck.isChecked());
		assertFalse(activity.renrenCheck.isChecked());
		activity.findViewById(R.id.comment).performClick();
		// A toast confirms the send started; on success the activity finishes and the credit count
		// rises from 0 to 3.
		assertEquals("正在发送...", ShadowToast.getTextOfLatestToast());
		Wait.until(activity::isFinishing);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, app.getVipCount());
		// Each comment is stored as the platform uid, a colon, a space and the text.
		assertEquals("weibo_user: 哈哈，这个学校的美女真多！", comments(activity).get(0));
	}

	@Test
	public void aBabesTextFollowsTheButtonAndItsCachedPhotoGoesWithIt() throws Exception {
		Babe babe = (Babe) app.getDatabase().getBabes(2, 1, 0).get(0);
		// A photo is planted at the cache path the activity reads for this babe's medium image, so
		// it gets attached to the share.
		File cached = new File(Environment.getExternalStorageDirectory(), "Android/data/fm.jihua.babe/cache/avatar/" + babe.id + "medium");
		cached.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(cached);
		android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Templates for btnType 0 to 3; each text continues past these starts, so only prefixes
		// are compared.
		String[] texts = { "燕园师范学院-" + babe.name + " #", "我很喜欢 燕园师范学院-" + babe.name + " #",
				"我真的感觉 燕园师范学院-" + babe.name + " 长的好正啊！ #", "燕园师范学院-" + babe.name + " 敢不敢排名再靠前一点? #" };
		for (int type = 0; type < 4; type++) {
			String text = fromBabe(babe, type).contentEdit.getText().toString();
			assertTrue(text, text.startsWith(texts[type]));
		}
		OauthStore.saveUid(app, SHARE_MEDIA.RENREN, "renren_user");
		ShareActivity activity = fromBabe(babe, 1);
		// The cached file becomes picPath and is shown as the share picture; the sent comment then
		// ends with the picture marker.
		assertTrue(new File(activity.picPath).exists());
		assertNotNull(((SharePic) activity.findViewById(R.id.sharepic)).picBitmap);
		activity.findViewById(R.id.comment).performClick();
		Wait.until(activity::isFinishing);
		assertTrue(comments(activity).get(0).toString().endsWith(" [图片]"));
	}

	@Test
	public void nothingCheckedOrAnEmptyTextSendsNothing() {
		// No platform is authorized here, so the send is refused with a toast.
		ShareActivity activity = fromSchool("看到熟人了！真有趣");
		activity.findViewById(R.id.comment).performClick();
		assertEquals("请选择要分享到的平台", ShadowToast.getTextOfLatestToast());
		// With Qzone authorized but an empty text, the refusal is for the text instead; after
		// idling, the screen has not finished and no comment was stored.
		OauthStore.saveUid(app, SHARE_MEDIA.QZONE, "qq_user");
		activity = fromSchool("");
		activity.findViewById(R.id.comment).performClick();
		assertEquals("请输入要分享的内容", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		assertTrue(comments(activity).isEmpty());
	}

	@Test
	public void aFailedShareIsToldAndTheScreenStays() {
		OauthStore.saveUid(app, SHARE_MEDIA.SINA, "weibo_user");
		ShareActivity activity = fromSchool("看到熟人了！真有趣");
		// The authorization is removed after the screen pre-checked Sina, so the send itself
		// fails, the screen stays and no credit is given.
		OauthStore.clearOauth(app, SHARE_MEDIA.SINA);
		activity.findViewById(R.id.comment).performClick();
		Wait.until(() -> "分享失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
		assertEquals(0, app.getVipCount());
	}

	@Test
	public void checkingAnUnauthorizedPlatformAuthorizesItAndCancellingUnchecksIt() {
		ShareActivity activity = fromSchool("看到熟人了！真有趣");
		// Checking an unauthorized platform opens the auth dialog; cancelling it unchecks the box
		// and leaves the platform unauthorized.
		activity.renrenCheck.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AuthDialog);
		dialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.renrenCheck.isChecked());
		assertFalse(UMInfoAgent.isOauthed(app, SHARE_MEDIA.RENREN));

		activity.qzoneCheck.performClick();
		dialog = ShadowDialog.getLatestDialog();
		// Entering a uid and pressing the dialog's first button authorizes Qzone and keeps its box
		// checked.
		find(dialog.getWindow().getDecorView(), EditText.class).setText("qq_user");
		find(dialog.getWindow().getDecorView(), Button.class).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.qzoneCheck.isChecked());
		assertEquals("qq_user", OauthStore.getUid(app, SHARE_MEDIA.QZONE));
	}
}
