package reservation.holder;

import records.Profile2;

/**
 * Holds one profile. There is no null check, so the value may be null.
 */
public final class ProfileHolder {

   public final Profile2 value;

   public ProfileHolder( Profile2 profile ) {
      value = profile;
   }
}
