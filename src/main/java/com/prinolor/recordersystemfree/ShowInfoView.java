package com.prinolor.recordersystemfree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws one line of text, the recording time or the pause text, centred in the view. */
public class ShowInfoView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Written by the timer thread, read when drawing. */
	volatile String info = "";

	public ShowInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		// 14 scaled by screen density, so 14 dp: 28 px at density 2.
		paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
	}

	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// ascent is negative, so the text's middle lands on the view's middle: height 100, ascent
		// -20, descent 5 give y 57.5.
		float y = (getHeight() - paint.ascent() - paint.descent()) / 2;
		canvas.drawText(info, getWidth() / 2, y, paint);
	}
}
