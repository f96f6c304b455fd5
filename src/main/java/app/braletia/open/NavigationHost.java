/*
 * Callbacks a hosting activity gives to the main pages: typefaces for titles, text and icons;
 * notices for session end, refresh, SOS, sync, loading, retry and empty state; progress display;
 * and display of an event, a door's state or a TtlockSmartlockJson.
 */
package app.braletia.open;

import android.graphics.Typeface;

import br.com.taldator.braletia.accessManagement.entity.DoorJson;
import br.com.taldator.braletia.accessManagement.entity.SmartlockJson;
import br.com.taldator.braletia.accessManagement.entity.TtlockSmartlockJson;
import br.com.taldator.braletia.eventManagement.entity.EventJson;

public interface NavigationHost {

  Typeface getTitleFont();
  Typeface getTextFont();
  Typeface getIconFont();
  void onSessionEnded();
  void onRefresh();
  void onSosRequested();
  void onSyncDone();
  void onLoading();
  void onRetry();
  void onEmpty();
  void showProgress();
  void hideProgress();
  void showEvent(EventJson eventJson);
  void showDoorState(boolean showOnlyUnstable, DoorJson doorJson, SmartlockJson smartlockJson);
  void showTtlockSmartlock(TtlockSmartlockJson ttlockSmartlockJson);
}
