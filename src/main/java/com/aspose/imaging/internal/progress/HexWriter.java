package com.aspose.imaging.internal.progress;

import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.progressmanagement.ProgressEventHandlerInfo;

public final class HexWriter {
    private HexWriter() {
    }

    /**
     * Increases max value by {@code i}.
     * Method do nothing if instance of {@link ProgressEventHandlerInfoProvider} or {@link ProgressEventHandlerInfo} is null.
     *
     * @param provider source for progress event handler info
     * @param i the value to increase by
     * @return true if max value was increased.
     */
    public static boolean increaseMaxValue(ProgressEventHandlerInfoProvider provider, int i) {
        // A null provider or null info makes this a no-op that returns false, so callers can pass
        // an absent provider freely.
        if (provider != null && provider.getProgressEventHandlerInfo() != null) {
            provider.getProgressEventHandlerInfo().setMaxValue(provider.getProgressEventHandlerInfo().getMaxValue() + i);
            return true;
        }
        return false;
    }

    /**
     * Increases max value by {@code i}.
     * Method do nothing if instance of {@link ProgressEventHandlerInfo} is null.
     *
     * @param info previous progress event handler info
     * @param i the value to increase by
     * @return true if max value was increased.
     */
    public static boolean increaseMaxValue(ProgressEventHandlerInfo info, int i) {
        if (info == null) {
            return false;
        }
        info.setMaxValue(info.getMaxValue() + i);
        return true;
    }

    /**
     * Returns false when either the provider or its info is null; otherwise returns whatever
     * advance reports.
     */
    public static boolean raiseEvent(ProgressEventHandlerInfoProvider provider, EventType eventType) {
        if (provider != null && provider.getProgressEventHandlerInfo() != null) {
            return provider.getProgressEventHandlerInfo().advance(eventType);
        }
        return false;
    }

    public static boolean raiseEvent(ProgressEventHandlerInfo info, EventType eventType) {
        if (info == null) {
            return false;
        }
        return info.advance(eventType);
    }

    /**
     * Adds ticksDiff to the current value and notifies with the new value; fails without changing
     * anything when the result would exceed the max value. Example: value 8, max 10, ticksDiff 3
     * gives 11, so it returns false and the value stays 8.
     */
    public static boolean advanceAndRaise(ProgressEventHandlerInfoProvider provider, EventType eventType, int ticksDiff) {
        if (provider == null) {
            return false;
        }

        ProgressEventHandlerInfo pehi = provider.getProgressEventHandlerInfo();
        // The bound check runs before setValue so an overshoot never leaves the value past the max
        // value.
        if (pehi == null || pehi.getValue() + ticksDiff > pehi.getMaxValue()) {
            return false;
        }

        int newValue = pehi.getValue() + ticksDiff;

        pehi.setValue(newValue);

        return pehi.update(eventType, newValue);
    }
}
