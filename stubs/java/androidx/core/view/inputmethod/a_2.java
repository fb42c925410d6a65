// Stand-in for an R8 lambda ComponentFactory (library version component).
package androidx.core.view.inputmethod;

import app.components.ComponentContainer;
import app.components.ComponentFactory;

public final class a_2 implements ComponentFactory {
    public a_2(Object value, int kind) {}

    @Override
    public Object create(ComponentContainer container) { return null; }
}
