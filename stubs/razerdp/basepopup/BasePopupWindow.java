// Stand-in for razerdp's BasePopup library (razerdp.basepopup, the old 1.x API): a full-screen
// popup over an activity with a show animation and a view that dismisses it when tapped.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * The constructor asks the subclass for its views in this order: onCreatePopupView(),
 * initAnimaView(), getClickToDismissView(), initShowAnimation().
 */
public abstract class BasePopupWindow {
    private Activity mContext;
    private PopupWindow mPopupWindow;
    private View mAnimaView;
    private Animation mShowAnimation;

    public BasePopupWindow(Activity context) {
        mContext = context;
        View popupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        mShowAnimation = initShowAnimation();

        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background lets the back key and outside touches dismiss the popup
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /** The whole popup's view. */
    public abstract View onCreatePopupView();

    /** The part of the popup view that the show animation moves. */
    public abstract View initAnimaView();

    /** The view whose tap dismisses the popup, or null. */
    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    /**
     * Shows the popup over the whole activity and starts the show animation.
     */
    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        if (mAnimaView != null && mShowAnimation != null) {
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    /** Does nothing when the popup is not showing. */
    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * A vertical move from fromY to toY pixels.
     */
    protected Animation getTranslateAnimation(int fromY, int toY, int durationMillis) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(durationMillis);
        return animation;
    }
}
