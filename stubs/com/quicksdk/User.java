/*
 * Stand-in for the channel SDK's account service. There is no sign-in server: login signs in a
 * local player, whose UID is made once and kept on the device, with a new token each time.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("quicksdk_user", 0);
        if (!prefs.contains("uid")) {
            prefs.edit().putString("uid", "" + (UUID.randomUUID().getMostSignificantBits() >>> 1)).commit();
        }
        final UserInfo userInfo = new UserInfo();
        userInfo.setUID(prefs.getString("uid", ""));
        userInfo.setToken(UUID.randomUUID().toString());
        QuickSDK.later(new Runnable() {
            public void run() {
                if (QuickSDK.getInstance().loginNotifier != null) {
                    QuickSDK.getInstance().loginNotifier.onSuccess(userInfo);
                }
            }
        });
    }

    public void logout(Activity activity) {
        QuickSDK.later(new Runnable() {
            public void run() {
                if (QuickSDK.getInstance().logoutNotifier != null) {
                    QuickSDK.getInstance().logoutNotifier.onSuccess();
                }
            }
        });
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
        Log.i("QuickSDK", "setGameRoleInfo id=" + role.getGameRoleID() + " name=" + role.getGameRoleName()
                + " server=" + role.getServerName() + " vip=" + role.getVipLevel());
    }
}
