/*
 * Captures the generic type ArrayList<EventJson> so Gson can parse a JSON array into a typed list.
 */
package invites;

import br.com.taldator.braletia.eventManagement.entity.EventJson;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class EventListType extends TypeToken<ArrayList<EventJson>> {
	public EventListType() {}
}
