/*
 * Click handler that pops one entry from the back stack of the held fragment's fragment manager,
 * whatever view was clicked.
 */
package navigation;

import android.view.View;

import base.BaseFragment;

/**
 * The toolbar's back arrow: returns to the screen before the fragment.
 */
public final class ToolbarNavigationListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int action;

    public ToolbarNavigationListener(BaseFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
