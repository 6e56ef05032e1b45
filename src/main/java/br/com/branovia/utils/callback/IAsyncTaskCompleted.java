/*
 * Callback for asynchronous work, reporting a result object and integer progress percentages.
 */
package br.com.branovia.utils.callback;

public interface IAsyncTaskCompleted {
    void onTaskCompleted(Object response);

    void onProgress(int percent);
}
