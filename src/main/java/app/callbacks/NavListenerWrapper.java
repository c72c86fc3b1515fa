/*
 * Handles a drawer menu tap the same way as the activity's own listener, reaching the activity
 * through the response listener that built the menu.
 */
package app.callbacks;

import android.view.Gravity;

import app.adapter.MenuAdapter;

public class NavListenerWrapper implements MenuAdapter.OnMenuItemClickListener {

   public final VolleyResponseListener listener;

    public NavListenerWrapper(VolleyResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMenuItemClick(int position) {
        listener.activity.handleMenuAction(position);
        listener.activity.drawerLayout.closeDrawer(Gravity.START);
    }
}
