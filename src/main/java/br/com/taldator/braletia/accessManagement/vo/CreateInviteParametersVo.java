/*
 * Collects an invite's form choices and turns them into one of two request objects: a long-date
 * invite with a weekly schedule, or a one-day invite. Both converters copy the name, place alias,
 * invite type id, area group id, date type and notification flag, and always set sendPassword to
 * false. Each converter then sends either the guest list or the invited emails, chosen by the
 * invite type's check-in type. The matching nested parameters object, the place config, the invite
 * type and the area group must all be set before a converter is called. Otherwise dereferencing
 * the null member throws NullPointerException.
 */
package br.com.taldator.braletia.accessManagement.vo;

import br.com.taldator.braletia.accessManagement.entity.CreateInviteLongDateJson;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteLongDateTimeJson;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteOneDayJson;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteOneDayTimeJson;
import br.com.taldator.braletia.accessManagement.entity.GuestJson;
import br.com.taldator.braletia.accessManagement.entity.Weekday;
import br.com.taldator.braletia.accessManagement.entity.Weekdays;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import util.ByteStringUtils;
import records.InviteTypeRealm;
import records.PlacesConfigRealm;
import records.LabelRecord;

public class CreateInviteParametersVo {

    /**
     * The value is copied unchanged into the request by both converters and is not checked against
     * these constants. The caller picks which converter to use.
     */
    public static final String DATE_TYPE_LONG_DATE = "long_date_guest";
    public static final String DATE_TYPE_ONE_DAY = "one_day";

    /**
     * These are compared against the invite type's check-in type. Both hostess-driven values send
     * the guest list, while self registration sends emails instead.
     */
    public static final String CHECKIN_TYPE_COMPLETO = "check_in_hostess_and_guest";
    public static final String CHECKIN_TYPE_SIMPLIFICADO = "check_in_hostess_only";
    public static final String CHECKIN_TYPE_AUTO_CADASTRO = "self_registration";

    public static final String CREATE_INVITE_PARAM_NAME = "createInviteParameters";

    private String selectedDateType;
    private String shareMessage;
    private String inviteName;
    private PlacesConfigRealm selectedPlaceConfig;
    private InviteTypeRealm selectInviteType;
    private LabelRecord selectedAreaGroupInviteRealm;
    private CreateInviteOneDayParametersVo createInviteOneDayParametersVo;
    private CreateInviteLongDateParametersVo createInviteLongDateParametersVo;
    /**
     * Both lists start empty rather than null. If nothing is added, the chosen branch sends an
     * empty list, unless a setter has replaced the list.
     */
    private List<GuestJson> selectedGuestList = new ArrayList<>();
    private List<String> invitedEmails = new ArrayList<>();
    private boolean sendNotification;

    /**
     * Creates a Weekday for each day whose flag is true and leaves the other days null. For
     * example, with only monday and friday on, just those two fields are set and the other five
     * stay null. The first unparseable time string throws and ends the conversion.
     */
    private Weekdays fillWeekdays(CreateInviteLongDateParametersVo createInviteLongDateParametersVo) throws ParseException {
        Weekdays days = new Weekdays();
        if (createInviteLongDateParametersVo.isSunday()){
            Weekday day = new Weekday(createInviteLongDateParametersVo.getSundayStartTime(),createInviteLongDateParametersVo.getSundayEndTime());
            days.setSunday(day);
        }

        if (createInviteLongDateParametersVo.isMonday()){
            Weekday day = new Weekday(createInviteLongDateParametersVo.getMondayStartTime(),createInviteLongDateParametersVo.getMondayEndTime());
            days.setMonday(day);
        }

        if (createInviteLongDateParametersVo.isTuesday()){
            Weekday day = new Weekday(createInviteLongDateParametersVo.getTuesdayStartTime(),createInviteLongDateParametersVo.getTuesdayEndTime());
            days.setTuesday(day);
        }

        if (createInviteLongDateParametersVo.isWednesday()){
            Weekday day = new Weekday(createInviteLongDateParametersVo.getWednesdayStartTime(),createInviteLongDateParametersVo.getWednesdayEndTime());
            days.setWednesday(day);
        }

        if (createInviteLongDateParametersVo.isThursday()){
            Weekday day = new Weekday(createInviteLongDateParametersVo.getThursdayStartTime(),createInviteLongDateParametersVo.getThursdayEndTime());
            days.setThursday(day);
        }

        if (createInviteLongDateParametersVo.isFriday()){
            Weekday day = new Weekday(createInviteLongDateParametersVo.getFridayStartTime(),createInviteLongDateParametersVo.getFridayEndTime());
            days.setFriday(day);
        }

        if (createInviteLongDateParametersVo.isSaturday()){
            Weekday day = new Weekday(createInviteLongDateParametersVo.getSaturdayStartTime(),createInviteLongDateParametersVo.getSaturdayEndTime());
            days.setSaturday(day);
        }

        return days;
    }

