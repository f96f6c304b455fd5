/*
 * Immutable value that wraps a non-null name; equality and hashing depend on that name alone.
 */
package app.encoding;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        // Rejecting null here means equals, hashCode and toString can use name without checking
        // it.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        String other = ((Encoding) o).name;
        return name.equals(other);
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed constant still gives equal names equal hashes, which keeps hashCode
        // consistent with equals.
        return name.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
