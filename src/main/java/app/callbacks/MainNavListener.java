/*
 * Forwards a drawer menu tap to the activity, which acts on the tapped position, and then closes
 * the drawer from its start edge.
 */
package app.callbacks;

import android.view.Gravity;

import app.adapter.MenuAdapter;

import com.talritro.lordganeshawallpaper.ui.MainActivity;

public class MainNavListener implements MenuAdapter.OnMenuItemClickListener {

    public final MainActivity activity;

    public MainNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position) {
        activity.handleMenuAction(position);
        activity.drawerLayout.closeDrawer(Gravity.START);
    }
}
