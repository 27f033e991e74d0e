/*
 * Serves rewarded video from a second ad SDK and falls back to a PangleRewardAd instance.
 * loadVideo runs the one-time setup, loads an ad for a fixed position id, and also passes the same
 * data to the fallback so both preload. This class is the listener of its own ad, so onADLoad,
 * onReward, onADClose and onError move its state. A show that comes before the ad is ready is
 * marked pending and either played on load or, if the load fails, passed to the fallback's
 * showVideo. onCreate must run first, because it gives the fallback its service and activity.
 */
package ads.reward;

import android.content.Context;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import core.LaunchController;
import ads.ServiceHolder;

import demo.JsNotifier;
import demo.SplashActivity;

import sdk.helper.JsonUtils;
import sdk.helper.TimestampUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtRewardAd extends LaunchController  implements RewardVideoADListener {
    private boolean loaded = false;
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
    private String posId;
    private RewardVideoAD rewardVideoAd;     // 激励视频对象

    private String vaId;
    private long loadTime;
    private String rewardToken;
    /**
     * Created with the field, but usable only after onCreate hands it the service and activity.
     */
    private PangleRewardAd pangleAd = new PangleRewardAd();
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
        // adid is only checked for presence. The position actually loaded is the constant set on
        // the next line.
        if (adId == null) return;
        this.posId = "YOUR_GDT_POS_ID";
        this.vaId = vaId;
        this.loadTime=System.currentTimeMillis();

        log("AD_VA_ID"+vaId);
        log("AD_UNIT_ID"+adId);
        loadRewardAd();
        // The same data is forwarded every time, so the fallback preloads even when this class
        // already holds an ad.
        pangleAd.loadVideo(data);
}

    @Override
    public void showVideo( JSONObject data) {

        log("showVideo");
        if (!initStarted) {
            initAdSdk(getActivity());
        }

        // Plays only an ad that exists and reports itself valid. Anything else falls through to
        // the pending path.
        if (this.rewardVideoAd != null && rewardVideoAd.isValid()) {
            // 重置本轮奖励标志
            rewarded=false;
            if(rewardVideoAd.getRewardAdType()==0){
                String ecpmLevel = rewardVideoAd.getECPMLevel();
                int eCPM = rewardVideoAd.getECPM();
                int videoDuration = rewardVideoAd.getVideoDuration();
                String materialPatternStr = String.valueOf(rewardVideoAd.getExtraInfo().get("mp"));
                String requestId = String.valueOf(rewardVideoAd.getExtraInfo().get("request_id"));
            }else if(rewardVideoAd.getRewardAdType()==1) {
                String ecpmLevel = rewardVideoAd.getECPMLevel();
                int eCPM = rewardVideoAd.getECPM();
                String materialPatternStr = String.valueOf(rewardVideoAd.getExtraInfo().get("mp"));
                String requestId = String.valueOf(rewardVideoAd.getExtraInfo().get("request_id"));
            }
            // The reward, close and error results come back through this class's listener methods
            // below.
            rewardVideoAd.showAD();
            return;
        }
        // 没有可用广告，设置等待播放标志并调用加载逻辑；加载完成后 onADLoad 会播放
        showPending = true;
        // An ad held with no load running has expired: it is dropped so that a fresh one loads.
        if (!loading) this.rewardVideoAd = null;
        // If a load is already running this returns at once, and onADLoad or onError then serves
        // the pending show.
        loadRewardAd();
    }
    private void initAdSdk(Context context) {
        // 防重复初始化
        if (initStarted) return;
        initStarted = true;
        JsonUtils.logError("initMediationAdSdk", null);
        // Set before the SDK init call. The start listener below ignores both outcomes, so
        // readiness is never tracked and showVideo does not check it.
        MultiProcessFlag.setMultiProcess(false);
        GDTAdSdk.initWithoutStart(getActivity(), "YOUR_GDT_APP_ID");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
            }
            @Override
            public void onStartFailed(Exception e) {
                e.toString();
            }
        });
    }

    /**
     * Registers this class as the listener and puts rewardToken into the server-side verification
     * options. The token must therefore be computed before this is called, which loadRewardAd
     * does.
     */
    protected RewardVideoAD createRewardVideoAd() {
        RewardVideoAD ad = new RewardVideoAD(getActivity(), posId, this, true);
        ad.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
            }
        });
        ad.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setCustomData(rewardToken)
                .setUserId("xxxx")
                .build());
        return ad;
    }




    private void loadRewardAd() {
        log("loadRwardedAd" + (rewardVideoAd != null ? "true" : "false") + " isLoading" + loading);
        // 如果已加载或正在加载则忽略（注意：使用 loading 控制并发）
        if (this.rewardVideoAd != null || loading || posId == null) return;

        this.rewardToken = TimestampUtils.adjustTimestamp(vaId, this.loadTime);
        // The ad object is stored before loading, so the null check above blocks a second load
        // until onError, onADClose or a show of an expired ad clears it.
        this.rewardVideoAd = createRewardVideoAd();
        loading = true;
        this.rewardVideoAd.loadAD();

    }





    @Override
    public void onReward(Map<String, Object> info) {
        // Sets rewarded before the close callback checks it, so a rewarded round ends with success
        // and no later fail notice.
        rewarded=true;

        JsNotifier.notifyAdComplete(true);
        JsNotifier.notifyAdSuccess(rewardToken);
        showPending = false;
    }

    @Override
    public void onADClose() {
        // Clearing the ad lets loadRewardAd below start the next preload. Failure is reported only
        // when no reward was given this round.
        this.rewardVideoAd = null; // 允许下一次加载广告（单次消费一条广告）
        if(!rewarded){
            log("on ad close");
            JsNotifier.notifyAdComplete(true);
            JsNotifier.notifyAdFail("ad fail");
        }
        loadRewardAd();


    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADLoad() {
        // rewardVideoAd was already stored by loadRewardAd, so success only clears the flags and
        // announces the download.
        retryCount = 0;           // 重置重试次数
        log("onAdLoaded success");
        loading=false;
        loaded = true;
        JsNotifier.notifyAdDownload(getAdName()+"|ok");

        if (showPending) {
            showPending = false;
            // showVideo does not read its data argument, so null is enough here.
            showVideo(null);
        }
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onError(AdError adError) {
        log( "load ad fail code:" + adError.getErrorCode()  + " msg:" + adError.getErrorMsg());
        // With no load running the error comes from the ad being played, so that round fails.
        if (!loading) {
            JsNotifier.notifyAdComplete(true);
            JsNotifier.notifyAdFail("ad fail");
        }
        // The ad object is dropped and loading is cleared, so the retry that follows is allowed.
        // As in the fallback, retryCount allows up to three retries and is reset only in onADLoad.
        this.rewardVideoAd = null;
        loading = false;
        JsNotifier.notifyAdDownload(getAdName()+"|fail|"+adError.getErrorMsg());
        if (showPending) {
            showPending = false;
            // A waiting show is handed to the fallback. If the fallback is not ready it reports
            // failure; otherwise it plays its own ad or queues its own pending show.
            pangleAd.showVideo(null);
        }
        //失败重试机制（三次）
        retryCount++;if (retryCount <= 3) loadRewardAd();
    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onADShow() {

    }
    @Override
    public void showSplash(SplashActivity activity) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {
        // Gives the fallback the same service and activity so that its notices and loads work.
        this.pangleAd.setService(ServiceHolder.getService());
        this.pangleAd.setActivity(getActivity());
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
        // Returns the same name as the fallback, so both report their downloads under "AdPangle".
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
