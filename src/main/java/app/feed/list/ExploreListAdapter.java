/*
 * Turns a shared list of ExploreFeedPresenter.ExploreFeedItem objects into RecyclerView rows of
 * four kinds, chosen from each item's type string: header, group title, search box and the default
 * thumbnail item. getItemViewType maps the type to a number, onCreateViewHolder inflates the
 * layout and holder for that number, and onBindViewHolder fills that holder from the item at the
 * same position. The adapter keeps the caller's list object and changes it in place through
 * setItems, while updateItem redraws a single row.
 */
package app.feed.list;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import chuangyuan.ycj.videolibrary.R;

import com.appyet.context.ApplicationContext;
import com.appyet.view.ClearableEditText;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.card.MaterialCardView;

import app.core.feed.ExploreFeedPresenter;
import app.core.log.LogUtils;
import app.core.util.DisplayUtils;
import ui.badge.view.Badge;
import ui.badge.view.BadgeBuilder;

import java.util.ArrayList;
import java.util.List;

public class ExploreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public ExploreFeedPresenter presenter;
	public ApplicationContext context;
	/**
	 * This is the caller's list object itself, not a copy. setItems clears and refills it, so the
	 * caller sees the same contents, and getItems hands back the same object.
	 */
	public List<ExploreFeedPresenter.ExploreFeedItem> items;
	public int itemLayoutId;
	/**
	 * Decode size given to every thumbnail request, so decoded images are resized toward a square
	 * of this many pixels per side.
	 */
	public ResizeOptions thumbSize;
	/**
	 * Title size in dp, applied on each bind: 13 on phones and 15 on tablets.
	 */
	public int titleTextSize;

	public ExploreListAdapter(ApplicationContext context, ExploreFeedPresenter presenter, List<ExploreFeedPresenter.ExploreFeedItem> items, int itemLayoutId) {
		this.context = context;
		this.items = items;
		this.itemLayoutId = itemLayoutId;
		this.presenter = presenter;

		// Set thumb size
		int thumbSizePx = DisplayUtils.dpToPx(context, 150.0F);
		// Width and height are equal, so the limit is square. Its side is whatever
		// DisplayUtils.dpToPx returns for 150 dp.
		this.thumbSize = new ResizeOptions(thumbSizePx, thumbSizePx);

		// Tablet
		this.titleTextSize = 13;
		if (context.getResources().getBoolean(R.bool.is_tablet)) {
			// The size is scaled by 1.2 and the int cast truncates it: 13 * 1.2 = 15.6 becomes 15.
			this.titleTextSize = (int) (this.titleTextSize * 1.2F);
		}
	}

	public ExploreFeedPresenter.ExploreFeedItem getItem(int position) {
		return this.items.get(position);
	}

	public List<ExploreFeedPresenter.ExploreFeedItem> getItems() {
		return this.items;
	}

	/**
	 * Redraws the row holding the given item. indexOf finds it, so a match follows the item's
	 * equals. A null item, a null list or an item not in the list does nothing.
	 */
	public void updateItem(final ExploreFeedPresenter.ExploreFeedItem exploreFeedItem) {
		// Update item in list
		if (items != null && exploreFeedItem != null) {
			int pos = items.indexOf(exploreFeedItem);
			if (pos >= 0) {
				// The item is passed as a payload. Only the two-argument onBindViewHolder is
				// overridden, so RecyclerView's default rebinds the whole row.
				this.notifyItemChanged(pos, exploreFeedItem);
			}
		}
	}

	/**
	 * Replaces the shown rows with newItems. DiffUtil sends RecyclerView the insert, remove, move
	 * and change events between the two lists instead of reloading everything.
	 */
	public void setItems(final List<ExploreFeedPresenter.ExploreFeedItem> newItems) {
		// Update
		DiffUtil.calculateDiff(new ExploreDiffCallback(newItems, items)).dispatchUpdatesTo(this);
		// The list is emptied and refilled in place rather than replaced, so it stays the same
		// object that the caller and getItems share.
		items.clear();
		items.addAll(newItems);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so RecyclerView shows no rows.
		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// These numbers must match the branches in onCreateViewHolder: 0 is header, 2 is group and
		// 3 is search. Any other type string, or a null type, gives 1.
		ExploreFeedPresenter.ExploreFeedItem item = items.get(position);
		if (item.type != null && item.type.equals("_HEADER")) {
			return 0;
		}
		if (item.type != null && item.type.equals("_GROUP")) {
			return 2;
		}
		if (item.type != null && item.type.equals("_SEARCH")) {
			return 3;
		}

		return 1;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder commonViewHolder, int position) {

		final ExploreFeedPresenter.ExploreFeedItem item = items.get(position);

		// Branches on the same type strings as getItemViewType, so the cast in each branch matches
		// the holder that onCreateViewHolder built for this position. A header row has nothing to
		// bind.
		if (item.type != null && item.type.equals("_HEADER")) {
		} else if (item.type != null && item.type.equals("_GROUP")) {
			//GroupViewHolder
			GroupViewHolder viewHolder = (GroupViewHolder) commonViewHolder;
			viewHolder.groupTitle.setText(item.title);
		} else if (item.type != null && item.type.equals("_SEARCH")) {
			//SearchViewHolder
			final SearchViewHolder viewHolder = (SearchViewHolder) commonViewHolder;

			// The clear icon goes on the left in right-to-left layouts and on the right otherwise.
			if (context.isRtl()) {
				viewHolder.searchEditText.setClearIconLocation(ClearableEditText.Location.LEFT);
			} else {
				viewHolder.searchEditText.setClearIconLocation(ClearableEditText.Location.RIGHT);
			}

			// Set again on every bind, replacing whatever listener the recycled view had.
			viewHolder.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					boolean handled = false;
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						// Hide keyboard
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						// Hides the keyboard using the search field's window token. Only the
						// search action is reported as handled, so other editor actions keep their
						// default handling.
						imm.hideSoftInputFromWindow(viewHolder.searchEditText.getWindowToken(), 0);

						handled = true;
					}
					return handled;
				}
			});

			viewHolder.searchEditText.setListener(new ClearableEditText.Listener() {
				@Override
				public void didClearText() {
				}
			});
		} else {
			// List item
			ItemViewHolder viewHolder = (ItemViewHolder) commonViewHolder;

			// Set Title
			viewHolder.titleView.setText(item.title);

			// Set Text Color
			if (context.settings.isDarkTheme()) {
				// The color is picked from the current theme setting on each bind, so a theme
				// change shows the next time a row is bound.
				viewHolder.titleView.setTextColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.theme_dark_title));
			} else {
				viewHolder.titleView.setTextColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.theme_light_title));
			}

			// Set Text Size
			viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);

			// Tablet
			if (context.getResources().getBoolean(R.bool.is_tablet)) {
				viewHolder.titleView.setTypeface(null, Typeface.BOLD);
			}

			// Set Badge
			if (item.badge == null) {
				// A null badge hides the badge; otherwise its text is set. The selection step
				// below then sets the text again.
				viewHolder.badge.setVisibility(false);
			} else {
				viewHolder.badge.setText(item.badge);
			}

			// Selected
			if (item.selected) {
				// Runs after the badge step, so a selected item shows a check mark and an
				// unselected one an empty text, whatever item.badge held. The row background also
				// marks selection.
				viewHolder.badge.setText("√");
				viewHolder.rootView.setBackgroundColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.home_item_background_selected));
			} else {
				viewHolder.badge.setText("");
				viewHolder.rootView.setBackgroundColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.home_item_background));
			}

			// Set Image
			List<ImageRequest> reqList = new ArrayList<ImageRequest>();
			if (item.images != null && item.images.size() > 0) {
				// Each URL becomes one request resized to thumbSize. A URL whose parse or build
				// throws is logged and skipped, so three URLs with one failing give two requests.
				for (String url : item.images) {
					try {
						reqList.add(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(false).setResizeOptions(thumbSize).build());
					} catch (Exception ex) {
						LogUtils.logError(ex);
					}
				}
			}

			// get the reqs array
			ImageRequest[] reqs = reqList.toArray(new ImageRequest[reqList.size()]);

			// check if there are any requests
			if (reqs.length > 0) {
				// Fresco gets all the requests and shows the first one available. The old
				// controller is passed in so a recycled view can reuse it.
				DraweeController ctrl = Fresco.newDraweeControllerBuilder().setFirstAvailableImageRequests(reqs, false)
						.setAutoPlayAnimations(false)
						.setOldController(viewHolder.thumbView.getController())
						.build();
				viewHolder.thumbView.setController(ctrl);
				viewHolder.thumbView.setVisibility(View.VISIBLE);
			} else {
				// With no usable URL the thumbnail is removed from layout, so the row keeps no
				// space for it.
				viewHolder.thumbView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// Each branch answers one number from getItemViewType. Any number other than 0, 2 or 3
		// inflates the item layout given to the constructor.
		if (viewType == 0) {
			final View header = LayoutInflater.from(parent.getContext()).inflate(com.koora.live.koooraonline.R.layout.home_list_header_footer, parent, false);
			return new HeaderViewHolder(header);
		} else if (viewType == 2) {
			final View header = LayoutInflater.from(parent.getContext()).inflate(com.koora.live.koooraonline.R.layout.explore_home_list_group, parent, false);
			// The group's tag strip is colored once, at creation, from settings, and is not
			// colored again on bind.
			header.findViewById(com.koora.live.koooraonline.R.id.group_title_tag).setBackgroundColor(context.settings.getGroupTagColor());
			return new GroupViewHolder(header);
		} else if (viewType == 3) {
			final View header = LayoutInflater.from(parent.getContext()).inflate(com.koora.live.koooraonline.R.layout.explore_home_list_search, parent, false);
			return new SearchViewHolder(header);
		} else {
			final View listItem = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
			ItemViewHolder viewHolder = new ItemViewHolder(listItem);
			// These settings colors replace the ones the holder's constructor gave the badge, so
			// they are the colors rows show.
			viewHolder.badge.setBadgeBackground(context.settings.getBadgeBackgroundColor());
			viewHolder.badge.setBadgeTextColor(context.settings.getBadgeTextColor());
			return viewHolder;
		}
	}

	public static class SearchViewHolder extends RecyclerView.ViewHolder {

		public ClearableEditText searchEditText;

		public SearchViewHolder(View view) {
			super(view);
			// Looked up once per holder, so bind does not search the view tree each time.
			searchEditText = (ClearableEditText) view.findViewById(com.koora.live.koooraonline.R.id.search_edittext);
		}
	}


	public static class GroupViewHolder extends RecyclerView.ViewHolder {
		public TextView groupTitle;

		public GroupViewHolder(View view) {
			super(view);
			groupTitle = (TextView) view.findViewById(com.koora.live.koooraonline.R.id.group_title);
		}

	}

	public static class HeaderViewHolder extends RecyclerView.ViewHolder {
		public HeaderViewHolder(View view) {
			super(view);
		}
	}

	public static class ItemViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout rootView;
		public TextView titleView;
		public TextView subtitleView;
		public SimpleDraweeView thumbView;
		public LinearLayout thumbWrap;
		public Badge badge;
		public MaterialCardView cardView;

		public ItemViewHolder(View view) {
			super(view);
			cardView = (MaterialCardView) view.findViewById(com.koora.live.koooraonline.R.id.card_view);
			rootView = (RelativeLayout) view.findViewById(com.koora.live.koooraonline.R.id.home_item_root);
			titleView = (TextView) view.findViewById(com.koora.live.koooraonline.R.id.home_item_title);
			subtitleView = (TextView) view.findViewById(com.koora.live.koooraonline.R.id.home_item_subtitle);
			thumbView = (SimpleDraweeView) view.findViewById(com.koora.live.koooraonline.R.id.home_item_thumb);
			thumbWrap = (LinearLayout) view.findViewById(com.koora.live.koooraonline.R.id.home_item_thumb_wrap);

			// Builds the badge and binds it to thumbWrap, so it is placed with the thumbnail
			// wrapper.
			badge = new BadgeBuilder(view.getContext())
					.setBadgeTextSize(0.0F, true)
					.setBadgePadding(17.0F, true)
					.setBadgeTextColor(view.getContext().getResources().getColor(com.koora.live.koooraonline.R.color.explore_badge_text_color))
					.setBadgeBackground(view.getContext().getResources().getColor(com.koora.live.koooraonline.R.color.explore_badge_bg_color))
					.setShowShadow(false)
					.setBadgeOffset(0.0F, 0.0F, true)
					.bind(thumbWrap);

			// The colors are set again on the bound badge after building. onCreateViewHolder then
			// overrides both with the settings colors.
			badge.setBadgeTextColor(view.getContext().getResources().getColor(com.koora.live.koooraonline.R.color.explore_badge_text_color));
			badge.setBadgeBackground(view.getContext().getResources().getColor(com.koora.live.koooraonline.R.color.explore_badge_bg_color));
		}
	}
}
