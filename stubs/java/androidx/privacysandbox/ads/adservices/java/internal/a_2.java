// Stand-in for an R8 lambda ComponentFactory (context library version component).
package androidx.privacysandbox.ads.adservices.java.internal;

import app.components.ComponentContainer;
import app.components.ComponentFactory;
import com.google.android.material.textfield.h_2;

public final class a_2 implements ComponentFactory {
    public a_2(String name, h_2 extractor) {}

    @Override
    public Object create(ComponentContainer container) { return null; }
}
