/*
 * Gson wrapper whose single field reads the list of places from the JSON key
 * "places_and_areas_groups"; the static constant repeats that key, and Gson skips it as a static
 * field.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PlacesAndAreasGroupsJson implements Serializable {

    public static String PLACES_AND_AREAS_GROUPS_JSON_FIELD = "places_and_areas_groups";

    @SerializedName("places_and_areas_groups")
    public ArrayList<PlaceJson> placesAndAreasGroups;

    public ArrayList<PlaceJson> getPlacesAndAreasGroups() {
        return placesAndAreasGroups;
    }

    public void setPlacesAndAreasGroups(ArrayList<PlaceJson> placesAndAreasGroups) {
        this.placesAndAreasGroups = placesAndAreasGroups;
    }
}
