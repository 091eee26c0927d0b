/*
 * Opens My_pager_ditu_activity with Double extras, xPoint 116.461 and yPoint 39.909, and idles the
 * main looper so the geocode answer is handled. The tests check that one marker and the map centre
 * sit on that point, that a null geocode result is reported while the marker stays, and that back
 * closes the screen.
 */
package com.fenlaro.jiemao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The map of one point, opened as the deal and shop pages open it (xPoint/yPoint as Double). */
@RunWith(RobolectricTestRunner.class)
public class My_pager_ditu_activityTest {

	@Test
	public void theGeocodeAnswerPutsTheMarkerAndCentreOnThePoint() {
		MapView map = (MapView) open().findViewById(R.id.bmapView);
		assertEquals(1, map.getMarkers().size());
		assertPoint(map.getMarkers().get(0));
		assertPoint(map.getCenter());
	}

	@Test
	public void aFailedGeocodeIsToldAndBackCloses() {
		My_pager_ditu_activity a = open();
		// Calling the listener directly with null stands for a failed reverse geocode.
		a.onGetReverseGeoCodeResult(null);
		assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
		// The marker placed earlier survives the failure.
		assertEquals(1, ((MapView) a.findViewById(R.id.bmapView)).getMarkers().size());

		a.findViewById(R.id.iv_back_ditu).performClick();
		assertTrue(a.isFinishing());
	}

	private static My_pager_ditu_activity open() {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), My_pager_ditu_activity.class);
		it.putExtra("xPoint", Double.valueOf(116.461));
		it.putExtra("yPoint", Double.valueOf(39.909));
		My_pager_ditu_activity a = Robolectric.buildActivity(My_pager_ditu_activity.class, it).setup().get();
		// Idling lets the posted geocode answer be handled before any assertions run.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** Latitude is yPoint and longitude xPoint, kept to float precision. */
	private static void assertPoint(LatLng p) {
		assertEquals(39.909, p.latitude, 1e-5);
		assertEquals(116.461, p.longitude, 1e-5);
	}
}
