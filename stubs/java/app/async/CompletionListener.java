// Stand-in for the Tasks API completion listener entry.
package app.async;

import java.util.concurrent.Executor;

public class CompletionListener {
    public CompletionListener(Executor executor, OnSuccessListener<?> listener) {}
    public CompletionListener(Executor executor, OnFailureListener listener) {}
}
