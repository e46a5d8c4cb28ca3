/*
 * Turns a shared list of HomeFeedPresenter.HomeFeedItem objects into RecyclerView rows of four
 * kinds, chosen from each item's type string: header, group title, search box and the default
 * thumbnail item. getItemViewType maps the type to a number, onCreateViewHolder inflates the
 * layout and holder for that number, and onBindViewHolder fills it from the item at the same
 * position. The search row sends submitted and cleared queries to the presenter through
 * getPresenter. Colors follow the darkTheme flag and the header layout follows useTabBar, while
 * setItems and updateItem change rows of the caller's list in place.
 */
package app.feed.list;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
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

import app.core.feed.HomeFeedPresenter;
import app.core.log.LogUtils;
import app.core.util.DisplayUtils;
import ui.badge.view.Badge;
import ui.badge.view.BadgeBuilder;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public HomeFeedPresenter presenter;
	public ApplicationContext context;
	/**
	 * This is the caller's list object itself, not a copy. setItems clears and refills it, so the
	 * caller sees the same contents.
	 */
	public List<HomeFeedPresenter.HomeFeedItem> items;
	public int itemLayoutId;
	/**
	 * Read on every bind to choose title, search and group colors, rather than reading the theme
	 * from settings.
	 */
	public boolean darkTheme = false;
	public ResizeOptions thumbSize;
	public int titleTextSize;
	/**
	 * Chooses between the two header layouts in onCreateViewHolder.
	 */
	public boolean useTabBar;

	public HomeListAdapter(ApplicationContext context, HomeFeedPresenter presenter, List<HomeFeedPresenter.HomeFeedItem> items, int itemLayoutId, boolean useTabBar, boolean darkTheme) {
		this.context = context;
		this.items = items;
		this.itemLayoutId = itemLayoutId;
		this.darkTheme = darkTheme;
		this.presenter = presenter;
		this.useTabBar = useTabBar;

		// Set thumb size
		int thumbSizePx = DisplayUtils.dpToPx(context, 150.0F);
		// Width and height are equal, so every thumbnail request is resized toward a square whose
		// side is what DisplayUtils.dpToPx returns for 150 dp.
		this.thumbSize = new ResizeOptions(thumbSizePx, thumbSizePx);

		// Tablet
		this.titleTextSize = 13;
		if (context.getResources().getBoolean(R.bool.is_tablet)) {
			// The size is scaled by 1.2 and the int cast truncates it: 13 * 1.2 = 15.6 becomes 15
			// dp.
			this.titleTextSize = (int) (this.titleTextSize * 1.2F);
		}
	}


	public HomeFeedPresenter.HomeFeedItem getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * Redraws the row holding the given item. indexOf finds it by the item's equals. A null item,
	 * a null list or an item not in the list does nothing.
	 */
	public void updateItem(final HomeFeedPresenter.HomeFeedItem homeFeedItem) {
		// Update item in list
		if (items != null && homeFeedItem != null) {
			int pos = items.indexOf(homeFeedItem);
			if (pos >= 0) {
				// The item is passed as a payload. Only the two-argument onBindViewHolder is
				// overridden, so RecyclerView's default rebinds the whole row.
				this.notifyItemChanged(pos, homeFeedItem);
			}
		}
	}

	/**
	 * Replaces the shown rows with newItems. DiffUtil sends RecyclerView the insert, remove, move
	 * and change events between the two lists instead of reloading everything.
	 */
	public void setItems(final List<HomeFeedPresenter.HomeFeedItem> newItems) {
		// Update
		DiffUtil.calculateDiff(new HomeDiffCallback(newItems, items)).dispatchUpdatesTo(this);
		// The list is emptied and refilled in place, so it stays the object the caller passed in.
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
		HomeFeedPresenter.HomeFeedItem item = items.get(position);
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

		final HomeFeedPresenter.HomeFeedItem item = items.get(position);

		// Branches on the same type strings as getItemViewType, so each cast matches the holder
		// built for this position. A header row has nothing to bind.
		if (item.type != null && item.type.equals("_HEADER")) {
		} else if (item.type != null && item.type.equals("_GROUP")) {
			//GroupViewHolder
			GroupViewHolder viewHolder = (GroupViewHolder) commonViewHolder;
			viewHolder.groupTitle.setText(item.title);
			// The group title color follows the darkTheme flag. It is set on every bind, so a
			// recycled holder never keeps the other theme's color.
			if (darkTheme) {
				viewHolder.groupTitle.setTextColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.theme_dark_title));
			} else {
				viewHolder.groupTitle.setTextColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.theme_light_title));
			}
		} else if (item.type != null && item.type.equals("_SEARCH")) {
			//SearchViewHolder
			final SearchViewHolder viewHolder = (SearchViewHolder) commonViewHolder;

			// The clear icon goes on the left in right-to-left layouts and on the right otherwise.
			if (context.isRtl()) {
				viewHolder.searchEditText.setClearIconLocation(ClearableEditText.Location.LEFT);
			} else {
				viewHolder.searchEditText.setClearIconLocation(ClearableEditText.Location.RIGHT);
			}

			viewHolder.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					boolean handled = false;
					// On the search key, the trimmed field text goes to the presenter's search, so
					// "  goal  " is sent as "goal", and then the keyboard is hidden. Only this
					// action is reported as handled, so other actions keep their default handling.
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						// Search
						getPresenter(HomeListAdapter.this).search(v.getText().toString().trim());

						// Hide keyboard
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(viewHolder.searchEditText.getWindowToken(), 0);

						handled = true;
					}
					return handled;
				}
			});

			viewHolder.searchEditText.setListener(new ClearableEditText.Listener() {
				@Override
				public void didClearText() {
					// Clearing the field sends null to search instead of a query string.
					getPresenter(HomeListAdapter.this).search(null);
				}
			});

			// The search text color follows the same darkTheme choice as the titles.
			if (darkTheme) {
				viewHolder.searchEditText.setTextColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.theme_dark_title));
			} else {
				viewHolder.searchEditText.setTextColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.theme_light_title));
			}
		} else {
			// List item
			ItemViewHolder viewHolder = (ItemViewHolder) commonViewHolder;

			// Set Title
			viewHolder.titleView.setText(item.title);

			// Set Text Color
			if (darkTheme) {
				// The title color switches with darkTheme and is reapplied on every bind because
				// holders are recycled.
				viewHolder.titleView.setTextColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.theme_dark_title));
				viewHolder.subtitleView.setTextColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.theme_dark_footer));
			} else {
				viewHolder.titleView.setTextColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.theme_light_title));
				viewHolder.subtitleView.setTextColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.theme_dark_footer));
			}

			// Set Text Size
			viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);

			// Tablet
			if (context.getResources().getBoolean(R.bool.is_tablet)) {
				// Tablets get a bold title on top of the larger size set in the constructor.
				viewHolder.titleView.setTypeface(null, Typeface.BOLD);
			}

			// Set Subtitle (the subtitle view stays hidden)
			if (TextUtils.isEmpty(item.subtitle)) {
				viewHolder.subtitleView.setVisibility(View.GONE);
			} else {
				viewHolder.subtitleView.setVisibility(View.GONE);
				viewHolder.subtitleView.setText(item.subtitle);
			}

			// Set Badge
			if (item.badge == null) {
				// A null badge hides the badge; otherwise its text is set. The selection step
				// below runs afterwards.
				viewHolder.badge.setVisibility(false);
			} else {
				viewHolder.badge.setText(item.badge);
			}

			// Selected
			if (item.selected) {
				// Runs after the badge step: a selected item shows a check mark in the badge and
				// the selected background, and an unselected one hides the badge whatever
				// item.badge held.
				viewHolder.badge.setText("√");
				viewHolder.rootView.setBackgroundColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.home_item_background_selected));
			} else {
				viewHolder.badge.setVisibility(false);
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
		if (viewType == 0) {
			// Each branch answers one number from getItemViewType, and any other number inflates
			// the item layout. For headers, the notabbar layout is the default and useTabBar
			// switches to the other layout.
			int headerFooter = com.koora.live.koooraonline.R.layout.home_list_header_footer_notabbar;
			if (useTabBar) {
				headerFooter = com.koora.live.koooraonline.R.layout.home_list_header_footer;
			}
			final View header = LayoutInflater.from(parent.getContext()).inflate(headerFooter, parent, false);
			return new HeaderViewHolder(header);
		} else if (viewType == 2) {
			final View header = LayoutInflater.from(parent.getContext()).inflate(com.koora.live.koooraonline.R.layout.explore_home_list_group, parent, false);
			// The group's tag strip is colored once, at creation, from settings.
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
			// Looked up once per holder, so bind only sets text and color.
			groupTitle = (TextView) view.findViewById(com.koora.live.koooraonline.R.id.group_title);
		}
	}

	public static class HeaderViewHolder extends RecyclerView.ViewHolder {


		public HeaderViewHolder(View view) {
			super(view);
		}
	}

	public static class ItemViewHolder extends RecyclerView.ViewHolder {

		public TextView titleView;
		public TextView subtitleView;
		public Badge badge;
		public SimpleDraweeView thumbView;
		public LinearLayout thumbWrap;
		public RelativeLayout rootView;
		public MaterialCardView cardView;


		public ItemViewHolder(View view) {
			super(view);
			rootView = (RelativeLayout) view.findViewById(com.koora.live.koooraonline.R.id.home_item_root);
			cardView = (MaterialCardView) view.findViewById(com.koora.live.koooraonline.R.id.card_view);
			titleView = (TextView) view.findViewById(com.koora.live.koooraonline.R.id.home_item_title);
			subtitleView = (TextView) view.findViewById(com.koora.live.koooraonline.R.id.home_item_subtitle);
			thumbView = (SimpleDraweeView) view.findViewById(com.koora.live.koooraonline.R.id.home_item_thumb);
			thumbWrap = (LinearLayout) view.findViewById(com.koora.live.koooraonline.R.id.home_item_thumb_wrap);

			// Builds the badge and binds it to thumbWrap, so it is placed with the thumbnail
			// wrapper. Its colors are replaced by the settings colors in onCreateViewHolder.
			badge = new BadgeBuilder(view.getContext())
					.setBadgeTextSize(0.0F, true)
					.setBadgePadding(17.0F, true)
					.setBadgeTextColor(view.getContext().getResources().getColor(com.koora.live.koooraonline.R.color.explore_badge_text_color))
					.setBadgeBackground(view.getContext().getResources().getColor(com.koora.live.koooraonline.R.color.explore_badge_bg_color))
					.setShowShadow(false)
					.setBadgeOffset(0.0F, 0.0F, true)
					.bind(thumbWrap);
		}
	}

	/**
	 * The search listeners call this with HomeListAdapter.this, so they read the adapter's
	 * presenter field when the event fires rather than at bind time.
	 */
	public static HomeFeedPresenter getPresenter(HomeListAdapter adapter) {
		return adapter.presenter;
	}
}
