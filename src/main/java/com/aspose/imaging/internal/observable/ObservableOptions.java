/*
 * Mutable options with offset, capacity and label setters, read-only index, name, count and size,
 * a reset operation, and an event raised with the options when they change.
 */
package com.aspose.imaging.internal.observable;

import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.system.Event;

public interface ObservableOptions {
    long getOffset();

    void setOffset(long value);

    int getIndex();

    String getName();

    int getCount();

    int getCapacity();

    void setCapacity(int value);

    String getLabel();

    void setLabel(String value);

    long getSize();

    void reset();

    Event<Action<ObservableOptions>> getChangedEvent();
}
