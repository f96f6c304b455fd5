// Stand-in for the Facebook login SDK (a sign-in service that can't be had here): only the members the app calls.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    /** Always false: no Facebook activity is ever started, so no result is ever ours. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
