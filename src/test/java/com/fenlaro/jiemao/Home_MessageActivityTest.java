/*
 * Robolectric checks on the message list that the Home tab's message button opens. Each check goes
 * through openFromHome, which builds FrameActivity, taps the button and builds
 * Home_MessageActivity from the intent that tap started. Rows are read through row, which drains
 * the main looper first so the adapter shows any update a click posted. One check opens a
 * message's details page and comes back. The other drives edit mode: ticking rows, select-all
 * toggling, deleting, and the margins that slide the bottom bar and the list in and out.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.tapAndOpen;
import static com.fenlaro.jiemao.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre the Home tab opens: the list, ticking and deleting, and a message's page. */
@RunWith(RobolectricTestRunner.class)
public class Home_MessageActivityTest {

	@Test
	public void aMessageOpensItsPage() {
		Home_MessageActivity activity = openFromHome();
		ListView lv = (ListView) activity.findViewById(R.id.HomeMessagelist);
		// The list starts with five messages, and the first row's text is the one the adapter puts
		// in HomeMessageContent1.
		assertEquals(5, lv.getAdapter().getCount());
		assertEquals("摇到的零花钱花快没了,赶紧猛戳享用", text(row(lv, 0), R.id.HomeMessageContent1));

		// The item click passes position 2 and id 2; the details intent must carry that position
		// under "position", and the default of -1 makes a missing extra fail.
		lv.performItemClick(row(lv, 2), 2, 2);
		Intent it = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Home_MessageDetailsActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(2, it.getIntExtra("position", -1));
		// Building the details screen from that very intent shows that it can open with the extra
		// it was given.
		Robolectric.buildActivity(Home_MessageDetailsActivity.class, it).setup();

		activity.findViewById(R.id.MessageBackBtn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void inEditModeTickedRowsAndThenAllAreDeleted() {
		Home_MessageActivity activity = openFromHome();
		ListView lv = (ListView) activity.findViewById(R.id.HomeMessagelist);
		View bar = activity.findViewById(R.id.HomeMessage_BottomSelect);
		TextView count = (TextView) activity.findViewById(R.id.MessageDeleteNumber);

		// Out of edit mode 全选 does nothing.
		activity.findViewById(R.id.HomeMessage_AllSelectImg).performClick();
		assertEquals("0", count.getText().toString());

		activity.findViewById(R.id.HomeMessage_EditMessageBtn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.HomeMessage_CancelMessageBtn).getVisibility());
		// Edit mode puts the bar's bottom margin at 10 and the list's left margin at 0; cancelling
		// puts both back at -150, as checked at the end.
		assertEquals(10, ((RelativeLayout.LayoutParams) bar.getLayoutParams()).bottomMargin);
		assertEquals(0, ((RelativeLayout.LayoutParams) lv.getLayoutParams()).leftMargin);

		// Ticking rows 1 and 3 ticks just those; the first and the last stay.
		lv.performItemClick(row(lv, 1), 1, 1);
		lv.performItemClick(row(lv, 3), 3, 3);
		// Two item clicks in edit mode tick two rows, so the counter reads "2".
		assertEquals("2", count.getText().toString());
		boolean[] ticked = { false, true, false, true, false };
		for (int i = 0; i < 5; i++) {
			assertEquals(ticked[i], ((CheckBox) row(lv, i).findViewById(R.id.MessageCheck)).isChecked());
		}
		activity.findViewById(R.id.HomeMessage_DeleteBtn).performClick();
		// Deleting the two ticked rows leaves 5 - 2 = 3 and resets the counter to "0".
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("0", count.getText().toString());

		// 全选 twice (all, then none) leaves nothing ticked: a tick then counts one.
		activity.findViewById(R.id.HomeMessage_AllSelectImg).performClick();
		activity.findViewById(R.id.HomeMessage_AllSelectImg).performClick();
		assertEquals("0", count.getText().toString());
		lv.performItemClick(row(lv, 0), 0, 0);
		assertEquals("1", count.getText().toString());

		// 全选 ticks every row left; delete empties the list.
		activity.findViewById(R.id.HomeMessage_AllSelectImg).performClick();
		// With three rows left, select-all ticks every one, so the counter reads "3".
		assertEquals("3", count.getText().toString());
		// The select-all image's drawable is checked by the resource id the shadow recorded it was
		// created from.
		assertEquals(R.drawable.iconmessage2, shadowOf(((ImageView) activity
				.findViewById(R.id.HomeMessage_AllSelectImg)).getDrawable()).getCreatedFromResId());
		activity.findViewById(R.id.HomeMessage_DeleteBtn).performClick();
		// Deleting with every row ticked empties the list, and the counter again reads "0".
		assertEquals(0, lv.getAdapter().getCount());
		assertEquals("0", count.getText().toString());

		activity.findViewById(R.id.HomeMessage_CancelMessageBtn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.HomeMessage_EditMessageBtn).getVisibility());
		assertEquals(-150, ((RelativeLayout.LayoutParams) bar.getLayoutParams()).bottomMargin);
		assertEquals(-150, ((RelativeLayout.LayoutParams) lv.getLayoutParams()).leftMargin);
	}

	/** Opened with the intent the Home tab's message button starts. */
	private static Home_MessageActivity openFromHome() {
		// The backend is started before FrameActivity is set up.
		backend.Backend.start();
		FrameActivity home = Robolectric.buildActivity(FrameActivity.class).setup().get();
		return tapAndOpen(home, R.id.Home_TopMessageBtn, Home_MessageActivity.class);
	}

	/** Row i as the list's adapter draws it now. */
	private static View row(ListView lv, int i) {
		// Idling runs posted work, so the row reflects earlier clicks; with a null convertView the
		// adapter builds a fresh row on each call.
		shadowOf(Looper.getMainLooper()).idle();
		return lv.getAdapter().getView(i, null, lv);
	}
}
