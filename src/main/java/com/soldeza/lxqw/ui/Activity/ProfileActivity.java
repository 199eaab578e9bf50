/*
 * Shows the profile screen: a pull-to-zoom header with avatar and login status above rows for
 * watched videos, cached videos, clearing data, version check, login and logout. Login starts from
 * an inner popup offering fast, QQ and Weibo sign-in. Results arrive through onActivityResult or
 * the SDK listeners, which store the account in the Cyan SDK, mirror it in SharedPreferences and
 * post USER_UPDATE on the Rx bus. The USER_UPDATE subscription made in init reacts by calling
 * updateUserInfo, and fast login calls updateUserInfo directly, so the header is redrawn from the
 * same place either way.
 */
package com.soldeza.lxqw.ui.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.soldeza.lxqw.MyApp;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.rxbus.RxManager;
import com.soldeza.lxqw.util.AppConstant;
import com.soldeza.lxqw.util.DataClearManager;
import com.soldeza.lxqw.util.DownLoadManager;
import com.soldeza.lxqw.util.SnackbarUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.UserInfoResp;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.youku.download.DownInfo;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

import rx.functions.Action1;

/**
 * The popup and the two auth listeners are inner classes so they can reach this activity's views,
 * the prefs helpers and the SDK fields.
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by the generated ViewBinder, which assigns it directly, so it needs package access
     * rather than private.
     */
    @Bind(R.id.pull_to_zoom_scroll_view)
    PullToZoomScrollViewEx mZoomScrollViewEx;

    ImageView mIvUserIcon;

    TextView mTvUserStatus;
    /**
     * Time of the last accepted click in currentTimeMillis; starting at 0 lets the first click
     * through.
     */
    private long mLastClickTime = 0;
    /**
     * Built once in init and dismissed by the result callbacks after each login attempt.
     */
    private LoginPopupWindow mLoginPopupWindow;
    private Tencent mTencent;
    /**
     * QQ profile request made after QQ authorization completes; replaced on each completion.
     */
    private UserInfo mInfo;
    private SelfWbAuthListener mSelfWbAuthListener;
    private BaseUiListener mIUiListener;
    private Oauth2AccessToken mAccessToken;
    private SsoHandler mSsoHandler;
    /**
     * Account last read from the Cyan SDK; when it is null while a token exists, the saved prefs
     * copy is shown instead.
     */
    private AccountInfo mAccountInfo;
    /**
     * Shows the app data size, set in init and recomputed after clearing.
     */
    private TextView mCacheSize;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ProfileActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_profile;
    }

    @Override
    public int getTitleResId() {
        return R.string.profile;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        // The header is an empty FrameLayout; the visible picture and status come from the zoom
        // view, and the rows live in the scroll content view.
        View headView = new FrameLayout(this);
        View zoomView = LayoutInflater.from(this).inflate(R.layout.profile_zoom_view, null, false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.profile_content_view, null, false);
        mZoomScrollViewEx.setHeaderView(headView);
        mZoomScrollViewEx.setZoomView(zoomView);
        mZoomScrollViewEx.setScrollContentView(contentView);
        // Every row routes to this activity's onClick, which dispatches on the view id.
        ButterKnife.findById(contentView, R.id.pil_login).setOnClickListener(this);
        ButterKnife.findById(contentView, R.id.pil_logout).setOnClickListener(this);
        ButterKnife.findById(contentView, R.id.pil_watched_video).setOnClickListener(this);
        ButterKnife.findById(contentView, R.id.pil_cached_video).setOnClickListener(this);
        ButterKnife.findById(contentView, R.id.pil_clear_cache).setOnClickListener(this);
        ButterKnife.findById(contentView, R.id.pil_check_version).setOnClickListener(this);
        // Both must be found before the updateUserInfo call at the end of init, which writes to
        // them.
        mIvUserIcon = ButterKnife.findById(zoomView, R.id.iv_user_icon);
        mTvUserStatus = ButterKnife.findById(zoomView, R.id.tv_user_status);
        TextView currentVersion = ButterKnife.findById(contentView, R.id.tv_current_version);
        currentVersion.setText(MyApp.getVersion());
        mCacheSize = ButterKnife.findById(contentView, R.id.tv_cached_size);
        mCacheSize.setText(DataClearManager.getApplicationDataSize(this));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int screenWidth = displayMetrics.widthPixels;
        // 16:9 header
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth,
                (int) (9 * (screenWidth / 16.0f)));
        // Header height keeps 16:9. For example, a width of 1080 gives 1080 / 16.0 = 67.5, times 9
        // is 607.5, and the int cast truncates it to 607 px.
        mZoomScrollViewEx.setHeaderLayoutParams(layoutParams);
        mTencent = Tencent.createInstance(AppConstant.APP_QQ_KEY, this.getApplication());
        // The listeners and handler are created before the popup because its constructor takes
        // them.
        mIUiListener = new BaseUiListener();
        mSsoHandler = new SsoHandler(this);
        mSelfWbAuthListener = new SelfWbAuthListener();
        // The popup gets the same Tencent, SSO handler and listeners that onActivityResult later
        // uses.
        mLoginPopupWindow = new LoginPopupWindow(this, mCyanSdk, mRxManager, mTencent, mIUiListener, mSsoHandler, mSelfWbAuthListener);
        // Each later USER_UPDATE post, from login or logout, re-reads the account; the direct call
        // below fills the header on first open.
        mRxManager.on(AppConstant.USER_UPDATE, new Action1<Object>() {
            @Override
            public void call(Object o) {
                updateUserInfo();
            }
        });
        updateUserInfo();
    }


    /**
     * Login state is decided by the Cyan access token alone. With a token, it shows the SDK's
     * account, or the prefs copy when the SDK has none. Without one, it shows the not-logged-in
     * text and the default icon. Glide shows the default icon while an avatar URL loads.
     */
    public void updateUserInfo() {
        mAccountInfo = mCyanSdk.getAccountInfo();
        if (mCyanSdk.getAccessToken() != null) {
            if(mAccountInfo != null) {
                mTvUserStatus.setText(mAccountInfo.nickname);
                Glide.with(this).load(mAccountInfo.img_url).placeholder(R.drawable.icon_user_default).into(mIvUserIcon);
            }else {
                // fall back to the locally saved account
                AccountInfo accountInfo = getAccount();
                mTvUserStatus.setText(accountInfo.nickname);
                Glide.with(this).load(accountInfo.img_url).placeholder(R.drawable.icon_user_default).into(mIvUserIcon);
            }
        } else {
            mTvUserStatus.setText(R.string.un_login);
            Glide.with(this).load(R.drawable.icon_user_default).into(mIvUserIcon);
        }
    }

    @Override
    public boolean applySystemBarDrawable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    private void closePage() {
        finish();
    }

    /**
     * Reads the three keys written by editAccountPre. Missing keys come back as empty strings, so
     * the result is never null but can be blank.
     */
    private AccountInfo getAccount() {
        SharedPreferences preferences = getSharedPreferences(AppConstant.ACCOUNT, MODE_PRIVATE);
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.nickname = preferences.getString(AppConstant.NICKNAME, "");
        accountInfo.img_url = preferences.getString(AppConstant.IMGURL, "");
        accountInfo.isv_refer_id = preferences.getString(AppConstant.ISVREFERID, "");
        return accountInfo;
    }

    /**
     * Writes all three keys synchronously with commit. Logout passes empty strings, which
     * getAccount reads back the same as values that were never saved.
     */
    private void editAccountPre(String nickName, String imgUrl, String isvReferId) {
        SharedPreferences preferences = getSharedPreferences(AppConstant.ACCOUNT, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(AppConstant.NICKNAME, nickName);
        editor.putString(AppConstant.IMGURL, imgUrl);
        editor.putString(AppConstant.ISVREFERID, isvReferId);
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        // ignore clicks within 500 ms of the previous one
        if (System.currentTimeMillis() - mLastClickTime > 500) {
            // Ignored clicks do not move this time. If the last accepted click was at 1000, a
            // click at 1500 gives 500, which is not more than 500, so it is ignored; a click at
            // 1501 is accepted.
            mLastClickTime = System.currentTimeMillis();
            switch (v.getId()) {
                case R.id.pil_watched_video:
                    Intent watchedVideoIntent = new Intent(this, WatchedVideoListActivity.class);
                    startActivity(watchedVideoIntent);
                    break;
                case R.id.pil_cached_video:
                    Intent cachedVideoIntent = new Intent(this, CachedVideoListActivity.class);
                    startActivity(cachedVideoIntent);
                    break;
                case R.id.pil_clear_cache:
                    // App data is cleared first, then each downloaded entry is deleted by its vid,
                    // and the size text is recomputed only after both steps.
                    DataClearManager.cleanApplicationData(getApplicationContext());
                    for (DownInfo downInfo : DownLoadManager.getInstance().getDownloadedInfos()) {
                        DownLoadManager.getInstance().deleteDownLoad(downInfo.getVid());
                    }
                    mCacheSize.setText(DataClearManager.getApplicationDataSize(getApplicationContext()));
                    SnackbarUtil.showSnack(v,R.string.data_cleared);
                    break;
                case R.id.pil_check_version:
                    MyApp.update(this, mZoomScrollViewEx);
                    break;
                case R.id.pil_login:
                    // Uses the same non-null token test as updateUserInfo, so the popup opens only
                    // when the header shows the not-logged-in state.
                    if (mCyanSdk.getAccessToken() != null)
                        SnackbarUtil.showSnack(v,R.string.logined);
                    else
                        mLoginPopupWindow.showPopupWindow();
                    break;
                case R.id.pil_logout:
                    // If logOut throws, the prefs stay unchanged and no USER_UPDATE is posted,
                    // because the later steps are skipped.
                    try {
                        mCyanSdk.logOut();
                        editAccountPre("", "", "");
                        // The subscription set up in init answers this by calling updateUserInfo.
                        mRxManager.post(AppConstant.USER_UPDATE, "");
                        SnackbarUtil.showSnack(v,R.string.logouted);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Results are routed in a fixed order. The Tencent codes come first, whatever the result code.
     * Any other result with RESULT_OK is handled as the Cyan authorization result. All remaining
     * results go to the Weibo SSO handler. super runs after whichever branch was taken.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request codes used by the Tencent SDK
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
            mLoginPopupWindow.dismiss();
        } else if (resultCode == RESULT_OK) {
            try {
                // On success, the chain fetches the Cyan user, copies it into an AccountInfo,
                // stores it in the SDK, and only then saves it to prefs and posts USER_UPDATE.
                mCyanSdk.getUserInfo(new CyanRequestListener<UserInfoResp>() {
                    @Override
                    public void onRequestSucceeded(UserInfoResp userInfoResp) {
                        final AccountInfo accountInfo = new AccountInfo();
                        // String concatenation turns user_id into the text form kept as the refer
                        // id, matching what editAccountPre saves.
                        accountInfo.isv_refer_id = ""+userInfoResp.user_id;
                        accountInfo.img_url = userInfoResp.img_url;
                        accountInfo.nickname = userInfoResp.nickname;
                        mCyanSdk.setAccountInfo(accountInfo, new CallBack() {
                            @Override
                            public void success() {
                                // Prefs are written only after the SDK accepts the account, so a
                                // failed setAccountInfo leaves the saved account as it was.
                                editAccountPre(userInfoResp.nickname,userInfoResp.img_url,""+userInfoResp.user_id);
                                mRxManager.post(AppConstant.USER_UPDATE,"");
                                mLoginPopupWindow.dismiss();
                                SnackbarUtil.showSnack(mZoomScrollViewEx,R.string.login_success);
                            }

                            @Override
                            public void error(CyanException e) {
                                // Each failure path also dismisses the popup, so it does not stay
                                // open over the screen.
                                mLoginPopupWindow.dismiss();
                                SnackbarUtil.showSnack(mZoomScrollViewEx,R.string.login_fail);
                            }
                        });
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                        mLoginPopupWindow.dismiss();
                        SnackbarUtil.showSnack(mZoomScrollViewEx,R.string.login_fail);
                    }
                });
            } catch (CyanException e) {
                // A CyanException thrown while issuing the request is only printed.
                e.printStackTrace();
            }
        } else {
            // The handler is created in init, so after init it is always non-null here.
            if (mSsoHandler != null) {
                mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
                mLoginPopupWindow.dismiss();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bottom login sheet offering fast, QQ and Weibo sign-in. Its clicks call the Cyan SDK, and
     * its results are applied through the outer activity's helpers and fields.
     */
    public class LoginPopupWindow extends BasePopupWindow implements View.OnClickListener {
        private Context mContext;
        private CyanSdk mCyanSdk;
        public RxManager mRxManager;
        private Tencent mTencent;
        private BaseUiListener mIUiListener;
        private SsoHandler mSsoHandler;
        private SelfWbAuthListener mSelfWbAuthListener;

        public LoginPopupWindow(Activity context, CyanSdk cyanSdk, RxManager rxManager, Tencent tencent, BaseUiListener iUiListener,
                                SsoHandler ssoHandler, SelfWbAuthListener selfWbAuthListener) {
            super(context);
            mContext = context;
            // bindEvent runs before the remaining fields are set and only wires the buttons if
            // popupView was already filled during super(context). Because popupView has no
            // initializer, a value assigned there is kept.
            bindEvent();
            mCyanSdk = cyanSdk;
            mRxManager = rxManager;
            mTencent = tencent;
            mIUiListener = iUiListener;
            mSsoHandler = ssoHandler;
            mSelfWbAuthListener = selfWbAuthListener;
        }

        @Override
        protected Animation initShowAnimation() {
            return getTranslateAnimation(500, 0, 300);
        }

        @Override
        public View getClickToDismissView() {
            return popupView.findViewById(R.id.click_to_dismiss);
        }

        @Override
        public View onCreatePopupView() {
            // Kept in a field so getClickToDismissView, initAnimaView and bindEvent can look up
            // children in it.
            popupView = LayoutInflater.from(getContext()).inflate(R.layout.activity_popup_login, null);
            return popupView;
        }

        @Override
        public View initAnimaView() {
            return popupView.findViewById(R.id.popup_anima);
        }

        private View popupView;

        private void bindEvent() {
            if (popupView != null) {
                popupView.findViewById(R.id.iv_fast_login).setOnClickListener(this);
                popupView.findViewById(R.id.iv_qq_login).setOnClickListener(this);
                popupView.findViewById(R.id.iv_weibo_login).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_fast_login:
                    final AccountInfo account = new AccountInfo();
                    // Fast login builds an identity from the telephony device id: the refer id is
                    // the id itself, the nickname is 用户 followed by the id, and the avatar is a
                    // fixed image. If getDeviceId returns null, the refer id is null and the
                    // nickname ends in "null".
                    TelephonyManager tm = (TelephonyManager)ProfileActivity.this.getSystemService(TELEPHONY_SERVICE);
                    String deviceId = tm.getDeviceId();
                    account.isv_refer_id=deviceId;
                    account.nickname="用户"+deviceId;
                    account.img_url="http://assets.changyan.sohu.com/upload/asset/scs/images/pic/pic42_null.gif";
                    // Uses CyanSdk.getInstance instead of the mCyanSdk field. On success it saves
                    // prefs, closes the popup and refreshes the header directly rather than
                    // posting USER_UPDATE.
                    CyanSdk.getInstance(mContext).setAccountInfo(account, new CallBack() {
                        @Override
                        public void success() {
                            editAccountPre(account.nickname,account.img_url,account.isv_refer_id);
                            mLoginPopupWindow.dismiss();
                            updateUserInfo();
                            SnackbarUtil.showSnack(mZoomScrollViewEx,R.string.login_success);
                        }

                        @Override
                        public void error(CyanException e) {
                            mLoginPopupWindow.dismiss();
                            SnackbarUtil.showSnack(mZoomScrollViewEx,R.string.login_fail);
                        }
                    });
                    break;
                case R.id.iv_qq_login:
                    // QQ and Weibo call startAuthorize with different numbers, each started from
                    // the hosting activity.
                    mCyanSdk.startAuthorize(3, (Activity) mContext);
                    break;
                case R.id.iv_weibo_login:
                    mCyanSdk.startAuthorize(2, (Activity) mContext);
                    break;
            }
        }
    }

    /**
     * Weibo callback handed to the popup. onSuccess hops to the UI thread before storing the token
     * and touching views, and it reports success only when the token's session is valid.
     */
    public class SelfWbAuthListener implements WbAuthListener {

        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    if (mAccessToken.isSessionValid()) {
                        SnackbarUtil.showSnack(mZoomScrollViewEx,R.string.login_success);
                    }
                }
            });
        }

        @Override
        public void cancel() {
            // Cancel and failure only show a message; no account is stored.
            SnackbarUtil.showSnack(mZoomScrollViewEx,R.string.login_cancel);
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            SnackbarUtil.showSnack(mZoomScrollViewEx,R.string.login_fail);
        }
    }

    /**
     * QQ callback, passed to Tencent.onActivityResultData in onActivityResult. On completion it
     * applies the returned token to mTencent, fetches the QQ profile, pushes it into the Cyan SDK,
     * saves it to prefs and posts USER_UPDATE.
     */
    public class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // The success text appears before the response is parsed, so it shows even when a
            // later step fails.
            SnackbarUtil.showSnack(mZoomScrollViewEx, R.string.login_success);
            Log.e("tag", "response received");
            // The cast expects a JSONObject. A missing openid, access_token or expires_in throws
            // JSONException, which is caught below and skips the profile fetch.
            JSONObject jo = (JSONObject) response;
            try {
                final String openID = jo.getString("openid");
                String accessToken = jo.getString("access_token");
                String expires = jo.getString("expires_in");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();
                // Built from the token just set on mTencent, so setOpenId and setAccessToken must
                // run first.
                mInfo = new UserInfo(ProfileActivity.this, qqToken);

                // 这样就可以获取到了登录后的用户信息
                // 下面进行获取用户信息...
                mInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object userResponse) {
                        JSONObject joUserResponse = (JSONObject) userResponse;
                        final AccountInfo account = new AccountInfo();
                        // The QQ openid becomes the refer id saved in prefs.
                        account.isv_refer_id = openID;
                        // If nickname or figureurl_2 is missing, the field stays unset and
                        // setAccountInfo still runs with the partial account.
                        try {
                            account.nickname = joUserResponse.getString("nickname");
                            account.img_url = joUserResponse.getString("figureurl_2");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Only this success path writes prefs and posts USER_UPDATE; the popup is
                        // already dismissed in onActivityResult.
                        mCyanSdk.setAccountInfo(account, new CallBack() {
                            @Override
                            public void success() {
                                editAccountPre(account.nickname, account.img_url, account.isv_refer_id);
                                mRxManager.post(AppConstant.USER_UPDATE, "");
                                Log.e("BaseUiListener", "成功" + userResponse.toString());
                            }

                            @Override
                            public void error(CyanException e) {
                                SnackbarUtil.showSnack(mZoomScrollViewEx, R.string.login_fail);
                            }
                        });
                    }

                    @Override
                    public void onError(UiError uiError) {
                        // Failures of the nested profile request are only logged, with no message
                        // shown to the user.
                        Log.e("BaseUiListener", "失败" + uiError.toString());
                    }

                    @Override
                    public void onCancel() {
                        Log.e("BaseUiListener", "取消");

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            // Authorization errors and cancels show their message without touching the saved
            // account.
            SnackbarUtil.showSnack(mZoomScrollViewEx, R.string.login_fail);
        }

        @Override
        public void onCancel() {
            SnackbarUtil.showSnack(mZoomScrollViewEx, R.string.login_cancel);
        }
    }
}
