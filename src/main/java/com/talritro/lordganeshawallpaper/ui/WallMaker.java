/*
 * Runs the wallpaper editor screen. A StickerView sits over a full-screen image, and a four-column
 * category grid plus a horizontal strip of wallpapers read from the "lord_ganesha" node of a
 * Firebase Realtime Database drive it. Listener objects built with this activity call back into
 * its public methods and static helpers to open the colour, text and emoji dialogs, change the
 * background and add text or drawable stickers. Saving renders finalFrame to a JPEG once storage
 * permission is held. A local broadcast receiver for the "IMOGIES" action is registered only
 * between onResume and onPause.
 */
package com.talritro.lordganeshawallpaper.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import app.adapter.CommonItemAdapter;
import app.adapter.SubItemAdapter;
import app.dialog.ColorPickerDialog;
import app.dialog.TextDialog;
import app.dialog.EmojiDialog;
import app.callbacks.AdsBaseActivity;
import app.callbacks.PositionReceiver;
import app.callbacks.StickerChangeListener;
import app.callbacks.WallpaperChildListener;
import app.callbacks.WallMakerApplyListener;
import app.callbacks.WallMakerButtonListener;
import app.callbacks.WallMakerCallback;
import app.callbacks.WallMakerListener;
import app.callbacks.WallMakerTextListener;
import app.callbacks.WallMakerSelectListener;
import app.helpers.AppUtils;
import app.model.Label;

