/*
 * Wraps the Cyan comment SDK for four list types, picked by string keys, and reports each page to
 * a CommentCallback with a flag that is true for an appended page. queryComment loads the first
 * page and resets paging; queryMoreComment then asks for later pages. The two share mCurPageNo and
 * mTopicId, so the first-page call has to come first. Replies sent or received by the user are
 * copied into Comment objects, so the callback always receives a List<Comment> whatever the type.
 * Results come back through the SDK listeners, not as return values.
 */
package com.soldeza.lxqw.interactor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.soldeza.lxqw.MyApp;
import com.soldeza.lxqw.RxCenter;
import com.soldeza.lxqw.callback.CommentCallback;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.entity.Passport;
import com.sohu.cyan.android.sdk.entity.ReplyRcvComment;
import com.sohu.cyan.android.sdk.entity.ReplySendComment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.sohu.cyan.android.sdk.http.response.UserCommentResp;
import com.sohu.cyan.android.sdk.http.response.UserReplyResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommentInteractor extends BaseInteractor {

    private static final String TAG = "test task id";
    private CommentCallback mCallback;
    private CyanSdk mCyanSdk;
    private Context mContext;
    /**
     * Next page to request, shared by all four types: set to 1 at each first-page call, to 2 once
     * page 1 succeeds, and raised by 1 after each later page succeeds.
     */
    private int mCurPageNo = 1;
    /**
     * Starts as the forum topic id from MyApp and is replaced by the topic_id of each topic loaded
     * by queryComment; later pages and addComment use it.
     */
    private Long mTopicId;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * The Activity serves as the SDK context and supplies the task id written to the log.
     */
    public CommentInteractor(Activity context, CommentCallback callback) {
        mCallback = callback;
        mCyanSdk = CyanSdk.getInstance(context);
        mContext = context;
        mTopicId = MyApp.getForumTopicId();
        Log.i(TAG, context.getClass().getName() + ", taskId=" + context.getTaskId());
    }

    @Override
    public void destroy() {
        // Drops the subscriptions RxCenter holds under commentTaskId.
        RxCenter.INSTANCE.removeCompositeSubscription(TaskIds.commentTaskId);
    }

    /**
     * Only the four listed type strings match a case; any other value matches nothing and no
     * callback fires.
     */
    public void queryComment(final String type, final Comment comment) {
        switch (type) {
            case "ADD_TYPE":
                mCurPageNo = 1;
                // Loads the forum topic with page number 1 and page size 30 and keeps its topic id
                // for later pages.
                mCyanSdk.loadTopic(MyApp.getForumGuid(), "", "title",
                        "", 30, mCurPageNo, "",
                        "", 30, 5, new CyanRequestListener<TopicLoadResp>() {
                            @Override
                            public void onRequestSucceeded(TopicLoadResp data) {
                                mTopicId = data.topic_id;
                                // Emoji stored in masked form are turned back into displayable
                                // text before the list reaches the callback.
                                for (Comment c : data.comments)
                                    c.content = CyanSdk.unmaskEmoji(c.content);
                                // Page 1 is now shown, so the next queryMoreComment asks for page
                                // 2.
                                mCurPageNo = 2;
                                mCallback.onUpdateSuccessed(data.comments, false);
                            }

                            @Override
                            public void onRequestFailed(CyanException error) {
                                mCallback.onUpdateFailed(false);
                            }
                        });
                break;
            case "REPLY_TYPE":
                mCurPageNo = 1;
                // Loads the thread of the given comment as its own topic, using the comment id as
                // a string. comment must be non-null for this type.
                mCyanSdk.loadTopic(comment.comment_id + "", "", "title",
                        "", 30, mCurPageNo, "",
                        "", 30, 5, new CyanRequestListener<TopicLoadResp>() {
                            @Override
                            public void onRequestSucceeded(TopicLoadResp data) {
                                mTopicId = data.topic_id;
                                // The given comment is placed first, ahead of the thread's
                                // comments.
                                List<Comment> comments = new ArrayList<>();
                                comments.add(comment);
                                comments.addAll(data.comments);
                                for (Comment c : comments) {
                                    c.content = CyanSdk.unmaskEmoji(c.content);
                                    // Each comment that replies directly to the head comment has
                                    // its nested comment list cleared.
                                    if (c.reply_id == comment.comment_id)
                                        c.comments = null;
                                }
                                mCurPageNo = 2;
                                mCallback.onUpdateSuccessed(comments, false);
                            }

                            @Override
                            public void onRequestFailed(CyanException error) {
                                mCallback.onUpdateFailed(false);
                            }
                        });
                break;
            case "USER_SEND_TYPE":
                mCurPageNo = 1;
                // getAccessToken can throw CyanException, so the check and the request sit inside
                // the try.
                try {
                    //未登录返回,提示用户登录
                    if (mCyanSdk.getAccessToken() == null) {
                        mCallback.onNoSignIn(false);
                        // This break leaves the switch, so no request is sent when there is no
                        // token.
                        break;
                    }

                    mCyanSdk.getUserComments(mCurPageNo, 30,
                            new CyanRequestListener<UserCommentResp>() {
                                @Override
                                public void onRequestSucceeded(UserCommentResp data) {
                                    List<Comment> comments = new ArrayList<>();
                                    // Each sent comment is copied into a new Comment with a fresh
                                    // attachment list. The id, emoji-unmasked content, passport
                                    // and time are copied with it, so the callback gets the same
                                    // type as for topic lists.
                                    for (ReplySendComment cmt : data.comments) {
                                        Comment comment = new Comment();
                                        comment.attachments = new ArrayList<>();
                                        comment.attachments.addAll(cmt.attachments);
                                        comment.comment_id = cmt.comment_id;
                                        comment.content = CyanSdk.unmaskEmoji(cmt.content);
                                        comment.passport = cmt.passport;
                                        comment.create_time = cmt.create_time;
                                        comments.add(comment);
                                    }
                                    mCurPageNo = 2;
                                    mCallback.onUpdateSuccessed(comments, false);
                                }

                                @Override
                                public void onRequestFailed(final CyanException error) {
                                    mCallback.onUpdateFailed(false);
                                }
                            });
                } catch (CyanException e) {
                    e.printStackTrace();
                    mCallback.onUpdateFailed(false);
                }

                break;
            case "USER_REC_TYPE":
                mCurPageNo = 1;
                try {
                    //未登录返回,提示用户登录
                    if (mCyanSdk.getAccessToken() == null) {
                        mCallback.onNoSignIn(false);
                        break;
                    }
                    mCyanSdk.getUserNewReply(mCurPageNo, 30,
                            new CyanRequestListener<UserReplyResp>() {
                                @Override
                                public void onRequestSucceeded(UserReplyResp data) {
                                    // A missing body or reply list counts as a failed first page.
                                    if (data != null && data.replies != null){
                                        List<Comment> comments = new ArrayList<>();
                                        // Each received reply becomes a Comment with one nested
                                        // Comment. The nested one holds the replied-to text,
                                        // passed through unmaskEmoji, and a Passport with an empty
                                        // nickname, so it can be shown as the quoted parent.
                                        for (ReplyRcvComment cmt : data.replies) {
                                            Comment comment = new Comment();
                                            Comment commentReplied = new Comment();
                                            comment.attachments = new ArrayList<>();
                                            comment.attachments.addAll(cmt.attachments);
                                            comment.comment_id = cmt.comment_id;
                                            comment.content = cmt.content;
                                            comment.passport = cmt.passport;
                                            comment.create_time = cmt.create_time;
                                            commentReplied.passport = new Passport();
                                            commentReplied.passport.nickname = "";
                                            commentReplied.content = CyanSdk.unmaskEmoji(cmt.getReplied_content());
                                            comment.comments = new ArrayList<>();
                                            comment.comments.add(commentReplied);
                                            comments.add(comment);
                                        }
                                        mCurPageNo = 2;
                                        mCallback.onUpdateSuccessed(comments, false);
                                    } else {
                                        mCallback.onUpdateFailed(false);
                                    }
                                }

                                @Override
                                public void onRequestFailed(final CyanException error) {
                                    mCallback.onUpdateFailed(false);
                                }
                            });
                } catch (CyanException e) {
                    e.printStackTrace();
                    // A token error also leaves paging at page 1, so the next attempt starts over.
                    mCurPageNo = 1;
                    mCallback.onUpdateFailed(false);
                }
                break;
        }
    }

    /**
     * Uses mCurPageNo and mTopicId as left by queryComment and never resets them. Every outcome is
     * reported with true, marking an appended page.
     */
    public void queryMoreComment(final String type, final Comment comment) {
        switch (type) {
            case "ADD_TYPE":
            case "REPLY_TYPE":
                // Both topic types page through mTopicId, the topic of the last successful load,
                // with the same page size of 30 used for the first page.
                mCyanSdk.getTopicComments(mTopicId, 30, mCurPageNo, "", "", 0, 0, new CyanRequestListener<TopicCommentsResp>() {
                    @Override
                    public void onRequestSucceeded(TopicCommentsResp data) {
                        // The page number rises only on success, so after a failure the same page
                        // is requested again.
                        mCurPageNo++;
                        mCallback.onUpdateSuccessed(data.comments, true);
                    }

                    @Override
                    public void onRequestFailed(CyanException error) {
                        mCallback.onUpdateFailed(true);
                    }
                });
                break;
            case "USER_SEND_TYPE":
                try {
                    // Same sign-in check as the first-page path; on a missing token the break
                    // skips the request and onNoSignIn gets true.
                    if (mCyanSdk.getAccessToken() == null) {
                        mCallback.onNoSignIn(true);
                        break;
                    }
                    // Converts each sent comment the same way as the first-page path and then
                    // moves on to the next page.
                    mCyanSdk.getUserComments(mCurPageNo, 30,
                            new CyanRequestListener<UserCommentResp>() {

                                @Override
                                public void onRequestSucceeded(UserCommentResp data) {
                                    List<Comment> comments = new ArrayList<>();
                                    for (ReplySendComment cmt : data.comments) {
                                        Comment comment = new Comment();
                                        comment.attachments = new ArrayList<>();
                                        comment.attachments.addAll(cmt.attachments);
                                        comment.comment_id = cmt.comment_id;
                                        comment.content = CyanSdk.unmaskEmoji(cmt.content);
                                        comment.passport = new Passport();
                                        comment.passport = cmt.passport;
                                        comment.create_time = cmt.create_time;
                                        comments.add(comment);
                                    }
                                    mCurPageNo += 1;
                                    mCallback.onUpdateSuccessed(comments, true);
                                }

                                @Override
                                public void onRequestFailed(CyanException error) {
                                    mCallback.onUpdateFailed(true);
                                }
                            });
                } catch (CyanException e) {
                    e.printStackTrace();
                    mCallback.onUpdateFailed(true);
                }

                break;
            case "USER_REC_TYPE":
                try {
                    if (mCyanSdk.getAccessToken() == null) {
                        mCallback.onNoSignIn(true);
                        break;
                    }
                    mCyanSdk.getUserNewReply(mCurPageNo, 30,
                            new CyanRequestListener<UserReplyResp>() {    //结果回调
                                @Override
                                public void onRequestSucceeded(UserReplyResp data) {
                                    // A missing body or reply list is reported as a failed extra
                                    // page, and the page number stays the same.
                                    if (data == null || data.replies == null) {
                                        mCallback.onUpdateFailed(true);
                                        return;
                                    }
                                    List<Comment> comments = new ArrayList<>();
                                    // Builds the same comment-plus-quoted-parent pair as the
                                    // first-page path, so appended rows match the rows before
                                    // them.
                                    for (ReplyRcvComment cmt : data.replies) {
                                        Comment comment = new Comment();
                                        Comment commentReplied = new Comment();
                                        comment.attachments = new ArrayList<>();
                                        comment.attachments.addAll(cmt.attachments);
                                        comment.comment_id = cmt.comment_id;
                                        comment.content = cmt.content;
                                        comment.passport = cmt.passport;
                                        comment.create_time = cmt.create_time;
                                        commentReplied.passport = new Passport();
                                        commentReplied.passport.nickname = "";
                                        commentReplied.content = CyanSdk.unmaskEmoji(cmt.getReplied_content());
                                        comment.comments = new ArrayList<>();
                                        comment.comments.add(commentReplied);
                                        comments.add(comment);
                                    }
                                    mCurPageNo += 1;
                                    mCallback.onUpdateSuccessed(comments, true);
                                }

                                @Override
                                public void onRequestFailed(final CyanException error) {
                                    mCallback.onUpdateFailed(true);
                                }
                            });
                } catch (CyanException e) {
                    e.printStackTrace();
                    mCallback.onUpdateFailed(true);
                }
                break;

        }
    }

    public void addComment(String type, Comment comment) {
        // Opens the SDK's comment editor for the current mTopicId, which is the last loaded topic
        // or, before any load, the forum topic from MyApp.
        mCyanSdk.editComment(mContext, mTopicId, 0L, "");
    }

    public long getTopicId() {
        // The Long field is unboxed into a long here.
        return mTopicId;
    }
}
