/*
 * Listener that binds to an ObservableOptions and reports a timestamp.
 */
package com.aspose.imaging.internal.observable;

public interface ChangeListener {
    void bind(ObservableOptions options);

    long getTimestamp();
}