import com.facebook.ads.InterstitialAd;
import com.talritro.lordganeshawallpaper.R;
import com.stickers.BitmapStickerIcon;
import com.stickers.DeleteIconEvent;
import com.stickers.DrawableSticker;
import com.stickers.FlipHorizontallyEvent;
import com.stickers.StickerView;
import com.stickers.TextSticker;
import com.stickers.ZoomIconEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class WallMaker extends AdsBaseActivity implements View.OnClickListener {
    /**
     * Only index 0 is read; onCreate loads it into touchImage through Glide.
     */
    public int[] categoryImage = {R.drawable.img0};
    public ImageView nextView;
    public RecyclerView gridRecycler, horizontalRecycler;
    public ArrayList<Label> wallList;
    public CommonItemAdapter categoryAdapter;
    public SubItemAdapter wallAdapter;
    public StickerView stickerView;
    /**
     * Parallel to categoryId: both arrays go to CommonItemAdapter, so the name and id at each
     * index describe the same grid cell.
     */
    public String[] categoryName = {"Ganesha", "Color", "Text", "Stickers"};
    public String[] categoryId = {"0", "1", "2", "3"};
    public RelativeLayout finalFrame;
    public DatabaseReference databaseRef;
    public TextView loadMoreText;
    /**
     * Indexed by fontIndex in addTextSticker and resolved against the app's assets; valid indices
     * are 0 to 21, and anything else throws ArrayIndexOutOfBoundsException.
     */
    public String fontsPaths[] = new String[]{"fonts/Roboto-Regular.ttf", "a.ttf", "b.ttf", "c.ttf", "d.ttf", "e.TTF", "f.ttf", "g.TTF", "h.TTF", "i.ttf", "j.ttf",
            "k.ttf", "l.TTF", "m.TTF", "n.ttf", "o.otf", "p.ttf", "q.TTF", "r.otf", "s.ttf", "t.ttf", "w.ttf"};
    public String textSticker = "";
    public ImageView touchImage;
    /**
     * As an ARGB int, -1 is opaque white, the same value setupStickerIcons applies to the sticker
     * view.
     */
    public int backgroundColor = -1;
    public String currentText = "";

    /**
     * Static so the listener classes, which only hold the activity, can change the background.
     */
    public static void setStickerBackground(WallMaker wallMaker, int color) {
        // The chosen background colour is stored in backgroundColor. The colour dialog reads it
        // as its starting colour.
        wallMaker.backgroundColor = color;
        wallMaker.stickerView.setBackgroundColor(color);
    }

    /**
     * Passes the current backgroundColor under "col" and gives the dialog a WallMakerListener
     * wrapping this activity as its callback.
     */
    public void showColorDialog() {
        FragmentManager fm = getSupportFragmentManager();
        ColorPickerDialog colord = new ColorPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("col", backgroundColor);
        colord.setArguments(bundle);
        colord.setStyle(0, R.style.Dialog_FullScreen);
        colord.callback = new WallMakerListener(this);
        colord.show(fm, "");
    }

    /**
     * Installs three corner icons on the sticker view, in this order: close paired with
     * DeleteIconEvent, scale with ZoomIconEvent, and flip with FlipHorizontallyEvent.
     */
    public void setupStickerIcons() {
        BitmapStickerIcon close = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        close.iconEvent = new DeleteIconEvent();
        BitmapStickerIcon zoom = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoom.iconEvent = new ZoomIconEvent();
        BitmapStickerIcon flip = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flip.iconEvent = new FlipHorizontallyEvent();
        stickerView.setIcons(Arrays.asList(new BitmapStickerIcon[]{close, zoom, flip}));
        stickerView.setBackgroundColor(-1);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setOnStickerOperationListener(new StickerChangeListener(this));
    }

    /**
     * Reassigns wallList to a new empty list on each online call, so entries gathered by an
     * earlier call are no longer held in the field. The child listener is attached to the query
     * afterwards.
     */
    public void loadWallpapers() {
        if (isNetworkAvailable(activity)) {
            showProgress();
            wallList = new ArrayList();
            if (!progress.isShowing()) {
                progress.show();
            }
            FirebaseApp firebaseApp = FirebaseApp.getInstance();
            if (firebaseApp != null) {
                // The database URL comes from the default FirebaseApp's options rather than being
                // hard-coded.
                databaseRef = FirebaseDatabase.getInstance(firebaseApp, firebaseApp.getOptions().getDatabaseUrl()).getReference("lord_ganesha");
                // Order the wallpapers by key. The listener is attached to this key-ordered query,
                // not to the plain reference.
                Query query = databaseRef.orderByKey();
                Log.e("Query", "" + query);
                query.addChildEventListener(new WallpaperChildListener(this));
                // This return means the code below is reached only when there is no network.
                return;
            }
            // Reached only when getInstance returned null.
            throw new DatabaseException("You must call FirebaseApp.initialize() first.");
        }
        // With no network, the load-more text is shown, the wallpaper strip is
        // hidden, and any progress display is dismissed. Tapping the text calls
        // loadWallpapers again.
        loadMoreText.setVisibility(View.VISIBLE);
        horizontalRecycler.setVisibility(View.GONE);
        if (progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * The callback is assigned after show(). DialogFragment.show commits a fragment transaction
     * that runs later on the main thread.
     */
    public void showTextDialog(String data) {
        FragmentManager fm = getSupportFragmentManager();
        TextDialog dialog = new TextDialog();
        Bundle bundle = new Bundle();
        bundle.putString("passData", data);
        dialog.setArguments(bundle);
        dialog.setStyle(0, R.style.Dialog_FullScreen);
        dialog.show(fm, "");
        dialog.callback = new WallMakerTextListener(this);
    }

    /**
     * Unlike showTextDialog, no callback is set on this dialog here.
     */
    public void showEmojiDialog(String data) {
        FragmentManager fm = getSupportFragmentManager();
        EmojiDialog dialog = new EmojiDialog();
        Bundle bundle = new Bundle();
        bundle.putString("passData", data);
        dialog.setArguments(bundle);
        dialog.setStyle(0, R.style.Dialog_FullScreen);
        dialog.show(fm, "");
    }

    /**
     * The adapter wraps whatever list wallList refers to at this moment, so a later loadWallpapers
     * call that reassigns wallList leaves this adapter on the old list.
     */
    public void setupWallAdapter(String data) {
        wallAdapter = new SubItemAdapter(activity, wallList, data);
        horizontalRecycler.setAdapter(wallAdapter);
        wallAdapter.listener = new WallMakerSelectListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wall_maker);
        // setup(this) runs before any use of activity, settings, toolbar or progress below, since
        // those come from the base class.
        setup(this);
        initToolbar();
        showProgress();
        // Resets the stored colour, frame and smiley choices to 0 for each new editor session.
        settings.setColour(0);
        settings.prefs.edit().putInt("frame", 0).apply();
        settings.prefs.edit().putInt("smiley", 0).apply();
        // Stores this session's start time; saveWallpaper uses it as the file name.
        settings.prefs.edit().putLong("millis", System.currentTimeMillis()).apply();
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new WallMakerButtonListener(this));
        headerText.setText(getString(R.string.wall));
        stickerView = findViewById(R.id.sticker_view);
        nextView = toolbar.findViewById(R.id.iv_next);
        nextView.setVisibility(View.VISIBLE);
        nextView.setOnClickListener(new WallMakerApplyListener(this));
        finalFrame = (RelativeLayout) findViewById(R.id.frm_final);
        touchImage = findViewById(R.id.iv_maskImg);
        ImageView backColor = findViewById(R.id.iv_back_col);
        loadMoreText = findViewById(R.id.tv_load_more);
        setupStickerIcons();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;
        touchImage.requestLayout();
        // The layout params are changed after requestLayout; the layout pass it schedules picks up
        // these new sizes.
        touchImage.getLayoutParams().height = screenHeight;
        touchImage.getLayoutParams().width = screenWidth;
        touchImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The drawable resource id is boxed to Integer so that Glide treats it as a resource
        // rather than a URL or file.
        Glide.with(activity).load(Integer.valueOf(categoryImage[0])).into(touchImage);
        horizontalRecycler = (RecyclerView) findViewById(R.id.com_rec);
        horizontalRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        horizontalRecycler.setVisibility(View.GONE);
        gridRecycler = (RecyclerView) findViewById(R.id.com_rec_main);
        // Four columns hold all four categories in one row.
        gridRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        horizontalRecycler.setVisibility(View.VISIBLE);
        loadMoreText.setOnClickListener(this);
        wallList = new ArrayList();
        categoryAdapter = new CommonItemAdapter(activity, categoryId, categoryName);
        categoryAdapter.listener = new WallMakerCallback(this);
        gridRecycler.setAdapter(categoryAdapter);
        horizontalRecycler.setVisibility(View.VISIBLE);
        // Clears the base class's ad state flags for this screen.
        interstitialLoaded = false;
        fallbackStarted = false;
        admobFallbackStarted = false;
        // Called last because it touches loadMoreText, horizontalRecycler and progress, all of
        // which are set up above.
        loadWallpapers();
    }

    @Override
    public void onDestroy() {
        // fbInterstitial can still be null if no ad was created, hence the check before destroy().
        InterstitialAd interstitialAd = fbInterstitial;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 102 matches the request code in saveWallpaper. Only the first result is checked, and a
        // denial does nothing.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Records the grant, then saves the current stickerView and finalFrame fields.
                settings.prefs.edit().putBoolean("storage", true).apply();
                saveWallpaper(stickerView, finalFrame);
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unparsable colour string. If the text
     * is empty or textRect has no area, the fitting below is skipped and the sticker is added
     * unchanged.
     */
    public void addTextSticker(String text, int fontIndex, String colour) {
        TextSticker sticker = new TextSticker(this);
        sticker.text = text;
        sticker.textPaint.setTypeface(Typeface.createFromAsset(getAssets(), fontsPaths[fontIndex]));
        sticker.textPaint.setColor(Color.parseColor(colour));
        sticker.alignment = Layout.Alignment.ALIGN_CENTER;
        int height = sticker.textRect.height();
        int width = sticker.textRect.width();
        CharSequence charSequence = sticker.text;
        // Shrink the text until it fits the sticker bounds, ellipsizing it at the minimum size
        if (!(charSequence == null || charSequence.length() <= 0 || height <= 0 || width <= 0)) {
            float maxTextSize = sticker.maxTextSize;
            if (maxTextSize > 0.0f) {
                int textHeight = sticker.getTextHeightPixels(charSequence, width, maxTextSize);
                float textSize = maxTextSize;
                // Steps the size down by 2 until the text fits the height or reaches minTextSize.
                // For example, with max 25 and min 20 it tries 25, 23, 21, then 20, which is
                // max(19, 20), and stops at 20.
                while (true) {
                    if (textHeight > height) {
                        float minTextSize = sticker.minTextSize;
                        if (textSize <= minTextSize) {
                            break;
                        }
                        textSize = Math.max(textSize - 2.0f, minTextSize);
                        textHeight = sticker.getTextHeightPixels(charSequence, width, textSize);
                    } else {
                        break;
                    }
                }
                // Ellipsizes only when even the minimum size is still too tall.
                if (textSize == sticker.minTextSize && textHeight > height) {
                    TextPaint textPaint = new TextPaint(sticker.textPaint);
                    textPaint.setTextSize(textSize);
                    StaticLayout staticLayout = new StaticLayout(charSequence, textPaint, width, Layout.Alignment.ALIGN_NORMAL, sticker.lineSpacingMultiplier, sticker.lineSpacingExtra, false);
                    if (staticLayout.getLineCount() > 0) {
                        // Takes the line above the one at the box's bottom edge. A result below 0
                        // means the first line already overflows, and no truncation is done then.
                        int lineForVertical = staticLayout.getLineForVertical(height) - 1;
                        if (lineForVertical >= 0) {
                            int lineStart = staticLayout.getLineStart(lineForVertical);
                            int lineEnd = staticLayout.getLineEnd(lineForVertical);
                            float lineWidth = staticLayout.getLineWidth(lineForVertical);
                            float measureText = textPaint.measureText("\u2026");
                            float availableWidth = (float) width;
                            // Drops characters from the end of that line until the line plus the
                            // ellipsis fits the width. Each pass measures from lineStart through
                            // lineEnd inclusive.
                            while (availableWidth < lineWidth + measureText) {
                                lineEnd--;
                                lineWidth = textPaint.measureText(charSequence.subSequence(lineStart, lineEnd + 1).toString());
                            }
                            // Keeps everything before lineEnd and appends an ellipsis, which also
                            // discards any later lines.
                            sticker.text = charSequence.subSequence(0, lineEnd) + "\u2026";
                        }
                    }
                }
                sticker.textPaint.setTextSize(textSize);
                // Rebuilds the layout with the final size and the possibly shortened text, using
                // the sticker's own alignment.
                sticker.staticLayout = new StaticLayout(sticker.text, sticker.textPaint, sticker.textRect.width(), sticker.alignment, sticker.lineSpacingMultiplier, sticker.lineSpacingExtra, true);
            }
        }
        stickerView.addSticker(sticker);
    }

    public void saveWallpaper(StickerView stickerView, RelativeLayout finalFrame) {
        // 102 is the storage request; onRequestPermissionsResult retries this save on a grant.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            return;
        }
        // Uses finalFrame's current size. Bitmap.createBitmap throws IllegalArgumentException if
        // the frame has not been laid out and its width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(finalFrame.getWidth(), finalFrame.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the frame draws all its children, so the background, the image and the stickers
        // are flattened into one bitmap.
        finalFrame.draw(new Canvas(bitmap));
        File folder = new File(AppUtils.getFolderPath());
        // The result of mkdirs is ignored; if the folder cannot be made, opening the stream fails
        // with an IOException that is caught below.
        folder.mkdirs();
        // Named from the time the editor opened, so saving again from one editor replaces the file.
        File file = new File(folder, settings.prefs.getLong("millis", 0L) + ".jpg");
        // try-with-resources closes the stream even when compress or the dialog throws. The
        // success dialog is shown only if no IOException occurred.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            AppUtils.showDialog(activity, getString(R.string.save_success), getString(R.string.app_name));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor for listener classes that hold only the activity.
     */
    public static StickerView getStickerView(WallMaker wallMaker) {
        return wallMaker.stickerView;
    }

    /**
     * Forwards to addDrawableSticker.
     */
    public static void addBackgroundSticker(WallMaker wallMaker, int position, int column) {
        wallMaker.addDrawableSticker(position, column);
    }

    /**
     * overridePendingTransition is called right after finish() so the closing uses the
     * left-in/right-out animation.
     */
    public void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public final void addDrawableSticker(int position, int column) {
        // position selects the row and column the entry of AppUtils.categoryImageIds; out-of-range
        // values throw ArrayIndexOutOfBoundsException.
        Drawable drawable = ContextCompat.getDrawable(this, AppUtils.categoryImageIds[position][column]);
        stickerView.addSticker(new DrawableSticker(drawable));
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so that leaving the screen uses the same animation
        // as the toolbar's back button.
        closeWithAnimation();
    }

    @Override
    public void onClick(View view) {
        // Only the load-more text is registered with this listener in onCreate, so this is its
        // retry path.
        if (view.getId() == R.id.tv_load_more) {
            loadWallpapers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver gets broadcasts only while the
        // screen is in the foreground.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(imageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for the "IMOGIES" action on the app-local broadcast bus.
        LocalBroadcastManager.getInstance(activity).registerReceiver(imageReceiver, new IntentFilter("IMOGIES"));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Created in the field initializer at construction, so it already exists when onResume first
     * registers it.
     */
    public BroadcastReceiver imageReceiver = new PositionReceiver(this);
}
