/*
 * Checks that all three lists show feed rows after start, and holds the helpers the other list
 * tests import: start, idle, title and bind. The tall h1200dp screen lets enough rows lay out for
 * findViewHolderForAdapterPosition to find them.
 */
package app.feed.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chuangyuan.ycj.videolibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FeedListActivityTest {

	@Test
	public void startShowsTheShippedRowsInAllThreeLists() {
		FeedListActivity activity = start();
		assertEquals("Goal of the week", title(activity.findViewById(R.id.home_list), 3));
		assertEquals("Cup draw", title(activity.findViewById(R.id.explore_list), 3));
		// The second list drops the search row, so the same title sits one position earlier.
		assertEquals("Goal of the week", title(activity.findViewById(R.id.home_list2), 2));
	}

	static FeedListActivity start() {
		FeedListActivity activity = Robolectric.buildActivity(FeedListActivity.class).setup().get();
		// Runs main-looper work posted during setup before a test reads the lists.
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The title that the list shows at this position. */
	static String title(RecyclerView list, int position) {
		// Works only on laid-out rows; an off-screen position gives a null holder and a
		// NullPointerException.
		return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.home_item_title)).getText().toString();
	}

	/** A new holder of this position's type, bound by the list's adapter. */
	@SuppressWarnings("unchecked")
	static <T extends RecyclerView.ViewHolder> T bind(RecyclerView list, int position) {
		RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
		// Off-screen positions work too, since the holder is created and bound directly rather
		// than taken from layout.
		RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
		adapter.bindViewHolder(holder, position);
		return (T) holder;
	}
}
