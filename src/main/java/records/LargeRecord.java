package records;

import app.realm.LargeRecordAccessor;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * Accessor names do not follow field order: e3/m5 first, o4/Q1 second, M1/c4 third, Z0/Y1 fourth,
 * U4/Y4 fifth, P3/c3 sixth, v/k seventh, V1/v5 eighth, c0/t0 ninth, i1/e5 tenth, N2/X3 eleventh,
 * A/n size, F0/P0 marked.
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
     * links holds FlagRecord elements, but P4 and q1 use the raw t_2, so the element type is not
     * checked there.
     */
    @RealmField("userEmailRealms")
    public RealmList<FlagRecord> links;

    /**
     * p5 runs only when the runtime type also implements i_2.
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
