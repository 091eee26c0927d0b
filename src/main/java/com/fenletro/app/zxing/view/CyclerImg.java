package com.fenletro.app.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws its drawable clipped to an oval that fills the view bounds, which is a circle when width
 * equals height.
 */
public class CyclerImg extends ImageView 
{

	private Bitmap MaskBit;
	private Paint paint;

	public CyclerImg(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		Drawable oldDrawable = getDrawable();
		if (oldDrawable != null) 
		{
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);
			// 下面这句是关键：将paint的混排模式设为DST_IN,也就是按照“交”的方式来混排
			PorterDuffXfermode xfermode = new PorterDuffXfermode(
					PorterDuff.Mode.DST_IN);
			paint.setXfermode(xfermode);

			// The offscreen layer lets DST_IN keep only the drawable pixels under the mask's
			// opaque area. Without it, the mask would also affect whatever is already drawn behind
			// the view.
			int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
					Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
							| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
							| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
							| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			// 先将原Drawable画上去
			oldDrawable.setBounds(0, 0, getWidth(), getHeight());
			oldDrawable.draw(canvas);
			// 再画上遮罩层，遮罩图未创建或已回收时重新创建
			if (MaskBit == null || MaskBit.isRecycled() || MaskBit.getWidth() != getWidth()
					|| MaskBit.getHeight() != getHeight()) {
				// The mask is sized on first draw and reused. It is rebuilt when null, recycled
				// or of another size than the view. createBitmap rejects a zero width or height.
				MaskBit = createMask();
			}
			// 在saveLayer()创建的图层上，按照上面设置的PorterDuff.Mode来计算混排的效果
			// 这里以DST_IN模式（“交”）来混排
			canvas.drawBitmap(MaskBit, 0, 0, paint);
			// The layer is merged back onto the canvas, so later drawing is not masked.
			canvas.restoreToCount(layer);
		}

	}

	/**
	 * 设置遮罩层，这里划一个园
	 * 
	 * @return 返回一个遮罩图层
	 */
	private Bitmap createMask() {
		// 创建一个和原图一样大小的图片
		Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_4444);

		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Under DST_IN only alpha counts: opaque inside the oval keeps the image, and the
		// transparent corners erase it.
		paint.setColor(Color.WHITE);

		// 画一个椭圆形的遮罩
		RectF rect = new RectF(0, 0, getWidth(), getHeight());
		canvas.drawOval(rect, paint);
		return mask;
	}
}
