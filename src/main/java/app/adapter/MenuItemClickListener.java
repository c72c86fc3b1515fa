/*
 * Forwards a tap on one menu row to the adapter's OnMenuItemClickListener, with the position fixed
 * at bind time. It reads the listener at click time, so one set later still applies, and it
 * ignores taps while the listener is null.
 */
package app.adapter;

import android.view.View;

public class MenuItemClickListener implements View.OnClickListener
{
    public final MenuAdapter menu;
    public final int position;

    @Override
    public void onClick(View view) {
        MenuAdapter.OnMenuItemClickListener listener=this.menu.listener;
        if (listener != null)
        {
            listener.onMenuItemClick(this.position);
        }
    }

    public MenuItemClickListener(MenuAdapter adapter, int t)
    {
        this.menu = adapter;
        this.position = t;
    }
}
