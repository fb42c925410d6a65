// Stand-in for the Kotlin EmptyCoroutineContext.
package v0;

public final class j_2 implements i_2 {
    public static j_2 a;
}
