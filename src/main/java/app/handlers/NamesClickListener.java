/*
 * Opens the names list for the tapped item: each branch reads the view's tag as text and hands it
 * to NamesFragment.startNamesActivity. All six branches are identical, so the index has no effect
 * and the tag alone picks the list.
 */
package app.handlers;

import android.view.View;

public final class NamesClickListener implements View.OnClickListener {
    public final int index;
    public final NamesFragment fragment;

    public NamesClickListener(NamesFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CharSequence sequence;
        switch (this.index) {
            case 0:
                // A view with no tag makes toString throw NullPointerException. An empty tag
                // passes through here, and startNamesActivity then ignores it.
                sequence = view.getTag().toString();
                NamesFragment.startNamesActivity(fragment, (String) sequence);
                break;
            case 1:
                sequence = view.getTag().toString();
                NamesFragment.startNamesActivity(fragment, (String) sequence);
                break;
            case 2:
                sequence = view.getTag().toString();
                NamesFragment.startNamesActivity(fragment, (String) sequence);
                break;
            case 3:
                sequence = view.getTag().toString();
                NamesFragment.startNamesActivity(fragment, (String) sequence);
                break;
            case 4:
                sequence = view.getTag().toString();
                NamesFragment.startNamesActivity(fragment, (String) sequence);
                break;
            default:
                sequence = view.getTag().toString();
                NamesFragment.startNamesActivity(fragment, (String) sequence);
                break;
        }
    }
}
