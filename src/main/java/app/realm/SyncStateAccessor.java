/*
 * Accessors whose getters and setters do not pair up: getName goes with setLabel and isPending
 * with setActive, plus boxed Long ownerId and version pairs.
 */
package app.realm;

public interface SyncStateAccessor {
   public abstract String getName();
   public abstract void setLabel(String label);

   public abstract boolean isPending();
   public abstract void setActive(boolean active);

   public abstract Long getOwnerId();
   public abstract void setOwnerId(Long ownerId);

   public abstract Long getVersion();
   public abstract void setVersion(Long version);
}
