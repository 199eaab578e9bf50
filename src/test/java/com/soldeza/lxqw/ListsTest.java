/*
 * Tests the lists on MainActivity's tabs and menu screens: the data, strategy, photo, Gank and
 * new-player lists. Fixture pages are served through TestSupport.answer and built by clist and
 * listit. The menu, shown, firstTab and page helpers reach a list fragment, rows lays it out and
 * titles reads its rows. lastRequest reads the URLs recorded in TestSupport.requests. HeroTest and
 * ListDetailTest reuse these helpers. The tests cover tapping rows, the cache that a list with
 * entries replaces, and load-more paging, which only moves past a page once it has given entries.
 */
package com.soldeza.lxqw;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.soldeza.lxqw.bean.ListDetailList;
import com.soldeza.lxqw.callback.ListCallback;
import com.soldeza.lxqw.interactor.ListInteractor;
import com.soldeza.lxqw.ui.Activity.ContainOneFragmentActivity;
import com.soldeza.lxqw.ui.Activity.ListDetailActivity;
import com.soldeza.lxqw.ui.Activity.MainActivity;
import com.soldeza.lxqw.ui.Activity.PhotosDetailActivity;
import com.soldeza.lxqw.ui.Fragment.DataContainerFragment;
import com.soldeza.lxqw.ui.Fragment.ListFragment;
import com.soldeza.lxqw.ui.Fragment.PhotoContainerFragment;
import com.soldeza.lxqw.ui.Fragment.StrategyContainerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The data, strategy, photo, Gank and new-player lists, and the cache and
 * paging rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * Runs the tasks waiting on the main looper, so load results posted there reach the views
     * before the asserts run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent that MainActivity's menu item starts. */
    static Intent menu(int itemId) {
        // A new MainActivity is built on each call; the item is handled directly, and the
        // activity's shadow records the intent it starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(itemId));
        return shadowOf(main).getNextStartedActivity();
    }

    /** The fragment that ContainOneFragmentActivity shows for this intent. */
    static Fragment shown(Intent intent) {
        // The fragment named in the intent is placed in fl_content, which is where this helper
        // reads it from.
        ContainOneFragmentActivity activity = Robolectric.buildActivity(ContainOneFragmentActivity.class, intent).setup().get();
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** The list in the first tab of a container fragment shown by ContainOneFragmentActivity. */
    static ListFragment firstTab(Class<?> container) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the container through the caller so the intent can be captured and passed to
        // shown().
        ContainOneFragmentActivity.startAction(caller, 0, container.getName(), null);
        return (ListFragment) page(shown(shadowOf(caller).getNextStartedActivity()), 0);
    }

    /** The page at position of the tab pager in a container fragment. */
    static Fragment page(Fragment container, int position) {
        ViewPager pager = (ViewPager) container.getView().findViewById(R.id.view_pager);
        // Returns the fragment the pager adapter created at that position; the cast requires the
        // pager to use a FragmentPagerItemAdapter.
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position);
    }

    /** The laid out list of a list fragment. */
    static RecyclerView rows(Fragment list) {
        RecyclerView rv = (RecyclerView) list.getView().findViewById(R.id.swipe_target);
        // The exact 1080×20000 size gives every row of these small fixtures room to be laid out as
        // a child. With a shorter height, titles() would miss rows that fall off screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** The titles that the rows show. */
    static String titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        // Only attached child views are read, so a list must be laid out through rows() first.
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        // List.toString gives the "[a, b]" form that the asserts compare against.
        return titles.toString();
    }

    /** The last URL asked that contains part. */
    static String lastRequest(String part) {
        // Requests are scanned in order and each match overwrites the last, so the result is the
        // latest matching URL, or null if none match.
        String last = null;
        for (String url : TestSupport.requests) {
            if (url.contains(part)) {
                last = url;
            }
        }
        return last;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String clist(String... titles) {
        // Each title becomes a link holding an image and the title padded with spaces. The
        // expected titles have no padding, so the list trims them.
        StringBuilder page = new StringBuilder("<ul class=clist>");
        for (String t : titles) {
            page.append("<li><a href='http://i/").append(t).append("'><img src='http://i/").append(t).append(".jpg'> ")
                    .append(t).append(" </a></li>");
        }
        return page.append("</ul>").toString();
    }

    static String listit(String... titles) {
        StringBuilder page = new StringBuilder();
        for (String t : titles) {
            // Each listit entry has a date span, a link holding an image and the title, a p.intro
            // and an sp2 span with a second link. The intro text is what appears as a row's
            // description.
            page.append("<div class=listit><span>2018-02-01</span><a href='http://s/").append(t).append(".html'><img src='x.jpg'>")
                    .append(t).append("</a><p class=intro>intro</p><span class=sp2><a href='http://s/").append(t)
                    .append(".html'>more</a></span></div>");
        }
        return page.toString();
    }

    static final String HUABAN = "http://api.huaban.com/search/";
    /**
     * Two pins with the file keys k1 and k2; the full-size URL asserted later is built from the
     * second key.
     */
    static final String PINS = "{\"pins\":[{\"file\":{\"key\":\"k1\"}},{\"file\":{\"key\":\"k2\"}}]}";

    @Test
    public void dataTabShowsTheItemsOfTheZonePage() {
        TestSupport.answer("http://news.4399.com/qwlx/wupin/", clist("背包", "便当"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.main_view_pager);
        // Tab 3 of the main pager holds the data container; its first page is the item list.
        tabs.setCurrentItem(3);
        idle();
        ListFragment items = (ListFragment) page(((FragmentPagerItemAdapter) tabs.getAdapter()).getPage(3), 0);
        assertEquals("[背包, 便当]", titles(rows(items)));
        items.onLoadMore();
        // The zone page has no further pages, so load-more ends in the no-more-content toast.
        assertEquals("没有更多内容了", toast());
    }

    @Test
    public void strategyTabShowsTheExperienceList() {
        TestSupport.answer("http://news.4399.com/qwlx/xinde/92311-1.html", listit("出门规律", "三叶草"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.main_view_pager);
        // Tab 2 holds the strategy container.
        tabs.setCurrentItem(2);
        idle();
        RecyclerView rv = rows(page(((FragmentPagerItemAdapter) tabs.getAdapter()).getPage(2), 0));
        assertEquals("[出门规律, 三叶草]", titles(rv));
        assertEquals("intro", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_description)).getText().toString());
    }

    @Test
    public void photoAlbumShowsHuabanPinsAndOpensOneFullSize() throws Exception {
        TestSupport.answer(HUABAN, PINS);
        Fragment wall = page(shown(menu(R.id.action_photo)), 0);
        RecyclerView rv = rows(wall);
        assertEquals(2, rv.getChildCount());
        // The first load asks for page 1 with 10 pins per page.
        assertTrue(lastRequest(HUABAN).contains("page=1&per_page=10"));
        // The second row holds pin k2.
        rv.getChildAt(1).performClick();
        Intent photo = shadowOf(wall.getActivity()).getNextStartedActivity();
        assertEquals(PhotosDetailActivity.class.getName(), photo.getComponent().getClassName());
        PhotosDetailActivity detail = Robolectric.buildActivity(PhotosDetailActivity.class, photo).setup().get();
        // the Glide request that the photo view holds, and the URL it loads
        Object request = detail.findViewById(R.id.iv_photo).getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        // Expects the host, the pin key and the _fw320sf suffix joined into the URL for pin k2.
        assertEquals("http://img.hb.aicdn.com/k2_fw320sf", model.get(request));
    }

    @Test
    public void gankPhotosReachTheCallback() {
        TestSupport.answer("http://gank.io/api/data/", "{\"error\":false,\"results\":[{\"url\":\"http://g/1.jpg\"},{\"url\":\"http://g/2.jpg\"}]}");
        final List<String> got = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each entry the callback receives is recorded as its url, its background and the isAdded
        // flag. The assert follows without idling, so the callback must have run by the time
        // queryPhotoGirlsList returns.
        new ListInteractor(activity, new ListCallback() {
            public void onUpdateSuccessed(List<ListDetailList.ListDetailEntity> list, boolean isAdded) {
                for (ListDetailList.ListDetailEntity e : list) {
                    got.add(e.getUrl() + " " + e.getBackground() + " " + isAdded);
                }
            }

            public void onUpdateFailed(boolean isAdded) {
                got.add("failed");
            }

            public void onGetCached(List<ListDetailList.ListDetailEntity> list) {
            }

            public void onCachedEmpty() {
            }
        }).queryPhotoGirlsList("PHOTO_GIRL");
        // Each result's url fills both url and background, and isAdded is false on this first
        // load.
        assertEquals("[http://g/1.jpg http://g/1.jpg false, http://g/2.jpg http://g/2.jpg false]", got.toString());
        assertTrue(lastRequest("http://gank.io/").endsWith("/6/1"));
    }

    @Test
    public void newPlayerGuideListsTheBundledArticles() {
        // The activity is recreated to check that it still holds a single fragment in fl_content
        // and does not add a second one.
        ActivityController<ContainOneFragmentActivity> again =
                Robolectric.buildActivity(ContainOneFragmentActivity.class, menu(R.id.action_new_player)).setup();
        again.recreate();
        idle();
        assertEquals(1, ((ViewGroup) again.get().findViewById(R.id.fl_content)).getChildCount());
        Fragment guide = shown(menu(R.id.action_new_player));
        RecyclerView rv = rows(guide);
        // No page is answered in this test, so these four titles come from the app itself.
        assertEquals("[旅行青蛙新手入门玩法介绍, 三叶草获得方法, 便当和道具作用说明, 青蛙出门旅行规律]", titles(rv));
        rv.getChildAt(1).performClick();
        Intent article = shadowOf(guide.getActivity()).getNextStartedActivity();
        // Tapping the second row starts ListDetailActivity with type NEW_PLAYER and that row's
        // article URL in the extras.
        assertEquals("NEW_PLAYER", article.getStringExtra(ListDetailActivity.KEY_TYPE));
        assertEquals("http://news.4399.com/qwlx/xinde/m/792102.html", article.getStringExtra(ListDetailActivity.KEY_URL));
    }

    @Test
    public void cachedListShowsFirstAndOnlyAListWithEntriesReplacesIt() {
        String wupin = "http://news.4399.com/qwlx/wupin/";
        // The first load succeeds and caches the two entries.
        TestSupport.answer(wupin, clist("背包", "便当"));
        firstTab(DataContainerFragment.class);
        // A page without a list fails, so the cached entries stay on screen along with the failure
        // toast.
        TestSupport.answer(wupin, "<p>no list</p>");
        assertEquals("[背包, 便当]", titles(rows(firstTab(DataContainerFragment.class))));
        assertEquals("加载失败", toast());
        // An empty clist gives no entries; the cache is kept and the no-more-content toast is
        // shown.
        TestSupport.answer(wupin, clist());
        assertEquals("[背包, 便当]", titles(rows(firstTab(DataContainerFragment.class))));
        assertEquals("没有更多内容了", toast());
        // A list with entries replaces the cache, and a later failing page keeps showing that new
        // list.
        TestSupport.answer(wupin, clist("蜡烛"));
        assertEquals("[蜡烛]", titles(rows(firstTab(DataContainerFragment.class))));
        TestSupport.answer(wupin, "<p>no list</p>");
        assertEquals("[蜡烛]", titles(rows(firstTab(DataContainerFragment.class))));
    }

    @Test
    public void strategyLoadMoreAdvancesOnlyPastPagesWithEntries() {
        String xinde = "http://news.4399.com/qwlx/xinde/92311-";
        // Pages 1 and 2 are answered; page 3 starts out unanswered.
        TestSupport.answer(xinde + "1.html", listit("a", "b"));
        TestSupport.answer(xinde + "2.html", listit("c"));
        ListFragment list = firstTab(StrategyContainerFragment.class);
        list.onLoadMore();
        assertEquals(xinde + "2.html", lastRequest(xinde));
        assertEquals("[a, b, c]", titles(rows(list)));
        // Page 3 has no answer, so it fails.
        list.onLoadMore();
        assertEquals(xinde + "3.html", lastRequest(xinde));
        assertEquals("加载失败", toast());
        TestSupport.answer(xinde + "3.html", "<p>no list</p>");
        // Page 3 now answers without a list, which gives the no-more-content toast.
        list.onLoadMore();
        assertEquals("没有更多内容了", toast());
        // An entry without the intro and sp2 parts fails to parse; the next load asks for page 3
        // again, so the page only advances after entries arrive.
        TestSupport.answer(xinde + "3.html", "<div class=listit><a>d</a></div>");
        list.onLoadMore();
        assertEquals(xinde + "3.html", lastRequest(xinde));
        assertEquals("加载失败", toast());
        TestSupport.answer(xinde + "3.html", listit("d"));
        list.onLoadMore();
        assertEquals("[a, b, c, d]", titles(rows(list)));
        // Refresh reloads page 1 only and resets paging, so the next load-more asks for page 2
        // again.
        list.onRefresh();
        assertEquals("[a, b]", titles(rows(list)));
        list.onLoadMore();
        assertEquals(xinde + "2.html", lastRequest(xinde));
    }

    @Test
    public void huabanLoadMoreAsksTheNextPageAfterEachAnswer() {
        // Page 1 gives two pins and page 2 two more, which makes four rows.
        TestSupport.answer(HUABAN, PINS);
        ListFragment wall = firstTab(PhotoContainerFragment.class);
        wall.onLoadMore();
        assertTrue(lastRequest(HUABAN).contains("&page=2&"));
        assertEquals(4, rows(wall).getChildCount());
        // From here the error body makes the page 3 request fail, and the next call asks for page
        // 3 again.
        TestSupport.answer(HUABAN, "{\"err\":403,\"msg\":\"denied\"}");
        wall.onLoadMore();
        assertEquals("加载失败", toast());
        wall.onLoadMore();
        assertTrue(lastRequest(HUABAN).contains("&page=3&"));
        // Once page 3 answers with pins it is asked for again and gives two more rows, six in all.
        TestSupport.answer(HUABAN, PINS);
        wall.onLoadMore();
        assertTrue(lastRequest(HUABAN).contains("&page=3&"));
        assertEquals(6, rows(wall).getChildCount());
    }
}
