/*
 * Abstract base class that implements b and declares no members of its own.
 */
package androidx.versionedparcelable;

import m1.b;

public abstract class CustomVersionedParcelable implements b {
}
