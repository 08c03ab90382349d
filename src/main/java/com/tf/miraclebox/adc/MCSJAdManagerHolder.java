/*
 * Wraps the mediation ad SDK to load and show splash, rewarded video, full-screen video, draw
 * (native express), interstitial and banner ads. Each ad event goes back either to the caller's
 * listener or to the App's ad config objects, along with a whole-number eCPM and the network rit
 * id. Every loader follows the same path: build an AdSlot, then load at once if
 * TTMediationAdSdk.configLoadSuccess() is true, or else register a TTSettingConfigCallback that
 * runs the same load when the config arrives. Ad objects, listeners, mActivity and the
 * show-request flags live in instance fields that the SDK callbacks read when they fire. That is
 * how a show requested before caching (setShowFlagA, then a load) gets finished by the cached
 * callback. destroyRes, destoryReward and destoryFullVideoAd each release one group's ads and
 * config callbacks.
 */
package com.tf.miraclebox.adc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tf.miraclebox.App;
import com.tf.miraclebox.dialog.LoadingDialog;
import com.tf.miraclebox.entity.event.CommonEvent;
import com.tf.miraclebox.presenter.ADConfig;
import com.tf.miraclebox.presenter.CommonHandlerPresenter;
import com.tf.miraclebox.ui.activity.ADOverTimeDActivity;
import com.tf.miraclebox.ui.activity.SplashActivity;
import com.tf.miraclebox.utils.CommonInfo;
import com.tf.miraclebox.utils.CommonUtil;
import com.tf.miraclebox.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Every ad kind keeps its state in this object, so loading and later showing an ad must go through
 * the same holder instance.
 */
public class MCSJAdManagerHolder {

    private static boolean sInit;
    private final String TAG = "DAXIATAG-CSJAd:";

    private Activity mActivity;
    private Context mContext;
    private static MCSJAdManagerHolder holderD = new MCSJAdManagerHolder();
    private TTUnifiedNativeAd mTTAdNative;

    private TTFullVideoAd mTTFullVideoAd;

    private TTSettingConfigCallback mSettingConfigCallback;
    /**
     * The list object is final and lives as long as the holder; entries pile up across loads until
     * destroyRes unregisters them and empties it.
     */
    private final List<TTSettingConfigCallback> mConfigCallbacks = new ArrayList<>();

    /**
     * Config-wait callback of loadFullVidoeAd only. Each call replaces it, it never enters
     * mConfigCallbacks, and destoryFullVideoAd unregisters just the current one.
     */
    private TTSettingConfigCallback mRFSettingConfigCallback;

    private TTBannerViewAd mTTBannerViewAd;
    private TTInterstitialAd mTTInterstitialAd;
    private TTSplashAd mTTSplashAd;
    /**
     * The draw, interstitial and banner loaders all set this field. Callbacks read it when an
     * event fires, so after a newer load, events from an earlier ad still on screen go to the
     * newer listener.
     */
    private IAdInteractionListener mIAdBannerListener;
    private IAdRewardVideoListener mIAdRewardVideoListener;
    /**
     * Set by loadFullVidoeAd. Only the full-screen click is forwarded to it; show and close go to
     * App.Companion.getADFullVideoConfigInstance().
     */
    IAdRewardVideoListener mIAdFullVideoListener;
    private IAdDrawListener mIAdDrawListener;
    private IAdSplashListener mIAdSplashListener;
    private FrameLayout mSplashContainer;
    private TTRewardAd mttRewardAd;
    /**
     * Stored by setIAdRewardVideoListener. The rewarded show callbacks report through
     * App.Companion.getADConfigInstance(), not through this field.
     */
    private ADConfig mADConfig;
    private boolean videoFlag = false;
    /**
     * Show-when-cached requests. When true, onRewardVideoCached or onFullVideoCached shows the ad
     * on mActivity at once instead of only reporting that it loaded; those callbacks set the flag
     * back to false.
     */
    boolean isShowFlag, isShowFllAdFlag;
    LoadingDialog loading;
    /**
     * True from the moment a rewarded video caches until it is shown or a load fails.
     */
    private boolean cacheRewardFlag = false;

    private TTSettingConfigCallback mRSettingConfigCallback;
    /**
     * Set when a rewarded video appears. It is cleared when that video closes, when the next
     * rewarded load succeeds, and when a full-screen video closes.
     */
    private boolean videoRewardFlag = false;
    /**
     * loadMSplashAd reads its code from the app config, not from SPLASHADID or its adId argument.
     */
    public static String SPLASHADID = "887390530";
    /**
     * mADId is the id showRewardAD reloads with. It is set by loadMRewardVideoAd or setMRewardRes,
     * so one of them must run before the first show.
     */
    String mADId, mFullAdId;
    public static String CSJREWARDVIDEOADTWOID_HOME = "945539521";
    public static String CSJREWARDVIDEOADTWOID_STRATEGY = "945539536";
    public static String TTADCONFIGAPPID = "5111396";
    /**
     * Both are rebuilt by each showRewardAD call. The task is scheduled once the video shows and
     * is cancelled by the next showRewardAD or by destoryReward.
     */
    Timer timer;
    ProgressTimerTask progressTimerTask;

    /**
     * Each call builds a fresh holder, so ads and flags set through one returned object are not
     * seen through another.
     */
    public static MCSJAdManagerHolder getInstance() {
        return new MCSJAdManagerHolder();
    }

    /**
     * Holds one holder, created when this nested class is first used; instance() returns that same
     * object on every call.
     */
    private static class CSJADManager {
        /**
         * Silences the lint warning for a static field whose object keeps Context and Activity
         * references.
         */
        @SuppressLint("StaticFieldLeak")
        private static MCSJAdManagerHolder holder = new MCSJAdManagerHolder();

        public static MCSJAdManagerHolder instance() {
            return holder;
        }
    }

    public MCSJAdManagerHolder() {

    }

    /**
     * Returns the TTAdSdk manager straight from TTAdSdk, not through the mediation layer.
     */
    private TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化聚合 SDK
     *
     * @param context
     * @param appId 应用 id
     */
    public void init(final Context context, final String appId) {
        // The context is only stored here; every loader takes its own Activity argument.
        this.mContext = context;

        doInit(mContext, appId);
    }

    private void doInit(Context context, final String appId) {
        try {
            TTMediationAdSdk.initialize(context, buildConfig(context, appId));
        } catch (Exception e) {
            //ignore exception
        }
    }

    //for ttadsdk init 初始化sdk
    private TTAdConfig buildConfig(Context context, final String appId) {
        // Builds the mediation config from appId with a fixed display name, debug logging on and
        // the listed display and download options. The context argument is not read.
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName("哇兔")
                .usePangleTextureView(true)
                .setPangleTitleBarTheme(1)
                .allowPangleShowNotify(true)
                .allowPangleShowPageWhenScreenLock(true)
                .openDebugLog(true)
                .setPangleDirectDownloadNetworkType(4, 5)
                .needPangleClearTaskReset()
                .build();
    }

