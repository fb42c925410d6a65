/*
 * Formats a set of library versions into one string once, at construction, and keeps it together
 * with a MeasurementHelper reference.
 */
package app.version;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {

    public final String versionList;

    public final MeasurementHelper source;

    public LibraryVersionSet(Set<LibraryVersion> libraryVersions, MeasurementHelper source) {
        this.versionList = formatVersions(libraryVersions);
        this.source = source;
    }

    /**
     * Joins entries as name/version separated by single spaces, in the set's iteration order: {a
     * 1, b 2} gives "a/1 b/2", and an empty set gives "".
     */
    public static String formatVersions(Set<LibraryVersion> libraryVersions) {
        StringBuilder headerValue = new StringBuilder();
        Iterator<LibraryVersion> it = libraryVersions.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = it.next();
            headerValue.append(libraryVersion.libraryName);
            headerValue.append('/');
            headerValue.append(libraryVersion.version);
            // Checking hasNext after each entry keeps a trailing space off the end.
            if (it.hasNext()) {
                headerValue.append(' ');
            }
        }
        return headerValue.toString();
    }
}
