/*
 * Callback with a success and a failure method, each given a value of type T.
 */
package app.callback;

public interface ResultCallback<T> {
    void onSuccess(T response);

    void onFailure(T exception);
}
