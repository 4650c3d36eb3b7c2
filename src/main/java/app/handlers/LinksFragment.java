/*
 * Shows the links layout and wires six text items to LinksClickListener with indexes 0 to 5. It
 * also starts an AppVersionReader that is handed this fragment. videoId, which the index-4
 * listener needs, starts null, and nothing in this class sets it.
 */
package app.handlers;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrivex.urdualphabet.R;

import tasks.AppVersionReader;

public class LinksFragment extends Fragment {
    /**
     * Set in onActivityCreated. LinksClickListener reads it for the package name and as the Intent
     * context.
     */
    public Activity activity;
    /**
     * Kept as fields, unlike the other four items, so code holding the fragment can still reach
     * these views after setup.
     */
    public TextView shareView;
    public String videoId;
    public TextView youtubeView;
    public final String appVersion = "1";
    public final String poemUrl = "https://appmaker.example/Hindi_Varnmala/hindi_kavita.txt";
    public String shareText = "";
    public String videoText = "";

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = this.getActivity();
        TextView likeIng = (TextView) this.activity.findViewById(R.id.alpha_link_like);
        TextView shareorg = (TextView) this.activity.findViewById(R.id.alpha_link_share);
        TextView moreappsorg = (TextView) this.activity.findViewById(R.id.alpha_link_more_apps);
        TextView coronadisease = (TextView) this.activity.findViewById(R.id.alpha_coronavirus_detail);
        this.shareView = (TextView) this.activity.findViewById(R.id.alpha_link_start_sharing);
        this.youtubeView = (TextView) this.activity.findViewById(R.id.alpha_link_youtube_video);
        // Receives this fragment, which gives it access to the public fields above.
        new AppVersionReader(this, 2).execute(new Void[0]);
        likeIng.setOnClickListener(new LinksClickListener(this, 0));
        shareorg.setOnClickListener(new LinksClickListener(this, 1));
        moreappsorg.setOnClickListener(new LinksClickListener(this, 2));
        coronadisease.setOnClickListener(new LinksClickListener(this, 3));
        this.youtubeView.setOnClickListener(new LinksClickListener(this, 4));
        this.shareView.setOnClickListener(new LinksClickListener(this, 5));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.links, container, false);
    }
}
