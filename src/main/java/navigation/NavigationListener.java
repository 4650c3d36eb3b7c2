/*
 * Maps the five bottom-bar items to new fragment instances and swaps each into the activity's
 * content container; selecting the current item again does nothing.
 */
package navigation;

import android.app.Fragment;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import app.handlers.ActivityMenuFragment;
import app.handlers.LinksFragment;
import app.handlers.MenuFragment;
import app.handlers.NamesFragment;
import app.handlers.WebViewFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrivex.urdualphabet.MainActivity;
import com.pelrivex.urdualphabet.R;

/**
 * Bottom navigation: each item puts its screen into R.id.content.
 */
public final class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final MainActivity activity;

    public NavigationListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The screen already shown stays: its buttons are bound to the views on screen.
        if (item.getItemId() == ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId()) {
            // Returning true keeps the item marked as selected without rebuilding its screen.
            return true;
        }
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.navigation_home:
                // Each selection builds a fresh fragment instance rather than reusing the one
                // shown before.
                fragment = new MenuFragment(0);
                break;
            case R.id.navigation_activities:
                fragment = new ActivityMenuFragment(0);
                break;
            case R.id.navigation_names:
                fragment = new NamesFragment(0);
                break;
            case R.id.navigation_links:
                fragment = new LinksFragment();
                break;
            case R.id.navigation_web:
                fragment = new WebViewFragment(0);
                break;
            default:
                // Returning false for an unknown id tells the bar not to select that item.
                return false;
        }
        // replace removes whatever fragment R.id.content holds, and the transaction isn't added to
        // the back stack, so Back doesn't return to the previous tab.
        activity.getFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        return true;
    }
}
