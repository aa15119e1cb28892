/*
 * Wraps one ProgressEventHandlerInfo built from a maximum value and registers the provider's
 * handler on it. Callers get an instance from the static factory, then report each finished step
 * through raiseEvent.
 */
package com.aspose.imaging.internal.progress;

import com.aspose.imaging.internal.enums.Toggle;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.progressmanagement.ProgressEventHandlerInfo;

public class ProgressEventHandlerHolder implements ProgressEventHandlerInfoProvider {
    private final ProgressEventHandlerInfo info;

    private ProgressEventHandlerHolder(int maxValue, ProgressEventHandlerProvider setter) {
        info = ProgressEventHandlerInfo.create(maxValue);
        info.addHandler(setter.getProgressEventHandler());
    }

    @Override
    @Toggle
    public final ProgressEventHandlerInfo getProgressEventHandlerInfo() {
        return info;
    }

    /**
     * Returns null instead of throwing when setter is null, so callers must check the result
     * before use.
     */
    public static ProgressEventHandlerHolder create(int maxValue, ProgressEventHandlerProvider setter) {
        if (setter == null) {
            return null;
        }
        return new ProgressEventHandlerHolder(maxValue, setter);
    }

    public final void raiseEvent(EventType eventType) {
        info.advance(eventType);
    }
}
