/*
 * Static bitmap and unit helpers: dp-to-pixel conversion, a 3x3 weighted blur that returns a new
 * RGB_565 bitmap, and a file decoder that returns null instead of throwing.
 */
package fm.jihua.babe;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;

public class ImageHlp extends Activity {

	/**
	 * This method converts dp unit to equivalent device specific value in pixels.
	 * 
	 * @param dp
	 *            A value in dp(Device independent pixels)unit. Which we need to convert into pixels
	 * @param context
	 *            Context to get resources and device specific display metrics
	 * @return A int value to represent Pixels equivalent to dp according to device
	 */
	public static int dpToPx(Context context, int dp) {
		Resources r= context.getResources();
		// applyDimension scales by display density and the cast truncates: 10 dp at density 1.5
		// gives 15 px, and 3 dp gives 4.5, returned as 4.
		int px= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
		return px;
	}

	public static Bitmap blur(Bitmap bitmap) {
		long start= System.currentTimeMillis();
		// The kernel weights sum to 16, so the later division keeps brightness: a flat area with
		// red 100 stays 100.
		int[] colorMatrix= { 1, 2, 1, 2, 4, 2, 1, 2, 1 };
		int w= bitmap.getWidth();
		int h= bitmap.getHeight();
		Bitmap result= Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		int color;
		int pixels[]= new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// neighbours are read from the original pixels, never from ones already blurred
		int source[]= pixels.clone();

		int red, green, blue;
		int redSum, greenSum, blueSum, weightIndex;
		// The outermost rows and columns are skipped and keep their original colours. The RGB_565
		// output drops alpha and reduces colour depth.
		for (int y= 1; y < h - 1; y++) {
			for (int x= 1; x < w - 1; x++) {
				weightIndex= 0;
				redSum= 0;
				greenSum= 0;
				blueSum= 0;
				for (int j= -1; j <= 1; j++) {
					for (int k= -1; k <= 1; k++) {
						color= source[(y + j) * w + x + k];
						red= Color.red(color);
						green= Color.green(color);
						blue= Color.blue(color);
						redSum+= red * colorMatrix[weightIndex];
						greenSum+= green * colorMatrix[weightIndex];
						blueSum+= blue * colorMatrix[weightIndex];
						weightIndex++;
					}
				}
				redSum/= 16;
				greenSum/= 16;
				blueSum/= 16;
				pixels[y * w + x]= Color.argb(255, Math.min(255, Math.max(0, redSum)), Math.min(255, Math.max(0, greenSum)), Math.min(255, Math.max(0, blueSum)));
			}
		}
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		Log.d("may", "used time=" + (System.currentTimeMillis() - start));
		return result;
	}

	public static Bitmap decodeFile(String filePath) {
		Bitmap result= null;
		try {
			BitmapFactory.Options opts= new BitmapFactory.Options();
			// The bounds-only pass fills opts with the image size and returns no bitmap; the
			// second call does the full decode. Out-of-memory and other failures are logged, and
			// null is returned.
			opts.inJustDecodeBounds= true;
			BitmapFactory.decodeFile(filePath, opts);
			result= BitmapFactory.decodeFile(filePath);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Log.e("ImageHlp", "ImageHlp decodeFile OutOfMemoryError:" + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("ImageHlp", "ImageHlp decodeFile Exception:" + e.getMessage());
		}
		return result;
	}

}
