/*
 * Declares an empty interface with no methods or constants.
 */
package app.profile.ui;

public interface ProgressToggle {
}
