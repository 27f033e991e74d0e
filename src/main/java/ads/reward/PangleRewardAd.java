/*
 * Drives a rewarded-video ad through an ad SDK and reports each outcome to the JS layer through
 * JsNotifier. loadVideo stores the slot id and the extra id, runs the one-time SDK setup if
 * needed, and calls loadRewardAd to request a single ad. showVideo plays the cached ad, or marks a
 * pending show that the load-success callback plays later. Only one ad object is held at a time: a
 * null rewardAd is what lets the next load start, and the loading flag drops overlapping requests.
 * A failed load is retried up to three times.
 */
package ads.reward;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.b_2;
import com.bytedance.sdk.openadsdk.o_2;
import com.bytedance.sdk.openadsdk.p0_2;
import com.bytedance.sdk.openadsdk.u_2;
import com.bytedance.sdk.openadsdk.v_2;
import com.bytedance.sdk.openadsdk.z_2;

import core.LaunchController;

import demo.JsNotifier;
import demo.SplashActivity;

import sdk.helper.JsonUtils;
import sdk.helper.TimestampUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import s2.g_2;

import x2.d_2;

public class PangleRewardAd extends LaunchController {
    /**
     * Gates showVideo. It is set by the init success callback and also by any successful load.
     */
    private boolean sdkReady = false;
    private final AtomicBoolean initGuard = new AtomicBoolean(false);
    // 初始化流程是否已触发过（只触发一次）
    private boolean initStarted = false;
    // 防并发 load：同一时间只允许一个 loadRewardVideoAd 在执行
    private boolean loading = false;
    // 失败重试计数（最多 3 次）
    private int retryCount = 0;
    // 等待“播放”回调的标志（表示 show 被触发但 load 未完成时先标记，load 成功后播放）
    private boolean showPending = false;
    // 用于去重：记录本轮激励是否已经奖励（避免 onADClose/onADSkip 重复触发）
    private boolean rewarded = false;
    /**
     * Non-null from load success until the close, skip or error callback clears it. While it is
     * set, loadRewardAd does nothing.
     */
    private p0_2 rewardAd;       // 激励视频对象
    private String adId;
    private String vaId;
    /**
     * Stamped whenever an adid is taken from input data. Together with vaId, it is the input for
     * rewardToken.
     */
    private long loadTime;
    /**
     * Recomputed at the start of every load attempt. It is attached to the request and sent with
     * the success notice when a reward arrives.
     */
    private String rewardToken;
    /**
     * Builds the config object passed at setup, with the options from buildAdOptions attached just
     * before the final build call.
     */
    private o_2 buildSdkConfig(Context ctx) {
        return new o_2.b_2()
                .a("YOUR_PANGLE_APP_ID")                          // 应用 ID
                .b("开派大祖师")                         // 应用名称
                .h(true)
                .e(false)
                .g(0)
                .f(false)
                .d(buildAdOptions())
                .c();
    }
    // 构建广告选项配置
    private z_2 buildAdOptions() {
        // Every override returns a constant, so these options never change at runtime.
        return new z_2() {
            @Override
            public boolean h() {
                return true;
            }

            @Override
            public d_2 f() {
                return new d_2() {

                    @Override
                    public boolean e() {
                        return false;
                    }
                    @Override
                    public boolean a() {
                        return true;
                    }

                };
            }

            @Override
            public boolean l() {
                return true;
            }

            @Override
            public boolean n() {
                return false;
            }

            @Override
            public boolean i() {
                return false;
            }

            @Override
            public boolean m() {
                return true;
            }

        };
    }


    // 构建激励视频广告请求
    private b_2 buildRewardRequest(String adId) {
        // rewardToken is placed in the request extras, so it must already be computed;
        // loadRewardAd does this just before calling here.
        return new b_2.b_3()
                .g(adId)         // slot id
                .p(1)
                .o(new g_2.b_2()
                        .c(false).b("gromoreExtra", rewardToken)
                        .b("show_adn_load_error_detail", true)//启用GroMore adn 错误信息
                        .a())
                .a();
    }


    // 封装初始化的流程
    private void initAdSdk(Context activity) {
        // 防重复初始化
        if (initStarted) return;
        // The flag is set before the asynchronous calls, so a second call returns at once even
        // while setup is still pending. Nothing in this class resets it, so a failed setup is not
        // attempted again here.
        initStarted = true;
        JsonUtils.logError("initMediationAdSdk", null);
        v_2.b(
                activity,
                buildSdkConfig(activity) // gromore init config
        );
        v_2.d(new v_2.a_2() {
            @Override
            public void a() {
                log("init ad success");
                // Only after this does showVideo go past its readiness check, unless a load has
                // already succeeded.
                sdkReady = true;
            }
            @Override
            public void b(int code, String message) {
                // On failure the code only logs, and sdkReady stays false.
                log("init ad fail:" + code + ":" + message);
            }
        });


    }


