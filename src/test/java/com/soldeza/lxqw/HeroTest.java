/*
 * Tests the hero grid opened from MainActivity's options menu and the hero detail screen it leads
 * to. Each test serves a hero page through TestSupport.answer and opens the grid with ListsTest's
 * menu and shown helpers. The first test checks the names in the grid, taps the first hero and
 * builds HeroDetailActivity from the intent that tap started. It then checks the hero's title,
 * description and skill names. The second test checks that a missing page and a page that cannot
 * be parsed both end in the same toast and leave no refresh spinning.
 */
package com.soldeza.lxqw;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soldeza.lxqw.ui.Activity.HeroDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hero grid opened from MainActivity's menu and a hero's detail with its skills.
 */
@RunWith(RobolectricTestRunner.class)
public class HeroTest {
    /**
     * The grid fragment requests this URL, so answering it decides what the grid receives.
     */
    static final String HEROES = "http://hdl.qq.com/web20170413/innerh.html";

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * Builds one oneLi entry with an image, a name, a pb-text paragraph ending in 更多, a story, two
     * skill icons in jn-list and two jn-con blocks. The expected skill names come from the jn-name
     * headings of those blocks.
     */
    static String hero(String name) {
        return "<li class=oneLi><img src='//h/" + name + ".png'><p class=pb-name>" + name + "</p>"
                + "<p class=pb-text>" + name + "的介绍更多</p><p class=c-story>故事</p>"
                + "<ul class=jn-list><li><img src='//h/s1.png'></li><li><img src='//h/s2.png'></li></ul>"
                + "<div class=hero><div class=jn-con><h3 class=jn-name>冲锋</h3><p class=jn-js>向前</p></div>"
                + "<div class=jn-con><h3 class=jn-name>护盾</h3><p class=jn-js>挡住</p></div></div></li>";
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void heroGridOpensAHeroWithItsSkills() {
        TestSupport.answer(HEROES, "<ul>" + hero("蛙王") + hero("蝌蚪") + "</ul>");
        Fragment grid = ListsTest.shown(ListsTest.menu(R.id.action_hero));
        RecyclerView rv = ListsTest.rows(grid);
        assertEquals("[蛙王, 蝌蚪]", ListsTest.titles(rv));
        // The click makes the grid's activity record the intent it starts, and the next line reads
        // it.
        rv.getChildAt(0).performClick();
        Intent detail = shadowOf(grid.getActivity()).getNextStartedActivity();
        Activity hero = Robolectric.buildActivity(HeroDetailActivity.class, detail).setup().get();
        assertEquals("蛙王", text(hero, R.id.tv_title));
        // The pb-text paragraph was "蛙王的介绍更多", so this shows the detail screen drops the trailing
        // 更多.
        assertEquals("蛙王的介绍", text(hero, R.id.tv_description));
        RecyclerView skills = (RecyclerView) hero.findViewById(R.id.swipe_target);
        // The detail's skill list is not laid out by setup(), so it has no child rows until it is
        // measured and laid out here.
        skills.measure(0, 0);
        skills.layout(0, 0, 1080, 2000);
        assertEquals("[冲锋, 护盾]", ListsTest.titles(skills));
    }

    @Test
    public void aHeroPageThatFailsStopsTheRefreshIndicator() {
        // No answer is registered yet, so this first load fails and shows the toast checked next.
        ListsTest.shown(ListsTest.menu(R.id.action_hero));
        assertEquals("加载失败", ListsTest.toast());
        // This entry has a pb-text paragraph but no name or image, and it gives the same failure
        // toast as a missing page.
        TestSupport.answer(HEROES, "<ul><li class=oneLi><p class=pb-text>no name</p></li></ul>");
        Fragment grid = ListsTest.shown(ListsTest.menu(R.id.action_hero));
        assertEquals("加载失败", ListsTest.toast());
        assertFalse(((SwipeToLoadLayout) grid.getView().findViewById(R.id.swipe_refresh)).isRefreshing());
    }
}
