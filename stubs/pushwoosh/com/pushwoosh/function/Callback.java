// Stand-in for the Pushwoosh push SDK: receives the Result of an asynchronous call on the main thread.
package com.pushwoosh.function;

public interface Callback<T, E extends Exception> {
    void process(Result<T, E> result);
}