    /**
     * Releases what the splash, draw, interstitial and banner loaders created, plus their
     * config-wait callbacks and the presenter's handlers. Rewarded and full-screen video state is
     * left to destoryReward and destoryFullVideoAd.
     */
    public void destroyRes() {
        mIAdBannerListener = null;
        if (mSettingConfigCallback != null) {
            TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        }
        // The list is walked as well because the single field above holds only the last of
        // possibly several registered callbacks.
        for (TTSettingConfigCallback callback : mConfigCallbacks) {
            TTMediationAdSdk.unregisterConfigCallback(callback);
        }
        mConfigCallbacks.clear();
        if (mRSettingConfigCallback != null) {
            TTMediationAdSdk.unregisterConfigCallback(mRSettingConfigCallback);
        }
        if (mTTSplashAd != null) {
            mTTSplashAd.destroy();
        }
        if (mTTAdNative != null) {
            mTTAdNative.destroy();
        }
        if (mTTInterstitialAd != null) {
            mTTInterstitialAd.destroy();
        }
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
        CommonHandlerPresenter.Companion.destoryWhatHandler(1);
        CommonHandlerPresenter.Companion.destoryHandler();
    }

    /**
     * Unregisters only the most recent full-video config callback and destroys the current
     * full-screen ad object.
     */
    public void destoryFullVideoAd() {
        if (mRFSettingConfigCallback != null) {
            TTMediationAdSdk.unregisterConfigCallback(mRFSettingConfigCallback);
        }
        if (mTTFullVideoAd != null) {
            mTTFullVideoAd.destroy();
        }
    }

    /**
     * Nulling mttRewardAd makes the next showRewardAD take its reload branch. Cancelling the task
     * and timer stops a pending five-second ADVideoLoadEvent.
     */
    public void destoryReward() {
        if (mttRewardAd != null) {
            mttRewardAd.destroy();
            mttRewardAd = null;
        }
        if (mRSettingConfigCallback != null) {
            TTMediationAdSdk.unregisterConfigCallback(mRSettingConfigCallback);
        }

        if (progressTimerTask != null) {
            progressTimerTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }
        progressTimerTask = null;
        timer = null;
    }

