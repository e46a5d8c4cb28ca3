/*
 * Drives the home list through the feed screen: search narrowing and clearing, the icon side in
 * right-to-left layouts, bind rules for item rows, thumbnail loading from a list of candidate
 * URLs, and the tablet title style. Positions refer to the rows of the home data, with the search
 * box at position 1.
 */
package app.feed.list;

import static app.feed.list.FeedListActivityTest.bind;
import static app.feed.list.FeedListActivityTest.idle;
import static app.feed.list.FeedListActivityTest.start;
import static app.feed.list.FeedListActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import chuangyuan.ycj.videolibrary.R;

import com.appyet.view.ClearableEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeListAdapterTest {

	/**
	 * Holds the PNG file the thumbnail test loads; it is deleted after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void searchNarrowsTheListHidesTheKeyboardAndClearBringsEveryRowBack() {
		FeedListActivity activity = start();
		RecyclerView list = activity.findViewById(R.id.home_list);
		ClearableEditText box = (ClearableEditText) list.findViewHolderForAdapterPosition(1).itemView;
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(box, 0);

		// The spaces and lower case check that matching ignores case and the surrounding spaces.
		box.setText("  goal ");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		idle();
		assertFalse(shadowOf(imm).isSoftInputVisible());
		// The search leaves six of the eight rows, with matches at positions 3 and 5.
		assertEquals(6, list.getAdapter().getItemCount());
		assertEquals("Goal of the week", title(list, 3));
		assertEquals("Late goal decides the derby", title(list, 5));

		// This lies inside the icon zone, which spans the icon's width to the left of the right
		// padding.
		float x = box.getWidth() - box.getPaddingRight() - 1;
		box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, box.getHeight() / 2, 0));
		// The DOWN is consumed without clearing; the UP empties the box, and the list must then
		// come back to all eight rows.
		box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, box.getHeight() / 2, 0));
		idle();
		assertEquals("", box.getText().toString());
		assertEquals(8, list.getAdapter().getItemCount());
		assertEquals("Match preview", title(list, 4));
	}

	@Test
	@Config(qualifiers = "ar")
	public void clearIconSitsOnTheLeftInRightToLeftLayouts() {
		// The Arabic locale gives a right-to-left layout; index 0 of getCompoundDrawables is the
		// left drawable and index 2 the right.
		ClearableEditText box = (ClearableEditText) bind(start().findViewById(R.id.home_list), 1).itemView;
		assertNotNull(box.getCompoundDrawables()[0]);
		assertNull(box.getCompoundDrawables()[2]);
	}

	@Test
	public void itemRowsFollowTheBindRules() {
		FeedListActivity activity = start();
		RecyclerView list = activity.findViewById(R.id.home_list);
		HomeListAdapter adapter = (HomeListAdapter) list.getAdapter();

		// Row 3 is expected to be selected: badge shown with its text and the selected background.
		HomeListAdapter.ItemViewHolder selected = bind(list, 3);
		assertEquals("√", selected.badge.getText().toString());
		assertEquals(View.VISIBLE, selected.badge.getVisibility());
		assertEquals(activity.getColor(R.color.home_item_background_selected), ((ColorDrawable) selected.rootView.getBackground()).getColor());

		HomeListAdapter.ItemViewHolder unselected = bind(list, 6);
		assertEquals(View.GONE, unselected.badge.getVisibility());
		assertEquals(activity.getColor(R.color.theme_light_title), unselected.titleView.getCurrentTextColor());
		// Setting the adapter's flag directly and rebinding switches the title colour without
		// touching Settings.
		adapter.darkTheme = true;
		adapter.bindViewHolder(unselected, 6);
		assertEquals(activity.getColor(R.color.theme_dark_title), unselected.titleView.getCurrentTextColor());

		// Edited in place, then redrawn by updateItem once the looper runs.
		adapter.getItem(4).title = "Changed";
		adapter.updateItem(adapter.getItem(4));
		idle();
		assertEquals("Changed", title(list, 4));
	}

	@Test
	public void thumbnailSkipsUrlsThatFailToBuildOrLoadAndHidesWithNone() throws Exception {
		File png = folder.newFile("thumb.png");
		ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
		RecyclerView list = start().findViewById(R.id.home_list);
		HomeListAdapter adapter = (HomeListAdapter) list.getAdapter();
		// A null, a missing file and a real file: the thumbnail must pass over the first two and
		// show the third.
		adapter.getItem(4).images = Arrays.asList(null, "file:" + png.getPath() + ".missing", "file:" + png.getPath());
		adapter.updateItem(adapter.getItem(4));
		idle();

		// The image library loads on its own threads.
		HomeListAdapter.ItemViewHolder row = (HomeListAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(4);
		// At most 500 rounds of 10 ms, about five seconds, before the assertions run anyway.
		for (int i = 0; i < 500 && !row.thumbView.getHierarchy().hasImage(); i++) {
			Thread.sleep(10);
			idle();
		}
		Drawable thumb = row.thumbView.getHierarchy().getTopLevelDrawable().getCurrent();
		// The 8 by 6 size shows that the real PNG was loaded.
		assertEquals(8, thumb.getIntrinsicWidth());
		assertEquals(6, thumb.getIntrinsicHeight());
		// Row 3 is expected to have no images, so rebinding this holder to it hides the thumbnail.
		list.getAdapter().bindViewHolder(row, 3);
		assertEquals(View.GONE, row.thumbView.getVisibility());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletTitleIs15DipAndBold() {
		FeedListActivity activity = start();
		HomeListAdapter.ItemViewHolder row = bind(activity.findViewById(R.id.home_list), 3);
		// 15 dip is 15 times the density in pixels, compared within 0.01.
		assertEquals(15 * activity.getResources().getDisplayMetrics().density, row.titleView.getTextSize(), 0.01);
		assertEquals(Typeface.BOLD, row.titleView.getTypeface().getStyle());
	}
}
