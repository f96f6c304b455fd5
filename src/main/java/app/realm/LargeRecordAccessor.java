/*
 * Declares matching getter and setter pairs for the columns of a stored user. These cover the
 * names, documents, photo, Facebook id, mobile token and email data.
 */
package app.realm;

import io.realm.RealmList;
import records.FlagRecord;

/**
 * Accessors of {@link records.LargeRecord} (table UserRealm),
 * named after the columns they read and write.
 */
public interface LargeRecordAccessor {
    void setId(long id);
    void setForeigner(boolean foreigner);
    void setCpf(String cpf);
    /**
     * Held separately from email and from the userEmails list.
     */
    void setEmailPending(String emailPending);
    boolean isForeigner();
    void setFacebookId(String facebookId);
    /**
     * Each FlagRecord holds one address with its own main and confirmed flags. This goes beside
     * the single email column.
     */
    void setUserEmails(RealmList<FlagRecord> userEmails);
    String getSurname();
    void setRg(String rg);
    /**
     * Photo and photoUrl are two distinct string columns.
     */
    void setPhoto(String photo);
    String getEmailPending();
    String getPassport();
    String getRg();
    void setPassport(String passport);
    void setPhotoUrl(String photoUrl);
    String getFacebookId();
    String getCpf();
    void setFirstName(String firstName);
    String getMobileToken();
    void setMobileToken(String mobileToken);
    String getEmail();
    String getFirstName();
    long getId();
    void setSurname(String surname);
    RealmList<FlagRecord> getUserEmails();
    String getPhotoUrl();
    void setEmail(String email);
    String getPhoto();
}
