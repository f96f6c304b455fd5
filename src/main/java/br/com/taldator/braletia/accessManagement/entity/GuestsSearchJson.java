package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import z7.b_2;

/**
 * limit and offset are boxed and stay null until set. The mock parameter is serialized under its
 * own key like any other field.
 */
public class GuestsSearchJson implements Serializable {

    //Colocado como parâmetro mockado
    @b_2("a_mock_parameter")
    private String aMockParameter;

    @b_2("limit")
    private Integer limit;

    @b_2("offset")
    private Integer offset;

    @b_2("place_alias")
    private String placeAlias;

    @b_2("search_string")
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

    /**
     * Accessor names keep the lowercase a of the field, as in getaMockParameter and
     * setaMockParameter.
     */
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
