/*
 * Holds one LabelRecord whose reference the constructor sets once, unchecked.
 */
package app.lock.holder;

import records.LabelRecord;

public final class ProfileHolder {

    public final LabelRecord profile;

    public ProfileHolder(LabelRecord profile) {
        this.profile = profile;
    }
}
