/*
 * Screen for writing and posting a comment, with up to nine pictures, through the Cyan comment
 * SDK. The grid's add cell opens a multi-select image picker, and the picker's result comes back
 * in onActivityResult, which adds it to the adapter. Pressing send first checks for an access
 * token. It then uploads each chosen picture on an IO thread and collects the returned URLs into
 * one list. On the main thread it submits the text with those URLs joined by commas. A loading
 * dialog stays up across both steps and is dismissed when the submit succeeds or fails, and only a
 * successful submit closes the screen.
 */
package com.soldeza.lxqw.ui.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.soldeza.lxqw.MyApp;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.RxCenter;
import com.soldeza.lxqw.interactor.TaskIds;
import com.soldeza.lxqw.ui.adapter.NinePicturesAdapter;
import com.soldeza.lxqw.util.AppConstant;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingDialog;
import com.jaydenxiao.common.commonwidget.NoScrollGridView;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.AttachementResp;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description : 评论发布页
 */
public class CommentPublishActivity extends com.jaydenxiao.common.base.BaseActivity implements View.OnClickListener {
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.gridview)
    NoScrollGridView gridview;
    private NinePicturesAdapter ninePicturesAdapter;

    /**
     * Obtained in initPresenter and used to check the login token, upload the pictures and submit
     * the comment.
     */
    private CyanSdk mCyanSdk;

    /**
     * Tags the picker launch in choosePhoto so onActivityResult can recognise that result and
     * ignore others.
     */
    private int REQUEST_CODE = 120;

    /**
     * Starts the screen with no extras; the comment's target comes from MyApp.getForumTopicId at
     * send time.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, CommentPublishActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_zone;
    }

    @Override
    public void initPresenter() {
        mCyanSdk = CyanSdk.getInstance(this);
    }

    @Override
    public void initView() {
        ntb.setTitleText(getString(R.string.zone_publish_title));
        // The 9 here matches the limit choosePhoto enforces; tapping the adapter's add cell opens
        // the picker.
        ninePicturesAdapter = new NinePicturesAdapter(this, 9, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {
                choosePhoto();
            }
        });
        gridview.setAdapter(ninePicturesAdapter);
    }

    /**
     * picture显示的加载器
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    @Override
    @OnClick({R.id.tv_back, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                // With no access token the user is sent to ProfileActivity and nothing is posted;
                // the typed text stays in the box.
                if (mCyanSdk.getAccessToken() == null) {
                    ProfileActivity.startAction(this);
                } else {
                    // Empty text is rejected with a toast even when pictures have been chosen.
                    if (!TextUtils.isEmpty(etContent.getText().toString())) {
                        final Dialog dg = LoadingDialog.showDialogForLoading(this, getString(R.string.send_waiting), false);
                        // The subscription is kept in RxCenter under the comment group rather than
                        // held by this activity.
                        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.commentTaskId).add
                                (Observable.create(new Observable.OnSubscribe<List<String>>() {
                                    @Override
                                    public void call(final Subscriber<? super List<String>> subscriber) {
                                        // Read on the IO thread from the adapter; an empty list
                                        // skips uploading and emits an empty URL list at once.
                                        List<String> pictures = getPicture();
                                        // Shared by all upload callbacks, this list also counts
                                        // finished uploads, and it is emitted once its size equals
                                        // the number of pictures.
                                        final List<String> attachUrls = new ArrayList<String>();
                                        if (pictures.isEmpty()) {
                                            subscriber.onNext(attachUrls);
                                            subscriber.onCompleted();
                                        } else {
                                            // All uploads are started in turn without waiting;
                                            // URLs are appended in the order the callbacks finish,
                                            // not the order the pictures were chosen.
                                            for (final String pic : pictures) {
                                                try {
                                                    mCyanSdk.attachUpload(new File(pic), new CyanRequestListener<AttachementResp>() {
                                                        @Override
                                                        public void onRequestSucceeded(AttachementResp data) {
                                                            attachUrls.add(data.url);
                                                            if (attachUrls.size() == pictures.size()) {
                                                                subscriber.onNext(attachUrls);
                                                                subscriber.onCompleted();
                                                            }
                                                        }

                                                        @Override
                                                        public void onRequestFailed(CyanException e) {
                                                            // A failed upload adds an empty string so the count
                                                            // still reaches pictures.size(); getPictureString
                                                            // drops it later. For example, three pictures with
                                                            // the second failing give something like [u1, "",
                                                            // u3], which is sent as "u1,u3".
                                                            attachUrls.add("");
                                                            if (attachUrls.size() == pictures.size()) {
                                                                subscriber.onNext(attachUrls);
                                                                subscriber.onCompleted();
                                                            }
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    attachUrls.add("");
                                                    if (attachUrls.size() == pictures.size()) {
                                                        subscriber.onNext(attachUrls);
                                                        subscriber.onCompleted();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<List<String>>() {
                                            @Override
                                            public void call(final List<String> attachUrls) {
                                                try {
                                                    // On success the screen closes; on failure only the
                                                    // dialog goes away, so the text and pictures stay
                                                    // for another try.
                                                    CyanRequestListener<SubmitResp> listener =
                                                            new CyanRequestListener<SubmitResp>() {
                                                                @Override
                                                                public void onRequestSucceeded(SubmitResp response) {
                                                                    ToastUitl.showToastWithImg(getString(R.string.send_success), R.drawable.ic_success);
                                                                    dg.dismiss();
                                                                    finish();
                                                                }

                                                                @Override
                                                                public void onRequestFailed(CyanException e) {
                                                                    ToastUitl.showToastWithImg(getString(R.string.send_fail), R.drawable.ic_warm);
                                                                    dg.dismiss();
                                                                }
                                                            };
                                                    // Posts to the forum topic from MyApp, with the
                                                    // picture URLs joined into one comma-separated
                                                    // string, or an empty string when none uploaded.
                                                    mCyanSdk.submitComment(MyApp.getForumTopicId(), etContent.getText().toString(), 0, getPictureString(attachUrls), AppConstant.CyanAndroidType,
                                                            0.0f, "metadata", listener);
                                                } catch (CyanException e) {
                                                    e.printStackTrace();
                                                    ToastUitl.showToastWithImg(getString(R.string.send_fail), R.drawable.ic_warm);
                                                    dg.dismiss();
                                                }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                ToastUitl.showToastWithImg(getString(R.string.send_fail), R.drawable.ic_warm);
                                                dg.dismiss();
                                            }
                                        })
                        );
                    } else {
                        ToastUitl.showToastWithImg(getString(R.string.circle_publish_empty), R.drawable.ic_warm);
                    }
                }
                break;
        }
    }

    /**
     * The picker's limit is whatever remains of nine: with 4 pictures already in the grid, at most
     * 5 more can be picked. Camera capture is offered alongside the gallery.
     */
    private void choosePhoto() {
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                .multiSelect(true)
                .btnBgColor(Color.TRANSPARENT)
                .titleBgColor(ContextCompat.getColor(this, R.color.main_color))
                .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                .backResId(R.drawable.ic_arrow_back)
                .title("图片")
                .needCamera(true)
                .maxNum(9 - ninePicturesAdapter.getPhotoCount())
                .build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results from this screen's picker request are used; the chosen paths
        // arrive under the "result" key.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (ninePicturesAdapter != null) {
                ninePicturesAdapter.addAll(pathList);
            }
        }
    }

    /**
     * 把非空的图片地址用逗号拼接成一个字符串
     */
    private String getPictureString(List<String> strings) {
        // Null or empty input gives an empty string. Each non-empty entry is followed by a comma,
        // and the last comma is cut off: ["a", "", "b"] builds "a,b," and returns "a,b", while a
        // list of only empty strings returns "".
        if (strings != null && strings.size() > 0) {
            StringBuilder allUrl = new StringBuilder();
            for (int i = 0; i < strings.size(); i++) {
                if (!TextUtils.isEmpty(strings.get(i))) {
                    allUrl.append(strings.get(i) + ",");
                }
            }
            if (!TextUtils.isEmpty(allUrl)) {
                String url = allUrl.toString();
                return url.substring(0, url.lastIndexOf(","));
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Returns whatever list the adapter's getData gives; it is read on the IO thread during
     * sending.
     */
    private List<String> getPicture() {
        return ninePicturesAdapter.getData();
    }

}
