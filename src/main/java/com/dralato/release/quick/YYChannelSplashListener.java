/*
 * Told by YYChannelSplashActivity when its splash ends.
 */
package com.dralato.release.quick;

public interface YYChannelSplashListener {
    void splashFinish();
}
