/*
 * Starts whichever activity the manifest names as launcher, as the home screen would, then walks
 * its three intro pages with their buttons and a drag. It also checks that the start button on the
 * last page opens HomeActivity on its list and finishes the intro. click finds a page's fragment
 * among those the pager's adapter has added, so only created pages can be clicked.
 */
package app.auto.paste.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.auto.paste.keyboard.activity.HomeActivity;
import app.auto.paste.keyboard.fragment.ListFragment;
import app.auto.paste.keyboard.fragment.Screen1Fragment;
import app.auto.paste.keyboard.fragment.Screen2Fragment;
import app.auto.paste.keyboard.fragment.Screen3Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

    /** Starts the activity that the manifest names as the launcher, as the home screen does. */
    @SuppressWarnings("unchecked")
    static FragmentActivity launch() throws Exception {
        // Resolving MAIN with LAUNCHER in this package ties the test to the manifest rather than
        // to a named class.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        // Makes the intent explicit, as the launcher's is.
        intent.setClassName(info.packageName, info.name);
        return Robolectric.buildActivity((Class<FragmentActivity>) Class.forName(info.name), intent).setup().get();
    }

    /**
     * Clicks the view in each attached fragment of the given page class. A page that is not
     * created yet is skipped silently, and nothing is clicked.
     */
    static void click(FragmentActivity activity, Class<? extends Fragment> page, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                fragment.getView().findViewById(id).performClick();
            }
        }
    }

    @Test
    public void opensOnPageOneAndNextButtonsAndSwipesMoveOn() throws Exception {
        FragmentActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        System.out.println("Started " + activity.getClass().getName() + ", showing page "
                + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Page one's next button calls swipeRight(0), so the pager moves to index 1.
        click(activity, Screen1Fragment.class, R.id.next_btn1);
        assertEquals(1, pager.getCurrentItem());
        // Page two's button moves on to index 2, since 2 < 3 pages.
        click(activity, Screen2Fragment.class, R.id.start_btn);
        assertEquals(2, pager.getCurrentItem());

        pager.beginFakeDrag();
        pager.fakeDragBy(pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        // Dragging right by 60% of the width goes back one page, from 2 to 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void startButtonOfLastPageOpensTheListAndClosesTheIntro() throws Exception {
        FragmentActivity activity = launch();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        // swipeRight(2): 2 + 1 is not below the 3 pages, so HomeActivity is started and the intro
        // finishes instead of paging.
        click(activity, Screen3Fragment.class, R.id.start_btn);

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The intent carries no "addfragemnet" extra, so HomeActivity opens on ListFragment.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ListFragment);
    }
}