    /**
     * Requests one ad for the current adId. The result arrives in the callbacks below, which
     * update rewardAd, loading and retryCount and serve any pending show.
     */
    private void loadRewardAd() {
        log("loadRwardedAd" + (this.rewardAd != null ? "true" : "false") + " isLoading" + loading);
        // 如果已加载或正在加载则忽略（注意：使用 loading 控制并发）
        if (this.rewardAd != null || loading || adId == null) return;

        // The token is rebuilt for every attempt, including retries. Retries use the same vaId and
        // loadTime unless new input has arrived in between.
        rewardToken = TimestampUtils.adjustTimestamp(vaId, this.loadTime);
        b_2 request = buildRewardRequest(adId);
        // Set before the request goes out, so a call that comes in during the asynchronous load is
        // dropped by the guard above.
        loading = true;
        v_2.a().createAdNative(getActivity()).loadRewardVideoAd(request, new u_2.g_2() {
            @Override
            public void a(int code, String message) {
                log("load ad fail code:" + code + " msg:" + message);
                // loading is cleared first so that the retry call below is not rejected by the
                // guard.
                rewardAd = null;
                loading = false;
                JsNotifier.notifyAdDownload(getAdName()+"|fail|"+message);
                // 如果有等待中的 show 请求，回调告知失败
                if (showPending) {
                    // A waiting show gets a complete notice and a fail notice, so the JS side is
                    // not left waiting for a result.
                    JsNotifier.notifyAdComplete(true);
                    JsNotifier.notifyAdFail("load fail");
                    showPending = false;
                }

                //最多重试三次
                retryCount++;
                // Worked count: retryCount starts at 0, and failures 1, 2 and 3 each trigger a
                // retry, while failure 4 stops. That gives one initial attempt plus three retries.
                // The counter resets only on success.
                if (retryCount <= 3) {
                    // 重试机制： loadRwardedAd 内部在 loading 标志关闭后允许重试
                    loadRewardAd();
                }

            }

            @Override
            public void b() {
                log("onRewardVideoCached");
            }

            @Override
            public void c(p0_2 rewardVideoAd) {
                // Keeping the ad blocks further loads until a close, skip or error callback sets
                // it back to null.
                rewardAd = rewardVideoAd;
                retryCount = 0;           // 重置重试次数
                log("onAdLoaded success");
                loading=false;
                sdkReady = true;
                JsNotifier.notifyAdDownload(getAdName()+"|ok");
                // 如果业务层之前触发过 show 请求（showPending），直接播放
                if (showPending) {
                    showPending = false;
                    // Passing null keeps the adId and vaId that are already stored and goes
                    // straight to playing.
                    showVideo(null);
                }
            }
            @Override
            public void d(p0_2 rewardVideoAd) {
                log("onRewardVideoAdLoad");
            }

            });
    }


