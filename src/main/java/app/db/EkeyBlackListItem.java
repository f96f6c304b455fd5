package app.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Entity holding a single token string, exposed through the setToken and getToken accessors.
 */
public class EkeyBlackListItem extends RealmObject {

    @PrimaryKey
    public String token;

    public EkeyBlackListItem() {
    }

    public void setToken(String value) {
        this.token = value;
    }

    public String getToken() {
        return token;
    }
}