    /**
     * Creates the splash ad from the merge code in the app config, not from adId, and loads it
     * with a 1080x1920 image slot. The result goes to splashListener as load, timeout, error or a
     * request for the second splash.
     */
    public void loadMSplashAd(final Activity activity, FrameLayout splashContainer,
                              String adId, final IAdSplashListener splashListener) {
        // Kept in fields because the load and show callbacks read mIAdSplashListener and
        // mSplashContainer later instead of the parameters.
        this.mIAdSplashListener = splashListener;
        this.mSplashContainer = splashContainer;
        Log.i("TimeDownService", "VVVV:getCsjMergeCode==========:"+CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(10000).getCsjMergeCode());
        mTTSplashAd = new TTSplashAd(activity,
                CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(10000).getCsjMergeCode());
        final AdSlot adSlot = new AdSlot.Builder().setImageAdSize(1080, 1920)
                .build();
        // When the mediation config has already loaded, the ad loads now. Otherwise the else
        // branch defers the same load to a config callback.
        if (TTMediationAdSdk.configLoadSuccess()) {
            // The 3000 argument bounds the wait; when it runs out, the SDK calls onAdLoadTimeout
            // instead of success or failure.
            mTTSplashAd.loadAd(adSlot, new TTSplashAdLoadCallback() {
                @Override
                public void onSplashAdLoadFail(AdError adError) {
                    Log.i(TAG, "SplashD:" + adError.message);

                    // In double-splash mode, a failure either ends with error code 2 when
                    // getAdNextLoadFlag is false, or destroys this ad, resets the splash counter
                    // to 0 and asks the listener to load the second splash. Outside that mode,
                    // failure is always code 2.
                    if (CommonUtil.Companion.getDoubleSplashAdFalg()) {
                        Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=MCSJ-Error-onCSJSplashAdDismiss=:AdNextLoadFlag:"+CommonUtil.Companion.getAdNextLoadFlag());
                        if (!CommonUtil.Companion.getAdNextLoadFlag()) {
                            if (mIAdSplashListener != null) {
                                mIAdSplashListener.onKSADLoadError(2);
                            }
                        } else {
                            mTTSplashAd.destroy();
                            mTTSplashAd = null;
                            CommonUtil.Companion.setSplashADNum(0);
                            if (mIAdSplashListener != null) {
                                mIAdSplashListener.onLoadDoubleSplashAd();
                            }
                        }
                    } else {
                        if (mIAdSplashListener != null) {
                            mIAdSplashListener.onKSADLoadError(2);
                        }
                    }
                }

                @Override
                public void onSplashAdLoadSuccess() {
                    // In double-splash mode only the first success is reported. With the counter
                    // at 0 it becomes 1 and the load is passed on; a later success that finds 1
                    // returns without telling the listener.
                    if (CommonUtil.Companion.getDoubleSplashAdFalg()) {
                        if (CommonUtil.Companion.getSplashADNum() == 1) {
                            return;
                        } else {
                            CommonUtil.Companion.setSplashADNum(1);
                        }
                    }
                    // Rounds the SDK price to a whole number, half up: 123.5 becomes 124 and 123.4
                    // becomes 123. Every eCPM reported in this class is derived the same way.
                    BigDecimal b = new BigDecimal(mTTSplashAd.getPreEcpm());
                    final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                    if (mIAdSplashListener != null) {
                        // The listener also receives the splash object itself, so it can show it
                        // in its own container.
                        mIAdSplashListener.onCSJSplashAdLoad(ecpm.intValue(),
                                mTTSplashAd.getAdNetworkRitId(), mTTSplashAd);
                    }
                    mSplashContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 2500);
                }

                @Override
                public void onAdLoadTimeout() {
                    Log.i(TAG, "Splash:onSplashAdTimeOver");
                    // If a first splash has already been counted in double-splash mode, the
                    // timeout turns into a request for the second splash. Otherwise it is reported
                    // with the current price and rit id.
                    if (CommonUtil.Companion.getDoubleSplashAdFalg()
                            && CommonUtil.Companion.getSplashADNum() == 1) {
                        if (mIAdSplashListener != null) {
                            mIAdSplashListener.onLoadDoubleSplashAd();
                        }
                    } else {
                        BigDecimal b = new BigDecimal(mTTSplashAd.getPreEcpm());
                        final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                        if (mIAdSplashListener != null)
                            mIAdSplashListener.onCSJSplashAdTimeOver(ecpm.intValue(),
                                    mTTSplashAd.getAdNetworkRitId());
                    }
                }
            }, 3000);
        } else {
            // This field is shared with the draw, interstitial and banner loaders. A later load
            // replaces the reference; destroyRes unregisters every callback kept in the list.
            mSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "Splash:load ad 在config 回调中加载广告");
                    // Same handling as the direct load above, run once the config arrives.
                    // mTTSplashAd is read from the field when this fires, while the slot is the
                    // one captured at registration.
                    mTTSplashAd.loadAd(adSlot, new TTSplashAdLoadCallback() {
                        @Override
                        public void onSplashAdLoadFail(AdError adError) {
                            Log.i(TAG, "SplashI:" + adError.message);
                            if (CommonUtil.Companion.getDoubleSplashAdFalg()) {
                                if (!CommonUtil.Companion.getAdNextLoadFlag()) {
                                    if (mIAdSplashListener != null) {
                                        mIAdSplashListener.onKSADLoadError(2);
                                    }
                                } else {
                                    mTTSplashAd.destroy();
                                    mTTSplashAd = null;
                                    Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=MCSJ-Error-onCSJSplashAdDismiss=:");
                                    CommonUtil.Companion.setSplashADNum(0);
                                    if (mIAdSplashListener != null) {
                                        mIAdSplashListener.onLoadDoubleSplashAd();
                                    }
                                }
                            } else {
                                if (mIAdSplashListener != null) {
                                    mIAdSplashListener.onKSADLoadError(2);
                                }
                            }

                        }

                        @Override
                        public void onSplashAdLoadSuccess() {
                            Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=Success -MCSJ -getSplashADNum=:" + CommonUtil.Companion.getSplashADNum());
                            if (CommonUtil.Companion.getDoubleSplashAdFalg()) {
                                if (CommonUtil.Companion.getSplashADNum() == 1) {
                                    return;
                                } else {
                                    CommonUtil.Companion.setSplashADNum(1);
                                }
                            }

                            BigDecimal b = new BigDecimal(mTTSplashAd.getPreEcpm());
                            final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                            if (mIAdSplashListener != null) {
                                mIAdSplashListener.onCSJSplashAdLoad(ecpm.intValue(),
                                        mTTSplashAd.getAdNetworkRitId(), mTTSplashAd);
                            }
                            mSplashContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 2500);
                        }

                        @Override
                        public void onAdLoadTimeout() {
                            Log.i(TAG, "Splash:onSplashAdTimeOver");
                            if (CommonUtil.Companion.getDoubleSplashAdFalg()
                                    && CommonUtil.Companion.getSplashADNum() == 1) {
                                if (mIAdSplashListener != null) {
                                    mIAdSplashListener.onLoadDoubleSplashAd();
                                }
                            } else {
                                BigDecimal b = new BigDecimal(mTTSplashAd.getPreEcpm());
                                final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                                if (mIAdSplashListener != null)
                                    mIAdSplashListener.onCSJSplashAdTimeOver(ecpm.intValue(),
                                            mTTSplashAd.getAdNetworkRitId());
                            }
                        }
                    }, 3000);
                }
            };
            mConfigCallbacks.add(mSettingConfigCallback);
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }

        // The failure branches set mTTSplashAd to null; if one has already run at this point,
        // there is no ad to attach the show listener to.
        if (mTTSplashAd == null) {
            return;
        }

        // Show events read mTTSplashAd and mIAdSplashListener from the fields when they fire, so a
        // later loadMSplashAd call redirects them to its own ad and listener.
        mTTSplashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdClicked() {
                Log.i(TAG, "Splash:onAdClicked");
                BigDecimal b = new BigDecimal(mTTSplashAd.getPreEcpm());
                final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                // This call has no null check, so a non-null splash listener is required before
                // the ad can be clicked.
                mIAdSplashListener.onCSJSplashAdClick(ecpm.intValue(), mTTSplashAd.getAdNetworkRitId());
            }

            @Override
            public void onAdShow() {
                Log.i(TAG, "Splash:onSplashAdShow");
                // Once an ad is actually on screen, the splash load error flag becomes -1. In
                // double-splash mode it also posts ADSplashDoubleEvent(1) and sets the counter to
                // 1, so later skip, dismiss and timeout callbacks ask for the second splash.
                CommonUtil.Companion.setLoadSAdErrorFlag(-1);
                if (CommonUtil.Companion.getDoubleSplashAdFalg()) {
                    EventBus.getDefault().post(new CommonEvent.ADSplashDoubleEvent(1));
                    CommonUtil.Companion.setSplashADNum(1);
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                // A show failure is reported through onCSJSplashAdSkip, the same call a user skip
                // makes.
                if (mIAdSplashListener != null) {
                    BigDecimal b = new BigDecimal(mTTSplashAd.getPreEcpm());
                    final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                    mIAdSplashListener.onCSJSplashAdSkip(ecpm.intValue(), mTTSplashAd.getAdNetworkRitId());
                }
            }

            @Override
            public void onAdSkip() {
                Log.i(TAG, "Splash:onSplashAdSkip");
                // With the counter at 1 in double-splash mode, a skip hands over to the second
                // splash instead of reporting this one. Otherwise the skip is reported with price
                // and rit id.
                if (CommonUtil.Companion.getDoubleSplashAdFalg()
                        && CommonUtil.Companion.getSplashADNum() == 1) {
                    if (mIAdSplashListener != null) {
                        mIAdSplashListener.onLoadDoubleSplashAd();
                    }
                } else {
                    if (mIAdSplashListener != null) {
                        BigDecimal b = new BigDecimal(mTTSplashAd.getPreEcpm());
                        final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                        mIAdSplashListener.onCSJSplashAdSkip(ecpm.intValue(), mTTSplashAd.getAdNetworkRitId());
                    }
                }
            }

            @Override
            public void onAdDismiss() {
                Log.i(TAG, "Splash:onAdDismiss");
                // Uses the same counter test as onAdSkip; outside that case the dismissal is
                // reported with price and rit id.
                if (CommonUtil.Companion.getDoubleSplashAdFalg()
                        && CommonUtil.Companion.getSplashADNum() == 1) {
                    if (mIAdSplashListener != null) {
                        mIAdSplashListener.onLoadDoubleSplashAd();
                    }
                } else {
                    if (mIAdSplashListener != null) {
                        BigDecimal b = new BigDecimal(mTTSplashAd.getPreEcpm());
                        final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                        mIAdSplashListener.onCSJSplashAdDismiss(ecpm.intValue(),
                                mTTSplashAd.getAdNetworkRitId());
                    }
                }
            }
        });
    }

    /**
     * Milliseconds of the latest showRewardAD call, used to measure how long the cached rewarded
     * video has been waiting.
     */
    long currentTime = 0;

    /**
     * Loads a full-screen video for adId. It shows nothing by itself unless isShowFllAdFlag and
     * mActivity are already set when caching finishes.
     */
    public void loadFullVidoeAd(Activity activity, String adId, IAdRewardVideoListener fullVideoListener) {
        this.mFullAdId = adId;
        this.mIAdFullVideoListener = fullVideoListener;
        // The user id placed in the slot is CommonUtil's string2MD5 of the device id.
        String userId = CommonUtil.Companion.string2MD5(Utils.getDeviceId(activity));
        mTTFullVideoAd = new TTFullVideoAd(activity, adId);
        Log.i(TAG, "IReward:loadMRewardVideoAd==adId==:::" + adId);
        final AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setDownloadType(1)
                .setUserID(userId)//用户id
                .setOrientation(1)
                .build();
        if (TTMediationAdSdk.configLoadSuccess()) {
            mTTFullVideoAd.loadFullAd(adSlot, new TTFullVideoAdLoadCallback() {
                @Override
                public void onFullVideoLoadFail(AdError adError) {
                    // Full-screen load failures are only logged; mIAdFullVideoListener is not
                    // told.
                    Log.i(TAG, "IReward-FullVideo==onRewardError-D: " + adError.code + ", " + adError.message);
                }

                @Override
                public void onFullVideoAdLoad() {
                    Log.i(TAG, "IReward-FullVideo==onRewardVideoAdLoad-D");
                }

                @Override
                public void onFullVideoCached() {
                    Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:mIAdRewardVideoListener:::" + mIAdFullVideoListener);
                    Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:isShowFllAdFlag:::" + isShowFllAdFlag);
                    Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:mActivity:::" + mActivity);
                    // A show requested before caching is carried out here. The flag is cleared on
                    // both paths, so one request produces at most one show from this callback.
                    if (isShowFllAdFlag && mActivity != null) {
                        isShowFllAdFlag = false;
                        showFullRewardAD(mActivity);
                    }
                    isShowFllAdFlag = false;
                    Log.i(TAG, "IReward-FullVideo==showRewardAd:isReady=OO:" + mTTFullVideoAd.isReady());

                }
            });
        } else {
            // Without a loaded config the load waits in this callback. Each call overwrites the
            // field, so earlier waiting callbacks can no longer be unregistered through it.
            mRFSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "IReward:load ad 在config 回调中加载广告");
                    mTTFullVideoAd.loadFullAd(adSlot, new TTFullVideoAdLoadCallback() {
                        @Override
                        public void onFullVideoLoadFail(AdError adError) {
                            Log.i(TAG, "IReward-FullVideo==onRewardError-D: " + adError.code + ", " + adError.message);
                        }

                        @Override
                        public void onFullVideoAdLoad() {
                            Log.i(TAG, "IReward:FullVideo=onFullVideoAdLoad");

                        }

                        @Override
                        public void onFullVideoCached() {
                            Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:mIAdRewardVideoListener:::" + mIAdFullVideoListener);
                            Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:isShowFllAdFlag:::" + isShowFllAdFlag);
                            Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:mActivity:::" + mActivity);
                            if (isShowFllAdFlag && mActivity != null) {
                                isShowFllAdFlag = false;
                                showFullRewardAD(mActivity);
                            }
                            isShowFllAdFlag = false;
                            Log.i(TAG, "IReward-FullVideo==showRewardAd:isReady=OO:" + mTTFullVideoAd.isReady());
                        }
                    });
                }
            };
            TTMediationAdSdk.registerConfigCallback(mRFSettingConfigCallback);
        }
    }

    /**
     * Stores the activity first so a later cached callback can use it, then returns quietly if
     * there is no ad or it is not ready. Nothing is reloaded here, unlike in showRewardAD.
     */
    public void showFullRewardAD(Activity activity) {
        this.mActivity = activity;
        if (mTTFullVideoAd == null) {
            return;
        }
        Log.i(TAG, "IReward-showFullVideoC:isReady:" + mTTFullVideoAd.isReady());
        if (!mTTFullVideoAd.isReady()) {
            return;
        }
        isShowFllAdFlag = false;
        try {
            mTTFullVideoAd.showFullAd(activity, new TTFullVideoAdListener() {
                @Override
                public void onFullVideoAdShow() {
                    Log.i(TAG, "IReward:FullVideo=onFullVideoAdShow");
                    BigDecimal b = new BigDecimal(mTTFullVideoAd.getPreEcpm());
                    final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                    // Show, click and close go to the App-wide full-video config object as the rit
                    // id in string form, the rounded eCPM and 1.
                    App.Companion.getADFullVideoConfigInstance().
                            rewardedFullVideoAdShow("" + mTTFullVideoAd.getAdNetworkRitId(),
                                    ecpm.intValue(), 1);
                }

                @Override
                public void onFullVideoAdShowFail(AdError adError) {
                    Log.i(TAG, "IReward:FullVideo=onFullVideoAdShowFail:code:" + adError.code
                            + "  :message:" + adError.message);
                }

                @Override
                public void onFullVideoAdClick() {
                    Log.i(TAG, "IReward:FullVideo=onFullVideoAdClick");
                    if (mIAdFullVideoListener != null) {
                        mIAdFullVideoListener.onAdVideoBarClick();
                    }
                    BigDecimal b = new BigDecimal(mTTFullVideoAd.getPreEcpm());
                    final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                    App.Companion.getADFullVideoConfigInstance().
                            adVideoBarClick("" + mTTFullVideoAd.getAdNetworkRitId(),
                                    ecpm.intValue(), 1);
                }

                @Override
                public void onFullVideoAdClosed() {
                    Log.i(TAG, "IReward:FullVideo=onFullVideoAdClosed");
                    BigDecimal b = new BigDecimal(mTTFullVideoAd.getPreEcpm());
                    final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                    App.Companion.getADFullVideoConfigInstance().
                            cSJFullVideoVAdClose("" + mTTFullVideoAd.getAdNetworkRitId(),
                                    ecpm.intValue(), 1);
                    // Closing a full-screen video also clears videoRewardFlag, which the rewarded
                    // flow sets as well.
                    videoRewardFlag = false;
                }

                @Override
                public void onVideoComplete() {
                    Log.i(TAG, "IReward:FullVideo=onVideoComplete");
                }

                @Override
                public void onVideoError() {
                    Log.i(TAG, "IReward:FullVideo=onVideoError");
                }

                @Override
                public void onSkippedVideo() {
                    Log.i(TAG, "IReward:FullVideo=onSkippedVideo");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Swaps the listener and config at any time. Every rewarded callback reads
     * mIAdRewardVideoListener when it fires, so a pending or showing video reports to the new one.
     */
    public void setIAdRewardVideoListener(IAdRewardVideoListener mIAdRewardVideoListener, ADConfig mADConfig) {
        this.mIAdRewardVideoListener = mIAdRewardVideoListener;
        this.mADConfig = mADConfig;
    }

    int loadErrorNum = 0;

    /**
     * Replaces mttRewardAd with a new object for adId and loads it now or after the config
     * arrives. When caching finishes, the video is either shown at once (isShowFlag with mActivity
     * set) or handed to the listener through onCSJRewardVideoAdLoad.
     */
    public void loadMRewardVideoAd(final Activity activity, final String adId,
                                   final IAdRewardVideoListener rewardVideoListener) {
        this.mADId = adId;
        this.mIAdRewardVideoListener = rewardVideoListener;
        String userId = CommonUtil.Companion.string2MD5(Utils.getDeviceId(activity));
        mttRewardAd = new TTRewardAd(activity, adId);

        Log.i(TAG, "IReward:loadMRewardVideoAd==adId==:::" + adId);
        // One ad per load, with a reward amount of 1 and the device-derived user id.
        final AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(2)
                .setAdCount(1)
                .setRewardName("数量") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(userId)//用户id
                .setOrientation(1)
                .build();
        if (TTMediationAdSdk.configLoadSuccess()) {
            mttRewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoLoadFail(AdError adError) {
                    Log.i(TAG, "IReward-onRewardError-D: " + adError.code + ", " + adError.message);
                    if (adError.code != 20001 && !videoFlag) {
                        videoFlag = false;
                    }
                    // A failure reports error code 4 and stores 0 as the cache time, so the next
                    // showRewardAD sees a very large age and reloads. Any pending show request and
                    // the cached mark are dropped.
                    if (mIAdRewardVideoListener != null) {
                        mIAdRewardVideoListener.onKSADLoadError(4);
                    }
                    CommonInfo.INSTANCE.savePreTime(0);
                    isShowFlag = false;
                    cacheRewardFlag = false;
                }

                @Override
                public void onRewardVideoAdLoad() {
                    Log.i(TAG, "IReward-onRewardVideoAdLoad-D");
                    videoRewardFlag = false;
                }

                @Override
                public void onRewardVideoCached() {
                    Log.i(TAG, "IReward:onRewardVideoCached-D" +
                            "  IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                    Log.i(TAG, "IReward:onRewardVideoCached-D" +
                            "  IReward:isShowFlag:::" + isShowFlag);
                    Log.i(TAG, "IReward:onRewardVideoCached-D" +
                            "  IReward:mActivity:::" + mActivity);
                    cacheRewardFlag = true;
                    // The stamp saved here is what showRewardAD measures against its ten-minute
                    // limit.
                    CommonInfo.INSTANCE.savePreTime(System.currentTimeMillis());
                    // A pending show request plays the video now. Otherwise the listener learns it
                    // is ready and receives the ad object, with true as the last argument.
                    if (isShowFlag && mActivity != null) {
                        isShowFlag = false;
                        showRewardAD(mActivity);
                    } else {
                        BigDecimal b = new BigDecimal(mttRewardAd.getPreEcpm());
                        final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                        if (mIAdRewardVideoListener != null) {
                            mIAdRewardVideoListener.onCSJRewardVideoAdLoad(ecpm.intValue(),
                                    mttRewardAd.getAdNetworkRitId(), mttRewardAd, true);
                        }
                    }
                    isShowFlag = false;
                    Log.i(TAG, "IReward-showRewardAd:isReady=OO:" + mttRewardAd.isReady());
                }
            });
        } else {
            // Like the full-video callback, this one is kept alone and replaced on each call;
            // destoryReward unregisters only the current one.
            mRSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "IReward:load ad 在config 回调中加载广告");
                    mttRewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
                        @Override
                        public void onRewardVideoLoadFail(AdError adError) {
                            Log.i(TAG, "IReward:onRewardError: " + adError.code + ", " + adError.message);
                            if (!videoFlag) {
                                videoFlag = false;
                            }
                            if (mIAdRewardVideoListener != null) {
                                mIAdRewardVideoListener.onKSADLoadError(4);
                            }
                            CommonInfo.INSTANCE.savePreTime(0);
                            isShowFlag = false;
                            cacheRewardFlag = false;
                        }

                        @Override
                        public void onRewardVideoAdLoad() {
                            Log.i(TAG, "IReward:onRewardVideoAdLoad");
                            videoRewardFlag = false;
                        }

                        @Override
                        public void onRewardVideoCached() {
                            Log.i(TAG, "IReward:onRewardVideoCached" +
                                    "  IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                            Log.i(TAG, "IReward-showRewardAd:isShowFlag=OO:" + isShowFlag);
                            Log.i(TAG, "IReward-showRewardAd:mActivity=OO:" + mActivity);

                            CommonInfo.INSTANCE.savePreTime(System.currentTimeMillis());
                            cacheRewardFlag = true;
                            // This path does not clear isShowFlag before showing; showRewardAD
                            // clears it itself once it reaches the show step.
                            if (isShowFlag && mActivity != null) {
                                showRewardAD(mActivity);
                            } else {
                                BigDecimal b = new BigDecimal(mttRewardAd.getPreEcpm());
                                final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                                if (mIAdRewardVideoListener != null) {
                                    mIAdRewardVideoListener.onCSJRewardVideoAdLoad(ecpm.intValue(),
                                            mttRewardAd.getAdNetworkRitId(), mttRewardAd, true);
                                }
                            }
                            Log.i(TAG, "IReward-showRewardAdC:isReady=OO:" + mttRewardAd.isReady());
                        }
                    });
                }
            };
            TTMediationAdSdk.registerConfigCallback(mRSettingConfigCallback);
        }


    }

    /**
     * Sets the id that showRewardAD reloads with, without starting a load.
     */
    public void setMRewardRes(String adId) {
        this.mADId = adId;
    }

    /**
     * Call before a load so the rewarded video is shown on this activity as soon as it caches.
     */
    public void setShowFlagA(boolean showFlag, Activity activity) {
        isShowFlag = showFlag;
        this.mActivity = activity;
    }

    /**
     * Shows the cached rewarded video. If the ad is missing, not ready or too old, it reloads with
     * a show request instead, and the show then happens from onRewardVideoCached.
     */
    public void showRewardAD(final Activity activity) {
        this.mActivity = activity;
        // The old pair is cancelled and replaced because a cancelled Timer or TimerTask cannot be
        // scheduled again. On the reload branch the new pair stays unscheduled until the next call
        // or destoryReward cancels it.
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }
        progressTimerTask = null;
        timer = null;
        timer = new Timer();
        progressTimerTask = new ProgressTimerTask();

        Log.i(TAG, "IReward-showRewardAdC:activity:" + activity);
        boolean flagD = isShowFlag;
        currentTime = System.currentTimeMillis();
        // Example: with a cache stamp of 1,000,000 and a call at 1,700,000, time is 700,000 ms,
        // past the 600,000 ms limit, so the ad is destroyed and reloaded. After a failed load the
        // stamp is 0, so time equals the current epoch milliseconds, which is always over the
        // limit.
        long time = currentTime - CommonInfo.INSTANCE.getPreTime();
        Log.i(TAG, "IReward-showRewardAd:TimeConstants:" + (time >= 10 * 60 * 1000));
        boolean isNotReady = mttRewardAd != null && !mttRewardAd.isReady();
        Log.i(TAG, "IReward-showRewardAdC:mttRewardAd:" + mttRewardAd);
        Log.i(TAG, "IReward-showRewardAd:noneIsReady:" + isNotReady);
        // 广告为空、未就绪或缓存超过十分钟时重新加载
        if (isNotReady || !((time < 10 * 60 * 1000 || mttRewardAd == null || !mttRewardAd.isReady())
                && mttRewardAd != null)) {
            Log.i(TAG, "IReward-showRewardAd:toload:" + isNotReady);
            if (mttRewardAd != null) {
                mttRewardAd.destroy();
                mttRewardAd = null;
            }
            // Setting isShowFlag makes the reload's cached callback call back into showRewardAD
            // with mActivity instead of only reporting a load.
            isShowFlag = true;
            loadMRewardVideoAd(activity, mADId, mIAdRewardVideoListener);
            return;
        }

        Log.i(TAG, "IReward-showRewardAdC:isReady:" + mttRewardAd.isReady());
        isShowFlag = false;
        mttRewardAd.showRewardAd(activity, new TTRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                //激励视频广告展示的时候调用
                isShowFlag = false;
                Log.i(TAG, "IReward:onRewardedAdShow==showRewardAdC  IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                Log.i(TAG, "IReward:onRewardedAdShow  IReward:getPreEcpm:::" + mttRewardAd.getPreEcpm());
                cacheRewardFlag = false;
                // Marks the cached video as used up and now playing.
                videoRewardFlag = true;
                BigDecimal b = new BigDecimal(mttRewardAd.getPreEcpm());
                final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                // Unlike the click and close reports, the show report passes the rit id as
                // returned, not prefixed into a string.
                App.Companion.getADConfigInstance()
                        .rewardedAdShow(mttRewardAd.getAdNetworkRitId(),
                                ecpm.intValue(), 1);

                if (mIAdRewardVideoListener != null) {
                    mIAdRewardVideoListener.onRewardedAdShow();
                }

                // Five seconds after the video appears, the task posts ADVideoLoadEvent(3). The
                // null checks cover destoryReward having cleared the pair before this callback.
                if (timer != null && progressTimerTask != null) {
                    timer.schedule(progressTimerTask, 5 * 1000);
                }
            }

            @Override
            public void onRewardClick() {
                //激励视频广告被点击的时候调用
                Log.i(TAG, "IReward:onRewardAdVideoBarClick  IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                if (mIAdRewardVideoListener != null) {
                    mIAdRewardVideoListener.onAdVideoBarClick();
                }
                BigDecimal b = new BigDecimal(mttRewardAd.getPreEcpm());
                final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                App.Companion.getADConfigInstance()
                        .adVideoBarClick("" + mttRewardAd.getAdNetworkRitId(),
                                ecpm.intValue(), 1);
            }

            @Override
            public void onRewardedAdClosed() {
                //激励视频广告关闭的时候调用
                Log.i(TAG, "IReward:onCSJRewardVAdClose  IReward:mActivity:::" + mActivity);
                Log.i(TAG, "IReward:onCSJRewardVAdClose  IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                BigDecimal b = new BigDecimal(mttRewardAd.getPreEcpm());
                final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                App.Companion.getADConfigInstance()
                        .cSJRewardVAdClose("" + mttRewardAd.getAdNetworkRitId(),
                                ecpm.intValue(), 1);
                videoRewardFlag = false;
            }

            @Override
            public void onVideoComplete() {
                //视频播放结束的时候调用
                Log.i(TAG, "IReward:onVideoA-Complete:getVideoAdShowNum:" + CommonUtil.Companion.getVideoAdShowNum());
                Log.i(TAG, "IReward:onVideoA-Complete:getIsShowCyAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());
                // Once the count of shown videos reaches getShowChayeAfterVideo and the feature
                // switch is 1, the count resets to 0 and one of two screens opens in turn. Example
                // with a threshold of 3 and a count of 3: type 0 opens ADOverTimeDActivity with
                // adType 0 and sets type 1; the next time, type 1 opens SplashActivity with appIn
                // 1 and sets type 0.
                if (CommonUtil.Companion.getVideoAdShowNum() >=
                        CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() &&
                        CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1
                ) {
                    Intent intent;
                    CommonUtil.Companion.setVideoAdShowNum(0);

                    intent = new Intent(activity, ADOverTimeDActivity.class);
                    if (CommonUtil.Companion.getVideoAdShowType() == 1) {
                        CommonUtil.Companion.setVideoAdShowType(0);
                        intent = new Intent(mActivity, SplashActivity.class);
                        intent.putExtra("appIn", 1);
                    } else {
                        CommonUtil.Companion.setVideoAdShowType(1);
                        intent.putExtra("adType", 0);
                    }
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onVideoError() {
                //视频播放失败的时候调用
                Log.i(TAG, "IReward:onRewardVideoError");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                //视频广告播放完毕，验证信息
                Log.i(TAG, "IReward:Reward:::verify:" + rewardItem.rewardVerify() +
                        " amount:" + rewardItem.getAmount() +
                        " name:" + rewardItem.getRewardName());
                // The SDK's verify result, amount and name are passed on unchanged; this is the
                // only call of onCSJRewardVerify.
                if (mIAdRewardVideoListener != null) {
                    mIAdRewardVideoListener.onCSJRewardVerify(rewardItem.rewardVerify(), rewardItem.getAmount(),
                            rewardItem.getRewardName());
                }
                Log.i(TAG, "IReward:loadReward-onVideoPlayEnd:getVideoAdShowNum:" + CommonUtil.Companion.getVideoAdShowNum());
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {

            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "IReward:loadReward-onSkippedVideo:getVideoAdShowNum:" + CommonUtil.Companion.getVideoAdShowNum());
                Log.i(TAG, "IReward:onVideoA-Complete:getIsShowCyAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());
                // Same threshold and alternation as onVideoComplete, so a skipped video can also
                // open the follow-up screen.
                if (CommonUtil.Companion.getVideoAdShowNum() >=
                        CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() &&
                        CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1
                ) {
                    Intent intent;
                    CommonUtil.Companion.setVideoAdShowNum(0);

                    intent = new Intent(activity, ADOverTimeDActivity.class);
                    if (CommonUtil.Companion.getVideoAdShowType() == 1) {
                        CommonUtil.Companion.setVideoAdShowType(0);
                        intent = new Intent(mActivity, SplashActivity.class);
                        intent.putExtra("appIn", 1);
                    } else {
                        CommonUtil.Companion.setVideoAdShowType(1);
                        intent.putExtra("adType", 0);
                    }
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads one draw ad with a fixed width of 280 and a height of 0 in the slot. layout is not
     * read, and results reach the listener through loadMDrawAD.
     */
    public void loadMDrawAd(FrameLayout layout, final Activity activity, String adId, final IAdInteractionListener mIAdBannerListener) {
        this.mIAdBannerListener = mIAdBannerListener;
        mTTAdNative = new TTUnifiedNativeAd(activity, adId);
        final AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setAdCount(1)
                .setImageAdSize(280, 0)
                .build();
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadMDrawAD(activity, adSlot, mTTAdNative);
        } else {
            mSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "load ad 在config 回调中加载广告");
                    loadMDrawAD(activity, adSlot, mTTAdNative);
                }
            };
            mConfigCallbacks.add(mSettingConfigCallback);
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }

    }

    /**
     * Same as loadMDrawAd except that the slot width comes from expressViewWidth;
     * expressViewHeight and layout are not read.
     */
    public void loadMDrawNAd(FrameLayout layout, int expressViewWidth, int expressViewHeight, final Activity activity, String adId, final IAdInteractionListener mIAdBannerListener) {
        this.mIAdBannerListener = mIAdBannerListener;
        mTTAdNative = new TTUnifiedNativeAd(activity, adId);
        final AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setAdCount(1)
                .setImageAdSize(expressViewWidth, 0)
                .build();
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadMDrawAD(activity, adSlot, mTTAdNative);
        } else {
            mSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "load ad 在config 回调中加载广告");
                    loadMDrawAD(activity, adSlot, mTTAdNative);
                }
            };
            mConfigCallbacks.add(mSettingConfigCallback);
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Loads, takes the first returned ad, attaches the dislike and express listeners and renders
     * it. The caller gets the express view only from onRenderSuccess.
     */
    private void loadMDrawAD(final Activity activity, final AdSlot adSlot, TTUnifiedNativeAd mTTAdNative) {
        mTTAdNative.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(final List<TTNativeAd> list) {
                Log.i(TAG, "onDrawFeedAdLoadload size : " + list.size());
                // Only the first entry is used, which matches setAdCount(1) in both draw slots.
                final TTNativeAd mTTAd = list.get(0);
                // All three dislike outcomes (selected, cancel, refuse) are reported as a
                // dismissal with the ad's price and rit id.
                mTTAd.setDislikeCallback(activity, new TTDislikeCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int i, String message) {
                        if (mIAdBannerListener != null) {
                            BigDecimal b = new BigDecimal(mTTAd.getPreEcpm());
                            final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                            mIAdBannerListener.onCSJInteractionDismiss(ecpm.intValue(), mTTAd.getAdNetworkRitId());
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "onDrawonCancelload size : " + list.size());
                        if (mIAdBannerListener != null) {
                            BigDecimal b = new BigDecimal(mTTAd.getPreEcpm());
                            final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                            mIAdBannerListener.onCSJInteractionDismiss(ecpm.intValue(), mTTAd.getAdNetworkRitId());
                        }
                    }

                    @Override
                    public void onRefuse() {
                        if (mIAdBannerListener != null) {
                            BigDecimal b = new BigDecimal(mTTAd.getPreEcpm());
                            final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                            mIAdBannerListener.onCSJInteractionDismiss(ecpm.intValue(), mTTAd.getAdNetworkRitId());
                        }
                    }
                });

                mTTAd.setTTNativeAdListener(new TTNativeExpressAdListener() {
                    @Override
                    public void onAdClick() {
                        Log.i(TAG, "onDrawoClickeload size : " + list.size());
                        if (mIAdBannerListener != null) {
                            BigDecimal b = new BigDecimal(mTTAd.getPreEcpm());

                            final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                            mIAdBannerListener.onCSJInteractionClick(ecpm.intValue(), mTTAd.getAdNetworkRitId());
                        }
                    }

                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onDrawodShowload size : " + list.size());
                        // The show event goes to mIAdDrawListener, not to the banner listener, and
                        // only when that field is set.
                        if (mIAdDrawListener != null) {
                            mIAdDrawListener.onCSJDrwwAdShow();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        Log.i(TAG, "onDrawoderFailload size : " + list.size());
                        if (mIAdBannerListener != null) {
                            // A render failure is reported with code 1, the same code as a failed
                            // draw load.
                            mIAdBannerListener.onKSADLoadError(1);
                        }
                    }

                    @Override
                    public void onRenderSuccess(float v, float v1) {
                        Log.i(TAG, "onRenderSuccessDload size : " + list.size());
                        Log.i(TAG, "onDrawFeedAdLoadload getExpressView : " + mTTAd.getExpressView());
                        Log.i(TAG, "onDrawFeedAdLoadload getSource : " + mTTAd.getSource());
                        Log.i(TAG, "onDrawFeedAdLoadload getAdImageMode : " + mTTAd.getAdImageMode());
                        Log.i(TAG, "onDrawFeedAdLoadload getInteractionType : " + mTTAd.getInteractionType());
                        Log.i(TAG, "onDrawFeedAdLoadload getTitle : " + mTTAd.getTitle());
                        Log.i(TAG, "onDrawFeedAdLoadload getPackageName : " + mTTAd.getPackageName());
                        Log.i(TAG, "onDrawFeedAdLoadload getId : " + mTTAd.getExpressView().getId());
                        Log.i(TAG, "onDrawFeedAdLoadload size : " + mTTAd.getSource());

                        if (mIAdBannerListener != null) {
                            BigDecimal b = new BigDecimal(mTTAd.getPreEcpm());
                            final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                            // The listener receives the rendered express view together with the ad
                            // object, so it can place the view and keep the ad.
                            mIAdBannerListener.onNativeAdRenderSuccess(ecpm.intValue(), mTTAd.getAdNetworkRitId(),
                                    mTTAd.getExpressView(), list.get(0));
                        }

                    }
                });
                // The listeners are attached before render() so its success or failure callbacks
                // reach them.
                mTTAd.render();
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                Log.i(TAG, "onErrorDrawFeed load error : " + adError.code + ", " + adError.message);
                if (mIAdBannerListener != null) {
                    mIAdBannerListener.onKSADLoadError(1);
                }
            }
        });
    }

    /**
     * Destroys any earlier interstitial, then loads a new one sized from the caller's pixel
     * dimensions passed through Utils.px2dip, and shows it as soon as it loads. layout is not
     * read.
     */
    public void loadMInteractionAd(FrameLayout layout, String adId, int expressViewWidth, int expressViewHeight, Activity activity, final IAdInteractionListener listener) {
        this.mIAdBannerListener = listener;
        if (mTTInterstitialAd != null) {
            mTTInterstitialAd.destroy();
        }
        mTTInterstitialAd = new TTInterstitialAd(activity, adId);
        Log.i(TAG, "loadMInteractionAdexpressViewWidth : " + expressViewWidth + ", expressViewHeight  " + expressViewHeight);
        final AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setAdCount(1)
                .setImageAdSize(Utils.px2dip(activity, expressViewWidth), Utils.px2dip(activity, expressViewHeight))
                .build();
        if (TTMediationAdSdk.configLoadSuccess()) {
            mTTInterstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
                @Override
                public void onInterstitialLoadFail(AdError adError) {
                    Log.i(TAG, "onInteractionAdClickedload error : " + adError.code + ", " + adError.message);
                    if (mIAdBannerListener != null) {
                        // Interstitial load failures are reported with code 3.
                        mIAdBannerListener.onKSADLoadError(3);
                    }
                }

                @Override
                public void onInterstitialLoad() {
                    Log.i(TAG, "onInterstitialLoad===");
                    // showAd is posted with runOnUiThread so it runs on the main thread. The
                    // shared interstitialListener is attached just before it, and the interstitial
                    // error flag becomes -1 once showAd returns.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mTTInterstitialAd.setTTAdInterstitialListener(interstitialListener);
                                mTTInterstitialAd.showAd(activity);
                                CommonUtil.Companion.setLoadIAdErrorFlag(-1);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            });
        } else {
            mSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "load Interaction ad 在config 回调中加载广告");
                    mTTInterstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
                        @Override
                        public void onInterstitialLoadFail(AdError adError) {
                            Log.i(TAG, "onInteractionAdClickedload error : " + adError.code + ", " + adError.message);
                            if (mIAdBannerListener != null) {
                                mIAdBannerListener.onKSADLoadError(3);
                            }
                        }

                        @Override
                        public void onInterstitialLoad() {
                            Log.i(TAG, "onInterstitialLoad");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mTTInterstitialAd.setTTAdInterstitialListener(interstitialListener);
                                        mTTInterstitialAd.showAd(activity);
                                        CommonUtil.Companion.setLoadIAdErrorFlag(-1);
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    });
                }
            };
            mConfigCallbacks.add(mSettingConfigCallback);
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }

    }

    /**
     * One listener serves every interstitial. It reads mTTInterstitialAd and mIAdBannerListener
     * when an event fires, so it reports on whichever ad the fields hold at that moment.
     */
    private TTInterstitialAdListener interstitialListener = new TTInterstitialAdListener() {
        @Override
        public void onInterstitialShow() {

            Log.i(TAG, "onInterstitialAdShow");
        }

        @Override
        public void onInterstitialShowFail(AdError adError) {

            Log.i(TAG, "onInterstitialShowFail");
        }

        @Override
        public void onInterstitialAdClick() {
            Log.i(TAG, "onInterstitialClicked");
            if (mIAdBannerListener != null) {
                BigDecimal b = new BigDecimal(mTTInterstitialAd.getPreEcpm());
                final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                mIAdBannerListener.onCSJInteractionClick(ecpm.intValue(), mTTInterstitialAd.getAdNetworkRitId());
            }
        }

        @Override
        public void onInterstitialClosed() {
            Log.i(TAG, "onInteractionAdDismiss");
            if (mIAdBannerListener != null) {
                BigDecimal b = new BigDecimal(mTTInterstitialAd.getPreEcpm());
                final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                mIAdBannerListener.onCSJInteractionDismiss(ecpm.intValue(), mTTInterstitialAd.getAdNetworkRitId());
            }
        }

        @Override
        public void onAdOpened() {
            Log.i(TAG, "onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {
            Log.i(TAG, "onAdLeftApplication");

        }
    };

    /**
     * Loads a banner with a fixed 280x144 image slot. The caller's width and height are not used
     * in the request and are only passed back with the rendered view.
     */
    public void loadMBannerAd(String adId, int expressViewWidth, int expressViewHeight, final Activity activity, final IAdInteractionListener listener) {
        this.mIAdBannerListener = listener;
        mTTBannerViewAd = new TTBannerViewAd(activity, adId);
        final AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setAdCount(1)
                .setBannerSize(6)
                .setImageAdSize(280, 144)
                .build();
        if (TTMediationAdSdk.configLoadSuccess()) {
            mTTBannerViewAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
                @Override
                public void onAdFailedToLoad(AdError adError) {
                    Log.i(TAG, "onBannerAdClickedload error : " + adError.code + ", " + adError.message);
                    if (mIAdBannerListener != null) {
                        // Banner failures go through onCSJInteractionError with the SDK's own code
                        // and message, not a fixed number like the other loaders use.
                        mIAdBannerListener.onCSJInteractionError(adError.code, adError.message);
                    }
                }

                @Override
                public void onAdLoaded() {
                    final View bannerView = mTTBannerViewAd.getBannerView();
                    Log.i(TAG, "onBannerRenderSuccess");
                    if (mIAdBannerListener != null) {
                        BigDecimal b = new BigDecimal(mTTBannerViewAd.getPreEcpm());
                        final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);

                        // The listener gets the banner view, the ad object and the caller's
                        // original width and height, so it can size the container itself.
                        mIAdBannerListener.onCSJBannerRenderSuccess(ecpm.intValue(), mTTBannerViewAd.getAdNetworkRitId(),
                                bannerView, mTTBannerViewAd, expressViewWidth, expressViewHeight);
                    }
                }
            });
        } else {
            mSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "load mTTBannerViewAd ad 在config 回调中加载广告");
                    mTTBannerViewAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
                        @Override
                        public void onAdFailedToLoad(AdError adError) {
                            Log.i(TAG, "onBannerAdClickedload error : " + adError.code + ", " + adError.message);
                            if (mIAdBannerListener != null) {
                                mIAdBannerListener.onCSJInteractionError(adError.code, adError.message);
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            final View bannerView = mTTBannerViewAd.getBannerView();
                            Log.i(TAG, "onBannerRenderSuccess");
                            if (mIAdBannerListener != null) {
                                BigDecimal b = new BigDecimal(mTTBannerViewAd.getPreEcpm());
                                final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);

                                mIAdBannerListener.onCSJBannerRenderSuccess(ecpm.intValue(), mTTBannerViewAd.getAdNetworkRitId(),
                                        bannerView, mTTBannerViewAd, expressViewWidth, expressViewHeight);
                            }
                        }
                    });
                }
            };
            mConfigCallbacks.add(mSettingConfigCallback);
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
        // The event listener is attached whether the load ran now or waits for the config, so
        // click and close reach mIAdBannerListener either way.
        mTTBannerViewAd.setTTAdBannerListener(new TTAdBannerListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "onBannerAdShow");
            }

            @Override
            public void onAdShowFail(AdError adError) {
                Log.i(TAG, "onAdShowFail");
            }

            @Override
            public void onAdClicked() {
                Log.i(TAG, "onBannerAdClicked");
                if (mIAdBannerListener != null) {
                    BigDecimal b = new BigDecimal(mTTBannerViewAd.getPreEcpm());
                    final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                    mIAdBannerListener.onCSJInteractionClick(ecpm.intValue(), mTTBannerViewAd.getAdNetworkRitId());
                }
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "onBannerAdDismiss");
                if (mIAdBannerListener != null) {
                    BigDecimal b = new BigDecimal(mTTBannerViewAd.getPreEcpm());
                    final BigDecimal ecpm = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                    mIAdBannerListener.onCSJInteractionDismiss(ecpm.intValue(), mTTBannerViewAd.getAdNetworkRitId());
                }
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    // 激励视频展示后延时投递视频加载事件
    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask.run executes on the Timer's own thread, so the event is posted from the
            // main thread through runOnUiThread. mActivity is whichever activity the latest show
            // call stored.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new CommonEvent.ADVideoLoadEvent(3, mActivity));
                }
            });
        }
    }

}
