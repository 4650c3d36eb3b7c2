/*
 * Carries one finished TaskResult to the work waiting on it, casting owner according to code. The
 * owner is a ListenerDispatcher for codes 2 to 5 and a ListenerWrapper otherwise.
 */
package callbacks;

import app.tasks.ErrorListener;
import app.tasks.ListenerDispatcher;
import app.tasks.ListenerWrapper;
import app.tasks.ResultListener;
import app.tasks.ResultProvider;
import app.tasks.TaskResult;

/**
 * A dispatcher's callback, run on its executor. code picks it: 2 hands the finished task to the
 * provider and completes the dispatcher's task with the value, 3 does the same with a provider
 * that returns a task, whose outcome is passed on; 4 calls the ResultListener, 5 the ErrorListener
 * with the failure, and 6 (from a ListenerWrapper) completes the dispatcher's task with the result.
 */
public final class CallbackRunnable implements Runnable {
	public final int code;
	public final Object owner;
	public final Object task;

	public CallbackRunnable(Object owner, int code, Object task) {
		this.code = code;
		this.owner = owner;
		this.task = task;
	}

	@Override
	public final void run() {
		TaskResult finished = (TaskResult) task;
		switch (code) {
			case 2:
			case 3: {
				ListenerDispatcher dispatcher = (ListenerDispatcher) owner;
				TaskResult next = (TaskResult) dispatcher.target;
				try {
					// The dispatcher's lock field holds the provider. An exception thrown by the
					// provider lands in the catch below and becomes next's failure.
					Object value = ((ResultProvider) dispatcher.lock).get(finished);
					if (code == 2) {
						next.setResult(value);
					} else if (value == null) {
						next.setException(new NullPointerException("The provider returned no task"));
					} else {
						// success, failure and cancellation of the returned task reach next
						TaskResult inner = (TaskResult) value;
						// All three are added together; if inner has already completed,
						// addDispatcher runs each of them immediately.
						inner.addDispatcher(new ListenerWrapper(dispatcher.executor, dispatcher, 1));
						inner.addDispatcher(new ListenerDispatcher(dispatcher.executor, (ErrorListener) dispatcher));
						inner.addDispatcher(new ListenerWrapper(dispatcher.executor, dispatcher, 0));
					}
				} catch (Exception e) {
					next.setException(e);
				}
				break;
			}
			case 4:
				((ResultListener) ((ListenerDispatcher) owner).target).onResult(finished);
				break;
			case 5:
				((ErrorListener) ((ListenerDispatcher) owner).target).onError(finished.getException());
				break;
			default:
				((TaskResult) ((ListenerWrapper) owner).dispatcher.target).setResult(finished.getResult());
				break;
		}
	}
}
