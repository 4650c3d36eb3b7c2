/*
 * Wraps a ListenerDispatcher and reacts to a TaskResult by kind. Kind 0 marks the dispatcher's
 * target result cancelled when the incoming task was cancelled. Any other kind posts successful
 * tasks as callback code 6. Both paths briefly wait on the wrapper's lock before posting to the
 * executor.
 */
package app.tasks;

import androidx.annotation.NonNull;

import callbacks.CallbackRunnable;

import java.util.concurrent.Executor;

public final class ListenerWrapper implements Dispatcher {

	public final ListenerDispatcher dispatcher;

	public final Object lock;


	public final Executor executor;

	public final int kind;

	public ListenerWrapper(@NonNull  Executor executor, @NonNull  ListenerDispatcher dispatcher, int kind) {
		this.kind = kind;
		if(kind != 1) {
			this.lock = new Object();
		}
		else {
			this.lock = new Object();
		}
		this.executor = executor;
		this.dispatcher = dispatcher;
	}

	private void notifyIfDone(@NonNull TaskResult task) {
		if (task.canceled) {
			// Waits until no other thread holds the lock before dispatching.
			synchronized (lock) {
			}
			// TaskRunnable kind 0 sets the cancellation on dispatcher.target while holding this
			// wrapper's lock.
			executor.execute(new TaskRunnable(this, 0));
		}
	}

	@Override
	public void dispatch(@NonNull TaskResult task) {
		switch(kind) {
			case 0:
				notifyIfDone(task);
				break;
			default:
				if (task.isSuccessful()) {
					// Waits until no other thread holds the lock before dispatching.
					synchronized (lock) {
					}
					executor.execute(new CallbackRunnable(this, 6, task));
				}
		}
	}
}
