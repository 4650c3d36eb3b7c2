/*
 * TaskResult hands itself to each added Dispatcher exactly once, when it completes.
 */
package app.tasks;

import androidx.annotation.NonNull;

/**
 * Receives a task once it has completed.
 */
public interface Dispatcher {

	void dispatch(@NonNull TaskResult taskResult);
}
