// Replacement for TalkingData's charge records: logs each charge request and success.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
    public static void onChargeRequest(String orderId, String item, double amount,
            String currency, double virtualAmount, String payment) {
        Log.i(TalkingDataGA.TAG, "charge request " + orderId + " " + item + " " + amount + " "
                + currency + " " + virtualAmount + " " + payment);
    }

    public static void onChargeSuccess(String orderId) {
        Log.i(TalkingDataGA.TAG, "charge success " + orderId);
    }
}
