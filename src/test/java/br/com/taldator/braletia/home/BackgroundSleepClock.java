package br.com.taldator.braletia.home;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's paused clock, except that SystemClock.sleep on a background thread really waits (as on a device)
 * instead of moving the clock: the TTLock SDK's CommandResender sleeps 10 s a pass on its own thread, and under the
 * plain shadow each pass pushes the main looper's clock ahead, firing the app's timers (the 2.5 s reader choice, the
 * panic hold) at random.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class BackgroundSleepClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
