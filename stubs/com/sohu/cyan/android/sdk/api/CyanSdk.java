/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 * Topics, comments and the signed-in account live for the process. Third-party (QQ, Weibo)
 * sign-in is not available here.
 */
package com.sohu.cyan.android.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sohu.cyan.android.sdk.entity.AccessToken;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.entity.Attachment;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.entity.Passport;
import com.sohu.cyan.android.sdk.entity.ReplyRcvComment;
import com.sohu.cyan.android.sdk.entity.ReplySendComment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.AttachementResp;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.sohu.cyan.android.sdk.http.response.UserCommentResp;
import com.sohu.cyan.android.sdk.http.response.UserInfoResp;
import com.sohu.cyan.android.sdk.http.response.UserReplyResp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The comment service. Every answer is posted to the main looper, never given inline. Methods
 * declared to throw CyanException do so as the SDK declares them; this stand-in reports every
 * error through the listener.
 */
public class CyanSdk {

    private static CyanSdk sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Topic id of each topic source id. */
    private final Map<String, Long> mTopicIds = new HashMap<>();
    /** Source id of each topic id. */
    private final Map<Long, String> mTopicSources = new HashMap<>();
    /** Comments of each topic, newest first. */
    private final Map<Long, List<Comment>> mTopics = new HashMap<>();
    /** Topic id of each comment id. */
    private final Map<Long, Long> mCommentTopics = new HashMap<>();
    /** Every comment, newest first. */
    private final List<Comment> mAllComments = new ArrayList<>();
    private final Map<Long, Comment> mCommentById = new HashMap<>();
    /** user_id of each account, by isv_refer_id. */
    private final Map<String, Long> mUserIds = new HashMap<>();
    private long mNextTopicId = 1;
    private long mNextCommentId = 1;
    private long mNextUserId = 1;

    /** The signed-in account, null when signed out. */
    private AccountInfo mAccount;
    private Passport mPassport;
    private AccessToken mToken;

    private CyanSdk() {
    }

