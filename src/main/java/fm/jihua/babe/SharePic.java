/*
 * Custom view that draws a blurred copy of a picture, tilted 10 degrees, inside a frame drawable.
 * It sizes itself from the frame rather than from its layout constraints.
 */
package fm.jihua.babe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class SharePic extends View {
	Bitmap picBitmap;
	Paint paint = new Paint();
	Drawable frame;

	public SharePic(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Ensures onDraw is called for this view.
		setWillNotDraw(false);

		frame = getResources().getDrawable(R.drawable.frame);
		
		paint.setAntiAlias(true);
	}

	public final void setPicBitmap(Bitmap pic) {
		if (pic != null) {
			// The blurred copy is kept and the caller's bitmap is recycled, so the caller must not
			// use pic afterwards. A null pic leaves the current picture unchanged.
			this.picBitmap = ImageHlp.blur(pic);
			pic.recycle();
			post(new InvalidateRunnable(this));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		
		// The three translations add up to zero (63 - 6 - 57 = 0 and 8 - 12 + 4 = 0), so the final
		// rotate(-10) puts the canvas back as it was.
		canvas.rotate(10.0f);
		canvas.translate(63.0f, 8.0f);
		if (picBitmap != null) {
			Rect src = new Rect(0, 0, picBitmap.getWidth(), picBitmap.getWidth());
			// The picture is drawn into the frame's size less 34 by 20 pixels, offset from the
			// frame by the translation below.
			Rect dst = new Rect(0, 0, frame.getIntrinsicWidth() - 34, frame.getIntrinsicHeight() - 20 );
			canvas.drawBitmap(picBitmap, src, dst, paint);
		}
		
		canvas.translate(-6.0f, -12.0f);
		frame.setBounds(0, 0, frame.getIntrinsicWidth() - 20, frame.getIntrinsicHeight());
		frame.draw(canvas);
		
		canvas.translate(-57.0f, 4.0f);
		canvas.rotate(-10.0f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the measure specs: width is the frame's width plus 50 px, and height is its
		// height plus 30 dp.
		setMeasuredDimension(frame.getIntrinsicWidth() + 50, frame.getIntrinsicHeight() + ImageHlp.dpToPx(getContext(), 30));
	}
}
