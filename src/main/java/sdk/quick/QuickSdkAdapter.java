/*
 * Connects a game that talks through JSON requests and sendToJs events to the QuickSDK library.
 * Game calls arrive through the SdkBase overrides (login, buyItem, checkHasPurchases,
 * onGameContact and others) and become QuickSDK calls. The notifiers registered in setupSdk turn
 * SDK results back into events sent with sendToJs, or into onSessionEnd calls. setupSdk runs once,
 * from initSdk or, on later launches, from onAppCreate once the stored "game_init_ok" flag is "1".
 * Role data cached by checkHasPurchases is reused by payment and customer-service calls, and the
 * Activity lifecycle hooks forward to Sdk.
 */
package sdk.quick;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.SdkBase;
import sdk.helper.AccountStorage;

public class QuickSdkAdapter extends SdkBase {
    /**
     * Overwritten by every constructor call, so it always refers to the most recently built
     * adapter.
     */
    private static QuickSdkAdapter instance = null;
    /**
     * Stays null until checkHasPurchases parses every field without a JSON error; openKefu and
     * startPayment both read it and must cope with null.
     */
    private GameRoleInfo gameRoleInfo;
    /**
     * Holds the open_id from onGameCompliance, cut at the first '#'.
     */
    private String openId;
    int retryCount = 0;
    boolean showNotify = true;
    /**
     * Guards setupSdk so SDK init and notifier registration happen at most once per adapter.
     */
    private boolean initialized = false;
    /**
     * Set only by the init notifier's success callback; startLogin checks it.
     */
    private boolean initSucceeded = false;
    private Boolean loginWaiting = Boolean.valueOf(false);
    private boolean loginRequested = false;
    private int defaultCount = 1;
    private int sequence = 0;
    private String extraText = "";
    private String lastMessage = "";
    private Map extraParams = null;
    private List pendingRequests = new ArrayList();

    public QuickSdkAdapter() {
        instance = this;
    }

