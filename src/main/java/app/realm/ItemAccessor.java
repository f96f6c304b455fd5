/*
 * Accessor contract for an item-like record: eleven string fields, a boxed priority and two
 * collections, each with both a getter and a setter.
 */
package app.realm;

import records.ListingRecord;
import records.TitleRecord;

public interface ItemAccessor {
    public abstract String getName();
    public abstract void setName(String name);

    public abstract String getSlug();
    public abstract void setSlug(String slug);

    public abstract String getTitle();
    public abstract void setTitle(String title);

    public abstract String getDescription();
    public abstract void setDescription(String description);

    public abstract String getSummary();
    public abstract void setSummary(String summary);

    public abstract String getNotes();
    public abstract void setNotes(String notes);

    public abstract String getStatus();
    public abstract void setStatus(String status);

    public abstract String getLocale();
    public abstract void setLocale(String locale);

    /**
     * Priority is an Integer, not an int, so getPriority may return null and should not be unboxed
     * unchecked.
     */
    public abstract Integer getPriority();
    public abstract void setPriority(Integer priority);

    public abstract String getRegion();
    public abstract void setRegion(String region);

    public abstract String getColor();
    public abstract void setColor(String color);

    public abstract String getOwner();
    public abstract void setOwner(String owner);

    /**
     * Children are TitleRecord elements in an AuthorizerCallback, the same wrapper used for tags
     * below with ListingRecord elements.
     */
    public abstract AuthorizerCallback<TitleRecord> getChildren();
    public abstract void setChildren(AuthorizerCallback<TitleRecord> children);

    public abstract AuthorizerCallback<ListingRecord> getTags();
    public abstract void setTags(AuthorizerCallback<ListingRecord> tags);
}
