package measurement;

public final class ScheduledAction implements Runnable {

	/**
	 * Selects which action {@link #run()} performs.
	 */
	public final int kind;

	public final long time;

	public final TaskHolder target;

    /**
     * The parameter ignoreTogether becomes kind and ignoreAfter becomes time.
     */
    public ScheduledAction(
	    final TaskHolder runnable,
	    final long ignoreAfter,
	    final int ignoreTogether) {
    kind = ignoreTogether;
    time = ignoreAfter;
    target = runnable;
	}

	/**
    * Kind 0 passes the time to an {@link EventTask}; any other kind passes it
    * to the runtime of a {@link DeferredTask} and clears its pending action.
    */
    @Override
    public final void run() {
	switch (kind) {
	    case 0:
		// The cast throws ClassCastException if target does not match kind 0.
		final EventTask action = (EventTask) target;
		action.execute(time);
		return;
	    default: {
		// Any nonzero kind requires a DeferredTask target, and its component must be a
		// MeasurementRuntime.
		final DeferredTask task = (DeferredTask) target;
		((MeasurementRuntime) task.component).getTimeRecorder().record(time);
		task.pendingAction = null;
		return;
	    }
	}
    }
}
