/*
 * Holds the custom permission string the app declares for Baidu push info access.
 */
package com.SeltaLix.HelixRush;

public final class Manifest {
    public static final class permission {
        public static final String baidu = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.SeltaLix.HelixRush.baidu";
    }
}
