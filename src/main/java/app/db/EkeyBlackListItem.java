package app.db;

import app.realm.e0_2;
import app.realm.y_2;

import ja.i_2;

/**
 * Entity holding a single token string, exposed through the m and q accessors.
 */
public class EkeyBlackListItem extends y_2 implements e0_2 {

    public String token;

    /**
     * Calls p5 only when the runtime instance also implements i_2; a plain EkeyBlackListItem skips
     * it.
     */
    public EkeyBlackListItem() {
        if (this instanceof i_2) {
            ((i_2) this).p5();
        }
    }

    @Override
    public void m(String value) {
        this.token = value;
    }

    @Override
    public String q() {
        return token;
    }
}
