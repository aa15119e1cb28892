/*
 * Declares a completion query and a setter that takes a DataInput.
 */
package com.aspose.imaging.internal.events;

import com.aspose.imaging.internal.file.DataInput;

public interface StateObserver {
    boolean isCompleted();
    void setHandler(DataInput completed);
}
