/*
 * Messages shown to the user.
 */
package com.game.sdk.util;

public class Tip {
    public static final String NET_WORSE = "网络连接失败，请检查网络设置";
}