    /**
     * If "adid" is missing, getString throws, adId stays null and nothing is stored. If only
     * "vaid" is missing, adId was read first and is kept while vaId stays null.
     */
    @Override
    public void loadVideo( JSONObject data){
        // 判断初始化
        if (!initStarted) initAdSdk(getActivity());
        // 读取 adId（视频广告位 ID）
        String adId = null, vaId = null;
        try {
            adId = data.getString("adid");
            vaId = data.getString("vaid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (adId == null) return;
        this.adId = adId;
        this.vaId = vaId;this.loadTime=System.currentTimeMillis();

        log("AD_VA_ID"+vaId);
        log("AD_UNIT_ID"+adId);
        // Does nothing if an ad is already cached or a load is running, so calling this again is
        // harmless.
        loadRewardAd();
    }

    @Override
    public void showVideo( JSONObject data) {
        log("showVideo panle");


        // 保证 sdk 已初始化
        if (!sdkReady) {
            // A show before the SDK is ready fails at once with download, complete and fail
            // notices, and no load is queued.
            JsNotifier.notifyAdDownload(getAdName()+"|fail");
            JsNotifier.notifyAdComplete(true);
            JsNotifier.notifyAdFail("not init");
            return;
        }
        // 解析请求中的 adId（视频广告ID）
        if (data != null) {
            String adId = null, vaId = null;
            try {
                adId = data.getString("adid");
                vaId  = data.getString("vaid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 只有当解析到有效的 adId 时才更新 adId
            if (adId != null){
                // New ids affect only later loads; an ad that is already cached is still shown as
                // is.
                this.adId = adId;
                this.vaId  =vaId; this.loadTime=System.currentTimeMillis();
            }
        }
        // 如果已经有广告 对该广告对象设置监听器，并展示广告
        if (this.rewardAd != null) {
           // Reset on every show, so a reward from an earlier round cannot suppress this round's
           // failure notice.
           rewarded = false;

            // A new listener is attached at each show, so its callbacks always see this round's
            // rewarded flag.
            rewardAd.setRewardAdInteractionListener(new p0_2.a_2() {
                // A skip is followed by a close; only the first of the two ends this round.
                private boolean ended = false;
                @Override
                public void a() {
                }
                @Override
                public void f() {
                    // On a play error the ad is discarded, failure is reported, and the next ad is
                    // preloaded.
                    rewardAd = null;
                    log("on ad errro");
                    JsNotifier.notifyAdComplete(true);
                    JsNotifier.notifyAdFail("ad fail");
                    loadRewardAd();
                }

                @Override
                public void d(boolean rewardVerified, int amount, String name, int code, String message) {
                    log("onRewardVerify");
                }

                @Override
                public void c() {
                    if (ended) return;
                    ended = true;
                    rewardAd = null; // 允许下一次加载广告（单次消费一条广告）
                    // If a reward was already reported through the reward callback, the close
                    // sends nothing more. A close without a reward reports failure. Either way, a
                    // new load starts.
                    if(!rewarded){
                        log("on ad close");
                         JsNotifier.notifyAdComplete(true);
                        JsNotifier.notifyAdFail("ad fail");
                    }
                    loadRewardAd();
                }

                @Override
                public void b(boolean rewardVerified, int rewardType, Bundle extra) {
                    log("onRewardArrived"+ rewardVerified);
                    // Only a true first argument counts as a reward. It sets rewarded before the
                    // close or skip callback checks it.
                    if(rewardVerified) {
                      rewarded=true;
                        JsNotifier.notifyAdComplete(true);
                        JsNotifier.notifyAdSuccess(rewardToken);
                        showPending = false;
                    }
                }

                @Override
                public void onVideoComplete() {
                    log("on ad complete");
                }

                @Override
                public void e() {
                    // Handled like a close: fail only if no reward came, then preload the next ad.
                    if (ended) return;
                    ended = true;
                    rewardAd=null;
                    log("on ad skip");
                    if(!rewarded) {
                        JsNotifier.notifyAdComplete(true);
                        JsNotifier.notifyAdFail("ad fail");
                    }
                    loadRewardAd();
                }
                @Override
                public void g() {
                    // Reads the ad's mediation data for logging only and changes no state.
                    y2.b_2 mediationManager = rewardAd.getMediationManager();
                    if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                        y2.a_2 showEcpm = mediationManager.getShowEcpm();
                        String ecpm = showEcpm.getEcpm();
                        String sdkName = showEcpm.getSdkName();
                        String slotId = showEcpm.getSlotId();
                        log("show ad ："+ecpm +" sdkname" +  sdkName +" slotid" +slotId);
                    }
                    }
            });

            rewardAd.showRewardVideoAd(getActivity());
        } else {
            // 还没有可用广告：设置等待播放标志，触发 loadRwardedAd() （如果还没 load 会去 load）
            showPending = true;
            // If a load is already running this call returns at once, and that load's callback
            // serves the pending show.
            loadRewardAd();
        }
    }
    @Override
    public void showSplash(SplashActivity activity) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {

    }


    @Override
    public void showInterstitial( JSONObject data) {

    }

    @Override
    public void showNativeAd( JSONObject data) {

    }

    @Override
    public void hideNativeAd( JSONObject data) {

    }

    @Override
    public void loadNativeAd( JSONObject data){
    }

    @Override
    public void handleEvent( JSONObject data) {
        // Delegates all event handling to LaunchController.
        super.handleEvent(data);
    }

    @Override
    public void loadInterstitial( JSONObject data) {

    }
    @Override
    public String getAdName() {
        // Used as the prefix of every download notice, as in "AdPangle|ok".
        return "AdPangle";
    }
    @Override
    public void hideBanner( JSONObject data) {

    }

    @Override
    public void showBanner( JSONObject data) {

    }

    @Override
    public void loadBanner( JSONObject data) {
    }
}
