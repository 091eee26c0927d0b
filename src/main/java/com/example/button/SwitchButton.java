/*
 * Draws a pill-shaped on/off switch and flips it on each click: performClick toggles mChecked,
 * requests a redraw and calls the OnChangeListener, and onDraw picks the track colour and knob
 * position from mChecked. The size defaults to 50 by 30 dp unless the parent's measure spec rules
 * otherwise.
 */
package com.example.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点一下切换开/关，并通过OnChangeListener通知新状态
 */
public class SwitchButton extends View {
	private boolean mChecked = false;
	private OnChangeListener mListener;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF mRect = new RectF();

	public interface OnChangeListener {
		void onChange(SwitchButton sb, boolean state);
	}

	public SwitchButton(Context context) {
		super(context);
		// Being clickable lets View's touch handling turn a tap into performClick.
		setClickable(true);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setOnChangeListener(OnChangeListener listener) {
		mListener = listener;
	}

	@Override
	public boolean performClick() {
		// The state changes before the listener runs, so onChange receives the new value;
		// super.performClick then fires any ordinary OnClickListener.
		mChecked = !mChecked;
		invalidate();
		if (mListener != null) {
			mListener.onChange(this, mChecked);
		}
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// resolveSize keeps the default when the spec allows it, e.g. 100 by 60 px at density 2,
		// but yields to an exact size or a smaller limit.
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getWidth();
		float h = getHeight();
		// A corner radius of half the height turns the rectangle into a pill and also gives the
		// knob's centre line.
		float r = h / 2;
		// 底：开为绿色，关为灰色
		mPaint.setColor(mChecked ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xCC, 0xCC, 0xCC));
		mRect.set(0, 0, w, h);
		canvas.drawRoundRect(mRect, r, r, mPaint);
		// 圆形滑块：开在右，关在左
		mPaint.setColor(Color.WHITE);
		// The knob centre sits r in from whichever end is active; r - 2 leaves a 2 px ring of
		// track around the knob.
		canvas.drawCircle(mChecked ? w - r : r, r, r - 2, mPaint);
	}
}
