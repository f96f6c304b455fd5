/*
 * Settings record with endpoint and token strings, four boolean switches and three long values
 * (timeout, retry count, limit), each with a getter and setter; every non-string field is
 * primitive, so only the two strings can be null.
 */
package app.realm;

public interface SettingsAccessor {
    public abstract String getEndpoint();
    public abstract void setEndpoint(String endpoint);

    public abstract String getToken();
    public abstract void setToken(String token);

    public abstract boolean isSecure();
    public abstract void setSecure(boolean secure);

    public abstract boolean isEnabled();
    public abstract void setEnabled(boolean enabled);

    public abstract long getTimeout();
    public abstract void setTimeout(long timeout);

    public abstract boolean isVerbose();
    public abstract void setVerbose(boolean verbose);

    public abstract boolean isCompressed();
    public abstract void setCompressed(boolean compressed);

    public abstract long getRetryCount();
    public abstract void setRetryCount(long retryCount);

    public abstract long getLimit();
    public abstract void setLimit(long limit);
}
