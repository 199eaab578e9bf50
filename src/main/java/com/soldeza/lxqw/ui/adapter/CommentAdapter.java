/*
 * Shows a list of comments in a RecyclerView, one item_comment row each, on top of the shared
 * CommonRecyclerAdapter base. updateData replaces or extends the inherited data list and redraws
 * it. fillView in CommentViewHolder fills each row with the avatar, name, time, text, a preview of
 * the first reply and any attached images. The type string given to the constructor decides where
 * the reply icon shows, and a tap on that icon goes to the ICommentView set through
 * setICommentView, if one is set.
 */
package com.soldeza.lxqw.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.callback.ICommentView;
import com.soldeza.lxqw.ui.widget.MultiImageView;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Attachment;
import com.sohu.cyan.android.sdk.entity.Comment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * <p>描述：评论内容rv的adapter</p>
 *
 */
public class CommentAdapter extends CommonRecyclerAdapter<Comment> {

    private Context mContext;
    private String mType;
    private ICommentView mICommentView;

    /**
     * Formats creation times to the minute in the device's default locale; every row shares this
     * one instance.
     */
    private  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public void setICommentView(ICommentView commentView) {
        mICommentView = commentView;
    }

    /**
     * fillView compares type against REPLY_TYPE, USER_SEND_TYPE and USER_REC_TYPE; any other
     * non-null value shows the reply icon on every row.
     */
    public CommentAdapter(Context context, String type) {
        super(context);
        mContext = context;
        mType = type;

    }

    /**
     * 刷新列表接口，判断是否增量更新
     *
     * @param commentList
     * @param isAdd
     */
    public void updateData(List<Comment> commentList, boolean isAdd) {
        // With isAdd false the new items replace the old ones, and with isAdd true they are
        // appended. For example, 20 rows plus a page of 10 gives 30 rows with isAdd true and 10
        // rows with isAdd false.
        if (!isAdd) {
            mData.clear();
        }
        mData.addAll(commentList);
        notifyDataSetChanged();
    }

    @Override
    protected void onClickHeader() {
        super.onClickHeader();
    }

    /**
     * viewType is not read, so every row is inflated from item_comment and wrapped in a
     * CommentViewHolder.
     */
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mLayoutInflater.inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }


    public class CommentViewHolder extends CommonViewHolder {

        @Bind(R.id.tv_username)
        TextView mTvUserName;
        @Bind(R.id.iv_usericon)
        ImageView mIvUserIcon;
        @Bind(R.id.tv_publishtime)
        TextView mTvPublishtime;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_reply_content)
        TextView mTvReplyContent;
        @Bind(R.id.iv_comment_replay)
        ImageView mIvCommentReplay;
        @Bind(R.id.multiImagView)
        MultiImageView mMultiImagView;
        @Bind(R.id.iv_up)
        ImageView mIvUp;
        @Bind(R.id.iv_down)
        ImageView mIvDown;


        public CommentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void fillView(int position) {
            // Hidden on row 0 for REPLY_TYPE and on every row for the two user types; shown again
            // when a recycled row 0 holds another comment.
            if ((position == 0 && mType.equals("REPLY_TYPE")) || mType.equals("USER_SEND_TYPE") || mType.equals("USER_REC_TYPE")) {
                mIvCommentReplay.setVisibility(View.GONE);
            } else {
                mIvCommentReplay.setVisibility(View.VISIBLE);
            }
            final Comment comment = getItem(position);
            // asBitmap makes Glide hand over a Bitmap, and setResource wraps it in a circular
            // RoundedBitmapDrawable so the avatar is drawn as a circle rather than a cropped
            // square.
            Glide.with(mContext).load(comment.passport.img_url).asBitmap().centerCrop().placeholder(R.drawable.img_background_default).into(new BitmapImageViewTarget(mIvUserIcon) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    mIvUserIcon.setImageDrawable(circularBitmapDrawable);
                }
            });
            // A missing nickname shows as empty text instead of going through unmaskEmoji.
            mTvUserName.setText(comment.passport.nickname == null ? "" : CyanSdk.unmaskEmoji(comment.passport.nickname));
            mTvContent.setText(comment.content);
            // Date reads create_time as milliseconds since the epoch, and the row shows it as
            // yyyy-MM-dd HH:mm.
            mTvPublishtime.setText(sdf.format(new Date(comment.create_time)));
            if (comment.comments != null && !comment.comments.isEmpty()) {
                mTvReplyContent.setVisibility(View.VISIBLE);
                String replycontent = "";
                // Only the first nested reply is previewed: its nickname on one line if present
                // and not empty, then its content. A nickname A with content hi gives A, a line
                // break, then hi.
                if (comment.comments.get(0).passport.nickname != null && !comment.comments.get(0).passport.nickname.isEmpty()) {
                    replycontent = replycontent + CyanSdk.unmaskEmoji(comment.comments.get(0).passport.nickname) + "\n";
                }
                replycontent = replycontent + CyanSdk.unmaskEmoji(comment.comments.get(0).content);
                mTvReplyContent.setText(replycontent);
            } else {
                mTvReplyContent.setVisibility(View.GONE);
            }

            // The listener is set again on each bind so a recycled row reports the comment it
            // shows now; with no ICommentView set, a tap does nothing.
            mIvCommentReplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mICommentView != null) {
                        mICommentView.onCommentReplyClickListen(comment);
                    }
                }
            });

            // One fixed host prefix in each attachment URL is swapped for another; URLs without
            // that prefix pass through unchanged.
            final List<String> photos = new ArrayList<>();
            for (Attachment att : comment.attachments) {
                photos.add(att.url.replace("http://0d077ef9e74d8.cdn.sohucs.com", "http://img.itc.cn/comment"));
            }

            if (photos != null && photos.size() > 0) {
                mMultiImagView.setVisibility(View.VISIBLE);
                mMultiImagView.setList(photos);
                // The tapped index opens the full-screen pager at that picture over the same
                // photos list; this cast needs mContext to be an Activity.
                mMultiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        BigImagePagerActivity.startImagePagerActivity((Activity) mContext, photos, position);
                    }
                });
            } else {
                mMultiImagView.setVisibility(View.GONE);
            }
        }
    }


}
