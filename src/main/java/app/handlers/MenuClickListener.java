/*
 * Opens one of three learning screens from the main menu. MenuFragment gives each item an index,
 * and onClick builds an Intent from the fragment's activity and starts it through the fragment.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelrivex.urdualphabet.Activity_consonent;
import com.pelrivex.urdualphabet.Activity_number;
import com.pelrivex.urdualphabet.Activity_writing;

public final class MenuClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Supplies both the context, through its activity field, and the startActivity call; its
     * activity must be set before any tap.
     */
    public final MenuFragment fragment;

    public MenuClickListener(MenuFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Activity target;
        Intent intent;
        // Indexes 0 and 1 pick the first two screens. Every other index, including the 2 given to
        // the third item, opens Activity_number.
        switch (this.index) {
            case 0:
                MenuFragment fragment = this.fragment;
                target = fragment.activity;
                intent = new Intent(target, Activity_consonent.class);
                fragment.startActivity(intent);
                break;
            case 1:
                fragment = this.fragment;
                target = fragment.activity;
                intent = new Intent(target, Activity_writing.class);
                fragment.startActivity(intent);
                break;
            default:
                fragment = this.fragment;
                target = fragment.activity;
                intent = new Intent(target, Activity_number.class);
                fragment.startActivity(intent);
                break;
        }
    }
}
