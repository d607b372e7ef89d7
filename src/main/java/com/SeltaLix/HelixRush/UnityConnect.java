/*
 * Bridges the Unity game to the Duoku/Baidu SDK and TalkingData analytics through static methods
 * that Unity calls by name. onCreate starts SDK init, and its completion callback registers
 * loginlistener and runs game init. Only after that does it clear isOnCreate and start login, so
 * earlier callSDKLogin calls do nothing. Login and account-change results both arrive in
 * loginlistener, which uses the shared isChangeAccount flag to pick the NativeConnect method that
 * receives the user id. Payments and events take '#'-separated strings.
 */
package com.SeltaLix.HelixRush;

import android.widget.Toast;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UnityConnect {

    /**
     * Stays true from onCreate until the bdgameInit callback fires; while it is true, callSDKLogin
     * is a no-op.
     */
    private static boolean isOnCreate = true;
    /**
     * Set by callSDKChangeAccount and cleared by callSDKLogin; it tells loginlistener which Unity
     * callback gets the id.
     */
    private static boolean isChangeAccount = false;

    /**
     * Shared by the init, login and change-account calls; any code other than 7000 or 7007 reopens
     * the login prompt through callSDKLogin.
     */
    public static IDKSDKCallBack loginlistener = new IDKSDKCallBack() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int functionCode = jsonObject.getInt("function_code");
                // getString throws if bd_uid is missing, so a response without that key lands in
                // the catch and does not retry login.
                String bduid = jsonObject.getString("bd_uid");

                if ((functionCode == 7000)||(functionCode == 7007)) {
                    if (isChangeAccount) {
                        UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_ChangeAccount", bduid);//账号登陆成功事件
                    }
                    else
                    {
                        UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Login", bduid);//账号登陆成功事件
                    }



                    // Registers the same id with TalkingData after Unity has been notified.
                    TDGAAccount account = TDGAAccount.setAccount(bduid);
                    account.setAccountType(TDGAAccount.AccountType.TYPE1);  //设置账号类型
                } else if (functionCode == 7001) {
                    callSDKLogin("");
                } else {
                    callSDKLogin("");
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };


    /**
     * Maps function_status_code to a fixed toast message; Unity gets no message about the purchase
     * result.
     */
    public static IDKSDKCallBack rechargeCallback = new IDKSDKCallBack() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int statusCode = jsonObject.getInt("function_status_code");
                if (statusCode == 3010)
                    showToast("购买成功！");
                else if (statusCode == 3015)
                    showToast("订单失败！");
                else if (statusCode == 3014)
                    showToast("关闭购买！");
                else if (statusCode == 3011)
                    showToast("购买失败！");
                else if (statusCode == 3013)
                    showToast("购买出现异常！");
                else if (statusCode == 3012)
                    showToast("取消购买！");
                else
                    showToast("未知错误！");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    public static void onCreate() {
        // The build flavor is passed as the TalkingData channel, for example BaiDu for this build.
        TalkingDataGA.init(UnityPlayer.currentActivity, "YOUR_TALKINGDATA_APP_ID", BuildConfig.FLAVOR);
        // Blocks callSDKLogin until SDK init has fully finished.
        isOnCreate = true;

        IDKSDKCallBack initcompletelistener =
                new IDKSDKCallBack() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int functionCode = jsonObject.getInt("function_code");
                            // Only code 5001 continues; any other init response leaves isOnCreate
                            // true, so login stays blocked.
                            if (functionCode == 5001) {
                                // Registers loginlistener before game init, so the login started
                                // below reports to it.
                                DKPlatform.getInstance().invokeBDInit(UnityPlayer.currentActivity, loginlistener);
                                DKPlatform.getInstance()
                                        .bdgameInit(
                                                UnityPlayer.currentActivity,
                                                new IDKSDKCallBack() {
                                                    @Override
                                                    public void onResponse(String response) {
                                                        // Cleared before calling callSDKLogin, whose guard
                                                        // would otherwise skip the login.
                                                        isOnCreate = false;
                                                        callSDKLogin("");
                                                    }
                                                });
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                };
        // Starts SDK init in pay mode; the listener above drives the rest of startup
        // asynchronously.
        DKPlatform.getInstance()
                .init(
                        UnityPlayer.currentActivity,
                        false,
                        DKPlatformSettings.SdkMode.SDK_PAY,
                        null,
                        null,
                        null,
                        initcompletelistener);

    }

    /**
     * Forwards the resume to the SDK's statistics on the UI thread.
     */
    public static void onResume() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DKPlatform.getInstance().resumeBaiduMobileStatistic(UnityPlayer.currentActivity);
            }
        });
    }

    /**
     * Forwards the pause to the SDK's statistics on the UI thread.
     */
    public static void onPause() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DKPlatform.getInstance().pauseBaiduMobileStatistic(UnityPlayer.currentActivity);
            }
        });
    }

    /**
     * The params argument is ignored. Resetting isChangeAccount sends the next login result to
     * nativeCallBack_Login.
     */
    public static void callSDKLogin(String params) {

        if (!isOnCreate) {
            isChangeAccount = false;
            DKPlatform.getInstance().invokeBDLogin(UnityPlayer.currentActivity, loginlistener);
        }
    }

    /**
     * Unity is told to exit through nativeCallBack_Exit whatever the SDK response says, because
     * the response is not read.
     */
    public static void callSDKExit(String params) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DKPlatform.getInstance().bdgameExit(UnityPlayer.currentActivity, new IDKSDKCallBack() {
                    @Override
                    public void onResponse(String response) {
                        UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Exit", "");
                    }
                });
            }
        });
    }

    private static void callSDKReportRoleInfo(String roleInfoStr) {

    }

    /**
     * The flag is set on the UI thread just before the call, so loginlistener routes the result to
     * nativeCallBack_ChangeAccount; a later callSDKLogin resets it.
     */
    public static void callSDKChangeAccount(String params) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isChangeAccount = true;
                DKPlatform.getInstance().invokeBDChangeAccount(UnityPlayer.currentActivity, loginlistener);
            }
        });
    }

    public static void callSDKPay(String payinfo) {

        TDGAVirtualCurrency.onChargeRequest("account123-0923173248-11","大号宝箱",100,"CNY",1000,"AliPay");
        TDGAVirtualCurrency.onChargeSuccess("account123-0923173248-11");

        // payinfo needs at least four '#'-separated fields or the indexing below throws. The
        // fields are passed in reverse order, so "a#b#c#d" gives GamePropsInfo("d", "c", "b",
        // "a").
        String[] info = payinfo.split("#");

        GamePropsInfo propsInfo = new GamePropsInfo(info[3], info[2], info[1], info[0]);
        // The result arrives in rechargeCallback, which only shows a toast.
        DKPlatform.getInstance().invokePayCenterActivity(UnityPlayer.currentActivity, propsInfo, null, null, null, null, null, rechargeCallback);
    }

    public static void postEvent(String eventInfo) {

        // Expects "name#key#value". For example, "level#stage#3" sends event "level" with the map
        // {stage=3}. Fewer than three fields throw, and extra fields are ignored.
        String[] eventStr = eventInfo.split("#");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(eventStr[1],eventStr[2]);
        TalkingDataGA.onEvent(eventStr[0],map);

    }

    public static void showToast(String message)
    {
        // The toast must be shown on the UI thread.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnityPlayer.currentActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
