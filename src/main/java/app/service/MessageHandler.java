/*
 * Handler built with the no-argument constructor, so it uses the creating thread's Looper;
 * dispatchMessage is final and passes each message on unchanged.
 */
package app.service;

import android.os.Handler;
import android.os.Message;

public class MessageHandler extends Handler {

    public MessageHandler(  ) {
    }

    @Override
    public final void dispatchMessage( Message  msg  ) {
        super.dispatchMessage(msg  );
    }
}
