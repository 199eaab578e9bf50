/*
 * Robolectric tests that build MainActivity and inspect its tab pager, its first page's list and
 * its options menu. Each test starts from TestSupport.setUp(), so page loads go to the local proxy
 * and finish within NewsFragmentTest.idle(). The hidden mode is switched on through the default
 * shared preferences before the activity is built. Menu taps are checked through the intents
 * Robolectric records.
 */
package com.soldeza.lxqw.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.soldeza.lxqw.R;
import com.soldeza.lxqw.TestSupport;
import com.soldeza.lxqw.ui.Activity.ContainOneFragmentActivity;
import com.soldeza.lxqw.ui.Activity.MainActivity;
import com.soldeza.lxqw.ui.Activity.ProfileActivity;
import com.soldeza.lxqw.ui.Fragment.HeroFragment;
import com.soldeza.lxqw.ui.Fragment.NewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher screen's category tabs and its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * Reads the titles from the adapter rather than from the tab views, so every page is listed
     * whether or not it has been created.
     */
    private static List<String> tabTitles(MainActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_view_pager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    @Test
    public void showsTheFiveCategoriesAndTheNewsTabFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("[新闻, 视频, 攻略, 数据, 论坛]", tabTitles(activity).toString());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_view_pager);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof NewsFragment);
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * A 3000dp-tall screen lets all five rows be laid out at once, since shown() only sees rows
     * that exist as children.
     */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void aListTabKeepsItsRowsWhenItComesBack() {
        TestSupport.answer(NewsFragmentTest.NEWS + "1.html", NewsFragmentTest.page(1, 5));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted layout and the delivered page-1 result before the rows are read.
        NewsFragmentTest.idle();
        Fragment news = activity.getSupportFragmentManager().getFragments().get(0);
        String rows = NewsFragmentTest.shown(news.getView().findViewById(R.id.swipe_target), R.id.tv_title).toString();
        assertEquals("[News 1, News 2, News 3, News 4, News 5]", rows);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_view_pager);
        // The fragment is held from before the switch, so after going to position 2 and back, that
        // same fragment's view must show the same rows in the same order.
        pager.setCurrentItem(2, false);
        NewsFragmentTest.idle();
        pager.setCurrentItem(0, false);
        NewsFragmentTest.idle();
        assertEquals(rows, NewsFragmentTest.shown(news.getView().findViewById(R.id.swipe_target), R.id.tv_title).toString());
    }

    @Test
    public void hiddenModeKeepsNewsVideoAndForum() {
        // Both keys must be "Y"; commit() writes synchronously, so the activity's creation already
        // sees them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("NEED_HIDDEN", "Y").putString("IF_HIDDEN", "Y").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("[新闻, 视频, 论坛]", tabTitles(activity).toString());
    }

    @Test
    public void menuOpensProfileAndTheFragmentScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A RoboMenuItem carrying only the id is enough, because the item is handed to the
        // activity directly with no menu inflation.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_profile));
        assertEquals(ProfileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity() takes intents off in start order, so this is the hero screen's
        // intent and not the profile's.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_hero));
        Intent hero = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainOneFragmentActivity.class.getName(), hero.getComponent().getClassName());
        // The extra holds the fragment's full class name, the same key openAlone uses to host a
        // single fragment.
        assertEquals(HeroFragment.class.getName(), hero.getStringExtra("FRAGMENTNAME"));
    }
}
