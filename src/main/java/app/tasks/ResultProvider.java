/*
 * Interface that maps a non-null TaskResult to an arbitrary object.
 */
package app.tasks;

import androidx.annotation.NonNull;

public interface ResultProvider {

    Object get(@NonNull TaskResult taskResult);
}
