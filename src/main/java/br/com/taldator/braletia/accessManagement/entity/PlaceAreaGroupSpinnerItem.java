/*
 * Plain holder for one spinner entry that pairs a place with one of its area groups, plus the two
 * invite flags for that pairing. It has no Gson annotations and is not Serializable.
 */
package br.com.taldator.braletia.accessManagement.entity;

public class PlaceAreaGroupSpinnerItem {

    /**
     * Ids default to 0, names to null and both flags to false until the setters fill them.
     */
    private long placeId;
    private String placeName;
    private long areaGroupId;
    private String areaName;
    private boolean canInviteAnyDate;
    private boolean hasInviteControl;

    public long getAreaGroupId() {
        return areaGroupId;
    }

    public String getAreaName() {
        return areaName;
    }

    public long getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public boolean isCanInviteAnyDate() {
        return canInviteAnyDate;
    }

    public boolean isHasInviteControl() {
        return hasInviteControl;
    }

    public void setAreaGroupId(long areaGroupId) {
        this.areaGroupId = areaGroupId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCanInviteAnyDate(boolean canInviteAnyDate) {
        this.canInviteAnyDate = canInviteAnyDate;
    }

    public void setHasInviteControl(boolean hasInviteControl) {
        this.hasInviteControl = hasInviteControl;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }
}
