package app.feed.list;

import app.core.feed.ExploreFeedPresenter;

import java.util.List;

/**
 * Diff of two explore lists, by the same rule as the home list.
 */
public class ExploreDiffCallback extends HomeDiffCallback {

	/**
	 * Neither item class overrides equals, so rows are matched by identity.
	 */
	public ExploreDiffCallback(List<ExploreFeedPresenter.ExploreFeedItem> newItems, List<ExploreFeedPresenter.ExploreFeedItem> oldItems) {
		super(newItems, oldItems);
	}
}
