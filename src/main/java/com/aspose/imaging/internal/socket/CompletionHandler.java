package com.aspose.imaging.internal.socket;

/**
 * Callback for asynchronous operations: V is the result type, and A is the caller's attachment,
 * handed back unchanged.
 */
public interface CompletionHandler<V, A> {

    /**
     * Called on completion with the result
     *
     * @param result     result parameter
     * @param attachment attached field
     */
    void completed(V result, A attachment);

    /**
     * Called when the operation fails
     *
     * @param exception arisen exception
     * @param attachment attached field
     */
    void failed(Throwable exception, A attachment);
}
