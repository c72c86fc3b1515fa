/*
 * Main screen: on creation it fills any empty stored ad unit keys from string resources, wires two
 * buttons and a drawer whose two-entry recycler menu feeds handleMenuAction, loads a
 * medium-rectangle ad chosen by build type, checks the stored version and starts a Volley queue
 * that fetches a URL kept in preferences. Clicks pass through the clickLocked flag, cleared by a
 * runnable one second later, while back presses use backPressedOnce with a two-second runnable and
 * may first show a rating dialog. Opening the album needs storage permission, and request code 101
 * routes a grant back into openAlbum with the saved albumType. The queue is created only in
 * initVolleyAds and stopped in onDestroy.
 */
package com.talritro.lordganeshawallpaper.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import app.adapter.MenuAdapter;
import app.callbacks.AdsBaseActivity;
import app.callbacks.MainNavListener;
import app.callbacks.ParamsRequest;
import app.callbacks.ResetFlagRunnable;
import app.callbacks.ResetBackPressRunnable;
import app.callbacks.VolleyErrorListener;
import app.callbacks.VolleyResponseListener;
import app.helpers.AppUtils;
import app.helpers.ContextListener;
import app.helpers.LaunchTracker;
import app.model.MenuItem2;
import com.app.base.rating.RatingAnimationListener;
import app.rating.RatingDialog;

