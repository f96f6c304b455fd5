package app.braletia.open;

import androidx.activity.result.ActivityResultCallback;

/**
 * One class serves several callbacks, selected by the type fixed at construction.
 */
public final class SdkCallbackAdapter implements ActivityResultCallback<Object> {

  public final int type;

  public SdkCallbackAdapter(int type) {
    this.type = type;
  }

  @Override
  public void onActivityResult(Object result) {
    // Type 0 ignores the result. Any other type forwards it as activity-result parameters.
    switch (type) {
      case 0:
        // nothing to do for the Boolean result
        break;
      default:
        // Facebook SDK internal work (login button activity result): not part of this app.
    }
  }

  public void onCompleted(boolean success) {
    // Types 1 to 3 each pick a target. Every other value, including 0, falls to the default.
    switch (type) {
      case 1:
        // Facebook SDK internal work (feature check): not part of this app.
        break;
      case 2:
        // Facebook SDK internal work (feature check): not part of this app.
        break;
      case 3:
        // Facebook SDK internal work (app events feature): not part of this app.
        break;
      default:
        // Facebook SDK internal work (app events feature): not part of this app.
    }
  }
}
