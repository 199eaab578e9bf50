/*
 * Maps a navigation position to a category title resource and a fragment class name, and holds key
 * lists for each section with matching localized label arrays. The label arrays stay null until
 * init loads them from string-array resources, so init must run before any get...Chinese call.
 * getCategory, getFragment and getCategoryCount read the same two MyApp flags. When both flags
 * equal "Y", only three tabs exist and position 2 is redirected to the last entry. Otherwise all
 * five entries map by position.
 */
package com.soldeza.lxqw.util;

import android.content.Context;

import com.soldeza.lxqw.MyApp;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.ui.Fragment.CommentContainerFragment;
import com.soldeza.lxqw.ui.Fragment.DataContainerFragment;
import com.soldeza.lxqw.ui.Fragment.NewsFragment;
import com.soldeza.lxqw.ui.Fragment.StrategyContainerFragment;
import com.soldeza.lxqw.ui.Fragment.VideoContainerFragment;

/**
 * 导航分类及类型列表
 */
public class NavUtil {
    //  1:根目录--分类
    public static final int[] categoryList = {
            R.string.news,
            R.string.video,
            R.string.strategy,
            R.string.data,
            R.string.forum
    };
    //  1:根目录--fragment
    public static final String[] fragmentList = {
            NewsFragment.class.getName(),
            VideoContainerFragment.class.getName(),
            StrategyContainerFragment.class.getName(),
            DataContainerFragment.class.getName(),
            CommentContainerFragment.class.getName(),
    };
    //  1.1:攻略--类型列表
    private final static String STRATEGY_EXPERIENCE = "STRATEGY_EXPERIENCE";
    private final static String STRATEGY_ANSWER = "STRATEGY_ANSWER";
    private final static String STRATEGY_INFOR = "STRATEGY_INFOR";
    /**
     * The label getters take a position, not a key. A key's label is reached only through its
     * index, so this order and the order of the matching string-array resource go together.
     */
    public static final String[] strategyTypeList = {
            STRATEGY_EXPERIENCE,
            STRATEGY_ANSWER,
            STRATEGY_INFOR
    };
    //  1.2:视频--类型列表
    private final static String VIDEO_ALL = "VIDEO_ALL";
    private final static String VIDEO_COMMENT = "VIDEO_COMMENT";
    private final static String VIDEO_NEW = "VIDEO_NEW";
    private final static String VIDEO_STRATEGY = "VIDEO_STRATEGY";
    public static final String[] videoTypeList = {
            VIDEO_ALL,  //视频
            VIDEO_COMMENT,  //栏目
            VIDEO_NEW,  //新闻
            VIDEO_STRATEGY  //攻略
    };
    //  1.3:数据--类型列表
    private final static String DATA_ITEM = "DATA_ITEM";
    private final static String DATA_GIFT = "DATA_GIFT";
    private final static String DATA_PHOTO = "DATA_PHOTO";
    public static final String[] dataTypeList = {
            DATA_ITEM,
            DATA_GIFT,
            DATA_PHOTO
    };
    /**
     * There are three entries, one for each dataTypeList entry, and all of them are "GRID".
     */
    public static final String[] dataItemTypeList = {
            "GRID",
            "GRID",
            "GRID"
    };
    //  1.3.3(3):数据--图集--类型列表
    private final static String PHOTO_WALL = "PHOTO_WALL";
    private final static String PHOTO_QUADRATIC = "PHOTO_QUADRATIC";
    private final static String PHOTO_PET = "PHOTO_PET";
    private final static String PHOTO_GIRL = "PHOTO_GIRL";
    private final static String PHOTO_BOY = "PHOTO_BOY";
    public static final String[] photoTypeList = {
            PHOTO_WALL,
            PHOTO_QUADRATIC,
            PHOTO_PET,
            PHOTO_GIRL,
            PHOTO_BOY
    };
    //  1.4:论坛--类型列表
    private final static String COMMENT_FORUM = "COMMENT_FORUM";
    private final static String COMMENT_SEND = "COMMENT_SEND";
    private final static String COMMENT_REC = "COMMENT_REC";

