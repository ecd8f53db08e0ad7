/*
 * The start of the app on its host, Robolectric (run by the README's start command): launches
 * SplashActivity as the launcher would, follows the activity that it starts, prints what the
 * school chooser shows and saves a PNG of it to target/start-screen.png.
 */
package fm.jihua.babe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Written as a JUnit test so Robolectric supplies the Android runtime; native graphics mode lets
 * the screen be drawn into a real bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		// ACTION_MAIN with CATEGORY_LAUNCHER is the intent a home screen sends.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		ChooseProvinceActivity chooser = Robolectric.buildActivity(ChooseProvinceActivity.class, next).setup().get();
		ExpandableListView list = chooser.schoolList;
		// Expanding group 0 puts its schools into the drawn screen.
		list.expandGroup(0);
		System.out.println("== " + ((TextView) chooser.findViewById(R.id.titleView)).getText() + " ==");
		System.out.println("[" + chooser.searchBox.getHint() + "]  [" + ((Button) chooser.findViewById(R.id.skip_button)).getText()
				+ "]  [" + ((Button) chooser.findViewById(R.id.feedback_button)).getText() + "]");
		// The province list and school map are read straight from the chooser's fields, so the
		// printout does not depend on rows being laid out.
		for (Object province : chooser.provinces) {
			System.out.println(((IdText) province).text);
			for (Object school : (List) chooser.schoolsByProvince.get(province)) {
				System.out.println("    -" + ((SchoolInfo) school).name);
			}
		}
		View screen = chooser.getWindow().getDecorView();
		// Thirty rounds of a 100 ms sleep plus a main-looper idle give background loads, such as
		// school pictures, about three seconds to post their results before drawing.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The bitmap takes the decor view's laid-out size, and the target directory must already
		// exist for the write.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/start-screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen saved to target/start-screen.png");
	}
}
