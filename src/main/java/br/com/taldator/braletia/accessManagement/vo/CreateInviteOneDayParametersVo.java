package br.com.taldator.braletia.accessManagement.vo;

/**
 * Raw form input for a one-day invite, held as strings until toCreateInviteOneDayJson converts it.
 * Nothing here checks formats or that start comes before end.
 */
public class CreateInviteOneDayParametersVo {
    /**
     * The day and both times are combined by the caller into start and end of the same day.
     */
    private String day;
    private String startTime;
    private String endTime;
    /**
     * Boxed, so it is null until set, and unboxing a null flag throws NullPointerException.
     */
    private Boolean wholeDay;

    public String getDay() {
        return day;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public Boolean getWholeDay() {
        return wholeDay;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWholeDay(Boolean wholeDay) {
        this.wholeDay = wholeDay;
    }
}
