/*
 * Binds a list of home-feed entries into a RecyclerView with three row kinds: a bare header, a
 * group title, and a regular item with a title, selection badge and thumbnail. getItemViewType
 * maps each entry's type string to a view type, and onCreateViewHolder inflates the matching
 * layout and holder. onBindViewHolder repeats the same string checks to fill that holder, so both
 * methods must stay in agreement. The item list is shared with the caller and rebuilt in place by
 * replaceItems, while updateItem refreshes a single row. Title size and image decode size are
 * fixed once in the constructor.
 */
package app.feed.list;

import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import chuangyuan.ycj.videolibrary.R;

import com.appyet.context.ApplicationContext;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.core.feed.HomeFeedPresenter;
import app.core.log.LogUtils;
import app.core.util.DisplayUtils;
import ui.badge.view.Badge;
import ui.badge.view.BadgeBuilder;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference as passed to the constructor; replaceItems clears and refills this same
     * list, and every binding method indexes into it by adapter position.
     */
    public List<HomeFeedPresenter.HomeFeedItem> items;
    public ApplicationContext context;
    public int itemLayoutId;
    /**
     * Square decode bound for thumbnails, set to 150dp in pixels in the constructor and shared by
     * every image request.
     */
    public ResizeOptions imageResizeOptions;
    /**
     * Title text size in dp, applied to the title view on every bind of a regular item.
     */
    public int titleSize;

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(com.koora.live.koooraonline.R.id.group_title);
        }
    }

    /**
     * Looks up its views in whatever layout itemLayoutId names, so that layout must provide the
     * four home_item ids; the badge is attached to the thumbnail wrapper.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootView;
        public TextView titleView;
        public SimpleDraweeView thumbView;
        public LinearLayout thumbWrap;
        public Badge badge;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(com.koora.live.koooraonline.R.id.home_item_root);
            this.titleView = itemView.findViewById(com.koora.live.koooraonline.R.id.home_item_title);
            this.thumbView = itemView.findViewById(com.koora.live.koooraonline.R.id.home_item_thumb);
            this.thumbWrap = itemView.findViewById(com.koora.live.koooraonline.R.id.home_item_thumb_wrap);
            this.badge = new BadgeBuilder(itemView.getContext())
                    .setBadgeTextSize(0, true)
                    .setBadgePadding(17, true)
                    .setBadgeTextColor(itemView.getContext().getResources().getColor(com.koora.live.koooraonline.R.color.explore_badge_text_color))
                    .setBadgeBackground(itemView.getContext().getResources().getColor(com.koora.live.koooraonline.R.color.explore_badge_bg_color))
                    .setShowShadow(false)
                    .setBadgeOffset(0, 0, true)
                    .bind(this.thumbWrap);
                    // The badge starts out showing a check mark with resource colours;
                    // onCreateViewHolder then replaces both colours with the ones from settings.
                    badge.setText("√");
                    badge.setBadgeTextColor(itemView.getContext().getResources().getColor(com.koora.live.koooraonline.R.color.explore_badge_text_color));
                    badge.setBadgeBackground(itemView.getContext().getResources().getColor(com.koora.live.koooraonline.R.color.explore_badge_bg_color));
        }
    }

    public HomeListAdapter2(ApplicationContext context, List<HomeFeedPresenter.HomeFeedItem> items, int itemLayoutId) {
        this.context = context;
        this.items = items;
        this.itemLayoutId = itemLayoutId;
        // For example, on a screen where 1dp is 2px this gives 300, so Fresco decodes thumbnails
        // scaled down toward 300x300.
        int size = DisplayUtils.dpToPx(context, 150);
        imageResizeOptions = new ResizeOptions(size, size);
        titleSize = 13;
        // Tablets get 20% larger titles; the int cast truncates, so 13 * 1.2 = 15.6 becomes 15.
        if (context.getResources().getBoolean(R.bool.is_tablet))
            titleSize = (int)(titleSize * 1.2f);
    }

    public HomeFeedPresenter.HomeFeedItem getItem(int position) {
        return items.get(position);
    }

    public List<HomeFeedPresenter.HomeFeedItem> getItems() {
        return items;
    }

    public void updateItem(HomeFeedPresenter.HomeFeedItem item) {
        if (items == null || item == null)
            return;
        // indexOf matches by equals and takes the first hit; an item not found in the list is
        // ignored.
        int pos = items.indexOf(item); 
        if (pos >= 0) {
            // The item is passed as a payload, but only the two-argument onBindViewHolder is
            // overridden here, so the row is rebound in full.
            notifyItemChanged(pos, item);
        }
    }

    public void replaceItems(List<HomeFeedPresenter.HomeFeedItem> newItems) {
        // The diff is computed and dispatched while items still holds the old entries; the list is
        // then refilled in place, so any caller holding the reference from getItems sees the new
        // contents.
        DiffUtil.calculateDiff(new HomeDiffCallback(newItems, items)).dispatchUpdatesTo(this);

        items.clear();
        items.addAll(newItems);
    }

    @Override
    public int getItemCount() {
        if (items != null)
            return items.size();
        return 0;
    }

    // View types: 0 = header, 2 = group title, 1 = regular item
    @Override
    public int getItemViewType(int position) {
        HomeFeedPresenter.HomeFeedItem homeItem = items.get(position);
        // A null type falls through to the regular item type 1.
        if (homeItem.type != null  && homeItem.type.equals("_HEADER"))
            return 0;

        if (homeItem.type != null && homeItem.type.equals("_GROUP"))
            return 2;

        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomeFeedPresenter.HomeFeedItem homeItem = items.get(position);
        // Header rows have nothing to bind; these checks mirror getItemViewType, so each cast
        // below matches the holder created for that view type.
        if (homeItem.type != null  && homeItem.type.equals("_HEADER"))
            return;

        if (homeItem.type != null  && homeItem.type.equals("_GROUP")) {
            ((HomeListAdapter2.GroupViewHolder)viewHolder).titleView.setText(homeItem.title);
            return;
        }

        ItemViewHolder itemViewHolder = (ItemViewHolder)viewHolder;

        itemViewHolder.titleView.setText(homeItem.title);
        // The colour is set on each bind so that a recycled row follows the current theme setting.
        if (context.settings.isDarkTheme())
            itemViewHolder.titleView.setTextColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.theme_dark_title));
        else
            itemViewHolder.titleView.setTextColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.theme_light_title));    
        itemViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);

        if (context.getResources().getBoolean(R.bool.is_tablet))
            itemViewHolder.titleView.setTypeface(null,Typeface.BOLD);

        // Selected rows show the check badge and a highlighted background; all other rows hide the
        // badge and use the plain background.
        if (homeItem.selected) {
            itemViewHolder.badge.setText("√");
            itemViewHolder.rootView.setBackgroundColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.home_item_background_selected));
        } else {
            itemViewHolder.badge.setVisibility(false);
            itemViewHolder.rootView.setBackgroundColor(context.getResources().getColor(com.koora.live.koooraonline.R.color.home_item_background));
        }

        List<ImageRequest> requestList = new ArrayList<ImageRequest>();
        if (homeItem.images != null && homeItem.images.size() > 0) {
            // Each URL becomes one request; a URL that fails to parse or build is logged and
            // skipped, so two URLs with one bad one yield a single request.
            for (String url : homeItem.images) {
                try {
                    requestList.add(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                            .setProgressiveRenderingEnabled(false)
                            .setResizeOptions(imageResizeOptions)
                            .build());
                } catch (Exception ex) {
                    LogUtils.logError(ex);
                }
            }
        }
        ImageRequest[] requests = requestList.toArray(new ImageRequest[requestList.size()]);

        // The thumbnail is only updated when at least one request was built; else it is hidden.
        if (requests.length > 0) {
            // Fresco shows the first of these requests it can supply, in list order; passing the
            // old controller lets a recycled view reuse it.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setFirstAvailableImageRequests(requests, false)
                    .setAutoPlayAnimations(false)
                    .setOldController(itemViewHolder.thumbView.getController())
                    .build();

            itemViewHolder.thumbView.setController(controller);
            itemViewHolder.thumbView.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.thumbView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(com.koora.live.koooraonline.R.layout.home_list_header_footer, parent, false);
            viewHolder = new HeaderViewHolder(v);
        } else if (viewType == 2) { 
            View v = LayoutInflater.from(parent.getContext()).inflate(com.koora.live.koooraonline.R.layout.explore_home_list_group, parent, false);
            // The group tag colour is read from settings once per created view, not on each bind.
            v.findViewById(com.koora.live.koooraonline.R.id.group_title_tag).setBackgroundColor(context.settings.getGroupTagColor());
            viewHolder = new GroupViewHolder(v);
        } else { 
            // Any view type other than 0 or 2 gets the caller's item layout.
            View v = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
            ItemViewHolder holder = new ItemViewHolder(v);
            // Overrides the resource badge colours set in ItemViewHolder with the colours from
            // settings.
            holder.badge.setBadgeBackground(context.settings.getBadgeBackgroundColor());
            holder.badge.setBadgeTextColor(context.settings.getBadgeTextColor());

            viewHolder = holder;
        }

        return viewHolder;
    }
}
