// Stand-in for the Firebase components Component.
package app.components;

import java.util.Set;

public final class Component {
    public Component(Set<?> provided, Set<?> dependencies, int instantiation, int type, ComponentFactory factory, Set<?> published) {}
}
