// Stand-in for the Firebase components Qualified.
package app.components;

import java.lang.annotation.Annotation;

public final class Qualified<T> {
    public Qualified(Class<? extends Annotation> qualifier, Class<T> type) {}
    public static <T> Qualified<T> unqualified(Class<T> type) { return null; }
}
