// Stand-in for the Baidu DK SDK's callback: each answer comes as a JSON string.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
    void onResponse(String response);
}
