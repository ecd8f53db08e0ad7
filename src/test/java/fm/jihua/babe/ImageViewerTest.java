/*
 * Exercises ImageViewer, which shows one babe photo at a time with swipe paging and zoom buttons.
 * open() serves a 40×60 PNG from a local HttpServer on a free loopback port, points each babe of
 * school 3 at it by id, and starts the viewer at a given index, waiting until the image is drawn
 * and the loading dialog has closed. Native graphics mode lets the PNG really be encoded and
 * decoded.
 */
package fm.jihua.babe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ZoomControls;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerTest {
	HttpServer server;

	@After
	public void stop() {
		// a page still loading would lift its block during the next test, on a window gone by then
		Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		// stop(0) closes the server without waiting for open exchanges.
		server.stop(0);
	}

	ImageViewer open(int index) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Port 0 lets the system choose a free port, read back below through getAddress.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Every path answers with the same PNG, so any babe id loads an image.
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			OutputStream body = exchange.getResponseBody();
			body.write(png.toByteArray());
			body.close();
		});
		server.start();
		// Wrapped in an ArrayList so the list can be put into the intent as the BABES extra.
		ArrayList babes = new ArrayList(((App) RuntimeEnvironment.getApplication()).getDatabase().getBabes(3, 10, 0));
		for (Object babe : babes) {
			((Babe) babe).imageUrl = "http://localhost:" + server.getAddress().getPort() + "/" + ((Babe) babe).id;
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewer.class).putExtra("BABES", babes).putExtra("INDEX", index);
		ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, intent).setup().get();
		Wait.until(() -> viewer.zoomableImageView.getDrawable() != null && !ShadowDialog.getLatestDialog().isShowing());
		return viewer;
	}

	/**
	 * Reads the horizontal scale from the image matrix; under uniform zoom this is the zoom
	 * factor.
	 */
	static float scale(ZoomableImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	static void touch(ZoomableImageView view, int action, float x) {
		// Builds a single-pointer event at (x, 100) with down time and event time both now.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 100, 0));
	}

	@Test
	public void aSwipeFarEnoughTurnsThePageAndTheEndsStop() throws Exception {
		ImageViewer viewer = open(2);
		// School 3 has four babes, and only one page view exists until the first swipe.
		assertEquals(4, viewer.babes.size());
		assertEquals(1, viewer.scrollLayout.getChildCount());
		ZoomableImageView first = viewer.zoomableImageView;
		int width = first.getWidth();
		// Dragging from width − 10 to 10 − width moves left by 2 × width − 20 pixels, e.g. 940 for
		// a width of 480, well past one page, so the page turns.
		touch(first, MotionEvent.ACTION_DOWN, width - 10);
		touch(first, MotionEvent.ACTION_MOVE, 10 - width);
		touch(first, MotionEvent.ACTION_UP, 10 - width);
		assertEquals(3, viewer.currentIndex);
		assertTrue(viewer.zoomableImageView != first);
		// The new page is added as a second child rather than replacing the first.
		assertEquals(2, viewer.scrollLayout.getChildCount());
		// showImage returns false and keeps the index both for 4, one past the last page, and for
		// -1.
		assertFalse(viewer.showImage(4));
		assertEquals(3, viewer.currentIndex);
		// onSwipeRight moves back one page.
		viewer.listener.onSwipeRight();
		assertEquals(2, viewer.currentIndex);
		assertFalse(viewer.showImage(-1));
		assertEquals(2, viewer.currentIndex);
	}

	@Test
	public void theZoomButtonsScaleTheImage() throws Exception {
		ImageViewer viewer = open(0);
		ZoomableImageView image = viewer.zoomableImageView;
		// fitted is the scale after the image was fitted to the view, before any zoom.
		float fitted = scale(image);
		// Child 1 of the controls is the button that doubles the scale and child 0 the one that
		// halves it back.
		ZoomControls zoom = (ZoomControls) viewer.findViewById(R.id.ZoomControls01);
		((android.view.ViewGroup) zoom).getChildAt(1).performClick();
		assertEquals(fitted * 2, scale(image), 0.001f);
		((android.view.ViewGroup) zoom).getChildAt(0).performClick();
		assertEquals(fitted, scale(image), 0.001f);
	}
}