    public CreateInviteLongDateParametersVo getCreateInviteLongDateParametersVo() {
        return createInviteLongDateParametersVo;
    }

    public CreateInviteOneDayParametersVo getCreateInviteOneDayParametersVo() {
        return createInviteOneDayParametersVo;
    }

    public String getInviteName() {
        return inviteName;
    }

    public List<String> getInvitedEmails() {
        return invitedEmails;
    }

    public InviteTypeRealm getSelectInviteType() {
        return selectInviteType;
    }

    public LabelRecord getSelectedAreaGroupInviteRealm() {
        return selectedAreaGroupInviteRealm;
    }

    public String getSelectedDateType() {
        return selectedDateType;
    }

    public List<GuestJson> getSelectedGuestList() {
        return selectedGuestList;
    }

    public PlacesConfigRealm getSelectedPlaceConfig() {
        return selectedPlaceConfig;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public boolean isSendNotification() {
        return sendNotification;
    }

    public void setCreateInviteLongDateParametersVo(CreateInviteLongDateParametersVo createInviteLongDateParametersVo) {
        this.createInviteLongDateParametersVo = createInviteLongDateParametersVo;
    }

    public void setCreateInviteOneDayParametersVo(CreateInviteOneDayParametersVo createInviteOneDayParametersVo) {
        this.createInviteOneDayParametersVo = createInviteOneDayParametersVo;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public void setInvitedEmails(List<String> invitedEmails) {
        this.invitedEmails = invitedEmails;
    }

    public void setSelectInviteType(InviteTypeRealm selectInviteType) {
        this.selectInviteType = selectInviteType;
    }

    public void setSelectedAreaGroupInviteRealm(LabelRecord selectedAreaGroupInviteRealm) {
        this.selectedAreaGroupInviteRealm = selectedAreaGroupInviteRealm;
    }

    public void setSelectedDateType(String selectedDateType) {
        this.selectedDateType = selectedDateType;
    }

    public void setSelectedGuestList(List<GuestJson> selectedGuestList) {
        this.selectedGuestList = selectedGuestList;
    }

    public void setSelectedPlaceConfig(PlacesConfigRealm selectedPlaceConfig) {
        this.selectedPlaceConfig = selectedPlaceConfig;
    }

    public void setSendNotification(boolean sendNotification) {
        this.sendNotification = sendNotification;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public CreateInviteLongDateJson toCreateInviteLongDateJson() throws ParseException {
        CreateInviteLongDateJson createInviteLongDateJson = new CreateInviteLongDateJson();
        CreateInviteLongDateTimeJson createInviteLongDateTime = new CreateInviteLongDateTimeJson();
        // The start is parsed as a full date-time string, but the end reuses only a day with the
        // fixed time 23:59, so the invite covers the whole last day.
        Calendar startvalidity = ByteStringUtils.parseDate(createInviteLongDateParametersVo.getStartDatetime());
        Calendar endvalidity = ByteStringUtils.calendarFromDayAndTime(createInviteLongDateParametersVo.getEndDatetime(), "23:59");
        // getTimeInMillis gives milliseconds since the Unix epoch, and both bounds are sent in
        // that form.
        createInviteLongDateTime.setStartDatetime(startvalidity.getTimeInMillis());
        createInviteLongDateTime.setEndDatetime(endvalidity.getTimeInMillis());
        // The day parsing happens last among the time fields, so a bad weekday string fails after
        // the validity dates are already computed.
        createInviteLongDateTime.setWeekdays(fillWeekdays(createInviteLongDateParametersVo));
        createInviteLongDateJson.setTimeJson(createInviteLongDateTime);
        createInviteLongDateJson.setName(inviteName);
        createInviteLongDateJson.setPlaceAlias(selectedPlaceConfig.getAlias());
        createInviteLongDateJson.setInviteTypeId(selectInviteType.getId());
        createInviteLongDateJson.setAreasGroupIds(selectedAreaGroupInviteRealm.getId());
        // The password is never requested from this path. The one-day converter sets the same
        // value.
        createInviteLongDateJson.setSendPassword(false);
        createInviteLongDateJson.setDateType(selectedDateType);
        createInviteLongDateJson.setSendNotification(sendNotification);
        // A switch on a String throws NullPointerException when the check-in type is null. A type
        // that matches no case runs neither branch, so no guest, guest id or email field is set
        // here.
        switch (selectInviteType.loadCheckinJson().getCheckinType()) {
            case CHECKIN_TYPE_SIMPLIFICADO:
            case CHECKIN_TYPE_COMPLETO:
                // Emails are cleared so that only the selected guests are sent for check-in types
                // driven by the host.
                createInviteLongDateJson.setEmails(null);
                createInviteLongDateJson.setGuests(selectedGuestList);
                break;
            case CHECKIN_TYPE_AUTO_CADASTRO:
                // For self registration, the guest ids are cleared and the invited emails are
                // sent, so each invitee can register themselves.
                createInviteLongDateJson.setGuestsIds(null);
                createInviteLongDateJson.setEmails(invitedEmails);
                break;
        }
        return createInviteLongDateJson;
    }

   /**
    * Builds both instants from the same day string, each with its own time. For example, a day
    * with start 08:00 and end 18:00 gives two timestamps on that date ten hours apart. This
    * converter declares no ParseException, and the whole-day flag is copied alongside the computed
    * times without changing them.
    */
   public CreateInviteOneDayJson toCreateInviteOneDayJson() {
        CreateInviteOneDayJson createInviteOneDayJson = new CreateInviteOneDayJson();
        Calendar startvalidity = ByteStringUtils.calendarFromDayAndTime(createInviteOneDayParametersVo.getDay(),
                createInviteOneDayParametersVo.getStartTime());
       Calendar endvalidity = ByteStringUtils.calendarFromDayAndTime(createInviteOneDayParametersVo.getDay(),
               createInviteOneDayParametersVo.getEndTime());
        CreateInviteOneDayTimeJson createInviteOneDayTimeJson = new CreateInviteOneDayTimeJson();
        createInviteOneDayTimeJson.setStartTime(startvalidity.getTimeInMillis());
        createInviteOneDayTimeJson.setEndTime(endvalidity.getTimeInMillis());
        // The whole-day flag is passed through as it is. The start and end times above are still
        // computed from the given strings.
        createInviteOneDayTimeJson.setWholeDay(createInviteOneDayParametersVo.getWholeDay());
        createInviteOneDayJson.setTimeJson(createInviteOneDayTimeJson);
        createInviteOneDayJson.setName(inviteName);
        createInviteOneDayJson.setPlaceAlias(selectedPlaceConfig.getAlias());
        createInviteOneDayJson.setInviteTypeId(selectInviteType.getId());
        createInviteOneDayJson.setAreasGroupIds(selectedAreaGroupInviteRealm.getId());
        createInviteOneDayJson.setSendPassword(false);
        createInviteOneDayJson.setDateType(selectedDateType);
        createInviteOneDayJson.setSendNotification(sendNotification);
        // Uses the same check-in branching as the long-date converter, including the null and
        // no-match behaviour.
        switch (selectInviteType.loadCheckinJson().getCheckinType()) {
            case CHECKIN_TYPE_SIMPLIFICADO:
            case CHECKIN_TYPE_COMPLETO:
                createInviteOneDayJson.setEmails(null);
                createInviteOneDayJson.setGuests(selectedGuestList);
                break;
            case CHECKIN_TYPE_AUTO_CADASTRO:
                createInviteOneDayJson.setGuestsIds(null);
                createInviteOneDayJson.setEmails(invitedEmails);
                break;
        }

       return createInviteOneDayJson;
    }

}
