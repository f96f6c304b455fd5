package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped record of a form as a raw JSON string, plus a test time and a test result, with
 * plain accessors.
 */
public class DynamicFormJson implements Serializable {

    @SerializedName("form_json")
    private String formJson;

    /**
     * Parsed and written with whatever date format the Gson instance in use is configured with;
     * the default Gson format depends on the locale.
     */
    @SerializedName("test_datetime")
    private Date testDatetime;

    /**
     * Boxed, so the value is null when the key is absent, not false.
     */
    @SerializedName("test_result")
    private Boolean testResult;

    public String getFormJson() {
        return formJson;
    }

    public Date getTestDatetime() {
        return testDatetime;
    }

    public Boolean getTestResult() {
        return testResult;
    }

    public void setFormJson(String formJson) {
        this.formJson = formJson;
    }

    public void setTestDatetime(Date testDatetime) {
        this.testDatetime = testDatetime;
    }

    public void setTestResult(Boolean testResult) {
        this.testResult = testResult;
    }
}
