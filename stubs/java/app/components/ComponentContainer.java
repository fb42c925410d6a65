// Stand-in for the Firebase components ComponentContainer.
package app.components;

public interface ComponentContainer {
    Object get(Qualified<?> qualified);
}
