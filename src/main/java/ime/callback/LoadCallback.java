/*
 * Receives a loaded value, either alone or with a status code and message.
 */
package ime.callback;

public interface LoadCallback<T> {
    void onLoaded(T t);

    void onResult(int code, String message, T t);
}