    /**
     * The flag is set before any SDK call, so a repeated call from initSdk or onAppCreate returns
     * at once even if init is still running.
     */
    private void setupSdk() {
        if (!this.initialized) {
            this.initialized = true;
            Sdk.getInstance().init(getActivity(), "QUICKSDK_PRODUCT_CODE", "QUICKSDK_PRODUCT_KEY");
            QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
                @Override
                public void onSuccess() {
                    QuickSdkAdapter.this.initSucceeded = true;
                }

                @Override
                public void onFailed(String str, String str2) {
                }
            });
            // Login success forwards the SDK user's UID and token to the game; failure and cancel
            // both send the same failure event.
            QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    QuickSdkAdapter.this.notifyLoginOk(userInfo.getUID(), userInfo.getToken());
                }

                @Override
                public void onFailed(String str, String str2) {
                    QuickSdkAdapter.this.notifyLoginFail();
                }

                @Override
                public void onCancel() {
                    QuickSdkAdapter.this.notifyLoginFail();
                }
            });
            // Logout, account switch and exit success all end the session the same way through
            // onSessionEnd; their failure callbacks do nothing.
            QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
                @Override
                public void onSuccess() {
                    QuickSdkAdapter.this.onSessionEnd();
                }

                @Override
                public void onFailed(String str, String str2) {
                }
            });
            QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    QuickSdkAdapter.this.onSessionEnd();
                }

                @Override
                public void onFailed(String str, String str2) {
                }

                @Override
                public void onCancel() {
                }
            });
            QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
                @Override
                public void onSuccess(String str, String str2, String str3) {
                }

                @Override
                public void onFailed(String str, String str2, String str3) {
                }

                @Override
                public void onCancel(String str) {
                }
            });
            QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
                @Override
                public void onSuccess() {
                    QuickSdkAdapter.this.onSessionEnd();
                }

                @Override
                public void onFailed(String str, String str2) {
                }
            });
        }
    }

    /**
     * The role ID comes from the cached role, or falls back to the request's integer account_id as
     * a decimal string. Name and server default to "" and VIP level to "0". For example, with no
     * cached role and {"account_id":42}, the plugin gets "42", "", "", "0". If account_id is also
     * missing, the ID stays null.
     */
    private void openKefu(JSONObject jSONObject) {
        String str;
        String str2;
        GameRoleInfo gameRoleInfo2 = this.gameRoleInfo;
        String str3 = null;
        if (gameRoleInfo2 != null) {
            str3 = gameRoleInfo2.getGameRoleID();
        }
        if (str3 == null) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(jSONObject.getInt("account_id"));
                str3 = sb.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        GameRoleInfo gameRoleInfo3 = this.gameRoleInfo;
        String gameRoleName = gameRoleInfo3 != null ? gameRoleInfo3.getGameRoleName() : "";
        GameRoleInfo gameRoleInfo4 = this.gameRoleInfo;
        if (gameRoleInfo4 != null) {
            str = gameRoleInfo4.getServerName();
        } else {
            str = "";
        }
        GameRoleInfo gameRoleInfo5 = this.gameRoleInfo;
        if (gameRoleInfo5 != null) {
            str2 = gameRoleInfo5.getVipLevel();
        } else {
            str2 = "0";
        }
        Extend.getInstance().callPlugin(getActivity(), 109, str3, gameRoleName, str, str2);
    }

    /**
     * A missing "url" key only logs a debug line; no Activity is started.
     */
    private void openBrowser2(JSONObject jSONObject) {
        String str;
        try {
            str = jSONObject.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
            str = null;
        }
        if (str == null) {
            logDebug("openBrower not found url");
        } else {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
        }
    }

    /**
     * Login is started even before init has reported success, but loginRequested is recorded only
     * when it has.
     */
    private void startLogin() {
        User.getInstance().login(getActivity());
        if (this.initSucceeded) {
            this.loginRequested = true;
        }
    }

    /**
     * Keys are read in order. A missing key stops reading, so later fields keep their defaults
     * (price 1, item 1, strings null) and extra becomes "". For example,
     * {"order_id":"A1","product_name":"Gem","price":6} gives item 1 and extra "". A missing "desc"
     * also resets extra, even though desc is otherwise unused.
     */
    private void startPayment(JSONObject jSONObject) {
        String orderId = null;
        String productName = null;
        int price = 1;
        int itemId = 1;
        String extra;
        try {
            orderId = jSONObject.getString("order_id");
            productName = jSONObject.getString("product_name");
            price = jSONObject.getInt("price");
            itemId = jSONObject.getInt("item_id");
            jSONObject.getString("desc");
            extra = jSONObject.getString("extra");
        } catch (JSONException e) {
            // keep whatever was read before the failing key
            e.printStackTrace();
            extra = "";
        }
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(orderId);
        orderInfo.setGoodsName(productName);
        // The count is fixed at 1, so the amount and the unit price both equal the request's
        // price.
        orderInfo.setCount(1);
        orderInfo.setAmount((double) price);
        orderInfo.setGoodsID("" + itemId);
        // The product name doubles as the goods description.
        orderInfo.setGoodsDesc(productName);
        orderInfo.setPrice((double) price);
        orderInfo.setExtrasParams(extra);
        // The cached role is passed as is and is null if checkHasPurchases has not yet succeeded.
        Payment.getInstance().pay(getActivity(), orderInfo, this.gameRoleInfo);
    }

    private void loginTapTap() {
    }

    @Override
    public void onAppStop() {
        Sdk.getInstance().onStop(getActivity());
    }

    /**
     * When the SDK shows its own exit dialog, exit is called directly. Otherwise a local confirm
     * dialog calls exit on the positive button, and the negative button just dismisses it. The
     * back press is always reported as handled.
     */
    @Override
    public boolean handleBackPressed() {
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(getActivity());
        } else {
            new AlertDialog.Builder(getActivity()).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Sdk.getInstance().exit(QuickSdkAdapter.this.getActivity());
                }
            }).setNegativeButton("取消", null).show();
        }
        return true;
    }

    @Override
    public void onShutdown() {
    }

    @Override
    public void onApplicationCreate() {
    }

    /**
     * Only the text before the first '#' is kept, for example "abc#7" becomes "abc". The success
     * event is sent only when open_id is present; a missing key just prints the exception.
     */
    @Override
    public void onGameCompliance(JSONObject jSONObject) {
        try {
            String string = jSONObject.getString("open_id");
            if (string != null) {
                if (string.contains("#")) {
                    string = string.split("#")[0];
                }
                this.openId = string;
                sendToJs("onSdkComplianceOk", new JSONObject());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A kefu_type of 1 opens the customer-service plugin. Any other value, including a missing key
     * (treated as 0), opens the request's url in a browser.
     */
    @Override
    public void onGameContact(JSONObject jSONObject) {
        int i;
        try {
            i = jSONObject.getInt("kefu_type");
        } catch (JSONException e) {
            e.printStackTrace();
            i = 0;
        }
        if (i == 1) {
            openKefu(jSONObject);
        } else {
            openBrowser2(jSONObject);
        }
    }

    @Override
    public void onGameGotoUpgrade(JSONObject jSONObject) {
        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.taptap.cn/app/APP_ID?os=android")));
    }

    @Override
    public void onSdkReady() {
    }

    /**
     * The flag is stored before setup, so the next app launch's onAppCreate initializes the SDK
     * early without waiting for this call.
     */
    @Override
    public void initSdk(JSONObject jSONObject) {
        super.initSdk(jSONObject);
        AccountStorage.saveTempData("game_init_ok", "1");
        // Skipped when onAppCreate has already run setupSdk, which also avoids calling
        // Sdk.onCreate a second time.
        if (!this.initialized) {
            setupSdk();
            Sdk.getInstance().onCreate(getActivity());
        }
    }

    @Override
    public void handlePermissionResult(int i, String[] strArr, int[] iArr) {
    }

    @Override
    protected void openIdentifyProtocol() {
    }

    @Override
    protected void openPrivacyProtocol() {
    }

    @Override
    public void openRating() {
    }

    @Override
    protected void openUserProtocol() {
    }

    @Override
    protected void queryDevicePrivacyInfo() {
    }

    @Override
    public void requestNotifyPermission(String str) {
    }

    @Override
    public void agreeShowNotify() {
        this.showNotify = false;
        logDebug("agreeShowNotify");
    }

    /**
     * Used for SDK login failure, cancel, and for errors while building the success payload.
     */
    public void notifyLoginFail() {
        sendToJs("onGoogleLoginFail", new JSONObject());
    }

    @Override
    public void buyItem(JSONObject jSONObject) {
        startPayment(jSONObject);
    }

    /**
     * Sends accountId (the SDK UID), authCode (the token) and the channel type. If building the
     * JSON fails, the failure event is sent instead.
     */
    public void notifyLoginOk(String str, String str2) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("accountId", str);
            jSONObject.put("authCode", str2);
            jSONObject.put("channel", Extend.getInstance().getChannelType());
            sendToJs("onGoogleLoginOk", jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
            notifyLoginFail();
        }
    }

    /**
     * Builds a full role record from the request and hands it to the SDK, with is_newer == 1
     * mapped to true. Integer fields are stored as decimal strings. Any missing or mistyped key
     * aborts the whole update: the SDK is not told, and the previously cached role is kept.
     */
    @Override
    public void checkHasPurchases(JSONObject jSONObject) {
        try {
            boolean z = true;
            if (jSONObject.getInt("is_newer") != 1) {
                z = false;
            }
            GameRoleInfo gameRoleInfo2 = new GameRoleInfo();
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(jSONObject.getInt("server_id"));
            gameRoleInfo2.setServerID(sb.toString());
            gameRoleInfo2.setServerName(jSONObject.getString("server_name"));
            gameRoleInfo2.setGameRoleName(jSONObject.getString("role_name"));
            StringBuilder sb2 = new StringBuilder();
            sb2.append("");
            sb2.append(jSONObject.getInt("account_id"));
            gameRoleInfo2.setGameRoleID(sb2.toString());
            StringBuilder sb3 = new StringBuilder();
            sb3.append("");
            sb3.append(jSONObject.getInt("balance"));
            gameRoleInfo2.setGameBalance(sb3.toString());
            StringBuilder sb4 = new StringBuilder();
            sb4.append("");
            sb4.append(jSONObject.getInt("vip_level"));
            gameRoleInfo2.setVipLevel(sb4.toString());
            StringBuilder sb5 = new StringBuilder();
            sb5.append("");
            sb5.append(jSONObject.getInt("level"));
            gameRoleInfo2.setGameUserLevel(sb5.toString());
            gameRoleInfo2.setPartyName(jSONObject.getString("guild_name"));
            StringBuilder sb6 = new StringBuilder();
            sb6.append("");
            sb6.append(jSONObject.getInt("reg_time"));
            gameRoleInfo2.setRoleCreateTime(sb6.toString());
            StringBuilder sb7 = new StringBuilder();
            sb7.append("");
            sb7.append(jSONObject.getInt("guild_id"));
            gameRoleInfo2.setPartyId(sb7.toString());
            gameRoleInfo2.setGameRoleGender(jSONObject.getString("gender"));
            StringBuilder sb8 = new StringBuilder();
            sb8.append("");
            sb8.append(jSONObject.getInt("power"));
            gameRoleInfo2.setGameRolePower(sb8.toString());
            // The party role ID is always "0"; only the party role name comes from the request.
            gameRoleInfo2.setPartyRoleId("0");
            gameRoleInfo2.setPartyRoleName(jSONObject.getString("guild_role_name"));
            StringBuilder sb9 = new StringBuilder();
            sb9.append("");
            sb9.append(jSONObject.getInt("profession_id"));
            gameRoleInfo2.setProfessionId(sb9.toString());
            gameRoleInfo2.setProfession(jSONObject.getString("profession"));
            gameRoleInfo2.setFriendlist(jSONObject.getString("friendlist"));
            User.getInstance().setGameRoleInfo(getActivity(), gameRoleInfo2, z);
            // The role is cached only after the SDK call, so payment and customer service see the
            // same data the SDK received.
            this.gameRoleInfo = gameRoleInfo2;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkUpdate() {
        logDebug("check Update start");
    }

    @Override
    public void completeUpdate() {
    }

    @Override
    public void consumePurchase(JSONObject jSONObject) {
        try {
            jSONObject.getString("orderId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void prepareResume() {
    }

    /**
     * Always answers with an empty object; no products are fetched.
     */
    @Override
    public void getProductList(JSONObject jSONObject) {
        logDebug("getProductList");
        sendToJs("onGetProductList", new JSONObject());
    }

    @Override
    public String getSdkType() {
        return "SdkQuick";
    }

    /**
     * Dispatches on loginType: "qk" starts QuickSDK login and "SdkTaptap" calls loginTapTap. "qq",
     * "guest" and unknown values do nothing, and a missing key is ignored silently.
     */
    @Override
    public void login(JSONObject jSONObject) {
        jSONObject.toString();
        try {
            String string = jSONObject.getString("loginType");
            if (string != null && !string.equals("qq")) {
                if (string.equals("SdkTaptap")) {
                    loginTapTap();
                } else if (string.equals("qk")) {
                    startLogin();
                } else if (string.equals("guest")) {
                }
            }
        } catch (JSONException unused) {
        }
    }

    /**
     * The result comes back through the logout notifier, which calls onSessionEnd on success.
     */
    @Override
    public void logout(JSONObject jSONObject) {
        User.getInstance().logout(getActivity());
    }

    /**
     * Logout, account switch and exit all end the session by ending the process.
     */
    public void onSessionEnd() {
        exitApp();
    }

    @Override
    public void release() {
        Sdk.getInstance().onDestroy(getActivity());
    }

    @Override
    public void handleNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    /**
     * The SDK is created here only if an earlier initSdk stored "1"; on the very first launch,
     * setup waits for initSdk.
     */
    @Override
    public void onAppCreate() {
        String tempData = AccountStorage.getTempData("game_init_ok", "0");
        if (tempData != null && tempData.equals("1")) {
            setupSdk();
            Sdk.getInstance().onCreate(getActivity());
        }
    }

    /**
     * This and the following lifecycle hooks pass the Activity event straight to Sdk.
     */
    @Override
    public void onAppPause() {
        Sdk.getInstance().onPause(getActivity());
    }

    @Override
    public void onAppRestart() {
        Sdk.getInstance().onRestart(getActivity());
    }

    @Override
    public void handleActivityResult(int i, int i2, Intent intent) {
        Sdk.getInstance().onActivityResult(getActivity(), i, i2, intent);
    }

    /**
     * prepareResume runs before the SDK resume.
     */
    @Override
    public void onAppResume() {
        prepareResume();
        Sdk.getInstance().onResume(getActivity());
    }

    @Override
    public void onAppStart() {
        Sdk.getInstance().onStart(getActivity());
    }
}
