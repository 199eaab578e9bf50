/*
 * Wires the nine views of one comment row into the fields of CommentAdapter.CommentViewHolder, and
 * clears them again. bind looks up each view by its id under source through the ButterKnife
 * finder, casts it to the field's type and stores it on the target. unbind sets the same nine
 * fields back to null. The fields filled here are the ones that fillView in CommentAdapter later
 * fills with text, images and listeners.
 */
package com.soldeza.lxqw.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldeza.lxqw.R;
import com.soldeza.lxqw.ui.widget.MultiImageView;

public class CommentAdapter$CommentViewHolder$$ViewBinder<T extends CommentAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so
    // every id used here must exist in the inflated row layout.
    view = finder.findRequiredView(source, R.id.iv_usericon, "field 'mIvUserIcon'");
    target.mIvUserIcon = finder.castView(view, R.id.iv_usericon, "field 'mIvUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_username, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_publishtime, "field 'mTvPublishtime'");
    target.mTvPublishtime = finder.castView(view, R.id.tv_publishtime, "field 'mTvPublishtime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'mTvReplyContent'");
    target.mTvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'mTvReplyContent'");
    view = finder.findRequiredView(source, R.id.iv_comment_replay, "field 'mIvCommentReplay'");
    target.mIvCommentReplay = finder.castView(view, R.id.iv_comment_replay, "field 'mIvCommentReplay'");
    view = finder.findRequiredView(source, R.id.multiImagView, "field 'mMultiImagView'");
    target.mMultiImagView = finder.castView(view, R.id.multiImagView, "field 'mMultiImagView'");
    view = finder.findRequiredView(source, R.id.iv_up, "field 'mIvUp'");
    target.mIvUp = finder.castView(view, R.id.iv_up, "field 'mIvUp'");
    view = finder.findRequiredView(source, R.id.iv_down, "field 'mIvDown'");
    target.mIvDown = finder.castView(view, R.id.iv_down, "field 'mIvDown'");
  }

  /**
   * Drops each view reference so the holder no longer points into its row layout.
   */
  @Override public void unbind(T target) {
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvPublishtime = null;
    target.mTvContent = null;
    target.mTvReplyContent = null;
    target.mIvCommentReplay = null;
    target.mMultiImagView = null;
    target.mIvUp = null;
    target.mIvDown = null;
  }
}
