/*
 * Holds a byte array of big-endian 16-bit values addressed by slot, with slot 4 used as the
 * correction. Writes go through writeShort, which checks the slot and the -200..200 value range,
 * copies the two bytes into place and then invokes the handler field, if set, with the new value
 * in a ShortValueEventArgs.
 */
package com.aspose.imaging.internal.adjustment;

import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.system.Event;

public abstract class ChannelResource {
    private byte[] data;
    EventHandler<ShortValueEventArgs> handler;

    public final Event<EventHandler<ShortValueEventArgs>> valueChanged = new MClosure(this);

    protected ChannelResource(byte[] resource) {
        this.data = resource;
    }

    public final short getCorrection() {
        return readShort(4);
    }

    public final void setCorrection(short value) {
        writeShort(4, value);
    }

    public final byte[] getData() {
        return this.data;
    }

    public final void setData(byte[] value) {
        this.data = value;
    }

    protected final short readShort(int index) {
        checkChannelIndex(index);

        // Slots are 16-bit, so slot 3 reads bytes 6 and 7.
        return BigEndianReader.toShort(this.data, index * 2);
    }

    protected final void writeShort(int index, short value) {
        checkChannelIndex(index);
        // Both checks run before any byte changes, so a rejected write leaves the data as it was.
        validateCorrection(value);

        System.arraycopy(BigEndianReader.toBytes(value), 0, this.data, 2 * index, 2);
        // Listeners hear of a value only after it is in the array.
        notifyChanged(value);
    }

    private void validateCorrection(short value) {
        if (value > 200 || value < -200) {
            throw new PsdDecodeException("Correction in value can not be more than +200% and less than -200%");
        }
    }

    private void checkChannelIndex(int index) {
        if (index > 4) {
            throw new PsdDecodeException("Channel contains not more than 4 colors in each channel and 2 bytes of constant");
        }
    }

    private void notifyChanged(short value) {
        // Read once so the null check and the call use the same reference.
        EventHandler<ShortValueEventArgs> handler = this.handler;
        if (handler != null) {
            handler.invoke(this, new ShortValueEventArgs(value));
        }
    }
}
