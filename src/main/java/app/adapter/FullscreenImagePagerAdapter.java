/*
 * Supplies a ViewPager with one page per File, in list order. Each page inflates a layout and
 * stretches its zoomable image view to the full display size. Glide then decodes the file into
 * that view with full disk caching and high priority. The inflated root view doubles as the page
 * key returned by instantiateItem, so isViewFromObject compares by identity and destroyItem
 * removes that same view. The container must be a ViewPager and the layout root a LinearLayout, or
 * the casts throw ClassCastException.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talritro.lordganeshawallpaper.R;
import com.talritro.lordganeshawallpaper.utils.TouchImageView;

import java.io.File;
import java.util.List;

public class FullscreenImagePagerAdapter extends PagerAdapter {
    public List<File> files;
    public Activity activity;
    /**
     * Reassigned on every instantiateItem call; no other method reads it.
     */
    public LayoutInflater inflater;

    public FullscreenImagePagerAdapter(Activity activity, List<File> files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_fullscreen_image, container, false);
        TouchImageView touchImageView = (TouchImageView) view.findViewById(R.id.tiv_albumImage);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // widthPixels and heightPixels are the default display's size in pixels, so every page is
        // sized to the whole screen whatever the container measures.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Changing the returned LayoutParams does not by itself relayout the view; the pending
        // layout from requestLayout, and the one from addView below, pick up these sizes.
        touchImageView.requestLayout();
        touchImageView.getLayoutParams().height = height;
        touchImageView.getLayoutParams().width = width;
        touchImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        RequestManager manager = Glide.with(activity);
        File file = files.get(position);

        // load the file straight into the builder's model
        RequestBuilder builder = manager.asDrawable();
        builder.load(file);
        // DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk, so
        // revisiting a page can skip decoding; fitCenter matches the FIT_CENTER scale type set
        // above.
        builder.apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter().priority(Priority.HIGH)).into(touchImageView);

        ((ViewPager) container).addView(view);

        // This same view object is the key the pager hands back to isViewFromObject and
        // destroyItem.
        return view;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison; an object that is not a LinearLayout throws here.
        return view == ((LinearLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
    }
}
