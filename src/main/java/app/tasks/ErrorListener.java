/*
 * Callback interface that receives a non-null exception through onError.
 */
package app.tasks;

import androidx.annotation.NonNull;

public interface ErrorListener {

    void onError(@NonNull Exception exception);
}