    public static synchronized CyanSdk getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CyanSdk();
        }
        return sInstance;
    }

    /**
     * Emoji are kept as plain text here, so the text comes back as it is.
     */
    public static String unmaskEmoji(String text) {
        return text;
    }

    /**
     * Finds or makes the topic of topicSourceId and answers its id and its first page.
     */
    public void loadTopic(String topicSourceId, String topicUrl, String topicTitle,
                          String topicCategoryId, int pageSize, int hotSize, String orderBy,
                          String style, int depth, int subSize,
                          CyanRequestListener<TopicLoadResp> listener) {
        TopicLoadResp resp = new TopicLoadResp();
        synchronized (this) {
            resp.topic_id = topicOf(topicSourceId);
            resp.comments = page(mTopics.get(resp.topic_id), pageSize, 1);
        }
        succeed(listener, resp);
    }

    /**
     * Answers page pageNo (from 1) of the topic; an empty list past the end.
     */
    public void getTopicComments(long topicId, int pageSize, int pageNo, String orderBy,
                                 String style, int depth, int subSize,
                                 CyanRequestListener<TopicCommentsResp> listener) {
        TopicCommentsResp resp = new TopicCommentsResp();
        synchronized (this) {
            List<Comment> comments = mTopics.get(topicId);
            if (comments == null) {
                fail(listener, "话题不存在");
                return;
            }
            resp.comments = page(comments, pageSize, pageNo);
        }
        succeed(listener, resp);
    }

    /**
     * Adds a comment of the signed-in account to the topic. attachUrls is comma-separated ("" for
     * none); replyId is the replied comment, 0 for none.
     */
    public void submitComment(long topicId, String content, long replyId, String attachUrls,
                              int clientType, float score, String metadata,
                              CyanRequestListener<SubmitResp> listener) throws CyanException {
        SubmitResp resp = new SubmitResp();
        synchronized (this) {
            List<Comment> topic = mTopics.get(topicId);
            Comment replied = mCommentById.get(replyId);
            if (mAccount == null) {
                fail(listener, "未登录");
                return;
            }
            if (topic == null) {
                fail(listener, "话题不存在");
                return;
            }
            if (replyId != 0 && replied == null) {
                fail(listener, "回复的评论不存在");
                return;
            }
            Comment comment = new Comment();
            comment.comment_id = mNextCommentId++;
            comment.reply_id = replyId;
            comment.content = content;
            comment.create_time = System.currentTimeMillis();
            comment.passport = mPassport;
            comment.attachments = new ArrayList<>();
            if (attachUrls != null) {
                for (String url : attachUrls.split(",")) {
                    if (!url.isEmpty()) {
                        Attachment attachment = new Attachment();
                        attachment.url = url;
                        comment.attachments.add(attachment);
                    }
                }
            }
            comment.comments = new ArrayList<>();
            if (replied != null) {
                comment.comments.add(copy(replied));
            }
            topic.add(0, comment);
            mAllComments.add(0, comment);
            mCommentById.put(comment.comment_id, comment);
            mCommentTopics.put(comment.comment_id, topicId);
            resp.id = comment.comment_id;
        }
        succeed(listener, resp);
    }

    /**
     * Answers page pageNo of the signed-in account's own comments.
     */
    public void getUserComments(int pageNo, int pageSize,
                                CyanRequestListener<UserCommentResp> listener) throws CyanException {
        UserCommentResp resp = new UserCommentResp();
        synchronized (this) {
            if (mAccount == null) {
                fail(listener, "未登录");
                return;
            }
            List<ReplySendComment> all = new ArrayList<>();
            for (Comment c : mAllComments) {
                if (c.passport.user_id == mPassport.user_id) {
                    ReplySendComment sent = new ReplySendComment();
                    sent.comment_id = c.comment_id;
                    sent.content = c.content;
                    sent.create_time = c.create_time;
                    sent.passport = c.passport;
                    sent.attachments = new ArrayList<>(c.attachments);
                    all.add(sent);
                }
            }
            resp.comments = pageOf(all, pageSize, pageNo);
        }
        succeed(listener, resp);
    }

    /**
     * Answers page pageNo of others' replies to the signed-in account's comments (see repliedOf).
     */
    public void getUserNewReply(int pageNo, int pageSize,
                                CyanRequestListener<UserReplyResp> listener) throws CyanException {
        UserReplyResp resp = new UserReplyResp();
        synchronized (this) {
            if (mAccount == null) {
                fail(listener, "未登录");
                return;
            }
            List<ReplyRcvComment> all = new ArrayList<>();
            for (Comment c : mAllComments) {
                Comment replied = repliedOf(c);
                if (replied != null && replied.passport.user_id == mPassport.user_id
                        && c.passport.user_id != mPassport.user_id) {
                    ReplyRcvComment reply = new ReplyRcvComment();
                    reply.comment_id = c.comment_id;
                    reply.content = c.content;
                    reply.create_time = c.create_time;
                    reply.passport = c.passport;
                    reply.attachments = new ArrayList<>(c.attachments);
                    reply.replied_content = replied.content;
                    all.add(reply);
                }
            }
            resp.replies = pageOf(all, pageSize, pageNo);
        }
        succeed(listener, resp);
    }

    /**
     * "Uploads" a picture: answers the file's own URL; fails for a missing file.
     */
    public void attachUpload(File file, CyanRequestListener<AttachementResp> listener) {
        if (file == null || !file.isFile()) {
            fail(listener, "文件不存在");
            return;
        }
        AttachementResp resp = new AttachementResp();
        resp.url = Uri.fromFile(file).toString();
        succeed(listener, resp);
    }

    /**
     * The token of the signed-in account, null when signed out.
     */
    public synchronized AccessToken getAccessToken() {
        return mToken;
    }

    public synchronized AccountInfo getAccountInfo() {
        return mAccount;
    }

    /**
     * Signs in as the account (isv_refer_id names it; the same id is the same user again).
     */
    public void setAccountInfo(AccountInfo accountInfo, final CallBack callBack) {
        synchronized (this) {
            Long userId = mUserIds.get(accountInfo.isv_refer_id);
            if (userId == null) {
                userId = mNextUserId++;
                mUserIds.put(accountInfo.isv_refer_id, userId);
            }
            mAccount = accountInfo;
            mPassport = new Passport();
            mPassport.user_id = userId;
            mPassport.nickname = accountInfo.nickname;
            mPassport.img_url = accountInfo.img_url;
            mToken = new AccessToken();
            mToken.access_token = "local-" + userId;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.success();
            }
        });
    }

    public synchronized void logOut() {
        mAccount = null;
        mPassport = null;
        mToken = null;
    }

    /**
     * Answers the signed-in user; fails when signed out.
     */
    public void getUserInfo(CyanRequestListener<UserInfoResp> listener) throws CyanException {
        UserInfoResp resp = new UserInfoResp();
        synchronized (this) {
            if (mAccount == null) {
                fail(listener, "未登录");
                return;
            }
            resp.user_id = mPassport.user_id;
            resp.nickname = mPassport.nickname;
            resp.img_url = mPassport.img_url;
        }
        succeed(listener, resp);
    }

    /**
     * Third-party sign-in (QQ, Weibo) is not available here: says so, the user stays signed out.
     */
    public void startAuthorize(int platform, Activity activity) {
        Toast.makeText(activity, "此版本不支持QQ、微博登录，请使用快速登录", Toast.LENGTH_SHORT).show();
    }

    /**
     * A dialog with a text field; sending submits the text to the topic, replying to replyId
     * (0 for none).
     */
    public void editComment(final Context context, final long topicId, final long replyId,
                            String replyNick) {
        final EditText editText = new EditText(context);
        if (replyNick != null && !replyNick.isEmpty()) {
            editText.setHint("回复 " + unmaskEmoji(replyNick));
        }
        new AlertDialog.Builder(context)
                .setTitle("写评论")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = editText.getText().toString();
                        if (content.isEmpty()) {
                            Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            submitComment(topicId, content, replyId, "", 43, 0.0f, "",
                                    new CyanRequestListener<SubmitResp>() {
                                        @Override
                                        public void onRequestSucceeded(SubmitResp data) {
                                            Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onRequestFailed(CyanException e) {
                                            Toast.makeText(context, "发送失败：" + e.getMessage(),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        } catch (CyanException e) {
                            Toast.makeText(context, "发送失败：" + e.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }

    /**
     * Adds a "写评论" button to the container; a tap opens editComment for the topic of
     * topicSourceId (made if new).
     */
    public void addCommentToolbar(ViewGroup container, final String topicSourceId,
                                  String topicTitle, String topicUrl) {
        Button button = new Button(container.getContext());
        button.setText("写评论");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long topicId;
                synchronized (CyanSdk.this) {
                    topicId = topicOf(topicSourceId);
                }
                editComment(v.getContext(), topicId, 0L, "");
            }
        });
        container.addView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Id of the topic of sourceId, made if new. Call while holding the lock. */
    private long topicOf(String sourceId) {
        Long topicId = mTopicIds.get(sourceId);
        if (topicId == null) {
            topicId = mNextTopicId++;
            mTopicIds.put(sourceId, topicId);
            mTopicSources.put(topicId, sourceId);
            mTopics.put(topicId, new ArrayList<Comment>());
        }
        return topicId;
    }

    /**
     * The comment c answers: the one its reply_id names, or else the one whose reply list holds c
     * (the app keeps a comment's replies in the topic whose source id is that comment's id).
     */
    private Comment repliedOf(Comment c) {
        if (c.reply_id != 0) {
            return mCommentById.get(c.reply_id);
        }
        String source = mTopicSources.get(mCommentTopics.get(c.comment_id));
        try {
            return mCommentById.get(Long.parseLong(source));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Page pageNo (from 1) of comments, as copies so callers may change them freely. */
    private static List<Comment> page(List<Comment> all, int pageSize, int pageNo) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : pageOf(all, pageSize, pageNo)) {
            out.add(copy(c));
        }
        return out;
    }

    private static <T> List<T> pageOf(List<T> all, int pageSize, int pageNo) {
        List<T> out = new ArrayList<>();
        int from = (pageNo - 1) * pageSize;
        for (int i = Math.max(from, 0); i < all.size() && i < from + pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static Comment copy(Comment c) {
        Comment out = new Comment();
        out.comment_id = c.comment_id;
        out.reply_id = c.reply_id;
        out.content = c.content;
        out.create_time = c.create_time;
        out.passport = c.passport;
        out.attachments = new ArrayList<>(c.attachments);
        if (c.comments != null) {
            out.comments = new ArrayList<>();
            for (Comment replied : c.comments) {
                out.comments.add(copy(replied));
            }
        }
        return out;
    }

    private <T> void succeed(final CyanRequestListener<T> listener, final T data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestSucceeded(data);
            }
        });
    }

    private void fail(final CyanRequestListener<?> listener, String message) {
        final CyanException error = new CyanException(message);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFailed(error);
            }
        });
    }
}
