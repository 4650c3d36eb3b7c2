/*
 * Hands a TaskResult to an executor, choosing the callback by a kind code fixed at construction.
 * The first constructor takes the kind as given. The result-listener and error-listener
 * constructors fix kinds 2 and 3. Each dispatch wraps this object, a callback code and the result
 * in a CallbackRunnable, so the listener code runs on the executor.
 */
package app.tasks;

import androidx.annotation.NonNull;

import callbacks.CallbackRunnable;

import java.util.concurrent.Executor;

public final class ListenerDispatcher implements Dispatcher, ErrorListener {

	public final Executor executor;

	/**
	 * For the first constructor this is the result provider object itself; the other constructors
	 * create a private monitor.
	 */
	public final Object lock;

	public final Object target;

	public final int kind;

	public ListenerDispatcher(@NonNull Executor executor, @NonNull ResultProvider resultProvider,
			@NonNull TaskResult taskResult, int kind) {
		this.kind = kind;
		this.executor = executor;
		this.lock = resultProvider;
		this.target = taskResult;
	}

	public ListenerDispatcher(@NonNull  Executor executor, @NonNull ResultListener resultListener) {
		this.kind = 2;
		this.lock = new Object();
		this.executor = executor;
		this.target = resultListener;
	}

	public ListenerDispatcher(@NonNull  Executor executor, @NonNull ErrorListener errorListener) {
		this.kind = 3;
		this.lock = new Object();
		this.executor = executor;
		this.target = errorListener;
	}


	private void dispatchToExecutor(@NonNull TaskResult taskResult) {
		// Waits until no other thread holds the lock before dispatching.
		synchronized (lock) {
		}
		executor.execute(new CallbackRunnable(this, 4, taskResult));
	}

	@Override
	public void dispatch(@NonNull TaskResult taskResult) {
		// Kind 0 posts callback code 2 and kind 1 code 3 without waiting on the lock; kind 3 and
		// any unrecognised kind take the default branch.
		switch(kind){
			case 0:
				executor.execute(new CallbackRunnable(this, 2, taskResult));
				break;
			case 1:
				executor.execute(new CallbackRunnable(this, 3, taskResult));
				break;
			case 2:
				dispatchToExecutor(taskResult);
				break;
			default:
				// Only failed results that were not cancelled reach this branch's callback;
				// successful or cancelled results are dropped.
				if (!taskResult.isSuccessful() && !taskResult.canceled) {
					// Waits until no other thread holds the lock before dispatching.
					synchronized (lock) {
					}
					executor.execute(new CallbackRunnable(this, 5, taskResult));
				}
		}
	}

	/**
	 * Requires target to be a TaskResult, which holds only for objects built with the first
	 * constructor.
	 */
	@Override
	public void onError(@NonNull Exception exception) {
		((TaskResult) target).setException(exception);
	}
}
