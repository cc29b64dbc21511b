/*
 * Checks that showAdAndExit ends the process and when it does so. assertKilledAfter advances the
 * main looper to one millisecond before the deadline, confirms the process is still alive, then
 * advances the last millisecond. A shown AppLovin ad and an empty queue both end the process 250
 * ms later.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.chartboost.sdk.Chartboost;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

public class AdInterAppExitTest extends AppTestCase {
    static private void assertKilledAfter(int milliseconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds - 1));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitAdShowsThenTheProcessEnds() {
        startApp();
        assertTrue(AdInterAppExit.isReady());
        AdInterAppExit.showAdAndExit();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        idle(); // the AppLovin ad is shown and closed
        assertKilledAfter(250);
    }

    @Test
    public void withNoAdTheProcessEndsAfter250ms() {
        startApp();
        AdInterAppExit.networksIdsQueue.clear();
        assertFalse(AdInterAppExit.isReady());
        AdInterAppExit.showAdAndExit();
        assertKilledAfter(250);
    }

    @Test
    public void clickOnChartboostQuitAdEndsTheProcessAfter3s() {
        startApp();
        // Without APPLOVIN, Chartboost heads the synced queue; a click on its Quit interstitial
        // moves the kill to 3000 ms.
        AdInterAppExit.networksIdsQueue.remove(AdNetwork.APPLOVIN);
        AdInterAppExit.showAdAndExit();
        Chartboost.getDelegate().didClickInterstitial("Quit");
        assertKilledAfter(3000);
    }
}
