/*
 * Keeps at most one loaded app-open ad and shows it over the most recently started activity when
 * the process comes to the foreground. The constructor hooks the instance into both the activity
 * callbacks and the process lifecycle. onStart either shows the held ad or, when none is ready,
 * one is already showing or no activity is known, asks fetchAd for one. A successful load stores
 * the ad. Dismissing it clears the ad and loads the next, so a first foregrounding only loads and
 * a later one can show.
 */
package app.auto.paste.keyboard;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time the app comes to the foreground. ProcessLifecycleOwner calls
 * onStart through AppOpenManager_LifecycleAdapter; the activity callbacks keep the activity the ad
 * is shown over.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Tag that load failures are logged under; AppOpenManagerTest counts error entries with this
     * tag.
     */
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static, so it is shared by every instance. It is set before show and cleared only on
     * dismissal, so an onStart while an ad is up takes the load branch instead of showing again.
     */
    private static boolean isShowingAd = false;
    private final Application myApplication;
    /**
     * Null until a load succeeds and again after a dismissal; onStart shows only when this is
     * non-null.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Last started activity, used as the host for show; reset to null when that same activity is
     * destroyed.
     */
    private Activity currentActivity;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        // Without the activity callbacks currentActivity would stay null and onStart would never
        // show an ad.
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void onStart() {
        // Example: on the first foregrounding appOpenAd is still null, so this only loads; on a
        // later foregrounding with a loaded ad and a started activity, it shows.
        if (!isShowingAd && appOpenAd != null && currentActivity != null) {
            isShowingAd = true;
            appOpenAd.show(currentActivity, new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing the reference first keeps a dismissed ad from being shown twice;
                    // the fetch then readies one for the next foregrounding.
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }
            });
        } else {
            fetchAd();
        }
    }

    private void fetchAd() {
        // The load is asynchronous, so appOpenAd stays unchanged until one of the two callbacks
        // below runs.
        AppOpenAd.load(myApplication, myApplication.getString(R.string.admob_app_open_id),
                ConsentSDK.getAdRequest(myApplication), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(int errorCode) {
                        // A failure keeps whatever ad was held and does not retry; the next
                        // onStart tries again.
                        Log.e(LOG_TAG, "The app open ad failed to load: " + errorCode);
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check keeps a newer started activity when an older one is destroyed after
        // it.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
