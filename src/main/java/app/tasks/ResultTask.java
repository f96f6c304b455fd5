/*
 * Packs one of eight fixed actions into a Runnable, chosen by the integer kind and applied to a
 * single stored target that run casts to whatever type that action needs. Kinds 0 to 6 each map to
 * one call on a different library type, and every other value falls through to the CaptureManager
 * timeout branch. The caller must pair each kind with a target of the matching type, otherwise run
 * throws ClassCastException at the cast.
 */
package app.tasks;

import android.content.Intent;

import androidx.activity.OnBackPressedDispatcher;

import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FileLruCache;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.a_2$c;

import java.io.File;

public final class ResultTask implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * Stores the pair unchecked; a mismatch between kind and target only shows up when run
     * performs its cast.
     */
    public ResultTask(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    // Runs the action selected by kind on the target.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((OnBackPressedDispatcher) this.target).b();
                break;
            }
            case 1: {
                ((androidx.emoji2.text.g_2.b_2) this.target).c();
                break;
            }
            case 2: {
                AppEventQueue.e((FlushReason) this.target);
                break;
            }
            case 3: {
                AppEventsConversionsAPITransformerWebRequests.a((GraphRequest) this.target);
                break;
            }
            case 4: {
                Task.Companion.e((TaskCompletionSource) this.target);
                break;
            }
            case 5: {
                FileLruCache.b((File[]) this.target);
                break;
            }
            case 6: {
                com.journeyapps.barcodescanner.a_2.a(((a_2$c) this.target).this$0);
                break;
            }
            // Any kind outside 0 to 6, negatives included, lands here: it builds a SCAN intent
            // with TIMEOUT set to true, passes it with result code 0 to setResult on
            // captureManager.a, then calls captureManager.a().
            default: {
                CaptureManager captureManager = (CaptureManager) this.target;
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("TIMEOUT", true);
                captureManager.a.setResult(0, intent);
                captureManager.a();
            }
        }
    }
}
