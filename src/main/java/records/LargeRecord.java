package records;

import app.realm.LargeRecordAccessor;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * Accessor names differ from the field names. getFirstName/setFirstName: first (column
 * firstName); getSurname/setSurname: second (column surname); getCpf/setCpf: third (column cpf);
 * getPassport/setPassport: fourth (column passport); getRg/setRg: fifth (column rg);
 * getFacebookId/setFacebookId: sixth (column facebookId); getEmail/setEmail: seventh (column email);
 * getPhoto/setPhoto: eighth (column photo); getPhotoUrl/setPhotoUrl: ninth (column photoUrl);
 * getMobileToken/setMobileToken: tenth (column mobileToken); getEmailPending/setEmailPending: eleventh
 * (column emailPending); getId/setId: size (column remoteId); isForeigner/setForeigner: marked (column
 * isForeigner).
 */
public class LargeRecord extends RealmObject implements LargeRecordAccessor {
    @RealmField("firstName")
    public String first;
    @RealmField("surname")
    public String second;

    @PrimaryKey
    @RealmField("remoteId")
    public long size;

    @RealmField("cpf")
    public String third;

    @RealmField("passport")
    public String fourth;

    @RealmField("rg")
    public String fifth;

    @RealmField("facebookId")
    public String sixth;

    @RealmField("email")
    public String seventh;

    @RealmField("photo")
    public String eighth;

    @RealmField("photoUrl")
    public String ninth;

    @RealmField("isForeigner")
    public boolean marked;

    @RealmField("mobileToken")
    public String tenth;
    @RealmField("emailPending")
    public String eleventh;

    /**
     * links holds FlagRecord elements. getUserEmails/setUserEmails read and write it (column
     * userEmailRealms) as a typed RealmList<FlagRecord>.
     */
    @RealmField("userEmailRealms")
    public RealmList<FlagRecord> links;

    /**
     * The body is empty; nothing here injects a Realm object context into managed proxies.
     */
    public LargeRecord() {
    }

    @Override
    public void setId(long value) {
        this.size = value;
    }
    @Override
    public void setForeigner(boolean value) {
        this.marked = value;
    }
    @Override
    public void setCpf(String value) {
        this.third = value;
    }
    @Override
    public void setEmailPending(String value) {
        this.eleventh = value;
    }
    @Override
    public boolean isForeigner() {
        return this.marked;
    }
    @Override
    public void setFacebookId(String value) {
        this.sixth = value;
    }
    @Override
    public void setUserEmails(RealmList<FlagRecord> value) {
        this.links = value;
    }
    @Override
    public String getSurname() {
        return this.second;
    }
    @Override
    public void setRg(String value) {
        this.fifth = value;
    }
    @Override
    public void setPhoto(String value) {
        this.eighth = value;
    }
    @Override
    public String getEmailPending() {
        return this.eleventh;
    }
    @Override
    public String getPassport() {
        return this.fourth;
    }
    @Override
    public String getRg() {
        return this.fifth;
    }
    @Override
    public void setPassport(String value) {
        this.fourth = value;
    }
    @Override
    public void setPhotoUrl(String value) {
        this.ninth = value;
    }
    @Override
    public String getFacebookId() {
        return this.sixth;
    }
    @Override
    public String getCpf() {
        return this.third;
    }
    @Override
    public void setFirstName(String value) {
        this.first = value;
    }
    @Override
    public String getMobileToken() {
        return this.tenth;
    }
    @Override
    public void setMobileToken(String value) {
        this.tenth = value;
    }
    @Override
    public String getEmail() {
        return this.seventh;
    }
    @Override
    public String getFirstName() {
        return this.first;
    }
    @Override
    public long getId() {
        return this.size;
    }
    @Override
    public void setSurname(String value) {
        this.second = value;
    }
    @Override
    public RealmList<FlagRecord> getUserEmails() {
        return this.links;
    }
    @Override
    public String getPhotoUrl() {
        return this.ninth;
    }
    @Override
    public void setEmail(String value) {
        this.seventh = value;
    }
    @Override
    public String getPhoto() {
        return this.eighth;
    }
}
