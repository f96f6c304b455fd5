/*
 * Holds the raw form values for an invite that spans several days. These are the validity range as
 * strings, one on/off flag and one start/end time pair for each weekday, and a whole-day flag.
 * CreateInviteParametersVo.toCreateInviteLongDateJson reads this object. It parses startDatetime
 * as a full date, joins endDatetime with a fixed 23:59 time, and passes the flags to fillWeekdays.
 * fillWeekdays parses a day's two time strings only when that day's flag is true. Strings for days
 * that are off are ignored, so stale values there are harmless.
 */
package br.com.taldator.braletia.accessManagement.vo;

public class CreateInviteLongDateParametersVo {
    /**
     * Parsed as a whole by ByteStringUtils.parseDate during long-date conversion.
     */
    private String startDatetime;
    /**
     * Only the day part is used. The converter adds the time 23:59, so validity runs to the last
     * minute of that day.
     */
    private String endDatetime;
    /**
     * The primitive flags default to false, so a day that is never set is left out of the Weekdays
     * schedule.
     */
    private boolean sunday;
    private boolean monday;
    private boolean tuesday;
    private boolean wednesday;
    private boolean thursday;
    private boolean friday;
    private boolean saturday;
    /**
     * Stored for the caller. The long-date conversion shown does not read it.
     */
    private boolean wholeDay;
    /**
     * Read only when the matching day flag is true. Then it goes to the Weekday constructor, and a
     * parse failure aborts the whole conversion with ParseException.
     */
    private String sundayStartTime;
    private String sundayEndTime;
    private String mondayStartTime;
    private String mondayEndTime;
    private String tuesdayStartTime;
    private String tuesdayEndTime;
    private String wednesdayStartTime;
    private String wednesdayEndTime;
    private String thursdayStartTime;
    private String thursdayEndTime;
    private String fridayStartTime;
    private String fridayEndTime;
    private String saturdayStartTime;
    private String saturdayEndTime;

    public String getEndDatetime() {
        return endDatetime;
    }

    public String getFridayEndTime() {
        return fridayEndTime;
    }

    public String getFridayStartTime() {
        return fridayStartTime;
    }

    public String getMondayEndTime() {
        return mondayEndTime;
    }

    public String getMondayStartTime() {
        return mondayStartTime;
    }

    public String getSaturdayEndTime() {
        return saturdayEndTime;
    }

    public String getSaturdayStartTime() {
        return saturdayStartTime;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public String getSundayEndTime() {
        return sundayEndTime;
    }

    public String getSundayStartTime() {
        return sundayStartTime;
    }

    public String getThursdayEndTime() {
        return thursdayEndTime;
    }

    public String getThursdayStartTime() {
        return thursdayStartTime;
    }

    public String getTuesdayEndTime() {
        return tuesdayEndTime;
    }

    public String getTuesdayStartTime() {
        return tuesdayStartTime;
    }

    public String getWednesdayEndTime() {
        return wednesdayEndTime;
    }

    public String getWednesdayStartTime() {
        return wednesdayStartTime;
    }

    public boolean isFriday() {
        return friday;
    }

    public boolean isMonday() {
        return monday;
    }

    public boolean isSaturday() {
        return saturday;
    }

    public boolean isSunday() {
        return sunday;
    }

    public boolean isThursday() {
        return thursday;
    }

    public boolean isTuesday() {
        return tuesday;
    }

    public boolean isWednesday() {
        return wednesday;
    }

    public boolean isWholeDay() {
        return wholeDay;
    }

    public void setEndDatetime(String endDatetime) {
        this.endDatetime = endDatetime;
    }

    public void setFriday(boolean friday) {
        this.friday = friday;
    }

    public void setFridayEndTime(String fridayEndTime) {
        this.fridayEndTime = fridayEndTime;
    }

    public void setFridayStartTime(String fridayStartTime) {
        this.fridayStartTime = fridayStartTime;
    }

    public void setMonday(boolean monday) {
        this.monday = monday;
    }

    public void setMondayEndTime(String mondayEndTime) {
        this.mondayEndTime = mondayEndTime;
    }

    public void setMondayStartTime(String mondayStartTime) {
        this.mondayStartTime = mondayStartTime;
    }

    public void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }

    public void setSaturdayEndTime(String saturdayEndTime) {
        this.saturdayEndTime = saturdayEndTime;
    }

    public void setSaturdayStartTime(String saturdayStartTime) {
        this.saturdayStartTime = saturdayStartTime;
    }

    /**
     * Setting a new start date does not clear the other fields, so an instance reused between
     * forms keeps its earlier day flags and times.
     */
    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    /**
     * Turning a day on makes that day's start and end strings required for conversion.
     */
    public void setSunday(boolean sunday) {
        this.sunday = sunday;
    }

    public void setSundayEndTime(String sundayEndTime) {
        this.sundayEndTime = sundayEndTime;
    }

    public void setSundayStartTime(String sundayStartTime) {
        this.sundayStartTime = sundayStartTime;
    }

    public void setThursday(boolean thursday) {
        this.thursday = thursday;
    }

    public void setThursdayEndTime(String thursdayEndTime) {
        this.thursdayEndTime = thursdayEndTime;
    }

    public void setThursdayStartTime(String thursdayStartTime) {
        this.thursdayStartTime = thursdayStartTime;
    }

    public void setTuesday(boolean tuesday) {
        this.tuesday = tuesday;
    }

    public void setTuesdayEndTime(String tuesdayEndTime) {
        this.tuesdayEndTime = tuesdayEndTime;
    }

    public void setTuesdayStartTime(String tuesdayStartTime) {
        this.tuesdayStartTime = tuesdayStartTime;
    }

    public void setWednesday(boolean wednesday) {
        this.wednesday = wednesday;
    }

    public void setWednesdayEndTime(String wednesdayEndTime) {
        this.wednesdayEndTime = wednesdayEndTime;
    }

    public void setWednesdayStartTime(String wednesdayStartTime) {
        this.wednesdayStartTime = wednesdayStartTime;
    }

    public void setWholeDay(boolean wholeDay) {
        this.wholeDay = wholeDay;
    }
}
