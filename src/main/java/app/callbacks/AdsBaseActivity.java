/*
 * Activity base that gives a screen its toolbar, a PrefsStore, one ProgressHud, a connectivity
 * check and banner or medium-rectangle ads. setup must run after the screen's content view is set,
 * because it captures the activity, builds the settings and looks up the toolbar and header views
 * that initToolbar and the ad loaders use later. Each ad loader reads its unit id from the
 * settings, empties its target container and loads into it. When one network fails, the same slot
 * is switched to the other network once, and the two shared fallback flags guard that switch.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.talritro.lordganeshawallpaper.R;
import com.talritro.lordganeshawallpaper.progress.ProgressHud;

import app.helpers.PrefsStore;

/**
 * Base of every screen: the toolbar with its title, the settings, the progress HUD and the ads.
 * A failed ad load falls back once to the other network; the two flags record which fallback ran.
 */
public class AdsBaseActivity extends AppCompatActivity {

    /**
     * The screen passed to setup; the ads, the HUD and the settings are all built on it, so setup
     * must come before any of them.
     */
    public Activity activity;
    public PrefsStore settings;
    public Toolbar toolbar;
    public TextView headerText;
    public ProgressHud progress;
    public ViewGroup mrecContainer;
    public ViewGroup bannerContainer;
    /**
     * fallbackStarted is set when a Facebook ad fails and AdMob takes the slot, and
     * admobFallbackStarted is set when AdMob fails and Facebook takes it. Once either is set,
     * neither failure listener starts another load, so two failing networks can't bounce back and
     * forth.
     */
    public boolean fallbackStarted;
    public boolean admobFallbackStarted;
    public AdView fbBanner;
    public InterstitialAd fbInterstitial;
    public boolean interstitialLoaded;
    public BackPressHandler backPressHandler = new BackPressHandler();

    public void setup(Activity activity) {
        this.activity = activity;
        settings = new PrefsStore(activity);
        toolbar = findViewById(R.id.toolbar);
        headerText = findViewById(R.id.tv_header);
    }

    public void initToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar, so this order is
        // required. Hiding the built-in title leaves headerText to carry any heading text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void showProgress() {
        // One HUD per screen, so a second load doesn't leave an earlier one showing.
        if (progress == null) {
            progress = new ProgressHud(activity);
        }
    }

    public boolean isNetworkAvailable(Context context) {
        // Gives false both when there is no active network at all (null info) and when one exists
        // but isn't connected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getVersionName() throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException if the package manager can't resolve this app's own
        // package, so callers have to handle it.
        return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    }

    public void loadFacebookMrec() {
        // The mrec flag tells the failure path which size to retry on the other network, so a
        // failed rectangle falls back as a rectangle and a failed banner as a banner.
        loadFacebook(mrecContainer, settings.prefs.getString("bmrId", ""), AdSize.RECTANGLE_HEIGHT_250, true);
    }

    public void loadFacebookBanner() {
        loadFacebook(bannerContainer, settings.prefs.getString("bId", ""), AdSize.BANNER_HEIGHT_50, false);
    }

    public void loadAdmobMrec() {
        loadAdmob(mrecContainer, settings.prefs.getString("gbmrId", ""), com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE, true);
    }

    public void loadAdmobBanner() {
        loadAdmob(bannerContainer, settings.prefs.getString("gbId", ""), com.google.android.gms.ads.AdSize.BANNER, false);
    }

    private void loadFacebook(ViewGroup container, String placementId, AdSize size, boolean mrec) {
        fbBanner = new AdView(activity, placementId, size);
        // Clearing the container first means a fallback load replaces the failed view instead of
        // adding a second ad beside it.
        container.removeAllViews();
        container.addView(fbBanner);
        fbBanner.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Example: a Facebook banner fails, fallbackStarted becomes true and the AdMob
                // banner loads. If that fails too, its listener sees the flag already set and
                // stops.
                if (!fallbackStarted && !admobFallbackStarted) {
                    fallbackStarted = true;
                    if (mrec) loadAdmobMrec(); else loadAdmobBanner();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }
        });
        fbBanner.loadAd();
    }

    private void loadAdmob(ViewGroup container, String adUnitId, com.google.android.gms.ads.AdSize size, boolean mrec) {
        // Unlike fbBanner, the AdMob view is kept only as the container's child and in no field.
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId(adUnitId);
        container.removeAllViews();
        container.addView(adView);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (!fallbackStarted && !admobFallbackStarted) {
                    admobFallbackStarted = true;
                    if (mrec) loadFacebookMrec(); else loadFacebookBanner();
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial on the way back when one has loaded.
     */
    public class BackPressHandler {
        public void handle() {
            if (interstitialLoaded && fbInterstitial != null) {
                fbInterstitial.show();
            }
        }
    }
}
