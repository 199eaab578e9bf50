/*
 * Tests ListDetailActivity, which puts a list entry's article into a web view. The shown(Intent)
 * helper builds the screen, runs the main looper and reads the data last passed to
 * loadDataWithBaseURL. The shown(type, url, page) helper first serves the page, starts the screen
 * through startAction and passes the captured intent to shown(Intent). The tests cover opening
 * from a tapped strategy row, where each list type cuts its article, and the cache that keeps the
 * last good article for each (type, url) pair.
 */
package com.soldeza.lxqw;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.soldeza.lxqw.ui.Activity.ListDetailActivity;
import com.soldeza.lxqw.ui.Fragment.ListFragment;
import com.soldeza.lxqw.ui.Fragment.StrategyContainerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article that ListDetailActivity shows for a list entry, the paragraph cuts of each
 * list type, and its cache per (type, url).
 */
@RunWith(RobolectricTestRunner.class)
public class ListDetailTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /** What the detail screen opened with this intent puts in its web view, tags joined. */
    static String shown(Intent intent) {
        Activity detail = Robolectric.buildActivity(ListDetailActivity.class, intent).setup().get();
        ListsTest.idle();
        ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL();
        // The result is null when the screen never loaded any data. The regex removes each newline
        // together with the whitespace around it, so "<p>a</p>\n  <p>b</p>" becomes
        // "<p>a</p><p>b</p>".
        return data == null ? null : data.data.replaceAll("\\s*\n\\s*", "");
    }

    /** The article of this type shown from a page answered at url. */
    static String shown(String type, String url, String page) {
        TestSupport.answer(url, page);
        // A bare Activity is used as the caller so that its shadow records the intent that
        // startAction starts.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ListDetailActivity.startAction(caller, type, url);
        return shown(shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void tappedStrategyOpensItsTrimmedArticle() {
        TestSupport.answer("http://news.4399.com/qwlx/xinde/92311-1.html", ListsTest.listit("trip"));
        // The article has a linked paragraph followed by a 小编推荐： paragraph. The expected result
        // keeps only the first paragraph and drops the link's href.
        TestSupport.answer("http://s/trip.html", "<div class=content><p>青蛙<a href='http://x'>出门</a></p>"
                + "<p>小编推荐：</p><p>其他</p></div>");
        ListFragment list = ListsTest.firstTab(StrategyContainerFragment.class);
        ListsTest.rows(list).getChildAt(0).performClick();
        Intent detail = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals("<p>青蛙<a>出门</a></p>", shown(detail));
    }

    @Test
    public void eachTypeCutsItsArticleAtItsMarkers() {
        // For DATA_ITEM and DATA_GIFT the expected result keeps the leading text 说明 and the linked
        // paragraph without its href. It drops the 晨风推荐 paragraph and the final paragraph B.
        String item = "<div class=content>说明<p>晨风推荐</p><p><a href='http://x'>A</a></p><p>B</p></div>";
        assertEquals("说明<p><a>A</a></p>", shown("DATA_ITEM", "http://d/1", item));
        assertEquals("说明<p><a>A</a></p>", shown("DATA_GIFT", "http://d/2", item));
        // For DATA_PHOTO the first two paragraphs and the last two (图注 and E) are dropped. Every
        // kept image gets width 95% and height auto, and here the link keeps its href.
        assertEquals("<p><a href=\"http://x\"><img src=\"c.jpg\" width=\"95%\" height=\"auto\"></a></p>"
                        + "<p align=\"center\"><img src=\"d.jpg\" width=\"95%\" height=\"auto\"></p>",
                shown("DATA_PHOTO", "http://d/3", "<div class=content><p>t1</p><p><img src=a.jpg></p>"
                        + "<p><a href='http://x'><img src=c.jpg></a></p><p align=center><img src=d.jpg></p>"
                        + "<p align=center>图注</p><p>E</p></div>"));
        // The 晨风推荐 marker is wrapped in font and strong tags and padded with spaces, so the cut
        // must match it inside that markup.
        String article = "<div class=content><p>S1</p><p>青禾推荐</p><p><font><strong> 晨风推荐 </strong></font></p>"
                + "<p>S4</p></div>";
        // STRATEGY_ANSWER and NEWS_ALL cut at 晨风推荐 and keep the 青禾推荐 paragraph.
        assertEquals("<p>S1</p><p>青禾推荐</p>", shown("STRATEGY_ANSWER", "http://d/4", article));
        assertEquals("<p>S1</p><p>青禾推荐</p>", shown("NEWS_ALL", "http://d/5", article));
        // NEW_PLAYER cuts one paragraph earlier, at 青禾推荐.
        assertEquals("<p>S1</p>", shown("NEW_PLAYER", "http://d/6", article));
        // NEW_PLAYER also cuts at a 相关推荐 marker.
        assertEquals("<p>S1</p>", shown("NEW_PLAYER", "http://d/7",
                "<div class=content><p>S1</p><p><font><strong>相关推荐</strong></font></p><p>S3</p></div>"));
    }

    @Test
    public void articleIsCachedPerTypeAndUrl() {
        String url = "http://news.4399.com/qwlx/xinde/m/1.html";
        // The first good load shows S1 and caches it for this type and URL.
        assertEquals("<p>S1</p>", shown("STRATEGY_INFOR", url, "<div class=content><p>S1</p></div>"));
        // The page has no content div, so the screen shows the failure toast and keeps the cached
        // S1.
        assertEquals("<p>S1</p>", shown("STRATEGY_INFOR", url, "<p>no content</p>"));
        assertEquals("加载失败", ListsTest.toast());
        // The only paragraph is the cut marker, so nothing is left; the screen shows the
        // no-more-content toast and still shows the cached article.
        assertEquals("<p>S1</p>", shown("STRATEGY_INFOR", url, "<div class=content><p>小编推荐</p></div>"));
        assertEquals("没有更多内容了", ListsTest.toast());
        // The cache is keyed by type as well as URL, so NEWS_ALL finds nothing for the same URL
        // and nothing is ever loaded.
        assertNull(shown("NEWS_ALL", url, "<p>no content</p>"));
        // A different URL of the same type also has no cache entry.
        assertNull(shown("STRATEGY_INFOR", url + "?2", "<p>no content</p>"));
    }
}
