/*
 * Callback interface that receives a non-null TaskResult through onResult.
 */
package app.tasks;

import androidx.annotation.NonNull;

public interface ResultListener {

	void onResult(@NonNull TaskResult task);
}
