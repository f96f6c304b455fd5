/*
 * Gson-mapped guest search query with free text, a place alias and limit/offset paging. Every
 * field is nullable, and by default Gson leaves null fields out of the output.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class GuestsSearchJson implements Serializable {

    //Colocado como parâmetro mockado
    @SerializedName("a_mock_parameter")
    private String aMockParameter;

    /**
     * limit and offset are boxed Integers, so unset paging values stay null and are not sent as 0.
     */
    @SerializedName("limit")
    private Integer limit;

    @SerializedName("offset")
    private Integer offset;

    @SerializedName("place_alias")
    private String placeAlias;

    /**
     * Sent as given; this class does no trimming or escaping.
     */
    @SerializedName("search_string")
    private String searchString;

    public Integer getLimit() {
        return limit;
    }

    public Integer getOffset() {
        return offset;
    }

    public String getPlaceAlias() {
        return placeAlias;
    }

    public String getSearchString() {
        return searchString;
    }

    public String getaMockParameter() {
        return aMockParameter;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setPlaceAlias(String placeAlias) {
        this.placeAlias = placeAlias;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public void setaMockParameter(String aMockParameter) {
        this.aMockParameter = aMockParameter;
    }
}
