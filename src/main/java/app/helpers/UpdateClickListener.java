/*
 * Click handler for the common dialog's button. When the title equals the update string, it opens
 * the app's store page with a view intent, and in every case it then dismisses the dialog.
 */
package app.helpers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talritro.lordganeshawallpaper.R;

public final class UpdateClickListener implements View.OnClickListener {

    public final String title;
    public final Context context;
    public final Dialog dialog;

    public UpdateClickListener(String title, Context context, Dialog dialog) {
        this.title = title;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (title.equals(context.getResources().getString(R.string.update))) {
            String packageName = context.getPackageName();
            // The store link is built from getPackageName, so its id parameter always names the
            // running app.
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
        dialog.dismiss();
    }
}
