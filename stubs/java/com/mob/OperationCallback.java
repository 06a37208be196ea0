// Stand-in for MobSDK (com.mob), written from the app's calls.
package com.mob;

/**
 * Told when an SDK operation is done.
 */
public interface OperationCallback<T> {
    void onComplete(T data);
}