import com.google.android.material.navigation.NavigationView;
import com.talritro.lordganeshawallpaper.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("All")
public class MainActivity extends AdsBaseActivity implements  View.OnClickListener,NavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    /**
     * Parallel to menuIcons: index i pairs a title with its icon, and handleMenuAction treats
     * index 0 as rate and 1 as share, so the order must match.
     */
    public String[] menuTitles = {"Rate Us", "Share App"};
    public int[] menuIcons = {R.drawable.ic_star_on, R.drawable.ic_share};

    public MenuItem2 menuItem;
    public ArrayList<MenuItem2> menuItems;
    public RecyclerView menuRecycler;
    public MenuAdapter menuAdapter;

    public TextView   myCollectionButton;
    public TextView   createButton;
    /**
     * Set on the first back press outside the drawer; ResetBackPressRunnable is posted 2000 ms
     * later with this activity.
     */
    public boolean backPressedOnce = false;

    /**
     * Kept in a field so onRequestPermissionsResult can reopen the album with the same type after
     * the permission is granted.
     */
    public String albumType = "";
    public boolean clickLocked;
    public RequestQueue queue;


    @Override
    public void onClick(View v) {

        // A click that arrives while locked does nothing, but still falls through to re-lock and
        // post another delayed runnable below.
        if (!clickLocked) {

            switch (v.getId()) {

                case R.id.tv_create:
                    Intent intent = new Intent(activity, WallMaker.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    break;

                case R.id.tv_my_col:

                    albumType = "alb";
                    openAlbum(albumType);

                    break;
            }
        }

        // Runs after every click, including ignored ones, so each click re-arms a 1000 ms delay
        // before ResetFlagRunnable runs.
        clickLocked = true;
        new Handler().postDelayed(new ResetFlagRunnable(this),1000);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);
        // settings, headerText, toolbar, activity and the ad fields used below are inherited, so
        // they are read only after this call.
        setup(this);
        showProgress();

        headerText.setText(getResources().getString(R.string.app_name));

        LaunchTracker.trackLaunch(this);


        // Each of the seven keys is written only while it reads as empty (the default for a
        // missing key), so an already stored value is never replaced by the resource.
        if (settings.prefs.getString("nId","").equals("")) {
            settings.prefs.edit().putString("nId",getResources().getString(R.string.native_id)).apply();

        }

        if (settings.prefs.getString("bId","").equals("")) {
            settings.prefs.edit().putString("bId",getResources().getString(R.string.banner_id)).apply();

        }

        if (settings.prefs.getString("bmrId","").equals("")) {
            settings.prefs.edit().putString("bmrId",getResources().getString(R.string.rect_id)).apply();

        }



        if (settings.prefs.getString("iId","").equals("")) {
            settings.prefs.edit().putString("iId",getResources().getString(R.string.inter_id)).apply();

        }

        if (settings.prefs.getString("gbId","").equals("")) {
            settings.prefs.edit().putString("gbId",getResources().getString(R.string.g_banner_id)).apply();

        }

        if (settings.prefs.getString("gbmrId","").equals("")) {
            settings.prefs.edit().putString("gbmrId",getResources().getString(R.string.g_rect_id)).apply();

        }



        if (settings.prefs.getString("giId","").equals("")) {
            settings.prefs.edit().putString("giId",getResources().getString(R.string.g_inter_id)).apply();

        }


        myCollectionButton = findViewById(R.id.tv_my_col);
        createButton = findViewById(R.id.tv_create);
        createButton.setOnClickListener(this);
        myCollectionButton.setOnClickListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Syncs the toolbar toggle icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // One MenuItem2 is built per title; the menuItem field is reused as the loop temporary and
        // ends holding the last entry.
        menuItems = new ArrayList<>();
        //Adding menu items to the list
        for (int i = 0; i < menuTitles.length; i++) {
            menuItem = new MenuItem2();
            menuItem.iconRes = menuIcons[i];
            menuItem.title = menuTitles[i];
            menuItems.add(menuItem);
        }

        menuRecycler = navigationView.findViewById(R.id.rec_menu);
        menuRecycler.setLayoutManager(new LinearLayoutManager(activity));
        menuAdapter = new MenuAdapter(activity, menuItems);
        menuAdapter.listener = new MainNavListener(this);
        menuRecycler.setAdapter(menuAdapter);

        mrecContainer = findViewById(R.id.banner_container);
        // Both fallback flags are cleared before the ad load so any fallback logic starts fresh on
        // every creation.
        fallbackStarted = false;
        admobFallbackStarted = false;
        // A build type of exactly "f" selects one loader; any other value, including empty,
        // selects the AdMob one.
        if (settings.getBuildType().equals("f")) {
            loadFacebookMrec();
        } else {
            loadAdmobMrec();
        }

        checkVersionUpdate();
        initVolleyAds();
    }

    /**
     * Index 0 opens the store listing for this package, 1 opens a share chooser with that link, 2
     * returns without starting anything, and any other index reads the link of the menu item at
     * that position, so it must lie within menuItems.
     */
    public void handleMenuAction(int index){
        Intent intent = null;

        switch (index) {
            case 0:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                        + activity.getPackageName()));
                break;
            case 1:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI'm Using Lord Ganesha Wallpaper App , You must try this application.\n"
                        + Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                // Wrapping in a chooser makes the system show an app picker titled "Share" instead
                // of a default handler.
                intent = Intent.createChooser(intent, "Share");
                break;
            case 2:
                return;
            default:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(menuItems.get(index).link));
                break;
        }

        startActivity(intent);
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning false leaves the standard navigation item unselected; the menu is actually
        // driven by the recycler adapter.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having reached initVolleyAds, the only place queue is assigned.
        queue.stop();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onBackPressed() {

        // An open start-side drawer is closed first, so it absorbs the press
        // before any exit logic.
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else {

            // A second press before the delayed reset runs lets the default back handling finish
            // the activity.
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            } else {

                // The rating dialog is considered only while rate_review reads false in
                // settings.prefs.
                boolean data1 = settings.prefs.getBoolean("rate_review", false);

                if (!data1) {

                    // Opted out never rates; below dayThreshold launches it rates only once
                    // launchThreshold days have passed since install, e.g. 3 days gives
                    // 3*24*60*60*1000 = 259,200,000 ms; otherwise it rates.
                    boolean showRate = false;
                    if (LaunchTracker.optedOut) {
                    } else if (LaunchTracker.launchTimes < LaunchTracker.thresholds.dayThreshold) {
                        long threshold = LaunchTracker.thresholds.launchThreshold * 24 * 60 * 60 * 1000L;
                        if (new Date().getTime() - LaunchTracker.lastInstallDate.getTime() >= threshold) {
                            showRate = true;
                        }
                    } else {
                        showRate = true;
                    }

                    if (showRate){
                        RatingDialog d = new RatingDialog(this);
                        d.dismissListener = new ContextListener(d, this);
                        // The flag is stored before showing, in the "Ganesha_Wall" preferences, so
                        // the dialog is marked as shown even if it is dismissed at once.
                        SharedPreferences.Editor editor = this.getSharedPreferences("Ganesha_Wall", MODE_PRIVATE).edit();
                        editor.putBoolean("rate_review", true);
                        editor.apply();

                        d.dialog.show();
                        d.ratingBar.clearAnimation();
                        d.ratingBar.setRating(d.rating);
                        d.iconView.setImageResource(R.drawable.favorite);
                        // Grows the content to full size and opacity while spinning it 1800
                        // degrees, five turns, over 600 ms; RatingAnimationListener gets the
                        // dialog.
                        d.contentView.animate().scaleY(1.0F).scaleX(1.0F).rotation(1800.0F).alpha(1.0F).setDuration(600L)
                                .setListener(new RatingAnimationListener(d)).start();
                    }

                }
            }

            // Reached on every first press, even when the rating dialog was just shown, so that
            // same press also arms the exit window.
            this.backPressedOnce = true;
            Toast.makeText(this, "BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new ResetBackPressRunnable(this), 2000);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 101:


                // An empty result array, as on a cancelled request, counts as a denial; on a grant
                // the storage flag is saved and the album open is retried.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    settings.prefs.edit().putBoolean("storage", true).apply();
                    openAlbum(albumType);
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public void openAlbum(String type) {
        // 101 is the storage request; onRequestPermissionsResult retries the open on a grant.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            return;
        }
        // Reached only when storage permission is already held.
        startActivity(new Intent(activity, AlbumActivity.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public void checkVersionUpdate(){

        try{

            // The comparison runs only when a version string has been stored; a stored value
            // differing from getVersionName shows the update dialog.
            if (!settings.prefs.getString("version","").equals("")){

                if (!getVersionName().equals(settings.prefs.getString("version","")))
                    AppUtils.showDialog(activity, getResources().getString(R.string.update_msg),
                            getResources().getString(R.string.update));
            }
        } catch (Exception e) {
          // Any failure, such as in getVersionName, is printed and ignored so startup continues.
          e.printStackTrace();
        }
    }

    public  void initVolleyAds(){

        // The inherited activity reference serves as the context for the cache directory.
        Context context = this.activity;

        // The cache lives in a "volley" subdirectory of the app's cache directory.
        File cacheDir = new File(context.getCacheDir(), "volley");
        DiskBasedCache diskBasedCache = new DiskBasedCache(cacheDir);


        HurlStack hurlStack = new HurlStack();

        Network network = new BasicNetwork(hurlStack);

        queue = new RequestQueue(diskBasedCache, network);

        // Starting the queue launches its dispatchers; requests added afterwards are processed in
        // the background.
        queue.start();

        int method = Request.Method.GET;

        // The URL comes from the "Ad_u" preference and is empty when nothing is stored.
        String url = settings.prefs.getString("Ad_u", "");


        VolleyResponseListener responseListener = new VolleyResponseListener(this);

        VolleyErrorListener errorListener = new VolleyErrorListener(this);

        Request<?> request = new ParamsRequest(this, method, url, responseListener, errorListener);
        // Timeout 6000 ms with one retry and multiplier 1.0: the retry's timeout becomes 6000 +
        // 6000*1.0 = 12000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0f));
        queue.add(request);

    }


}
