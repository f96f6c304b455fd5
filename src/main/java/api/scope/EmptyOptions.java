/*
 * Implements the member-less Options interface; buildEmpty makes a SettingsBuilder, gives it a
 * values set if it lacks one, and adds an empty set.
 */
package api.scope;

import java.util.Collections;
import java.util.Set;

import client.SettingsBuilder;
import collection.SmallSet;

public final class EmptyOptions<O> implements Options<O> {

    public static void buildEmpty() {

        SettingsBuilder builder = new SettingsBuilder();
        Set emptySet = Collections.emptySet();

        if ( builder.values == null ) {
            builder.values = new SmallSet<>();
        }

        builder.values.addAll( emptySet );

        throw null;
    }

}
