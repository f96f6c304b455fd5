/*
 * Gson wrapper holding the per-place configuration list read from the JSON key "places_config";
 * the field is declared as List, so Gson picks the concrete List implementation when
 * deserializing.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PlacesConfigJson implements Serializable {
    public static String PLACES_CONFIG_JSON_FIELD = "places_config";

    @SerializedName("places_config")
    public List<PlaceConfigJson> placesJsonList;


    public List<PlaceConfigJson> getPlacesJsonList() {
        return placesJsonList;
    }

    public void setPlacesJsonList(List<PlaceConfigJson> placesJsonList) {
        this.placesJsonList = placesJsonList;
    }
}
