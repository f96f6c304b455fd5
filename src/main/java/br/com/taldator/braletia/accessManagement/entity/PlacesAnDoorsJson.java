/*
 * Gson-mapped record of one place: its id, its name, the door entries under the JSON key
 * "block_unities" and its smartlocks. equals compares all four fields, while hashCode mixes only
 * id, name and the door list; equal objects still get equal hashes, because every hashed field is
 * also compared.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PlacesAnDoorsJson implements Serializable {

    /**
     * Key string kept next to the mapping; Gson skips static fields by default, so it is never
     * written or read as part of this object.
     */
    public static String PLACES_AND_DOORS_JSON_FIELD = "places_and_block_unities";

    @SerializedName("block_unities")
    public ArrayList<DoorJson> blockUnities;
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("smartlocks")
    public ArrayList<SmartlockJson> smartlocks;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Requires the exact same class rather than using instanceof, so a subclass instance never
        // counts as equal.
        if (null != o &&  PlacesAnDoorsJson.class == o.getClass()){
            PlacesAnDoorsJson placesAnDoors = (PlacesAnDoorsJson) o;
            if (id != placesAnDoors.id){
                return false;
            }
            if (null != name ? !name.equals(placesAnDoors.name) : placesAnDoors.name != null){
                return false;
            }
            if (null != blockUnities ? !blockUnities.equals(placesAnDoors.blockUnities) : placesAnDoors.blockUnities != null){
                return false;
            }
            // List equality checks the elements in order, using each element's own equals.
            return smartlocks != null ? smartlocks.equals(placesAnDoors.smartlocks) : placesAnDoors.smartlocks == null;
        }
        else {
            return false;
        }
    }

    public ArrayList<DoorJson> getBlockUnities() {
        return blockUnities;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SmartlockJson> getSmartlocks() {
        return smartlocks;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves; for example id
        // 4294967297 gives 0, the same as id 0.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (null != name ? name.hashCode() : 0);
        result = 31 * result + (null != blockUnities ? blockUnities.hashCode() : 0);
        return result;
    }

    public void setBlockUnities(ArrayList<DoorJson> blockUnities) {
        this.blockUnities = blockUnities;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmartlocks(ArrayList<SmartlockJson> smartlocks) {
        this.smartlocks = smartlocks;
    }
}
