/*
 * Immutable holder of one PlaceRealm reference, set once in the constructor.
 */
package reservation.holder;

import records.PlaceRealm;

public final class ProfileHolder {

   public final PlaceRealm value;

   public ProfileHolder( PlaceRealm profile ) {
      value = profile;
   }
}
