/*
 * Builds two activities under Robolectric: the address screen with no extras, and the order-detail
 * screen for order 1002, whose list must have an adapter and whose back button must finish it.
 */
package com.fenlaro.jiemao;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens nothing in the app opens still open when started. */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {

	@Test
	public void theAddressAndTheOrderDetailListOpen() {
		Robolectric.buildActivity(Home_AddressActivity.class).setup();

		// Starting the backend before building the screen points the JVM's HTTP and HTTPS proxies
		// at the local stub server, so the screen's requests reach it.
		backend.Backend.start();
		Intent it = new Intent(RuntimeEnvironment.getApplication(), my_dingdan_xiangqing.class);
		it.putExtra("order_id", "1002");
		my_dingdan_xiangqing order = Robolectric.buildActivity(my_dingdan_xiangqing.class, it).setup().get();
		assertNotNull(((ListView) order.findViewById(R.id.lv_dingdan)).getAdapter());
		order.findViewById(R.id.ib_back_dingdan).performClick();
		assertTrue(order.isFinishing());
	}
}
