/*
 * Lays out a list of ad contents as an app wall in a ListView. The constructor sizes a grid from
 * the screen width, then groups the contents into ListItem rows, and getView turns each row into a
 * view through one of several holder classes. Each holder inflates a layout found by resource name
 * and caches its child views. It is stored as the view's tag, so a recycled view is rebound
 * instead of inflated again. Binding sets texts and ratings from the content and attaches a click
 * listener that keeps the holder, so a click can reach the adapter's context.
 */
package app.wall;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.offline.ViewTypes;
import app.util2.AdUnitParser;
import app.util3.ImageLoader;

import com.android.library.adfamily.loader.AdFamilyContent;
import com.android.library.adfamily.ui.StarProgressView;

import java.util.ArrayList;

public final class AppWallAdapter extends BaseAdapter {
    public final Context context;
    /**
     * columns and itemWidth are recomputed by the constructor from the display width; these
     * initial values are replaced before any use.
     */
    public int columns = 3;
    public int itemWidth = 0;
    public final ArrayList<AdFamilyContent> contents;
    /**
     * Static, so it is shared by every adapter, and each constructor overwrites it with its own
     * columns + 1.
     */
    public static int bigItemPosition = 4;
    /**
     * getIdentifier returns 0 when no resource of that name and kind exists in the app package.
     */
    public static int layoutId(AppWallAdapter adapter, String name) {
        return adapter.context.getResources().getIdentifier(name, "layout", adapter.context.getPackageName());
    }
    public static int viewId(AppWallAdapter adapter, String name) {
        return adapter.context.getResources().getIdentifier(name, "id", adapter.context.getPackageName());
    }
    /**
     * Row models built once in the constructor; getCount and getItem read straight from this list.
     */
    public final ArrayList<ListItem> rows = new ArrayList<>();

    @Override
    public final int getCount() {
        return rows.size();
    }

    @Override
    public final Object getItem(int i) {
        return rows.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids are not distinct: every row reports 0.
        return 0;
    }

    public AppWallAdapter(Context context, ArrayList<AdFamilyContent> contents) {
        this.context = context;
        this.contents = contents;

        // columns is the whole number of 120dp cells that fit in the screen width, rounded down.
        int desired = AdUnitParser.dpToPx(context, 120.0f);
        this.columns = context.getResources().getDisplayMetrics().widthPixels / desired;
        int itemMargin = AdUnitParser.dpToPx(context, 8.0f);
        // Width per cell after removing columns + 1 margins of 8dp, one at each outer edge and one
        // between neighbours, matching the 8dp outer and 4dp + 4dp inner margins set in
        // RowViewHolder. For example, if 120dp and 8dp map to 360px and 24px on a 1080px screen,
        // columns is 3 and itemWidth is (1080 - 96) / 3 = 328.
        this.itemWidth = (int)(((float)context.getResources().getDisplayMetrics().widthPixels - (itemMargin * (this.columns + 1))) / this.columns);
        // columns + 1 puts the standalone item right after the first grid row, which items 1
        // through columns fill exactly.
        this.bigItemPosition = this.columns + 1;

        // Items are grouped into rows of up to "columns" entries; item 0 and item "bigItemPosition" stand alone
        rows.clear();
        // Current grid row being filled; null until item 1 opens the first one.
        ListItem row = null;
        // With columns 3 and ten contents the rows are: type 2 with item 0, type 1 with no
        // content, type 4 with items 1-3, type 3 with item 4, type 4 with items 5-7, and type 4
        // with items 8-9. An empty list yields no rows.
        for (int i = 0; i < contents.size(); i++) {
            if (i == 0) {
                rows.add(new ListItem(2, contents.get(i)));
            } else if (i == 1) {
                // A content-less type 1 entry is inserted before the first grid row.
                rows.add(new ListItem(1));
                row = new ListItem(4);
                row.addContent(contents.get(i));
                rows.add(row);
            } else if (i == this.bigItemPosition) {
                rows.add(new ListItem(3, contents.get(i)));
            } else {
                if (row == null || row.contents.size() >= this.columns) {
                    row = new ListItem(4);
                    row.addContent(contents.get(i));
                    rows.add(row);
                } else {
                    row.addContent(contents.get(i));
                }
            }
        }
        // Notifies any attached list; AppWallActivity sets the adapter on its list only after
        // construction.
        this.notifyDataSetChanged();
    }

