/*
 * Tests ProfileActivity. setUp signs CyanSdk out so that each test starts signed out. open builds
 * the screen and runs one second of main-looper time. tap waits out the screen's real-time
 * double-tap guard, then clicks a view found in the activity or else in the latest popup, which is
 * where the login choices appear. The tests cover fast sign-in and sign-out, clearing the cache
 * folders, the rows that open the video lists and the store, and the QQ and Weibo buttons leaving
 * the user signed out.
 */
package com.soldeza.lxqw;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldeza.lxqw.ui.Activity.CachedVideoListActivity;
import com.soldeza.lxqw.ui.Activity.ProfileActivity;
import com.soldeza.lxqw.ui.Activity.WatchedVideoListActivity;
import com.sohu.cyan.android.sdk.api.CyanSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * The avatar picture the fast sign-in is expected to request from the local server.
     */
    private static final String PICTURE = "http://assets.changyan.sohu.com/upload/asset/scs/images/pic/pic42_null.gif";
    private final Application mApp = RuntimeEnvironment.getApplication();
    private ProfileActivity mProfile;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        // Signs out of CyanSdk so that status() starts at 未登录 in every test.
        CyanSdk.getInstance(mApp).logOut();
    }

    private void open() {
        mProfile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Advances the main-looper clock by one second and runs the tasks that fall due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a view of the screen or of the login popup, past the screen's 500 ms (real time) double-tap guard. */
    private void tap(int id) throws InterruptedException {
        // The guard is measured in real time, so the looper clock cannot satisfy it and a thread
        // sleep is needed.
        Thread.sleep(501);
        // The popup is null when none has been shown; it is only used when the id is not found in
        // the activity.
        PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        View view = mProfile.findViewById(id);
        (view != null ? view : popup.getContentView().findViewById(id)).performClick();
        idle();
    }

    private String status() {
        return ((TextView) mProfile.findViewById(R.id.tv_user_status)).getText().toString();
    }

    @Test
    public void fastSignInShowsTheUserAndSignOutForgetsThem() throws Exception {
        // Fast sign-in reads the device id, so the permission is granted and the id set; the
        // signed-in status then shows 用户 followed by that id.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860001");
        open();
        assertEquals("未登录", status());
        tap(R.id.pil_login);
        tap(R.id.iv_fast_login);
        assertEquals("用户860001", status());
        // The picture request reaches the server on another thread, so this polls up to 100 times
        // at 20 ms, about 2 seconds.
        for (int i = 0; i < 100 && !TestSupport.requests.contains(PICTURE); i++) {
            Thread.sleep(20);
        }
        assertTrue(TestSupport.requests.contains(PICTURE));
        tap(R.id.pil_logout);
        assertEquals("未登录", status());
    }

    @Test
    public void clearCacheEmptiesTheCacheFoldersAndShowsTheNewSize() throws Exception {
        // Three files of 1536 bytes each, spread over the internal cache, the external cache and a
        // download folder under external files. The total is 3 × 1536 = 4608 bytes, and 4608 /
        // 1024 = 4.5, shown as 4.5KB.
        File[] files = {new File(mApp.getCacheDir(), "a/b"), new File(mApp.getExternalCacheDir(), "c"),
                new File(mApp.getExternalFilesDir(null), "download/v1.mp4")};
        for (File file : files) {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            out.write(new byte[1536]);
            out.close();
        }
        open();
        TextView size = (TextView) mProfile.findViewById(R.id.tv_cached_size);
        assertEquals("4.5KB", size.getText().toString());
        tap(R.id.pil_clear_cache);
        // After clearing, the size reads 0.0B and every file is gone.
        assertEquals("0.0B", size.getText().toString());
        for (File file : files) {
            assertFalse(file.exists());
        }
        // The folder contents are removed but the cache folder itself stays.
        assertTrue(mApp.getCacheDir().exists());
    }

    @Test
    public void rowsOpenTheWatchedAndCachedListsAndTheStore() throws Exception {
        open();
        tap(R.id.pil_watched_video);
        assertEquals(WatchedVideoListActivity.class.getName(),
                shadowOf(mProfile).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.pil_cached_video);
        assertEquals(CachedVideoListActivity.class.getName(),
                shadowOf(mProfile).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.pil_check_version);
        // No app handles the store intent yet, so the screen shows the no_market text somewhere in
        // its view tree.
        assertTrue(texts(mProfile.getWindow().getDecorView()).contains(mProfile.getString(R.string.no_market)));

        // Registers an activity for the store intent so that the next tap can start it.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.soldeza.lxqw"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(mApp.getPackageManager()).addResolveInfoForIntent(market, store);
        tap(R.id.pil_check_version);
        assertEquals(market.getData(), shadowOf(mProfile).getNextStartedActivity().getData());
    }

    @Test
    public void qqAndWeiboSignInLeaveTheUserSignedOut() throws Exception {
        open();
        tap(R.id.pil_login);
        tap(R.id.iv_qq_login);
        tap(R.id.iv_weibo_login);
        // Each of the two taps shows one toast, and neither leaves an access token.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(CyanSdk.getInstance(mApp).getAccessToken());
        assertEquals("未登录", status());
    }

    /**
     * Collects text depth-first: a TextView gives its text plus a newline, a ViewGroup gives its
     * children's text in order, and any other view gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
