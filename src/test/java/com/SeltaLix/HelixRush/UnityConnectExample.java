/*
 * Drives one whole session through UnityConnect the way a game's scripts would: sign-in as
 * player-1, resume, an event, a purchase, a switch to player-2, a toast, pause and exit, then
 * prints every captured log line. Stub SDK answers are posted to the main looper, so idle() runs
 * after each call that waits on one. Nothing is asserted; the output is for reading.
 */
package com.SeltaLix.HelixRush;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.duoku.platform.single.DKPlatform;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Plays the Unity scripts' part: a game's calls into the plug-in, then what each host was told. */
@RunWith(RobolectricTestRunner.class)
public class UnityConnectExample {

    @Test
    public void run() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        DKPlatform.signInUid = "player-1";
        UnityConnect.onCreate();
        idle();
        UnityConnect.onResume();
        UnityConnect.postEvent("level_end#stage#3");
        UnityConnect.callSDKPay("gem_pack#60#600#order-1");
        idle();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // Set before the call because the stub builds its sign-in answer from signInUid at the
        // moment it is called.
        DKPlatform.signInUid = "player-2";
        UnityConnect.callSDKChangeAccount("");
        idle();
        UnityConnect.showToast("see you");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        UnityConnect.onPause();
        UnityConnect.callSDKExit("");
        idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
