// Stand-in for the Baidu DK SDK's settings: only the mode that the plug-in asks for.
package com.duoku.platform.single;

public class DKPlatformSettings {
    public enum SdkMode {
        SDK_PAY
    }
}
