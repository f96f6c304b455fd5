/*
 * Immutable box around one ReservableUnitJson, stored as given by the constructor and never
 * reassigned.
 */
package reservation.holder;

import br.com.taldator.braletia.reservationManagment.entity.ReservableUnitJson;

public final class ReservableUnitJsonBox {

   public final ReservableUnitJson unit;

   public ReservableUnitJsonBox( final ReservableUnitJson unit ) {
      this.unit = unit;
   }
}
