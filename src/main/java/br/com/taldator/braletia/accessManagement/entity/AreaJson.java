/*
 * Gson-mapped, Serializable area record with an id, a name and a free-access flag. equals and
 * hashCode both use all three fields, and two null names count as equal.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AreaJson implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    /**
     * Read from the snake_case key "free_access"; it defaults to false when the key is missing.
     */
    @SerializedName("free_access")
    private boolean freeAccess;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFreeAccess() {
        return freeAccess;
    }

    public void setFreeAccess(boolean freeAccess) {
        this.freeAccess = freeAccess;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AreaJson areaJson = (AreaJson) o;

        if (id != areaJson.id) return false;
        if (freeAccess != areaJson.freeAccess) return false;
        return name != null ? name.equals(areaJson.name) : areaJson.name == null;
    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // The flag contributes 1 or 0 as the last step of the 31-multiplier chain.
        result = 31 * result + (freeAccess ? 1 : 0);
        return result;
    }
}
