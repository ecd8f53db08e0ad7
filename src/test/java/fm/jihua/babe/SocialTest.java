/*
 * Drives the share service's controller directly, with a plain Activity as context, covering
 * multi-platform sharing, comments per entity, removal of an authorization, entity load, sync and
 * clear, login dialogs and direct sharing. Each call reports through a listener; the listeners
 * here write into the shared two-slot result array, and await() polls until slot 0 is set, returns
 * it and clears it so the next call can be awaited. Slot 1 keeps whatever else a listener handed
 * over, such as an entity or a status code, and is never cleared. service() fetches a controller
 * by descriptor, which names its entity, and two controllers with one descriptor see the same
 * stored data.
 */
package fm.jihua.babe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMInfoAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.impl.ShareController;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.OauthStore;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
	/**
	 * Each test instance gets its own activity and result array, so no state leaks between tests
	 * through these fields.
	 */
	Activity context = Robolectric.buildActivity(Activity.class).setup().get();
	Object[] result = new Object[2];

	/**
	 * The cast gives access to controller methods such as postShareMulti and login.
	 */
	ShareController service(String descriptor) {
		return (ShareController) UMServiceFactory.getUMSocialService(descriptor, RequestType.SOCIAL);
	}

	List comments(ShareController service) {
		List[] got = { null };
		service.getComments(context, new CommentCollector(got), -1);
		Wait.until(() -> got[0] != null);
		return got[0];
	}

	SocializeListeners.SocializeClientListener client() {
		return new SocializeListeners.SocializeClientListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(int status, SocializeEntity entity) {
				result[0] = status;
				result[1] = entity;
			}
		};
	}

	/**
	 * A listener that fires before await() is called is still seen, because slot 0 stays set until
	 * it is read here.
	 */
	Object await() {
		Wait.until(() -> result[0] != null);
		Object status = result[0];
		result[0] = null;
		return status;
	}

	@Test
	public void aShareCodesEachPlatformReportsTheErrorAndBecomesACommentOfItsEntityOnly() {
		OauthStore.saveUid(context, SHARE_MEDIA.SINA, "amy");
		ShareController school = service("北辰大学");
		// Only Sina has a uid, so the multi-share reports 200 overall, 200 for Sina and 401 for
		// Renren, logs the Renren failure under the ShareController tag and stores only the Sina
		// text as a comment.
		school.postShareMulti(context, new SNSPair[] { new SNSPair(SHARE_MEDIA.SINA, "好看"), new SNSPair(SHARE_MEDIA.RENREN, "好看") },
				new UMShareMsg(), new SocializeListeners.MulStatusListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(MultiStatus status, int stCode, SocializeEntity entity) {
						result[0] = status;
						result[1] = stCode;
					}
				});
		Map codes = ((MultiStatus) await()).getPlatformCode();
		assertEquals(200, result[1]);
		assertEquals(200, codes.get(SHARE_MEDIA.SINA));
		assertEquals(401, codes.get(SHARE_MEDIA.RENREN));
		assertTrue(ShadowLog.getLogsForTag("ShareController").get(0).msg.contains("北辰大学 on RENREN failed with 401"));
		assertEquals(List.of("amy: 好看"), comments(school));
		// Comments belong to the descriptor's entity, so another school's entity has none.
		assertTrue(comments(service("燕园师范学院")).isEmpty());

		// A single share to unauthorized Qzone reports 401 and adds no comment.
		school.postShare(context, SHARE_MEDIA.QZONE, "再看", new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
				result[0] = status;
			}
		});
		assertEquals(401, await());
		assertEquals(1, comments(school).size());
	}

	@Test
	public void removingAnAuthorizationClearsItAndWhatDependsOnIt() {
		OauthStore.saveUid(context, SHARE_MEDIA.SINA, "amy");
		OauthStore.saveAccessKey(context, SHARE_MEDIA.SINA, "k", "s");
		ShareController babe = service("3show");
		// postShareMulti accepts a null listener here and still stores the comment.
		babe.postShareMulti(context, new SNSPair[] { new SNSPair(SHARE_MEDIA.SINA, "赞") }, new UMShareMsg(), null);
		assertEquals(1, comments(babe).size());
		// After the uid changes to bob, the Sina friend list holds only amy, the earlier sharer.
		OauthStore.saveUid(context, SHARE_MEDIA.SINA, "bob");
		babe.getFriends(context, SHARE_MEDIA.SINA, new SocializeListeners.FetchFriendsListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(int status, List friends) {
				result[0] = friends;
			}
		});
		assertEquals(List.of("amy"), await());
		SocializeListeners.MulStatusListener pair = new SocializeListeners.MulStatusListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(MultiStatus status, int stCode, SocializeEntity entity) {
				result[0] = stCode;
			}
		};
		// The stored pair is "k" and "s": checking it gives 200, while a different second value
		// gives 401.
		babe.checkPairStatus(context, new SNSPair(SHARE_MEDIA.SINA, null), new String[] { "k", "s" }, pair);
		assertEquals(200, await());
		babe.checkPairStatus(context, new SNSPair(SHARE_MEDIA.SINA, null), new String[] { "k", "other" }, pair);
		assertEquals(401, await());

		// Deleting the authorization gives 200 and clears both the uid check and the access key; a
		// second delete gives 401, and platform info then fails with -102.
		babe.deleteOauth(context, SHARE_MEDIA.SINA, client());
		assertEquals(200, await());
		assertFalse(UMInfoAgent.isOauthed(context, SHARE_MEDIA.SINA));
		assertNull(OauthStore.getAccessKey(context, SHARE_MEDIA.SINA)[0]);
		babe.deleteOauth(context, SHARE_MEDIA.SINA, client());
		assertEquals(401, await());
		babe.getPlatformInfo(context, new SNSPair(SHARE_MEDIA.SINA, null), new SocializeListeners.PlatformInfoListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(int status, Map info) {
				result[0] = status;
			}
		});
		assertEquals(-102, await());
	}

	@Test
	public void anEntityLoadsSyncsAndClearsItsStoredData() {
		OauthStore.saveUid(context, SHARE_MEDIA.RENREN, "amy");
		ShareController school = service("浦江理工大学");
		school.postShareMulti(context, new SNSPair[] { new SNSPair(SHARE_MEDIA.RENREN, "一") }, new UMShareMsg(), null);
		// Loading after one share reports one comment and one share.
		school.loadEntity(context, client());
		assertEquals(200, await());
		SocializeEntity entity = (SocializeEntity) result[1];
		assertEquals(1, entity.commentCount);
		assertEquals(1, entity.shareCount);
		// The loaded entity is edited locally and synced; a fresh controller for the same
		// descriptor then loads shareCount 5, so the sync persisted the change.
		entity.shareCount = 5;
		school.syncEntity(context, client());
		await();
		ShareController again = service("浦江理工大学");
		again.loadEntity(context, client());
		await();
		assertEquals(5, ((SocializeEntity) result[1]).shareCount);
		// Clearing through the second controller also empties the comments the first one sees.
		again.clearEntity(context, client());
		await();
		assertTrue(comments(school).isEmpty());
		// An account with an empty first argument is rejected with 400.
		school.submitCustomAccount(context, new SnsAccount("", "nobody"), client());
		assertEquals(400, await());
	}

	@Test
	public void aLoginFetchesTheAccountAndAFailedOneIsTold() {
		ShareController school = service("珠江艺术学院");
		// login opens a dialog built in code; filling its text field and pressing its button
		// stores the uid and reports 200.
		school.login(context, SHARE_MEDIA.QZONE, client());
		Dialog dialog = ShadowDialog.getLatestDialog();
		ShareActivityTest.find(dialog.getWindow().getDecorView(), EditText.class).setText("amy");
		ShareActivityTest.find(dialog.getWindow().getDecorView(), Button.class).performClick();
		assertEquals(200, await());
		assertEquals("amy", OauthStore.getUid(context, SHARE_MEDIA.QZONE));

		// Pressing the button with the field empty toasts a failure and keeps the dialog; with a
		// name it closes, stores the uid and starts a chooser intent.
		school.openLoginDialog(context, SHARE_MEDIA.SINA, false);
		dialog = ShadowDialog.getLatestDialog();
		ShareActivityTest.find(dialog.getWindow().getDecorView(), Button.class).performClick();
		assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());
		ShareActivityTest.find(dialog.getWindow().getDecorView(), EditText.class).setText("bob");
		ShareActivityTest.find(dialog.getWindow().getDecorView(), Button.class).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		Intent share = shadowOf(context).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals("bob", OauthStore.getUid(context, SHARE_MEDIA.SINA));
	}

	@Test
	public void aDirectShareSignsInAnUnauthorizedPlatformThenOpensTheShareAndACancelOpensNothing() {
		ShareController babe = service("3show");
		// Records the platform and the uid, which is null when the sign-in was cancelled.
		SocializeListeners.DirectShareListener told = (uid, platform) -> {
			result[0] = platform;
			result[1] = uid;
		};
		// Renren is unauthorized, so directShare first signs in through a dialog, then reports the
		// uid and opens a share chooser.
		babe.directShare(context, SHARE_MEDIA.RENREN, told);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ShareActivityTest.find(dialog.getWindow().getDecorView(), EditText.class).setText("cat");
		ShareActivityTest.find(dialog.getWindow().getDecorView(), Button.class).performClick();
		assertEquals(SHARE_MEDIA.RENREN, result[0]);
		assertEquals("cat", result[1]);
		assertEquals("cat", OauthStore.getUid(context, SHARE_MEDIA.RENREN));
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(context).getNextStartedActivity().getAction());

		// Cancelling the Qzone sign-in still reports the platform, but with a null uid, and starts
		// nothing.
		babe.directShare(context, SHARE_MEDIA.QZONE, told);
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SHARE_MEDIA.QZONE, result[0]);
		assertNull(result[1]);
		assertNull(shadowOf(context).getNextStartedActivity());
	}
}
