/*
 * IllegalStateException subtype offering a no-argument constructor and one that carries a message
 * together with an optional cause.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TaskStateException extends IllegalStateException {

	public static final int STATE_CODE = 0;

	public TaskStateException() {
	}

	@SuppressWarnings("WeakerAccess")
	public TaskStateException(@NonNull String message, @Nullable Throwable exception) {
		super(message, exception);
	}
}
