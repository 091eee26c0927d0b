package com.fenlaro.jiemao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

/** The scanner reads a QR code from a camera preview frame, shows its text and returns it. */
@RunWith(RobolectricTestRunner.class)
public class Shouye_shaoyishaoTest {

	@Test
	public void previewFrameWithQrCodeGivesItsTextAsResult() throws Exception {
		Shouye_shaoyishao activity = Robolectric.buildActivity(Shouye_shaoyishao.class).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder =
				shadowOf((SurfaceView) activity.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Camera camera = activity.camera;
		Camera.Size size = camera.getParameters().getPreviewSize();

		// A frame without a code leaves the scanner waiting.
		shadowOf(camera).invokePreviewCallback(nv21(null, size.width, size.height));
		assertFalse(activity.isFinishing());

		// A code stops the camera and stays shown until the user goes back.
		shadowOf(camera).invokePreviewCallback(nv21("coupon:123456", size.width, size.height));
		assertNull(activity.camera);
		assertEquals("coupon:123456", ((TextView) activity.findViewById(R.id.result)).getText().toString());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("coupon:123456", shadowOf(activity).getResultIntent().getStringExtra("result"));
		assertTrue(activity.isFinishing());
	}

	/** An NV21 frame: white luminance with the QR code of text (if any) drawn black, then grey chroma. */
	private static byte[] nv21(String text, int width, int height) throws Exception {
		byte[] frame = new byte[width * height * 3 / 2];
		Arrays.fill(frame, 0, width * height, (byte) 255);
		Arrays.fill(frame, width * height, frame.length, (byte) 128);
		if (text != null) {
			int side = Math.min(width, height);
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
			for (int y = 0; y < side; y++) {
				for (int x = 0; x < side; x++) {
					if (code.get(x, y)) {
						frame[y * width + x] = 0;
					}
				}
			}
		}
		return frame;
	}
}
