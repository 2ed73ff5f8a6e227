package app.auto.paste.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import androidx.startup.InitializationProvider;

import app.auto.paste.keyboard.activity.IntroductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    static long failedAdLoads() {
        return ShadowLog.getLogsForTag("AppOpenManager").stream().filter(l -> l.type == Log.ERROR).count();
    }

    /**
     * ProcessLifecycleOwner keeps its state in statics for the whole JVM, so this is the only test
     * that starts it.
     */
    @Test
    public void eachComingToTheForegroundAsksForAnAppOpenAd() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Android starts the manifest's providers with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider.class, "app.auto.paste.keyboard.androidx-startup");

        ActivityController<IntroductionActivity> intro = Robolectric.buildActivity(IntroductionActivity.class).setup();
        assertEquals(1, failedAdLoads());

        intro.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        intro.restart().resume();
        assertEquals(2, failedAdLoads());
    }
}
