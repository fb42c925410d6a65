// Stand-in for the Kotlin CoroutineContext.
package v0;

public interface i_2 {}
