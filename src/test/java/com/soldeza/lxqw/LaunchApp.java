package com.soldeza.lxqw;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.soldeza.lxqw.ui.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as the launcher does, and prints what the main screen
 * shows. Not part of the test run; start it with the command in the README. The sites the app
 * reads are answered by the local server of TestSupport, with nothing (404), so no outside host
 * is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        TestSupport.setUp();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_view_pager);
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.append(i == 0 ? "" : " | ").append(pager.getAdapter().getPageTitle(i));
        }
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = (RecyclerView) first.getView().findViewById(R.id.swipe_target);
        System.out.println("screen: " + activity.getSupportActionBar().getTitle());
        System.out.println("tabs: " + tabs);
        System.out.println("selected tab: " + pager.getAdapter().getPageTitle(pager.getCurrentItem())
                + " (" + first.getClass().getSimpleName() + ")");
        System.out.println("first tab list: " + list.getAdapter().getItemCount() + " entries");
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
    }
}
