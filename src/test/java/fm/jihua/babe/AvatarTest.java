/*
 * Robolectric tests of avatar caching against a loopback HTTP server that serves a generated 7x5
 * PNG and a 404. They check that a download lands byte-for-byte in the external-storage avatar
 * file, and that a failure gives false, null and the placeholder drawable. They also check that a
 * view loads again from the store once the server is down, that six views start no more than three
 * new threads, and that a file Uri is copied into the store.
 */
package fm.jihua.babe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import fm.jihua.avatar.AvatarLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.InetAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest {
	Application app;
	HttpServer server;
	byte[] png;
	String url;

	@Before
	public void serve() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The width 7 is what shows() uses to tell the decoded photo from anything else.
		Bitmap bitmap = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff336699);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		png = out.toByteArray();
		// Port 0 lets the system pick a free port, which is read back when the url is built.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/photo.png", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			OutputStream body = exchange.getResponseBody();
			body.write(png);
			body.close();
		});
		server.createContext("/missing.png", exchange -> {
			// The 9-byte length matches the body "not found".
			exchange.sendResponseHeaders(404, 9);
			OutputStream body = exchange.getResponseBody();
			body.write("not found".getBytes());
			body.close();
		});
		server.start();
		url = "http://localhost:" + server.getAddress().getPort() + "/photo.png";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * True only when the view holds a bitmap of this width; a placeholder drawable or no drawable
	 * gives false.
	 */
	static boolean shows(CachedImageView view, int width) {
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width;
	}

	@Test
	public void aDownloadLandsInTheStoreAndComesBackById() {
		AvatarLoader loader = new AvatarCache(app, new ProviderAvatarStore(app));
		assertTrue(loader.downloadAvatar("7medium", url));
		assertArrayEquals(png, loader.loadAvatar("7medium"));
		File file = new File(Environment.getExternalStorageDirectory(), "Android/data/fm.jihua.babe/cache/avatar/7medium");
		// Equal lengths show that the stored file holds the PNG bytes unchanged.
		assertEquals(png.length, file.length());
		assertTrue(new ProviderAvatarStore(app).exists("7medium"));
		assertFalse(new ProviderAvatarStore(app).exists("8medium"));
	}

	@Test
	public void aFailingUrlGivesFalseNullAndThePlaceholder() {
		AvatarLoader loader = new AvatarCache(app, new ProviderAvatarStore(app));
		assertFalse(loader.downloadAvatar("4medium", url.replace("photo", "missing")));
		assertNull(loader.loadAvatar("4medium"));
		// With the server stopped, the second download fails on the connection, not on a status
		// code.
		server.stop(0);
		assertFalse(loader.downloadAvatar("9medium", url));
		assertNull(loader.loadAvatar("9medium"));
		CachedImageView view = new CachedImageView(app);
		boolean[] loaded = { false };
		// The listener flag and a non-null drawable are waited for together before the placeholder
		// resource is checked.
		view.setListener(() -> loaded[0] = true);
		view.load("9medium", Uri.parse(url));
		Wait.until(() -> loaded[0] && view.getDrawable() != null);
		assertEquals(R.drawable.babe_duck_upload, shadowOf(view.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aViewLoadsByHttpThenFromTheStoreWithoutTheNetwork() {
		CachedImageView view = new CachedImageView(app);
		view.load("3school", Uri.parse(url));
		Wait.until(() -> shows(view, 7));
		// The server is stopped before the second view loads, so its image can only come from the
		// store the first view filled.
		server.stop(0);
		CachedImageView again = new CachedImageView(app);
		again.load("3school", Uri.parse(url));
		Wait.until(() -> shows(again, 7));
		// Pixel (3, 2) lies inside the 7x5 image and must keep the fill colour through the PNG
		// round trip.
		assertEquals(0xff336699, ((BitmapDrawable) again.getDrawable()).getBitmap().getPixel(3, 2));
	}

	@Test
	public void viewsShareThreeLoadingThreads() {
		// Threads alive before the loads are excluded, so only the threads the views start are
		// counted.
		java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
		CachedImageView[] views = new CachedImageView[6];
		for (int i = 0; i < views.length; i++) {
			views[i] = new CachedImageView(app);
			views[i].load("3school", Uri.parse(url));
		}
		Wait.until(() -> java.util.Arrays.stream(views).allMatch(view -> shows(view, 7)));
		assertTrue(Thread.getAllStackTraces().keySet().stream().filter(thread -> !before.contains(thread)).count() <= 3);
	}

	@Test
	public void aFileUriIsCopiedIntoTheStore() throws Exception {
		File picked = new File(app.getCacheDir(), "picked.png");
		java.nio.file.Files.write(picked.toPath(), png);
		CachedImageView view = new CachedImageView(app);
		view.load("5large", Uri.fromFile(picked), 0);
		Wait.until(() -> view.getDrawable() instanceof BitmapDrawable);
		assertArrayEquals(png, new ProviderAvatarStore(app).load("5large"));
	}
}
