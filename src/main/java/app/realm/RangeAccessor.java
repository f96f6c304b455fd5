/*
 * Accessors for five boxed Long positions (first, last, start, end, offset) and a primitive sorted
 * flag; the Long fields may be null, the flag cannot.
 */
package app.realm;

public interface RangeAccessor {
    public abstract Long getFirst();
    public abstract void setFirst(Long first);

    public abstract Long getLast();
    public abstract void setLast(Long last);

    public abstract Long getStart();
    public abstract void setStart(Long start);

    public abstract Long getEnd();
    public abstract void setEnd(Long end);

    public abstract Long getOffset();
    public abstract void setOffset(Long offset);

    public abstract boolean isSorted();
    public abstract void setSorted(boolean sorted);
}
