/*
 * Robolectric tests of the video lists. VideoContainerFragment holds a pager of type tabs, each
 * loading a tag search answered with JSON through TestSupport's proxy. url() builds the exact
 * request URL for a type and page, and videos() builds a result page. Tests open the container as
 * MainActivity's second tab or alone, and reuse NewsFragmentTest's helpers to read rows and
 * recorded pages. They check the per-type cache rows, the watched-video records and paging.
 */
package com.soldeza.lxqw.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.soldeza.lxqw.MyApp;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.TestSupport;
import com.soldeza.lxqw.entity.GreenVideo;
import com.soldeza.lxqw.entity.GreenWatchedVideo;
import com.soldeza.lxqw.greendao.GreenVideoDao;
import com.soldeza.lxqw.ui.Activity.MainActivity;
import com.soldeza.lxqw.ui.Fragment.VideoContainerFragment;
import com.soldeza.lxqw.util.AppConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.List;

import static com.soldeza.lxqw.ui.NewsFragmentTest.idle;
import static com.soldeza.lxqw.ui.NewsFragmentTest.shown;
import static com.soldeza.lxqw.ui.NewsFragmentTest.asked;
import static com.soldeza.lxqw.ui.NewsFragmentTest.assertToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video tab: a tab per type listing its Youku tag search, cache first, load-more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class VideoFragmentTest {
    private static final String BY_TAG = "http://openapi.youku.com/v2/searches/video/by_tag.json?client_id=";
    private View mView;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    private static String url(String word, int page) throws Exception {
        // The tag is a fixed text plus the type word, URL-encoded as UTF-8. The trailing "&" keeps
        // a page-1 answer from also matching page 10, since answers match by prefix.
        return BY_TAG + AppConstant.YOUKU_CLIENT_ID + "&tag=" + URLEncoder.encode("旅行青蛙" + word, "UTF-8") + "&page=" + page + "&";
    }

    private static String videos(String... ids) {
        // Every video's title is its id; the duration "254.50" is shown as 04:14 and stored as 254
        // seconds.
        StringBuilder s = new StringBuilder("{\"total\":9,\"videos\":[");
        for (String id : ids) {
            s.append(id.equals(ids[0]) ? "" : ",").append("{\"id\":\"").append(id).append("\",\"title\":\"").append(id)
                    .append("\",\"link\":\"http://v.youku.com/v_show/id_").append(id).append(".html\",\"thumbnail\":\"")
                    .append("http://img.youku.com/t.jpg\",\"duration\":\"254.50\",\"published\":\"2018-02-01 10:00\"}");
        }
        return s.append("]}").toString();
    }

    private static View tab(ViewPager pager, int position) {
        // Reads the view of an already created page fragment, so the page must have been made,
        // e.g. by setCurrentItem and idle(), before this call.
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position).getView();
    }

    private String titles() {
        idle();
        return shown(mView.findViewById(R.id.swipe_target), R.id.tv_title).toString();
    }

    private SwipeToLoadLayout openAlone() {
        // Tab 0 is the type whose searches use the word "全部", the one these tests answer.
        mView = tab((ViewPager) NewsFragmentTest.openAlone(VideoContainerFragment.class).findViewById(R.id.view_pager), 0);
        return (SwipeToLoadLayout) mView.findViewById(R.id.swipe_refresh);
    }

    @Test
    public void secondTabListsEachTypesSearchAndATapRecordsAndOpensTheVideo() throws Exception {
        TestSupport.answer(url("全部", 1), videos("XA1", "XA2"));
        TestSupport.answer(url("栏目", 1), videos("XB1"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager main = (ViewPager) activity.findViewById(R.id.main_view_pager);
        // Selects the video tab; idle() below lets its pages be made and the first type's search
        // finish.
        main.setCurrentItem(1);
        idle();
        ViewPager tabs = (ViewPager) tab(main, 1).findViewById(R.id.view_pager);
        assertEquals(4, tabs.getAdapter().getCount());
        // Tab 1's title is the same word used in its search URL.
        assertEquals("栏目", tabs.getAdapter().getPageTitle(1).toString());
        mView = tab(tabs, 0);
        assertEquals("[XA1, XA2]", titles());
        // 254.50 seconds is 4 min 14 s, formatted as mm:ss and followed by the published text
        // unchanged.
        assertEquals("时长 04:14 发布于 2018-02-01 10:00", shown(mView.findViewById(R.id.swipe_target), R.id.tv_description).get(0));

        RecyclerView rv = (RecyclerView) mView.findViewById(R.id.swipe_target);
        // Two taps on the same row; the first started intent is checked, and the record count
        // below shows whether the second tap added a row.
        rv.getChildAt(1).performClick();
        rv.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://v.youku.com/v_show/id_XA2.html", open.getDataString());
        // Watching again replaces the record
        List<GreenWatchedVideo> watched = MyApp.getGreenDaoHelper().getSession().getGreenWatchedVideoDao().loadAll();
        assertEquals(1, watched.size());
        assertEquals("XA2", watched.get(0).getVideoyoukuvid());
        assertEquals("XA2", watched.get(0).getVideotitle());
        assertEquals(254L, (long) watched.get(0).getVideoduration());
        // The watch time is in milliseconds and must be within a minute of now.
        assertTrue(System.currentTimeMillis() - watched.get(0).getVideowatchtime() < 60000);

        tabs.setCurrentItem(1);
        mView = tab(tabs, 1);
        assertEquals("[XB1]", titles());
    }

    @Test
    public void cacheShowsFirstAndOnlyANonEmptyPageOneReplacesItsType() throws Exception {
        GreenVideoDao dao = MyApp.getGreenDaoHelper().getSession().getGreenVideoDao();
        // Cache rows carry their type as the third field; only the VIDEO_ALL row belongs to tab 0.
        dao.insert(new GreenVideo(null, "{\"videos\":[{\"id\":\"C1\",\"title\":\"C1\"}]}", "VIDEO_ALL"));
        dao.insert(new GreenVideo(null, "{\"videos\":[{\"id\":\"N1\",\"title\":\"N1\"}]}", "VIDEO_NEW"));
        // No answer: the search fails
        SwipeToLoadLayout swipe = openAlone();
        assertEquals("[C1]", titles());
        assertToast(R.string.load_fail);
        assertFalse(swipe.isRefreshing());
        // An answer without videos is an empty page
        TestSupport.answer(url("全部", 1), "{\"total\":0}");
        swipe.setRefreshing(true);
        assertToast(R.string.no_more_content);
        assertFalse(swipe.isRefreshing());
        assertEquals("[C1]", titles());

        TestSupport.answer(url("全部", 1), videos("XA1"));
        swipe.setRefreshing(true);
        assertEquals("[XA1]", titles());
        List<GreenVideo> rows = dao.loadAll();
        // Still two rows: the VIDEO_ALL row was replaced and the VIDEO_NEW row left as it was, and
        // loadAll() lists the new row after it.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).getVideolistjson().contains("N1"));
        assertTrue(rows.get(1).getVideolistjson().contains("XA1"));
    }

    @Test
    public void loadMorePagesOnUntilAnEmptyPageAndRefreshRestartsPaging() throws Exception {
        TestSupport.answer(url("全部", 1), videos("XA1"));
        TestSupport.answer(url("全部", 2), videos("XA2"));
        // An empty videos array is an empty page, even with a non-zero total.
        TestSupport.answer(url("全部", 3), "{\"total\":2,\"videos\":[]}");
        SwipeToLoadLayout swipe = openAlone();
        swipe.setLoadingMore(true);
        assertEquals("[XA1, XA2]", titles());
        swipe.setLoadingMore(true);
        assertToast(R.string.no_more_content);
        assertFalse(swipe.isLoadingMore());
        // As with the news list, an empty page leaves paging at 3, so this asks for 3 again before
        // the refresh restarts at 1.
        swipe.setLoadingMore(true);
        swipe.setRefreshing(true);
        assertEquals("[XA1]", titles());
        // A failed load-more keeps the list
        TestSupport.answer(url("全部", 2), "not json");
        // Asks for page 2, which now fails to parse.
        swipe.setLoadingMore(true);
        assertToast(R.string.load_fail);
        assertFalse(swipe.isLoadingMore());
        assertEquals("[XA1]", titles());
        // Recorded in order: open 1, load-more 2, 3 and 3 again, refresh 1, then the failed
        // load-more 2.
        assertEquals("[1, 2, 3, 3, 1, 2]", asked(BY_TAG, ".*&page=(\\d+)&.*"));
    }
}
