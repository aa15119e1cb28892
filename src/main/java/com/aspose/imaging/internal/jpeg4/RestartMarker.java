package com.aspose.imaging.internal.jpeg4;

/**
 * Restart marker.
 */
public class RestartMarker {
    private int interval;

    /**
     * Gets the restart interval.
     *
     * @return the interval
     */
    public int getInterval() {
        return interval;
    }

    /**
     * Sets the restart interval.
     *
     * @param value the interval
     */
    public void setInterval(int value) {
        interval = value;
    }

    /**
     * Reads the restart marker.
     *
     * @param reader The reader.
     * @return The instance of <see cref="RestartMarker"/> class.
     */
    public static RestartMarker read(EntropyReader reader) {
        RestartMarker marker = new RestartMarker();
        // Skips the segment length field. The interval is the only payload read.
        reader.skipBytes(2);
        int[] value = {0};
        reader.readShort(value);
        // Masked so the value is treated as unsigned 16-bit, 0..65535.
        marker.setInterval(value[0] & 0xFFFF);
        return marker;
    }
}
