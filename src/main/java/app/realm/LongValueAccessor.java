/*
 * Declares a primitive long count property with its getter and setter.
 */
package app.realm;

public interface LongValueAccessor
{
    long getCount();
    void setCount(long value);
}
