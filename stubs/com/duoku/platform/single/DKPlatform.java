// Stand-in for the Baidu DK single-player SDK, a sign-in and billing service: no screens and no
// server. It logs each call (tag DKPlatform) and answers through the callback, as JSON, later on
// the main thread, as the SDK's own screens do.
package com.duoku.platform.single;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONObject;

public class DKPlatform {
    private static final String TAG = "DKPlatform";
    private static final DKPlatform instance = new DKPlatform();

    /** The account the player signs in with; while null the sign-in prompt stays open. */
    public static String signInUid;
    /** The pay center's answer: 3014, closed unpaid, unless a test sets another code. */
    public static int payStatusCode = 3014;

    public static DKPlatform getInstance() {
        return instance;
    }

    public void invokeBDInitApplication(Application application) {
        Log.i(TAG, "invokeBDInitApplication " + application.getClass().getName());
    }

    public void init(Activity activity, boolean debug, DKPlatformSettings.SdkMode mode,
            Object first, Object second, Object third, IDKSDKCallBack callback) {
        Log.i(TAG, "init " + mode);
        answer(callback, "{\"function_code\":5001}");
    }

    public void invokeBDInit(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "invokeBDInit");
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "bdgameInit");
        answer(callback, "{}");
    }

    public void invokeBDLogin(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "invokeBDLogin");
        signIn(callback);
    }

    public void invokeBDChangeAccount(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "invokeBDChangeAccount");
        signIn(callback);
    }

    public void invokePayCenterActivity(Activity activity, GamePropsInfo props, Object first,
            Object second, Object third, Object fourth, Object fifth, IDKSDKCallBack callback) {
        Log.i(TAG, "invokePayCenterActivity " + props + " status " + payStatusCode);
        answer(callback, "{\"function_status_code\":" + payStatusCode + "}");
    }

    public void resumeBaiduMobileStatistic(Activity activity) {
        Log.i(TAG, "resumeBaiduMobileStatistic");
    }

    public void pauseBaiduMobileStatistic(Activity activity) {
        Log.i(TAG, "pauseBaiduMobileStatistic");
    }

    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "bdgameExit");
        answer(callback, "{}");
    }

    private static void signIn(IDKSDKCallBack callback) {
        if (signInUid != null) {
            answer(callback, "{\"function_code\":7000,\"bd_uid\":" + JSONObject.quote(signInUid) + "}");
        }
    }

    private static void answer(final IDKSDKCallBack callback, final String json) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(json);
            }
        });
    }
}
