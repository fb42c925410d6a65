package app.currency3;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An {@link InvocationHandler} that forwards each call to the method with the
 * same name and parameter types on a target object. The declaring interface is
 * looked up again through the target's class loader.
 *
 * <p>
 * Exceptions thrown by the target method are rethrown unwrapped; any other
 * reflection failure is reported as a {@link RuntimeException}.
 */
public final class ReflectiveInvocationHandler
    implements
        InvocationHandler {

    public final Object target;

    public ReflectiveInvocationHandler(
	final Object delegate) {
	super();
	this.target = delegate;
    }

    @Override
    public final Object invoke(
	final Object proxy,
	final Method method,
	final Object[ ] args)
	throws Throwable {
	final Object target = this.target;
	final ClassLoader codeSource =
	    target.getClass().getClassLoader();
	try {
	    // The interface is looked up by name in the target's class loader, so the proxy's
	    // interface may come from another loader. getDeclaredMethod finds only methods declared on
	    // that interface itself, and a mismatch ends in the RuntimeException below.
	    return
		Class.forName(method.getDeclaringClass().getName(), true, codeSource)
		    .getDeclaredMethod(
			method.getName(),
			method.getParameterTypes())
			.invoke(target, args);
	} catch (
	    final InvocationTargetException e) {
	    // The target's own exception reaches the caller instead of the reflection wrapper.
	    throw e
		.getTargetException();
	} catch (
	    final ReflectiveOperationException e) {
	    throw new RuntimeException(
		"Reflection failed for method " + method,
		e);
	}
    }
}
