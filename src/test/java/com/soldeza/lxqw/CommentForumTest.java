/*
 * Robolectric tests that drive the comment forum end to end against the comment SDK: list order
 * and paging, reply threads, sign-in gates, publishing with pictures, and subscription cleanup.
 * The SDK instance keeps its data across tests, so setUp logs out and takes a fresh key that
 * prefixes every account id and submitted text. Assertions compare texts with the key stripped or
 * added back. Activities opened through open are torn down in tearDown, and interactor records
 * each callback in mEvents and the latest list in mList.
 */
package com.soldeza.lxqw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.soldeza.lxqw.callback.CommentCallback;
import com.soldeza.lxqw.interactor.CommentInteractor;
import com.soldeza.lxqw.interactor.TaskIds;
import com.soldeza.lxqw.ui.Activity.CommentPublishActivity;
import com.soldeza.lxqw.ui.Activity.ContainOneFragmentActivity;
import com.soldeza.lxqw.ui.Activity.MainActivity;
import com.soldeza.lxqw.ui.Activity.ProfileActivity;
import com.soldeza.lxqw.ui.Fragment.CommentContainerFragment;
import com.soldeza.lxqw.ui.Fragment.CommentFragment;
import com.soldeza.lxqw.ui.adapter.CommentAdapter;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.entity.Attachment;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The forum tab, reply threads, my comments and replies to me, publishing.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentForumTest {
    /**
     * One shared SDK instance; comments submitted in earlier tests stay visible to later ones.
     */
    private final CyanSdk mSdk = CyanSdk.getInstance(null);
    private final List<ActivityController<?>> mOpened = new ArrayList<>();
    private final List<String> mEvents = new ArrayList<>();
    private List<Comment> mList;
    /**
     * Counts tests in this process; the first test's key is "k1-" and the third's is "k3-".
     */
    private static int sRun;
    private String mKey;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        idle();
        mSdk.logOut();
        mKey = "k" + ++sRun + "-";
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : mOpened) {
            c.pause().stop().destroy();
        }
        mSdk.logOut();
    }

    private static void idle() {
        // Runs queued main-looper tasks; results that arrive as posted work, such as submit's id,
        // are only there after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, and makes it visible,
        // before it is returned.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        mOpened.add(c);
        idle();
        return c.get();
    }

    private void signIn(String id) {
        AccountInfo account = new AccountInfo();
        // The key makes the account new on each run, while the nickname stays plain.
        account.isv_refer_id = id + mKey;
        account.nickname = id;
        // The sign-in result is not checked here.
        mSdk.setAccountInfo(account, new CallBack() {
            public void success() {
            }

            public void error(CyanException e) {
            }
        });
    }

    private long submit(long topicId, String content, long replyId) throws Exception {
        // A one-element array lets the listener pass the id out; it stays 0 if no success callback
        // has run before idle returns.
        final long[] id = new long[1];
        // replyId 0 is what the tests pass for a comment that answers nothing; the text carries
        // the key.
        mSdk.submitComment(topicId, mKey + content, replyId, "", 43, 0f, "", new CyanRequestListener<SubmitResp>() {
            public void onRequestSucceeded(SubmitResp data) {
                id[0] = data.id;
            }

            public void onRequestFailed(CyanException e) {
            }
        });
        idle();
        return id[0];
    }

    /** The comment list of the forum tab's page (0 forum, 1 my comments, 2 replies to me). */
    private static CommentFragment forumPage(MainActivity main, int page) {
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(4);
        // Lets the switch to page 4 settle before the container fragment is searched for.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentContainerFragment) {
                ((ViewPager) f.getView().findViewById(R.id.view_pager)).setCurrentItem(page);
                idle();
                // Pager pages are found by the tag FragmentPagerAdapter gives them,
                // "android:switcher:<pager id>:<position>".
                return (CommentFragment) f.getChildFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page);
            }
        }
        return null;
    }

    private static RecyclerView rows(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.swipe_target);
    }

    private String content(RecyclerView rv, int row) {
        // Measuring and laying out at 480 by 8000 px makes the list create its child rows;
        // getChildAt(row) matches the adapter position only because nothing is scrolled.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 8000);
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tv_content)).getText().toString().replace(mKey, "");
    }

    private CommentInteractor interactor() {
        // A bare Activity serves as context; the callback turns each outcome into one mEvents
        // word, page, more, noSignIn or failed, with the last two carrying the more flag.
        return new CommentInteractor(Robolectric.buildActivity(Activity.class).get(), new CommentCallback() {
            public void onUpdateSuccessed(List<Comment> list, boolean more) {
                mList = list;
                mEvents.add(more ? "more" : "page");
            }

            public void onNoSignIn(boolean more) {
                mEvents.add("noSignIn " + more);
            }

            public void onUpdateFailed(boolean more) {
                mEvents.add("failed " + more);
            }
        });
    }

    @Test
    public void forumShowsNewestFirstAndAReplyThreadTakesReplies() throws Exception {
        signIn("amy");
        submit(MyApp.getForumTopicId(), "older", 0);
        submit(MyApp.getForumTopicId(), "newer", 0);
        MainActivity main = open(MainActivity.class, null);
        RecyclerView forum = rows(forumPage(main, 0));
        assertEquals("newer", content(forum, 0));
        assertEquals("older", content(forum, 1));

        // The reply icon of the newest comment opens its thread in a ContainOneFragmentActivity
        // hosting CommentFragment.
        forum.getChildAt(0).findViewById(R.id.iv_comment_replay).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentFragment.class.getName(), intent.getStringExtra("FRAGMENTNAME"));
        ContainOneFragmentActivity thread = open(ContainOneFragmentActivity.class, intent);
        Fragment replies = thread.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals("newer", content(rows(replies), 0));
        // In a thread, the head comment's reply icon is hidden.
        assertEquals(View.GONE, rows(replies).getChildAt(0).findViewById(R.id.iv_comment_replay).getVisibility());

        replies.getView().findViewById(R.id.fab).performClick();
        // The dialog's view is the EditText itself; the key is typed in so content() can strip it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(mKey + "a reply");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((CommentFragment) replies).onRefresh();
        idle();
        assertEquals(2, rows(replies).getAdapter().getItemCount());
        assertEquals("a reply", content(rows(replies), 1));
        // the head's row, reused for the reply
        RecyclerView.ViewHolder head = rows(replies).findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) rows(replies).getAdapter()).onBindViewHolder(head, 1);
        // Once the head's holder is bound to the reply's position, its icon is visible again, so
        // binding resets the hidden state on reused rows.
        assertEquals(View.VISIBLE, head.itemView.findViewById(R.id.iv_comment_replay).getVisibility());
    }

    @Test
    public void topicCommentsComeThirtyAPageAndRefreshStartsOver() throws Exception {
        signIn("pat");
        // 31 comments, one more than a page.
        for (int i = 1; i <= 31; i++) {
            submit(MyApp.getForumTopicId(), "c" + i, 0);
        }
        CommentInteractor interactor = interactor();
        interactor.queryComment("ADD_TYPE", null);
        idle();
        // The first page holds the 30 newest, c31 down to c2.
        assertEquals(30, mList.size());
        assertEquals(mKey + "c31", mList.get(0).content);
        interactor.queryMoreComment("ADD_TYPE", null);
        idle();
        // The next page starts with the one left, c1.
        assertEquals(mKey + "c1", mList.get(0).content);
        interactor.queryMoreComment("ADD_TYPE", null);
        idle();
        // Past c1 the topic holds only older comments, which earlier tests may have left, so this
        // page is empty or starts with another text.
        assertTrue(mList.isEmpty() || !mList.get(0).content.equals(mKey + "c1"));
        // queryComment starts paging over, so one more page again begins at c1.
        interactor.queryComment("ADD_TYPE", null);
        idle();
        interactor.queryMoreComment("ADD_TYPE", null);
        idle();
        assertEquals(mKey + "c1", mList.get(0).content);
        assertEquals("[page, more, more, page, more]", mEvents.toString());
    }

    @Test
    public void aThreadIsHeadedByItsCommentWithItsRepliesUnder() throws Exception {
        signIn("amy");
        Comment head = new Comment();
        // The head is a forum comment; only its id and keyed text are set.
        head.comment_id = submit(MyApp.getForumTopicId(), "head", 0);
        head.content = mKey + "head";
        CommentInteractor interactor = interactor();
        // A first REPLY_TYPE query gives the interactor the thread's own topic id, where the
        // replies are submitted.
        interactor.queryComment("REPLY_TYPE", head);
        idle();
        long threadTopic = interactor.getTopicId();
        long first = submit(threadTopic, "to head", head.comment_id);
        submit(threadTopic, "to first", first);
        interactor.queryComment("REPLY_TYPE", head);
        idle();
        assertEquals(3, mList.size());
        assertEquals(mKey + "head", mList.get(0).content);
        // Under the head, the newest reply comes first and carries the comment it answers in
        // comments.
        assertEquals(mKey + "to first", mList.get(1).content);
        assertEquals(mKey + "to head", mList.get(1).comments.get(0).content);
        // A reply to the head itself carries no quoted comment.
        assertNull(mList.get(2).comments);
    }

    @Test
    public void onlyMyCommentsAndRepliesToMeNeedSignInAndShowTheAccountsOwn() throws Exception {
        CommentInteractor interactor = interactor();
        Comment head = new Comment();
        // A negative id, different on each run, gives the reply query a head without submitting
        // one.
        head.comment_id = -sRun;
        for (String type : new String[]{"ADD_TYPE", "REPLY_TYPE", "USER_SEND_TYPE", "USER_REC_TYPE"}) {
            interactor.queryComment(type, head);
            idle();
            interactor.queryMoreComment(type, head);
            idle();
        }
        // Forum and thread queries work signed out, while my comments and replies to me report
        // noSignIn, with false for the first page and true for the next.
        assertEquals("[page, more, page, more, noSignIn false, noSignIn true, noSignIn false, noSignIn true]",
                mEvents.toString());
        MainActivity main = open(MainActivity.class, null);
        forumPage(main, 1);
        // Opening the my-comments page signed out shows the no_login toast.
        assertTrue(ShadowToast.showedToast(main.getString(R.string.no_login)));

        signIn("amy");
        head.comment_id = submit(MyApp.getForumTopicId(), "mine", 0);
        interactor.queryComment("REPLY_TYPE", head);
        idle();
        long threadTopic = interactor.getTopicId();
        signIn("bob");
        // Bob answers in amy's thread with replyId 0, and this still shows up below in amy's
        // received replies, quoting her comment.
        submit(threadTopic, "bob's answer", 0);
        signIn("amy");
        interactor.queryComment("USER_SEND_TYPE", null);
        idle();
        assertEquals(mKey + "mine", mList.get(0).content);
        interactor.queryComment("USER_REC_TYPE", null);
        idle();
        assertEquals(mKey + "bob's answer", mList.get(0).content);
        assertEquals(mKey + "mine", mList.get(0).comments.get(0).content);
    }

    @Test
    public void publishingNeedsSignInAndTextAndSendsOnlyUploadedPictures() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        forumPage(main, 0).getView().findViewById(R.id.fab).performClick();
        CommentPublishActivity publish = open(CommentPublishActivity.class, shadowOf(main).getNextStartedActivity());
        // Signed out, saving opens ProfileActivity instead of publishing.
        publish.findViewById(R.id.tv_save).performClick();
        assertEquals(ProfileActivity.class.getName(),
                shadowOf(publish).getNextStartedActivity().getComponent().getClassName());

        signIn("amy");
        idle(); // ButterKnife takes the next click once the looper has run
        publish.findViewById(R.id.tv_save).performClick();
        // The toast uses its own view, whose second child holds the text.
        TextView warning = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1);
        assertEquals(publish.getString(R.string.circle_publish_empty), warning.getText().toString());

        ((ViewGroup) publish.findViewById(R.id.gridview)).getChildAt(0).performClick();
        // Clicking the grid's first cell, the add cell since nothing is picked yet, starts the
        // picker for a result.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        File a = new File(publish.getFilesDir(), "a.jpg");
        File b = new File(publish.getFilesDir(), "b.jpg");
        assertTrue(a.createNewFile() && b.createNewFile());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(a.getPath());
        // A path to a file never created, which the sent comment leaves out.
        chosen.add(new File(publish.getFilesDir(), "gone.jpg").getPath());
        chosen.add(b.getPath());
        // The picker's paths come back in the "result" string-list extra.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));
        ((EditText) publish.findViewById(R.id.et_content)).setText(mKey + "with pictures");
        idle();
        publish.findViewById(R.id.tv_save).performClick();
        idle();
        assertTrue(publish.isFinishing());

        CommentFragment forum = forumPage(main, 0);
        forum.onRefresh();
        idle();
        assertEquals("with pictures", content(rows(forum), 0));
        assertEquals(View.VISIBLE, rows(forum).getChildAt(0).findViewById(R.id.multiImagView).getVisibility());
        List<Attachment> sent = ((CommentAdapter) rows(forum).getAdapter()).getItem(0).attachments;
        assertEquals(2, sent.size());
        assertEquals(Uri.fromFile(a).toString(), sent.get(0).url);
        // Attachments keep the picked order and use file URIs.
        assertEquals(Uri.fromFile(b).toString(), sent.get(1).url);
        Method pictures = CommentPublishActivity.class.getDeclaredMethod("getPictureString", List.class);
        pictures.setAccessible(true);
        // The private helper joins the non-empty entries with commas and gives an empty string
        // when there are none.
        assertEquals("a,b", pictures.invoke(publish, Arrays.asList("", "a", "", "b", "")));
        assertEquals("", pictures.invoke(publish, Arrays.asList("", "")));
    }

    @Test
    public void closingACommentListLeavesTheNewsAndPhotoGroupsAlone() {
        // never() never completes, so these stay subscribed until someone unsubscribes them.
        Subscription news = Observable.never().subscribe();
        Subscription photos = Observable.never().subscribe();
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.newsTaskId).add(news);
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.photoTaskId).add(photos);
        // Destroying a comment interactor must leave the subscriptions of the news and photo
        // groups running.
        interactor().destroy();
        assertFalse(news.isUnsubscribed());
        assertFalse(photos.isUnsubscribed());
    }
}
