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
    private Boolean loginWaiting = false;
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
                public void onFailed(String message, String trace) {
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
                public void onFailed(String message, String trace) {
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
                public void onFailed(String message, String trace) {
                }
            });
            QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    QuickSdkAdapter.this.onSessionEnd();
                }

                @Override
                public void onFailed(String message, String trace) {
                }

                @Override
                public void onCancel() {
                }
            });
            QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
                @Override
                public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                }

                @Override
                public void onFailed(String cpOrderID, String message, String trace) {
                }

                @Override
                public void onCancel(String cpOrderID) {
                }
            });
            QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
                @Override
                public void onSuccess() {
                    QuickSdkAdapter.this.onSessionEnd();
                }

                @Override
                public void onFailed(String message, String trace) {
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
    private void openKefu(JSONObject json) {
        String serverName;
        String vipLevel;
        String roleId = null;
        if (this.gameRoleInfo != null) {
            roleId = this.gameRoleInfo.getGameRoleID();
        }
        if (roleId == null) {
            try {
                roleId = "" + json.getInt("account_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String gameRoleName = this.gameRoleInfo != null ? this.gameRoleInfo.getGameRoleName() : "";
        if (this.gameRoleInfo != null) {
            serverName = this.gameRoleInfo.getServerName();
        } else {
            serverName = "";
        }
        if (this.gameRoleInfo != null) {
            vipLevel = this.gameRoleInfo.getVipLevel();
        } else {
            vipLevel = "0";
        }
        Extend.getInstance().callPlugin(getActivity(), 109, roleId, gameRoleName, serverName, vipLevel);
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
    private void startPayment(JSONObject json) {
        String orderId = null;
        String productName = null;
        int price = 1;
        int itemId = 1;
        String extra;
        try {
            orderId = json.getString("order_id");
            productName = json.getString("product_name");
            price = json.getInt("price");
            itemId = json.getInt("item_id");
            json.getString("desc");
            extra = json.getString("extra");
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
        orderInfo.setAmount(price);
        orderInfo.setGoodsID("" + itemId);
        // The product name doubles as the goods description.
        orderInfo.setGoodsDesc(productName);
        orderInfo.setPrice(price);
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
                public void onClick(DialogInterface dialog, int which) {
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
    public void onGameCompliance(JSONObject json) {
        try {
            String openId = json.getString("open_id");
            if (openId != null) {
                if (openId.contains("#")) {
                    openId = openId.split("#")[0];
                }
                this.openId = openId;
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
    public void onGameContact(JSONObject json) {
        int kefuType;
        try {
            kefuType = json.getInt("kefu_type");
        } catch (JSONException e) {
            e.printStackTrace();
            kefuType = 0;
        }
        if (kefuType == 1) {
            openKefu(json);
        } else {
            openBrowser(json);
        }
    }

    @Override
    public void onGameGotoUpgrade(JSONObject json) {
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
    public void initSdk(JSONObject json) {
        super.initSdk(json);
        AccountStorage.saveTempData("game_init_ok", "1");
        // Skipped when onAppCreate has already run setupSdk, which also avoids calling
        // Sdk.onCreate a second time.
        if (!this.initialized) {
            setupSdk();
            Sdk.getInstance().onCreate(getActivity());
        }
    }

    @Override
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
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
    public void requestNotifyPermission(String theme) {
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
    public void buyItem(JSONObject json) {
        startPayment(json);
    }

    /**
     * Sends accountId (the SDK UID), authCode (the token) and the channel type. If building the
     * JSON fails, the failure event is sent instead.
     */
    public void notifyLoginOk(String uid, String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("accountId", uid);
            json.put("authCode", token);
            json.put("channel", Extend.getInstance().getChannelType());
            sendToJs("onGoogleLoginOk", json);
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
    public void checkHasPurchases(JSONObject json) {
        try {
            boolean isNewer = true;
            if (json.getInt("is_newer") != 1) {
                isNewer = false;
            }
            GameRoleInfo roleInfo = new GameRoleInfo();
            roleInfo.setServerID("" + json.getInt("server_id"));
            roleInfo.setServerName(json.getString("server_name"));
            roleInfo.setGameRoleName(json.getString("role_name"));
            roleInfo.setGameRoleID("" + json.getInt("account_id"));
            roleInfo.setGameBalance("" + json.getInt("balance"));
            roleInfo.setVipLevel("" + json.getInt("vip_level"));
            roleInfo.setGameUserLevel("" + json.getInt("level"));
            roleInfo.setPartyName(json.getString("guild_name"));
            roleInfo.setRoleCreateTime("" + json.getInt("reg_time"));
            roleInfo.setPartyId("" + json.getInt("guild_id"));
            roleInfo.setGameRoleGender(json.getString("gender"));
            roleInfo.setGameRolePower("" + json.getInt("power"));
            // The party role ID is always "0"; only the party role name comes from the request.
            roleInfo.setPartyRoleId("0");
            roleInfo.setPartyRoleName(json.getString("guild_role_name"));
            roleInfo.setProfessionId("" + json.getInt("profession_id"));
            roleInfo.setProfession(json.getString("profession"));
            roleInfo.setFriendlist(json.getString("friendlist"));
            User.getInstance().setGameRoleInfo(getActivity(), roleInfo, isNewer);
            // The role is cached only after the SDK call, so payment and customer service see the
            // same data the SDK received.
            this.gameRoleInfo = roleInfo;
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
    public void consumePurchase(JSONObject json) {
        try {
            json.getString("orderId");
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
    public void getProductList(JSONObject json) {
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
    public void login(JSONObject json) {
        try {
            String loginType = json.getString("loginType");
            if (loginType != null && !loginType.equals("qq")) {
                if (loginType.equals("SdkTaptap")) {
                    loginTapTap();
                } else if (loginType.equals("qk")) {
                    startLogin();
                } else if (loginType.equals("guest")) {
                }
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * The result comes back through the logout notifier, which calls onSessionEnd on success.
     */
    @Override
    public void logout(JSONObject json) {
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
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        Sdk.getInstance().onActivityResult(getActivity(), requestCode, resultCode, intent);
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
