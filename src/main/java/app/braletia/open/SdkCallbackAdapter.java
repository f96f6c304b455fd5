package app.braletia.open;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.login.widget.LoginButton;

/**
 * One class serves several callbacks, selected by the type fixed at construction.
 */
public final class SdkCallbackAdapter implements e.a_2, FeatureManager.Callback {

  public final int type;

  public SdkCallbackAdapter(int type) {
    this.type = type;
  }

  @Override
  public void a(Object result) {
    // Type 0 ignores the result. Any other type forwards it as activity-result parameters.
    switch (type) {
      case 0:
        // nothing to do for the Boolean result
        break;
      default:
        LoginButton.c((CallbackManager.ActivityResultParameters) result);
    }
  }

  @Override
  public void onCompleted(boolean success) {
    // Types 1 to 3 each pick a target. Every other value, including 0, falls to the default.
    switch (type) {
      case 1:
        FacebookSdk.a(success);
        break;
      case 2:
        FacebookSdk.c(success);
        break;
      case 3:
        AppEventsManager$start$1.d(success);
        break;
      default:
        AppEventsManager$start$1.e(success);
    }
  }
}
