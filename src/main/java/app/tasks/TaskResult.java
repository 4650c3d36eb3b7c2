/*
 * A completion cell shared between threads, with one lock guarding every field. Whichever of
 * setResult, setException or setCanceled runs first wins, and later calls return without effect.
 * Dispatchers queued before completion run once afterwards, outside the lock. Readers may call
 * isSuccessful, getResult and getException at any time.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * The outcome of an operation: a result, an exception or a cancellation. It completes once; the
 * dispatchers added to it are handed the task when it does, or at once if it already has.
 */
public final class TaskResult {

	public final Object lock = new Object();

	public final ArrayList<Dispatcher> dispatchers = new ArrayList<>();

	public boolean complete;

	public boolean canceled;

	public Object result;

	public Exception exception;

	public boolean isSuccessful() {
		synchronized (lock) {
			// Incomplete, cancelled and failed tasks all give false; a completed task whose result
			// is null still counts as successful.
			return complete && !canceled && exception == null;
		}
	}

	/**
	 * Throws TaskStateException, with the failure as its cause, when the task failed.
	 */
	public Object getResult() {
		synchronized (lock) {
			if (exception != null) {
				throw new TaskStateException("The task failed", exception);
			}
			// A cancelled task never had its result set, so it returns null here, as does an
			// incomplete one.
			return result;
		}
	}

	public Exception getException() {
		synchronized (lock) {
			return exception;
		}
	}

	public void setResult(Object result) {
		synchronized (lock) {
			if (complete) {
				return;
			}
			this.result = result;
			complete = true;
		}
		// Dispatchers run after the lock is released, so their code never executes while it is
		// held.
		dispatchAll();
	}

	public void setException(@NonNull Exception exception) {
		synchronized (lock) {
			if (complete) {
				return;
			}
			this.exception = exception;
			complete = true;
		}
		dispatchAll();
	}

	public void setCanceled() {
		synchronized (lock) {
			if (complete) {
				return;
			}
			canceled = true;
			complete = true;
		}
		dispatchAll();
	}

	public void addDispatcher(@NonNull Dispatcher dispatcher) {
		synchronized (lock) {
			if (!complete) {
				// Before completion the dispatcher only waits in the list; after completion it is
				// called at once, on the caller's thread.
				dispatchers.add(dispatcher);
				return;
			}
		}
		dispatcher.dispatch(this);
	}

	private void dispatchAll() {
		ArrayList<Dispatcher> waiting;
		synchronized (lock) {
			// Copying and then clearing under the lock hands each waiting dispatcher to exactly
			// one dispatchAll run.
			waiting = new ArrayList<>(dispatchers);
			dispatchers.clear();
		}
		for (Dispatcher dispatcher : waiting) {
			dispatcher.dispatch(this);
		}
	}
}
