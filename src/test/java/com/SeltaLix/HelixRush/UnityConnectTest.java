/*
 * Checks UnityConnect by reading back the log lines each stub writes, through logged(), and the
 * toasts Robolectric captures. setUp gives every test a fresh activity and a null signInUid, so no
 * one signs in unless a test sets one. Stub answers are posted to the main looper, so a test calls
 * idle() before checking anything answered later. The static loginlistener and rechargeCallback
 * are fed JSON directly to reach codes the stub never sends.
 */
package com.SeltaLix.HelixRush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.SeltaLix.HelixRush.baidu.UnityApplication;
import com.duoku.platform.single.DKPlatform;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityConnectTest {

    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        DKPlatform.signInUid = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches the whole message exactly; a tag with no log lines gives false.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /** Starts the plug-in with no one signing in, so the prompt stays open and the gate is open. */
    private static void startWithPromptOpen() {
        UnityConnect.onCreate();
        idle();
        // Drops the start-up lines so a test sees only what its own calls log.
        ShadowLog.clear();
    }

    @Test
    public void appStartHandsTheApplicationToTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof UnityApplication);
        assertTrue(logged("DKPlatform", "invokeBDInitApplication " + UnityApplication.class.getName()));
    }

    @Test
    public void startUpSignsThePlayerIn() {
        DKPlatform.signInUid = "u1";
        UnityConnect.onCreate();
        idle();
        assertTrue(logged("TalkingData", "init YOUR_TALKINGDATA_APP_ID BaiDu"));
        assertTrue(logged("DKPlatform", "invokeBDInit"));
        assertTrue(logged("Unity", "NativeConnect nativeCallBack_Login u1"));
        assertTrue(logged("TalkingData", "account u1 type TYPE1"));
    }

    @Test
    public void loginIsDroppedUntilTheInitAnswers() {
        UnityConnect.onCreate();
        DKPlatform.signInUid = "u1";
        UnityConnect.callSDKLogin("");
        // Checked before idle(): the init answer is still queued, so the login is expected not to
        // reach the SDK yet.
        assertFalse(logged("DKPlatform", "invokeBDLogin"));
        idle();
        // The init has now answered; clearing leaves only the second login's lines to check.
        ShadowLog.clear();
        UnityConnect.callSDKLogin("");
        idle();
        assertTrue(logged("Unity", "NativeConnect nativeCallBack_Login u1"));
    }

    @Test
    public void changeAccountAnswersChangeAccountThenLoginAgain() {
        startWithPromptOpen();
        DKPlatform.signInUid = "u2";
        UnityConnect.callSDKChangeAccount("");
        idle();
        assertTrue(logged("Unity", "NativeConnect nativeCallBack_ChangeAccount u2"));
        // The change-account answer is expected on the ChangeAccount callback only, not also on
        // Login.
        assertFalse(logged("Unity", "NativeConnect nativeCallBack_Login u2"));
        UnityConnect.callSDKLogin("");
        idle();
        assertTrue(logged("Unity", "NativeConnect nativeCallBack_Login u2"));
    }

    @Test
    public void loginCodes() {
        startWithPromptOpen();
        UnityConnect.loginlistener.onResponse("{\"function_code\":7007,\"bd_uid\":\"u3\"}");
        assertTrue(logged("Unity", "NativeConnect nativeCallBack_Login u3"));
        ShadowLog.clear();
        UnityConnect.loginlistener.onResponse("{\"function_code\":7001,\"bd_uid\":\"u3\"}");
        UnityConnect.loginlistener.onResponse("{\"function_code\":7002,\"bd_uid\":\"u3\"}");
        // Codes 7001 and 7002 together are expected to log exactly two SDK lines, one of them
        // invokeBDLogin; with signInUid null the stub sends no sign-in answer back.
        assertEquals(2, ShadowLog.getLogsForTag("DKPlatform").size());
        assertTrue(logged("DKPlatform", "invokeBDLogin"));
        // A success code without bd_uid is expected to send nothing to Unity.
        UnityConnect.loginlistener.onResponse("{\"function_code\":7000}");
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
    }

    @Test
    public void payRecordsTheChargeAndOpensThePayCenterReversed() {
        // The four fields are expected to reach the pay center reversed, as GamePropsInfo joins
        // them with #: d#c#b#a. The charge id expected is not one of these fields.
        UnityConnect.callSDKPay("a#b#c#d");
        idle();
        assertTrue(logged("TalkingData", "charge success account123-0923173248-11"));
        assertTrue(logged("DKPlatform", "invokePayCenterActivity d#c#b#a status 3014"));
        // The stub's default status, 3014, is expected to become the close toast.
        assertEquals("关闭购买！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payStatusCodesBecomeToasts() {
        // Saved and restored in finally because payStatusCode is static and would carry into later
        // tests.
        int unpaid = DKPlatform.payStatusCode;
        String[][] toasts = {{"3010", "购买成功！"}, {"3011", "购买失败！"}, {"3012", "取消购买！"},
                {"3013", "购买出现异常！"}, {"3015", "订单失败！"}, {"1", "未知错误！"}};
        try {
            for (String[] toast : toasts) {
                DKPlatform.payStatusCode = Integer.parseInt(toast[0]);
                UnityConnect.callSDKPay("a#b#c#d");
                idle();
                assertEquals(toast[1], ShadowToast.getTextOfLatestToast());
            }
        } finally {
            DKPlatform.payStatusCode = unpaid;
        }
        ShadowToast.reset();
        // An answer with no status code is expected to show no toast at all.
        UnityConnect.rechargeCallback.onResponse("{}");
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tooFewFieldsThrow() {
        // Fields are expected to be read without a length check, so three pay fields or two event
        // fields throw.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> UnityConnect.callSDKPay("a#b#c"));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> UnityConnect.postEvent("a#b"));
    }

    @Test
    public void statisticsResumeAndPause() {
        UnityConnect.onResume();
        UnityConnect.onPause();
        assertTrue(logged("DKPlatform", "resumeBaiduMobileStatistic"));
        assertTrue(logged("DKPlatform", "pauseBaiduMobileStatistic"));
    }

    @Test
    public void exitTellsUnity() {
        UnityConnect.callSDKExit("");
        idle();
        // The trailing space means the exit message is expected to be empty.
        assertTrue(logged("Unity", "NativeConnect nativeCallBack_Exit "));
    }

    @Test
    public void postEventSendsNameWithKeyAndValue() {
        // Only name, key and value are expected to be used; the fourth field is dropped.
        UnityConnect.postEvent("level_end#stage#3#x");
        assertTrue(logged("TalkingData", "event level_end {stage=3}"));
    }

    @Test
    public void showToastShowsTheText() {
        UnityConnect.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
