/*
 * Array adapter for the more-apps grid. Each row is inflated from layoutId once and then reused,
 * and the row's network image view fetches its icon through the shared imageLoader.
 */
package moreapps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.pelrivex.Extras.ActivityMoreApps;
import com.pelrivex.Extras.CustomNetworkImageView;
import com.pelrivex.urdualphabet.R;

import java.util.ArrayList;

/**
 * Shows each app of the list as its icon, loaded through imageLoader, above its name.
 */
public final class AppGridAdapter extends ArrayAdapter<AppItem> {
    public int layoutId;
    public ActivityMoreApps activity;
    public ArrayList<AppItem> items;
    public RequestQueue requestQueue;
    /**
     * The constructor doesn't set this; it must be assigned before the first row is drawn, because
     * every icon is requested through it.
     */
    public ImageLoader imageLoader;

    public AppGridAdapter(ActivityMoreApps activity, int layoutId, ArrayList<AppItem> items) {
        super(activity, layoutId, items);
        this.activity = activity;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its views and only receives the new item's icon and name.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(layoutId, parent, false);
        AppItem item = items.get(position);
        ((CustomNetworkImageView) view.findViewById(R.id.app_icon)).setImageUrl(item.image, imageLoader);
        ((TextView) view.findViewById(R.id.app_name)).setText(item.name);
        return view;
    }
}
