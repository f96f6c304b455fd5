/*
 * Keeps two shared int counters in a lazily created single instance and reports whether they are
 * equal.
 */
package app.core;

public final class CounterState
{
    public static CounterState counterState;
    public int first = 0;
    public int second = 0;

    /**
     * Creates the instance on first call and returns that same one afterwards.
     */
    public static CounterState getInstance()
    {
        if (counterState != null)
        {
            return counterState;
        }
        else
        {
            counterState = new CounterState();
            return counterState;
        }
    }

    public final boolean areEqual()
    {
        if (first == second)
        {
            return true;
        }
        else
        {
            return false;
        }

    }
}
