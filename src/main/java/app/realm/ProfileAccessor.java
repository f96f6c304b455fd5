/*
 * Accessors for a profile-like record: title and email strings, a boxed Integer rank, a Long
 * updatedAt and three Boolean flags, plus members as StatusRecord elements in an
 * AuthorizerCallback; the boxed types let each of those values be null.
 */
package app.realm;

import records.StatusRecord;

public interface ProfileAccessor {
   public abstract String getTitle();
   public abstract void setTitle(String title);

   public abstract String getEmail();
   public abstract void setEmail(String email);

   public abstract Integer getRank();
   public abstract void setRank(Integer rank);

   public abstract Long getUpdatedAt();
   public abstract void setUpdatedAt(Long updatedAt);

   public abstract Boolean isArchived();
   public abstract void setArchived(Boolean archived);

   public abstract Boolean isPinned();
   public abstract void setPinned(Boolean pinned);

   public abstract Boolean isHidden();
   public abstract void setHidden(Boolean hidden);

   public abstract AuthorizerCallback<StatusRecord> getMembers();
   public abstract void setMembers(AuthorizerCallback<StatusRecord> members);

}
