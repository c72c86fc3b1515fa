package com.talritro.lordganeshawallpaper.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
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

import b.l.a.E;
import b.l.a.o;
import b.u.Q;

import c.e.b.b.g.a.ng;
import c.e.c.d.d.c.s;
import c.e.c.d.d.p;
import c.e.c.d.d.qa;
import c.e.c.d.f.c_2;
import c.e.c.d.f.n;
import c.e.c.d.f.u;
import c.e.c.d.f.w;
import c.e.c.d.f_2;
import c.e.c.d.g_2;
import app.adapter.CommonItemAdapter;
import app.adapter.SubItemAdapter;
import app.dialog.ColorPickerDialog;
import app.dialog.DataDialog;
import app.dialog.EmojiDialog;
import app.callbacks.AdsBaseActivity;
import app.callbacks.PositionReceiver;
import app.callbacks.StickerChangeListener;
import app.callbacks.WallMakerAdListener;
import app.callbacks.WallMakerApplyListener;
import app.callbacks.WallMakerButtonListener;
import app.callbacks.WallMakerCallback;
import app.callbacks.WallMakerListener;
import app.callbacks.WallMakerListener2;
import app.callbacks.WallMakerSelectListener;
import app.helpers.AppUtils;
import app.helpers.PrefsStore;
import app.model.Label;
import c.g.k;

import com.facebook.ads.InterstitialAd;
import com.talritro.lordganeshawallpaper.R;
import com.stickers.StickerView;

import java.util.ArrayList;
import java.util.Arrays;

public class WallMaker extends AdsBaseActivity implements View.OnClickListener {
    public int[] categoryImage = {R.drawable.img0};
    public ImageView nextView;
    public RecyclerView gridRecycler, horizontalRecycler;
    public ArrayList<Label> wallList;
    public CommonItemAdapter categoryAdapter;
    public SubItemAdapter wallAdapter;
    public StickerView stickerView;
    public String[] categoryName = {"Ganesha", "Color", "Text", "Stickers"};
    public String[] categoryId = {"0", "1", "2", "3"};
    public RelativeLayout finalFrame;
    public g_2 databaseRef;
    public TextView loadMoreText;
    public String fontsPaths[] = new String[]{"fonts/Roboto-Regular.ttf", "a.ttf", "b.ttf", "c.ttf", "d.ttf", "e.TTF", "f.ttf", "g.TTF", "h.TTF", "i.ttf", "j.ttf",
            "k.ttf", "l.TTF", "m.TTF", "n.ttf", "o.otf", "p.ttf", "q.TTF", "r.otf", "s.ttf", "t.ttf", "w.ttf"};
    public String textSticker = "";

    public static void setStickerBackground(WallMaker wallMaker, int color) {
        // The chosen background colour is stored in selectedPosition. The colour dialog reads it
        // as its starting colour.
        wallMaker.selectedPosition = color;
        wallMaker.stickerView.setBackgroundColor(color);
    }

    public void showColorDialog() {
        o fm = p();
        ColorPickerDialog colord = new ColorPickerDialog();
        Bundle bundle = new Bundle();
        // The picker opens on the colour last applied to the sticker background.
        bundle.putInt("col", selectedPosition);
        colord.e(bundle);
        colord.a(0, R.style.Dialog_FullScreen);
        colord.callback = new WallMakerListener(this);
        colord.ga = false;
        colord.ha = true;
        E ft = fm.a();
        ft.a(0, colord, "", 1);
        ft.a();
    }

