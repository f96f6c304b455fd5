/*
 * Accessor contract for a screen-like record: scalar fields for visibility, level, caption, hint,
 * delay, active state, timeout and title, plus six collections, each exposed as an
 * AuthorizerCallback of a record type.
 */
package app.realm;

import records.CountRecord;
import records.LinkRecord;
import records.NumberRecord;
import records.RangeBounds;
import records.RealmAreaGroupId;

public interface ScreenAccessor {
   public abstract boolean isVisible();
   public abstract void setVisible(boolean visible);

   public abstract void setRoutes(AuthorizerCallback<RangeBounds> routeRecords);
   public abstract AuthorizerCallback<RangeBounds> getRoutes();

   /**
    * Panels and widgets share the NumberRecord element type, so the compiler will not catch one
    * collection being passed to the other's setter.
    */
   public abstract AuthorizerCallback<NumberRecord> getPanels();
   public abstract void setPanels(AuthorizerCallback<NumberRecord> layers);

   public abstract AuthorizerCallback<NumberRecord> getWidgets();
   public abstract void setWidgets(AuthorizerCallback<NumberRecord> widgetRecords);

   public abstract AuthorizerCallback<CountRecord> getLayouts();
   public abstract void setLayouts(AuthorizerCallback<CountRecord> layoutRecords);

   public abstract void setLevel(int level);
   public abstract int getLevel();

   public abstract void setCaption(String caption);
   public abstract String getCaption();

   public abstract void setHint(String hint);
   public abstract String getHint();

   /**
    * delay and timeout are primitive longs, so unlike the collection fields they can never be
    * null.
    */
   public abstract long getDelay();
   public abstract void setDelay(long delay);

   public abstract boolean isActive();
   public abstract void setActive(boolean active);

   public abstract long getTimeout();
   public abstract void setTimeout(long timeout);

   public abstract String getTitle();
   public abstract void setTitle(String title);

   public abstract AuthorizerCallback<LinkRecord> getRules();
   public abstract void setRules(AuthorizerCallback<LinkRecord> rules);

   public abstract AuthorizerCallback<RealmAreaGroupId> getMenus();
   public abstract void setMenus(AuthorizerCallback<RealmAreaGroupId> actions);
}
