// Stand-in for the AppLovin SDK: the type of show's playback listener, which the project leaves null.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
