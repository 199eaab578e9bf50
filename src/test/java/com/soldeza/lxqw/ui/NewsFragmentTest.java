/*
 * Robolectric tests of the news list, fed HTML through TestSupport's proxy. page() builds list
 * markup, idle() runs the main looper, shown() and titles() read the texts of rows on screen, and
 * asked() turns the recorded URLs into page numbers in request order. Tests open the list either
 * as MainActivity's first tab or alone in ContainOneFragmentActivity. They then drive refresh and
 * load-more through SwipeToLoadLayout, whose setters call the listeners at once. The package-level
 * helpers are reused by the other test classes here.
 */
package com.soldeza.lxqw.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soldeza.lxqw.MyApp;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.TestSupport;
import com.soldeza.lxqw.entity.GreenNews;
import com.soldeza.lxqw.greendao.GreenNewsDao;
import com.soldeza.lxqw.ui.Activity.ContainOneFragmentActivity;
import com.soldeza.lxqw.ui.Activity.ListDetailActivity;
import com.soldeza.lxqw.ui.Activity.MainActivity;
import com.soldeza.lxqw.ui.Fragment.NewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news tab: cache first, page 1 and its banner, load-more, taps open articles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class NewsFragmentTest {
    /**
     * Page n is this prefix plus n and ".html", e.g. page 2 is ...92310-2.html; both the answers
     * and asked() match on it.
     */
    static final String NEWS = "http://news.4399.com/qwlx/zixun/92310-";
    /**
     * Root view of the fragment under test; each test sets it before calling titles() or banner().
     */
    private View mView;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /** Entries from..to of a news page; entry 1 has no image. */
    static String page(int from, int to) {
        // Each entry is a listit div holding an img, a link whose text is "News i", an intro
        // paragraph and an sp2 span linking to /a/i.html. For example, page(1, 5) gives five
        // entries, of which 2 to 5 have images.
        StringBuilder s = new StringBuilder();
        for (int i = from; i <= to; i++) {
            s.append("<div class=\"listit\"><img src=\"").append(i == 1 ? "" : "http://img.4399.com/" + i + ".jpg")
                    .append("\"><a href=\"#\">News ").append(i).append("</a><p class=\"intro\">About ").append(i)
                    .append("</p><span>d</span><span class=\"sp2\"><a href=\"http://news.4399.com/a/")
                    .append(i).append(".html\">more</a></span></div>");
        }
        return s.toString();
    }

    static void idle() {
        // Advances the paused main looper's clock by 100 ms and runs the tasks that come due, such
        // as posted layout passes and delivered results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of that view in the list's rows on screen. */
    static List<String> shown(View list, int textId) {
        RecyclerView rv = (RecyclerView) list;
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so rows off screen are missed; children without the
        // text view are skipped rather than failing.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = (TextView) rv.getChildAt(i).findViewById(textId);
            if (t != null) texts.add(t.getText().toString());
        }
        return texts;
    }

    private String titles() {
        idle();
        return shown(mView.findViewById(R.id.swipe_target), R.id.tv_title).toString();
    }

    /** The pages asked under prefix: group 1 of the regex in each URL. */
    static String asked(String prefix, String regex) {
        // Keeps request order and duplicates; e.g. ...92310-3.html with ".*-(\\d+)\\.html" becomes
        // "3".
        List<String> pages = new ArrayList<>();
        for (String url : TestSupport.requests) {
            if (url.startsWith(prefix)) pages.add(url.replaceAll(regex, "$1"));
        }
        return pages.toString();
    }

    private String banner() {
        return ((TextView) mView.findViewById(R.id.tv_banner_title)).getText().toString();
    }

    static void assertToast(int resId) {
        assertEquals(RuntimeEnvironment.getApplication().getString(resId), ShadowToast.getTextOfLatestToast());
    }

    /** The fragment alone in ContainOneFragmentActivity, opened with no bundle. */
    static View openAlone(Class<?> fragment) {
        // The fragment is chosen by its class name in FRAGMENTNAME. The returned fl_content is its
        // container, and idle() lets its first load finish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainOneFragmentActivity.class)
                .putExtra("FRAGMENTNAME", fragment.getName());
        View content = Robolectric.buildActivity(ContainOneFragmentActivity.class, intent).setup().get()
                .findViewById(R.id.fl_content);
        idle();
        return content;
    }

    private SwipeToLoadLayout openAlone() {
        mView = openAlone(NewsFragment.class);
        return (SwipeToLoadLayout) mView.findViewById(R.id.swipe_refresh);
    }

    private static String cachedJson() {
        // Exactly one row must exist, so the news cache is a single row that a save replaces
        // rather than adds to.
        List<GreenNews> rows = MyApp.getGreenDaoHelper().getSession().getGreenNewsDao().loadAll();
        assertEquals(1, rows.size());
        return rows.get(0).getNewslistjson();
    }

    @Test
    public void firstTabShowsPageOneWithBannerAndOpensArticles() {
        TestSupport.answer(NEWS + "1.html", page(1, 5));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        mView = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("[News 1, News 2, News 3, News 4, News 5]", titles());
        // The banner: the first three entries with an image
        ViewPager pager = (ViewPager) mView.findViewById(R.id.vp_banner);
        // Entry 1 has no image, so the banner takes entries 2, 3 and 4.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("News 2", banner());

        RecyclerView rv = (RecyclerView) mView.findViewById(R.id.swipe_target);
        // Child 3 must open entry 3's link, so one child sits before the first news row; shown()
        // skips it because it has no tv_title.
        rv.getChildAt(3).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("NEWS_ALL", article.getStringExtra(ListDetailActivity.KEY_TYPE));
        assertEquals("http://news.4399.com/a/3.html", article.getStringExtra(ListDetailActivity.KEY_URL));
        // The first banner page is entry 2, the first entry with an image.
        pager.getChildAt(0).performClick();
        assertEquals("http://news.4399.com/a/2.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra(ListDetailActivity.KEY_URL));
    }

    @Test
    public void cacheShowsFirstAndOnlyAGoodPageOneReplacesIt() {
        GreenNewsDao dao = MyApp.getGreenDaoHelper().getSession().getGreenNewsDao();
        dao.insert(new GreenNews(null, "{\"news\":[{\"title\":\"Cached\",\"description\":\"c\","
                + "\"background\":\"http://img.4399.com/c.jpg\"}]}"));
        String cache = cachedJson();
        // No answer: the page cannot be read, so loading fails and the cache stays
        SwipeToLoadLayout swipe = openAlone();
        // The cache is shown, but page 1 is still asked for; with no answer the proxy returns 404
        // with an empty body.
        assertTrue(TestSupport.requests.contains(NEWS + "1.html"));
        assertEquals("[Cached]", titles());
        assertEquals("Cached", banner());
        assertToast(R.string.load_fail);
        assertFalse(swipe.isRefreshing());
        // A page that does not parse fails and keeps list and cache
        TestSupport.answer(NEWS + "1.html", "<div class=\"listit\"><a>broken</a></div>");
        // Calls the refresh listener at once; with immediate schedulers the load ends before the
        // asserts, and the failure turns the indicator off.
        swipe.setRefreshing(true);
        assertToast(R.string.load_fail);
        assertFalse(swipe.isRefreshing());
        assertEquals("[Cached]", titles());
        assertEquals(cache, cachedJson());

        // Entries 2 and 3 both have images, so News 2 heads the banner, and the saved cache now
        // holds this page.
        TestSupport.answer(NEWS + "1.html", page(2, 3));
        swipe.setRefreshing(true);
        assertEquals("[News 2, News 3]", titles());
        assertEquals("News 2", banner());
        assertTrue(cachedJson().contains("News 3"));
    }

    @Test
    public void loadMorePagesOnUntilAnEmptyPageAndRefreshRestartsPaging() {
        // Trace: opening asks for 1 (rows 1-2), and load-more asks for 2 (rows 1-4). The next
        // load-more asks for 3, which has no listit entries and counts as empty.
        TestSupport.answer(NEWS + "1.html", page(1, 2));
        TestSupport.answer(NEWS + "2.html", page(3, 4));
        TestSupport.answer(NEWS + "3.html", "<html></html>");
        SwipeToLoadLayout swipe = openAlone();
        swipe.setLoadingMore(true);
        assertEquals("[News 1, News 2, News 3, News 4]", titles());
        assertEquals("News 2", banner());
        swipe.setLoadingMore(true);
        assertToast(R.string.no_more_content);
        assertFalse(swipe.isLoadingMore());
        // An empty page does not move the page on, so this load-more asks for page 3 again. The
        // refresh then asks for 1 and cuts the list back to page 1's rows.
        swipe.setLoadingMore(true);
        swipe.setRefreshing(true);
        assertEquals("[News 1, News 2]", titles());
        swipe.setLoadingMore(true);
        // The final load-more asks for 2, because the refresh restarted paging.
        assertEquals("[1, 2, 3, 3, 1, 2]", asked(NEWS, ".*-(\\d+)\\.html"));
        // The cache keeps page 1 only
        assertFalse(cachedJson().contains("News 3"));
    }
}
