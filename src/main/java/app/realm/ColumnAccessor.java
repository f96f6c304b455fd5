/*
 * Declares how one kind of stored record's fields are read and written, so callers go through
 * these getters and setters instead of the storage behind them.
 */
package app.realm;

import records.FlagRecord;

public interface ColumnAccessor {
    public abstract String getTitle();
    public abstract void setTitle(String title);

    public abstract String getLabel();
    public abstract void setLabel(String label);

    public abstract String getSubtitle();
    public abstract void setSubtitle(String subtitle);

    public abstract String getDescription();
    public abstract void setDescription(String description);

    /**
     * Only a read accessor exists for the hidden flag, so it cannot be changed through this
     * interface.
     */
    public abstract boolean isHidden();
    public abstract void setAlias(String alias);

    public abstract String getAlias();

    public abstract long getCount();
    public abstract void setCount(long count);

    public abstract String getUrl();
    public abstract void setUrl(String url);

    public abstract String getNote();
    public abstract void setNote(String note);

    public abstract String getOwner();
    public abstract void setOwner(String owner);

    public abstract String getCategory();
    public abstract void setCategory(String category);

    /**
     * The shared flag can be written through this interface but not read back.
     */
    public abstract void setShared(boolean shared);

    public abstract String getIcon();
    public abstract void setIcon(String icon);

    public abstract String getKeyName();
    public abstract void setKeyName(String keyName);

    /**
     * Items are FlagRecord elements held in an AuthorizerCallback; the getter and setter exchange
     * that wrapper, not single elements.
     */
    public abstract AuthorizerCallback<FlagRecord> getItems();
    public abstract void setItems(AuthorizerCallback<FlagRecord> items);
}
