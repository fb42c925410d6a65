/*
 * Immutable name and version pair with value equality, used as an element of the sets that
 * LibraryVersionSet formats.
 */
package app.version;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is checked here, so equals and hashCode can rely on version being non-null.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            return libraryName.equals(other.libraryName) && version.equals(other.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both field hashes feed in, so pairs that are equal under equals get equal hashes. The
        // name hash is mixed and multiplied before being XORed with the version hash.
        return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("LibraryVersion{libraryName=").append(libraryName)
                .append(", version=").append(version).append("}").toString();
    }
}