    /**
     * Header rows carry no content, so this holder only inflates its layout and is never bound.
     */
    public final class HeaderViewHolder {
        public View view;
        public HeaderViewHolder() {
            view = LayoutInflater.from(context).inflate(layoutId(AppWallAdapter.this, "ad_family_app_wall_header_item_layout"), null);
        }
    }

    /**
     * Holder for single-content rows bound through BigViewHolder.bind; the constructor inflates
     * the layout and looks up each child by resource name once.
     */
    public final class BigViewHolder {
        public View view;
        public ImageView icon;
        public TextView headline;
        public TextView body;
        public StarProgressView stars;
        public TextView rateCount;
        public ImageView mainImage;
        public Button callToAction;

        public BigViewHolder() {
            view = LayoutInflater.from(context).inflate(layoutId(AppWallAdapter.this, "ad_family_app_wall_big_item_layout"), null);
            icon = (ImageView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_big_icon"));
            headline = (TextView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_big_headline"));
            body = (TextView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_big_body"));
            stars = (StarProgressView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_big_star_progress"));
            rateCount = (TextView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_big_rate_count"));
            mainImage = (ImageView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_big_main_image"));
            callToAction = (Button)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_big_call_to_action"));
        }

        /**
         * Gives the click listener, which keeps only the holder, access to the adapter's context.
         */
        Context adapterContext() {
            return context;
        }

        public static void bind(BigViewHolder holder, AdFamilyContent content) {
            content.c(holder.icon);
            ImageView imageView = holder.mainImage;

            // The main image load is skipped when D is null or empty.
            if (!TextUtils.isEmpty(content.D)) {
                ImageLoader.getInstance().display(imageView, content.D);
            }

            holder.headline.setText(content.A);
            holder.body.setText(content.B);
            holder.stars.setProgress(content.G);
            holder.rateCount.setText(String.valueOf(content.H));
            holder.callToAction.setText(content.F);
            // A new listener on each bind ties the button to the content now shown, replacing the
            // one left on a recycled view.
            holder.callToAction.setOnClickListener(new BigItemClickListener(holder, content));
        }
    }

    public final class MediumViewHolder {
        public View view;
        public ImageView icon;
        public TextView headline;
        public TextView body;
        public StarProgressView stars;
        public TextView rateCount;
        public TextView callToAction;

        public MediumViewHolder() {
            view = LayoutInflater.from(context).inflate(layoutId(AppWallAdapter.this, "ad_family_app_wall_medium_item_layout"), null);
            icon = (ImageView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_medium_icon"));
            headline = (TextView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_medium_headline"));
            body = (TextView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_medium_body"));
            stars = (StarProgressView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_medium_star_progress"));
            rateCount = (TextView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_medium_rate_count"));
            callToAction = (TextView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_medium_call_to_action"));
        }

        Context adapterContext() {
            return context;
        }

        /**
         * Same as the big bind without the main image; the call-to-action here is a TextView, not
         * a Button.
         */
        public static void bind(MediumViewHolder holder, AdFamilyContent content) {
            content.c(holder.icon);
            holder.stars.setProgress(content.G);
            holder.rateCount.setText(String.valueOf(content.H));
            holder.headline.setText(content.A);
            holder.body.setText(content.B);
            holder.callToAction.setText(content.F);
            holder.callToAction.setOnClickListener(new MediumItemClickListener(holder, content));
        }
    }


    /**
     * Cell used inside RowViewHolder; it has no bind of its own, and RowViewHolder.bind fills it.
     */
    public final class SmallViewHolder {
        public View view;
        public ImageView icon;
        public TextView headline;
        public StarProgressView stars;
        public TextView rateCount;
        public Button callToAction;

        public SmallViewHolder() {
            view = LayoutInflater.from(context).inflate(layoutId(AppWallAdapter.this, "ad_family_app_wall_small_item_layout"), null);
            icon = (ImageView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_small_icon"));
            headline = (TextView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_small_headline"));
            stars = (StarProgressView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_small_star_progress"));
            rateCount = (TextView)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_small_rate_count"));
            callToAction = (Button)view.findViewById(viewId(AppWallAdapter.this, "ad_family_app_wall_small_call_to_action"));
        }

        Context adapterContext() {
            return context;
        }
    }

    /**
     * A grid row: it always builds columns small cells, each itemWidth wide, in a horizontal
     * LinearLayout inside a FrameLayout.
     */
    public final class RowViewHolder {
        public FrameLayout container;
        public ArrayList<SmallViewHolder> items = null;

        public RowViewHolder() {
            container = new FrameLayout(context);
            final LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);

            items = new ArrayList<>();
            final int margin = AdUnitParser.dpToPx(context, 4.0f);
            final int horizontalMargin = AdUnitParser.dpToPx(context, 8.0f);
            for (int i = 0; i < columns; i++) {
                SmallViewHolder item = new SmallViewHolder();
                final LinearLayout.LayoutParams itemParams =
                        new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemParams.topMargin = margin;
                itemParams.bottomMargin = margin;
                // Outer edges get 8dp and inner edges 4dp, so neighbours sit 8dp apart, matching
                // the margin count used for itemWidth.
                itemParams.leftMargin = (i == 0) ? horizontalMargin : margin;
                itemParams.rightMargin = (i == columns - 1) ? horizontalMargin : margin;
                layout.addView(item.view, itemParams);
                items.add(item);
            }
            container.addView(layout);
        }

        /**
         * Fills cells left to right from the row's contents and hides the cells past its end.
         */
        public static void bind(RowViewHolder holder, ArrayList<AdFamilyContent> contents) {
            for (int i = 0; i < holder.items.size(); i++) {
                final SmallViewHolder holder2 = holder.items.get(i);
                if (i < contents.size()) {
                    holder2.view.setVisibility(View.VISIBLE);
                    final AdFamilyContent content = contents.get(i);

                    content.c(holder2.icon);
                    holder2.stars.setProgress(content.G);
                    holder2.rateCount.setText(String.valueOf(content.H));
                    holder2.headline.setText(content.A);
                    holder2.callToAction.setText(content.F);
                    holder2.callToAction.setOnClickListener(new SmallItemClickListener(holder2, content));
                } else {
                    // INVISIBLE rather than GONE keeps the empty cell's width, so a short last row
                    // stays aligned with the full rows above.
                    holder2.view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Reuses convertView only when its tag holds the kind of holder the row needs; otherwise it
     * inflates a new holder, binds it and tags the new view.
     */
    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        ListItem item = rows.get(pos);
        Object holder = null;

        if (convertView != null) {
            holder = convertView.getTag();
        }

        // ViewTypes.getViewType decides which holder serves each ListItem type; any result other
        // than 0, 1 or 2 goes to the grid row holder.
        switch (ViewTypes.getViewType(item.type)) {
            case 0:
                if (!(holder instanceof HeaderViewHolder)) {
                    holder = new HeaderViewHolder();
                    convertView = ((HeaderViewHolder) holder).view;
                    convertView.setTag(holder);
                }
                break;
            case 1:
                if (holder instanceof BigViewHolder) {
                    BigViewHolder.bind((BigViewHolder)holder, item.content);
                } else {
                    holder = new BigViewHolder();
                    BigViewHolder.bind((BigViewHolder)holder, item.content);
                    convertView = ((BigViewHolder) holder).view;
                    convertView.setTag(holder);
                }
                break;
            case 2:
                if (holder instanceof MediumViewHolder) {
                    MediumViewHolder.bind((MediumViewHolder) holder, item.content);
                } else {
                    holder = new MediumViewHolder();
                    MediumViewHolder.bind((MediumViewHolder)holder, item.content);
                    convertView = ((MediumViewHolder) holder).view;
                    convertView.setTag(holder);
                }
                break;
            default:
                if (holder instanceof RowViewHolder) {
                    RowViewHolder.bind((RowViewHolder)holder, item.contents);
                } else {
                    holder = new RowViewHolder();
                    RowViewHolder.bind((RowViewHolder)holder, item.contents);
                    convertView = ((RowViewHolder) holder).container;
                    convertView.setTag(holder);
                }
                break;
        }
        return convertView;
    }
}