    /**
     * Key order here is the index used by getCommentTypeChinese(position).
     */
    public static final String[] commentTypeList = {
            COMMENT_FORUM,  //本区热门
            COMMENT_SEND,  //葫芦印象
            COMMENT_REC   //小窝推荐
    };
    //  1.5(0):新闻--资讯--类型列表
    private final static String NEWS_ALL = "NEWS_ALL";
    public static final String[] newsTypeList = {
            NEWS_ALL
    };
    //  2:新人王--类型列表
    private final static String NEW_PLAYER = "NEW_PLAYER";
    public static final String[] newPlayerTypeList = {
            NEW_PLAYER
    };

    /**
     * These stay null until init runs. A getter called before init throws NullPointerException.
     */
    private static String[] videoTypeListChinese;
    private static String[] strategyTypeListChinese;
    private static String[] dataTypeListChinese;
    private static String[] newsTypeListChinese;
    private static String[] photoTypeListChinese;
    private static String[] commentTypeListChinese;

    /**
     * Reads all six string arrays from the given Context's resources in one pass. Calling it again
     * replaces every array with freshly read values.
     */
    public static void init(Context appContext) {
        videoTypeListChinese = appContext.getResources().getStringArray(R.array.video_type);
        strategyTypeListChinese = appContext.getResources().getStringArray(R.array.strategy_type);
        dataTypeListChinese = appContext.getResources().getStringArray(R.array.data_type);
        newsTypeListChinese = appContext.getResources().getStringArray(R.array.news_type);
        photoTypeListChinese = appContext.getResources().getStringArray(R.array.photo_type);
        commentTypeListChinese = appContext.getResources().getStringArray(R.array.comment_type);
    }

    /**
     * There is no bounds check. A position outside the loaded array throws
     * ArrayIndexOutOfBoundsException, and the same holds for the getters below.
     */
    public static String getVideoTypeChinese(int position) {
        return videoTypeListChinese[position];
    }

    public static String getStrategyTypeChinese(int position) {
        return strategyTypeListChinese[position];
    }

    public static String getDataTypeChinese(int position) {
        return dataTypeListChinese[position];
    }

    public static String getPhotoTypeChinese(int position) {
        return photoTypeListChinese[position];
    }

    public static String getCommentTypeChinese(int position) {
        return commentTypeListChinese[position];
    }

    /**
     * equals is called on each returned flag, so a null flag throws. In hidden mode position 2
     * returns categoryList[4], so positions 0, 1, 2 give news, video and forum, and strategy and
     * data are skipped. Outside hidden mode position 2 gives strategy.
     */
    public static int getCategory(int position) {
        if (MyApp.getNeedHidden().equals("Y") && MyApp.getIfHidden().equals("Y")) {
            if (position == 2) {
                return categoryList[4];
            } else {
                return categoryList[position];
            }
        } else {
            return categoryList[position];
        }
    }

    /**
     * This repeats getCategory's remap exactly, so a position's title and fragment class always
     * come from the same index. Change both methods together, or a tab's title and content will
     * disagree.
     */
    public static String getFragment(int position) {
        if (MyApp.getNeedHidden().equals("Y") && MyApp.getIfHidden().equals("Y")) {
            if (position == 2) {
                return fragmentList[4];
            } else {
                return fragmentList[position];
            }
        } else {
            return fragmentList[position];
        }
    }

    /**
     * The count must agree with the remap above. It is 3 in hidden mode, where positions 0, 1, 2
     * reach indexes 0, 1, 4; otherwise it is 5, covering every entry of categoryList and
     * fragmentList.
     */
    public static int getCategoryCount(){
        if (MyApp.getNeedHidden().equals("Y") && MyApp.getIfHidden().equals("Y")) {
            return 3;
        } else{
            return 5;
        }
    }

}
