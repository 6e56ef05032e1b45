/*
 * Callback receiving an asynchronous task's final result and integer progress updates.
 */
package br.com.welvanix.branovia.delivery;

public interface IAsyncTaskCompleted {

    void onTaskCompleted(Object result);

    void onProgress(int progress);
}
