/*
 * Robolectric tests of the watched and cached video lists, each reached by clicking a row of
 * ProfileActivity. openFromProfile checks the class of the started intent and builds the target
 * activity from that same intent. rows() reads the rv_video_list texts, and tap() clicks a row and
 * returns the intent it starts. Watched videos come from GreenWatchedVideo rows, and cached ones
 * from the files in the app's external download folder.
 */
package com.soldeza.lxqw.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;

import com.soldeza.lxqw.MyApp;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.TestSupport;
import com.soldeza.lxqw.entity.GreenWatchedVideo;
import com.soldeza.lxqw.greendao.GreenWatchedVideoDao;
import com.soldeza.lxqw.ui.Activity.CachedVideoListActivity;
import com.soldeza.lxqw.ui.Activity.ProfileActivity;
import com.soldeza.lxqw.ui.Activity.WatchedVideoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.soldeza.lxqw.ui.NewsFragmentTest.idle;
import static com.soldeza.lxqw.ui.NewsFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The watched and the cached videos, opened from the profile's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoWatchedAndCachedTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    private static <T extends Activity> T openFromProfile(int rowId, Class<T> type) {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Only the click is simulated; the intent is read back from Robolectric's record of
        // started activities.
        profile.findViewById(rowId).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the recorded intent keeps any extras the profile put in it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static List<String> rows(Activity activity, int textId) {
        return shown(activity.findViewById(R.id.rv_video_list), textId);
    }

    private static Intent tap(Activity activity, int row) {
        ((RecyclerView) activity.findViewById(R.id.rv_video_list)).getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void watchedVideosNewestFirstAndATapOpensOneAgain() {
        GreenWatchedVideoDao dao = MyApp.getGreenDaoHelper().getSession().getGreenWatchedVideoDao();
        // The fourth field is the watch time in ms: XNEW's 2000000 is newer than XOLD's 1000, so
        // XNEW must be listed first.
        dao.insert(new GreenWatchedVideo("XOLD", "http://img.youku.com/o.jpg", "Old", 1000L, 65L, 0, false));
        dao.insert(new GreenWatchedVideo("XNEW", "http://img.youku.com/n.jpg", "New", 2000000L, 254L, 0, false));
        WatchedVideoListActivity activity = openFromProfile(R.id.pil_watched_video, WatchedVideoListActivity.class);
        assertEquals("[New, Old]", rows(activity, R.id.tv_title).toString());
        // 65 seconds shows as 01:05; the watch time text after the prefix is not checked.
        assertTrue(rows(activity, R.id.tv_description).get(1).startsWith("时长 01:05 观看于 "));
        Intent open = tap(activity, 1);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The link is rebuilt from the stored id alone.
        assertEquals("http://v.youku.com/v_show/id_XOLD.html", open.getDataString());
    }

    @Test
    public void cachedVideosAreTheDownloadFolderMp4sAndATapPlaysOne() throws Exception {
        // The list reads the "download" folder under getExternalFilesDir(null).
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "download");
        dir.mkdirs();
        Files.write(new File(dir, "XB2.mp4").toPath(), new byte[10]);
        Files.write(new File(dir, "XA1.mp4").toPath(), new byte[2048]);
        // Only .mp4 files count, so notes.txt is left out, and the titles drop the extension.
        Files.write(new File(dir, "notes.txt").toPath(), new byte[1]);
        CachedVideoListActivity activity = openFromProfile(R.id.pil_cached_video, CachedVideoListActivity.class);
        // XA1 is listed before XB2 even though it was written after it.
        assertEquals("[XA1, XB2]", rows(activity, R.id.tv_title).toString());
        // Sizes use the platform's Formatter on the activity's context, so the expected text
        // follows the same locale.
        assertEquals(Formatter.formatFileSize(activity, 2048), rows(activity, R.id.tv_description).get(0));
        Intent play = tap(activity, 1);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        // Row 1 is XB2; the file is shared as a content URI under the fileprovider authority with
        // a download path, not as a file path.
        assertEquals("content://com.soldeza.lxqw.fileprovider/download/XB2.mp4", play.getDataString());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void withoutADownloadFolderTheCachedListIsEmpty() {
        // No folder is created here, so the adapter must report zero items rather than fail.
        CachedVideoListActivity activity = openFromProfile(R.id.pil_cached_video, CachedVideoListActivity.class);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_video_list)).getAdapter().getItemCount());
    }
}
