/*
 * Getter and setter pairs for a record's email and phone strings.
 */
package app.realm;

public interface ContactAccessor {
   public abstract String getEmail();
   public abstract void setEmail(String email);

   public abstract String getPhone();
   public abstract void setPhone(String phone);
}
