/*
 * Captures the generic type ArrayList<InviteEventJson> so Gson can parse the invites array into a
 * typed list.
 */
package invites;

import br.com.taldator.braletia.eventManagement.entity.InviteEventJson;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class InviteEventListType extends TypeToken<ArrayList<InviteEventJson>> {
	public InviteEventListType() {}
}