    public void setupStickerIcons() {
        c.g.a_2 close = new c.g.a_2(b.h.b.a_2.c(this, R.drawable.sticker_ic_close_white_18dp), 0);
        close.p = new c.g.b_2();
        c.g.a_2 zoom = new c.g.a_2(b.h.b.a_2.c(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoom.p = new k();
        c.g.a_2 flip = new c.g.a_2(b.h.b.a_2.c(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flip.p = new c.g.d_2();
        stickerView.setIcons(Arrays.asList(new c.g.a_2[]{close, zoom, flip}));
        // -1 is opaque white (0xFFFFFFFF), which matches the colour reset to 0 in onCreate.
        stickerView.setBackgroundColor(-1);
        stickerView.b(false);
        stickerView.a(true);
        stickerView.a(new StickerChangeListener(this));
    }

    public void loadWallpapers() {
        if (isNetworkAvailable(activity)) {
            showProgress();
            // The list is recreated on every load, so a retry does not append to the earlier
            // results.
            wallList = new ArrayList();
            if (!progress.b()) {
                progress.c();
            }
            c.e.c.d_2 firebaseApp = c.e.c.d_2.b();
            if (firebaseApp != null) {
                firebaseApp.a();
                c.e.c.d.j dBRef = c.e.c.d.j.a(firebaseApp, firebaseApp.f.c_4);
                dBRef.a();
                s.b("lord_ganesha");
                p path = new p("lord_ganesha");
                databaseRef = new g_2(dBRef.c_4, path);
                c.e.c.d.o query = databaseRef;
                if (!query.d) {
                    // Order the wallpapers by key
                    c.e.c.d.d.d.j validIndex = query.c_4.a(n.a);
                    // Key ordering accepts only string bounds, and priority ordering accepts only
                    // valid priorities. Any other combination throws before a listener is
                    // registered.
                    if (validIndex.h.equals(n.a)) {
                        if (validIndex.h()) {
                            c.e.c.d.f.s startPost = validIndex.d();
                            if (!(Q.b(validIndex.c(), c_2.a) && (startPost instanceof w))) {
                                throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
                            }
                        }
                        if (validIndex.f()) {
                            c.e.c.d.f.s startPost2 = validIndex.b();
                            if (!(validIndex.a().equals(c_2.b) && (startPost2 instanceof w))) {
                                throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
                            }
                        }
                    } else if (validIndex.h.equals(u.a) && ((validIndex.h() && !ng.a(validIndex.d())) || (validIndex.f() && !ng.a(validIndex.b())))) {
                        throw new IllegalArgumentException("When using orderByPriority(), values provided to startAt(), endAt(), or equalTo() must be valid priorities.");
                    }
                    // The listener is attached to this key-ordered copy, not to the plain
                    // reference.
                    c.e.c.d.o query2 = new c.e.c.d.o(query.a, query.b, validIndex, true);
                    Log.e("Query", "" + query2);
                    // Register the value listener on the ordered query
                    c.e.c.d.d.b_2 registration = new c.e.c.d.d.b_2(query2.a, new WallMakerAdListener(this), new c.e.c.d.d.d.k(query2.b, query2.c_4));
                    qa.a.a(registration);
                    query2.a.b(new c.e.c.d.n(query2, registration));
                    // This return means the code below is reached only by the error throws or when
                    // there is no network.
                    return;
                }
                throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
            }
            // This is thrown when no default app instance exists.
            throw new f_2("You must call FirebaseApp.initialize() first.");
        }
        // With no network, the load-more text is shown (0 is VISIBLE), the wallpaper strip is
        // hidden (8 is GONE), and any progress display is dismissed. Tapping the text calls
        // loadWallpapers again.
        loadMoreText.setVisibility(0);
        horizontalRecycler.setVisibility(8);
        if (progress.b()) {
            progress.a();
        }
    }

    public void showDataDialog(String data) {
        o fm = p();
        DataDialog sf = new DataDialog();
        Bundle bundle = new Bundle();
        bundle.putString("passData", data);
        sf.e(bundle);
        sf.a(0, R.style.Dialog_FullScreen);
        sf.ga = false;
        sf.ha = true;
        E ft = fm.a();
        ft.a(0, sf, "", 1);
        ft.a();
        sf.listener = new WallMakerListener2(this);
    }

    public void showInfoDialog(String data) {
        o fm = p();
        EmojiDialog sf = new EmojiDialog();
        Bundle bundle = new Bundle();
        bundle.putString("passData", data);
        sf.e(bundle);
        sf.a(0, R.style.Dialog_FullScreen);
        sf.ga = false;
        sf.ha = true;
        E ft = fm.a();
        ft.a(0, sf, "", 1);
        ft.a();
    }

    public void setupWallAdapter(String data) {
        wallAdapter = new SubItemAdapter(activity, wallList, data);
        horizontalRecycler.setAdapter(wallAdapter);
        wallAdapter.listener = new WallMakerSelectListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wall_maker);
        setup(this);
        initToolbar();
        // Frame, smiley and colour choices are reset every time the editor opens. "millis" records
        // when it was opened.
        settings.setColour(0);
        settings.prefs.edit().putInt("frame", 0).apply();
        settings.prefs.edit().putInt("smiley", 0).apply();
        PrefsStore prefsStore = settings;
        long currentTimeMillis = System.currentTimeMillis();
        prefsStore.prefs.edit().putLong("millis", currentTimeMillis).apply();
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
        // The mask image is sized to the full display before the first image is loaded into it.
        touchImage.getLayoutParams().height = screenHeight;
        touchImage.getLayoutParams().width = screenWidth;
        touchImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        c.b.a.c_2.a(activity).a(Integer.valueOf(categoryImage[0])).a(touchImage);
        horizontalRecycler = (RecyclerView) findViewById(R.id.com_rec);
        horizontalRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        horizontalRecycler.setVisibility(View.GONE);
        gridRecycler = (RecyclerView) findViewById(R.id.com_rec_main);
        gridRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        horizontalRecycler.setVisibility(View.VISIBLE);
        loadMoreText.setOnClickListener(this);
        wallList = new ArrayList();
        categoryAdapter = new CommonItemAdapter(activity, categoryId, categoryName);
        categoryAdapter.listener = new WallMakerCallback(this);
        gridRecycler.setAdapter(categoryAdapter);
        horizontalRecycler.setVisibility(View.VISIBLE);
        // The ad-state flags are cleared before loading starts, so a new screen does not inherit
        // an earlier state.
        interstitialLoaded = false;
        fallbackStarted = false;
        admobFallbackStarted = false;
        loadWallpapers();
    }

    @Override
    public void onDestroy() {
        // The interstitial ad is released before the activity is torn down.
        InterstitialAd interstitialAd = fbInterstitial;
        if (interstitialAd != null) {
            interstitialAd.a.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 102 is the storage request. grantResults is empty when the request is cancelled, and 0
        // is PERMISSION_GRANTED. On a grant the flag is stored and the save is retried.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                settings.prefs.edit().putBoolean("storage", true).apply();
                saveWallpaper(stickerView, finalFrame);
            }
        }
    }

    public void addTextSticker(String text, int fontIndex, String colour) {
        c.g.j bitmapSticker = new c.g.j(this);
        bitmapSticker.q = text;
        // fontIndex must be 0 to 21, the range of fontsPaths. parseColor throws
        // IllegalArgumentException on an unparsable colour string.
        bitmapSticker.m.setTypeface(Typeface.createFromAsset(getAssets(), fontsPaths[fontIndex]));
        bitmapSticker.m.setColor(Color.parseColor(colour));
        bitmapSticker.p = Layout.Alignment.ALIGN_CENTER;
        int height = bitmapSticker.l.height();
        int width = bitmapSticker.l.width();
        CharSequence charSequence = bitmapSticker.q;
        // Shrink the text until it fits the sticker bounds, ellipsizing it at the minimum size
        if (!(charSequence == null || charSequence.length() <= 0 || height <= 0 || width <= 0)) {
            float maxTextSize = bitmapSticker.r;
            if (maxTextSize > 0.0f) {
                int textHeight = bitmapSticker.a(charSequence, width, maxTextSize);
                float textSize = maxTextSize;
                while (true) {
                    if (textHeight > height) {
                        float minTextSize = bitmapSticker.s;
                        if (textSize <= minTextSize) {
                            break;
                        }
                        // Each step shrinks the size by 2 but never below the minimum, so the loop
                        // always lands exactly on the minimum. For example, max 20 and min 7 gives
                        // 20, 18, …, 8, then 7. The equality test after the loop depends on this.
                        textSize = Math.max(textSize - 2.0f, minTextSize);
                        textHeight = bitmapSticker.a(charSequence, width, textSize);
                    } else {
                        break;
                    }
                }
                // This only runs when even the minimum size overflows the height. The text is then
                // cut to the last line that fits and ends with an ellipsis.
                if (textSize == bitmapSticker.s && textHeight > height) {
                    TextPaint textPaint = new TextPaint(bitmapSticker.m);
                    textPaint.setTextSize(textSize);
                    StaticLayout staticLayout = new StaticLayout(charSequence, textPaint, width, Layout.Alignment.ALIGN_NORMAL, bitmapSticker.t, bitmapSticker.u, false);
                    if (staticLayout.getLineCount() > 0) {
                        // This takes the line above the one at the bottom edge, so the kept text
                        // ends on a line that lies fully inside the bounds. If the result is -1,
                        // no line fits and the text is left as it is.
                        int lineForVertical = staticLayout.getLineForVertical(height) - 1;
                        if (lineForVertical >= 0) {
                            int lineStart = staticLayout.getLineStart(lineForVertical);
                            int lineEnd = staticLayout.getLineEnd(lineForVertical);
                            float lineWidth = staticLayout.getLineWidth(lineForVertical);
                            float measureText = textPaint.measureText("\u2026");
                            float availableWidth = (float) width;
                            // Characters are dropped from the end of that line until the line plus
                            // the ellipsis fits the width.
                            while (availableWidth < lineWidth + measureText) {
                                lineEnd--;
                                lineWidth = textPaint.measureText(charSequence.subSequence(lineStart, lineEnd + 1).toString());
                            }
                            // Everything before the cut is kept and the ellipsis is appended,
                            // replacing the sticker's text.
                            bitmapSticker.q = charSequence.subSequence(0, lineEnd) + "\u2026";
                        }
                    }
                }
                bitmapSticker.m.setTextSize(textSize);
                // The final layout uses the chosen size and the sticker's own centre alignment.
                // The width is measured above with ALIGN_NORMAL, and alignment does not change
                // line breaks.
                bitmapSticker.o = new StaticLayout(bitmapSticker.q, bitmapSticker.m, bitmapSticker.l.width(), bitmapSticker.p, bitmapSticker.t, bitmapSticker.u, true);
            }
        }
        stickerView.a(bitmapSticker);
    }

    public static StickerView getStickerView(WallMaker wallMaker) {
        return wallMaker.stickerView;
    }

    public static void addBackgroundSticker(WallMaker wallMaker, int position, int column) {
        wallMaker.addDrawableSticker(position, column);
    }

    public void closeWithAnimation() {
        finish();
        // Setting the transition right after finish makes the screen slide out to the right.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public final void addDrawableSticker(int position, int column) {
        // position and column index into categoryImageIds. Values out of range throw
        // ArrayIndexOutOfBoundsException.
        Drawable drawable = b.h.b.a_2.c(this, AppUtils.categoryImageIds[position][column]);
        stickerView.a(new c.g.c_2(drawable));
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_load_more) {
            loadWallpapers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This unregisters the receiver that onResume registers, so broadcasts arrive only while
        // the screen is in the foreground.
        b.q.a.b_2.a(activity).a(imageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This listens only for local broadcasts with the "IMOGIES" action.
        b.q.a.b_2.a(activity).a(imageReceiver, new IntentFilter("IMOGIES"));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The receiver is created with the activity, so it exists before the first onResume registers
     * it.
     */
    public BroadcastReceiver imageReceiver = new PositionReceiver(this);
}
