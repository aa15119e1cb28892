package com.aspose.imaging.internal.serializers;

import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.serialization3.ObjectSerializer;
import com.aspose.imaging.system.io.Stream;

/**
 * Abstraction over stream member.
 */
public class StreamValueSlot
{
    /**
     * A value located at a stream position and read on demand. Writes append a new copy and move
     * the position; they never overwrite existing bytes.
     */
    private final DataInput stream;
    private long position;
    private ExceptionType type;
    private Action<Long> positionListener;

    /**
     * Initializes a new instance of the {@link StreamValueSlot} class.
     *
     * @param stream The stream.
     */
    public StreamValueSlot(DataInput stream)
    {
        this.stream = stream;
    }

    /**
     * Gets or sets the value of the slot.
     *
     * @return Value of the slot.
     */
    public final Object getValue()
    {
        return readValue();
    }

    /**
     * Gets or sets the value of the slot.
     *
     * @param value Value of the slot.
     */
    public final void setValue(Object value)
    {
        writeValue(value);
    }

    /**
     * Sets the location of an object in stream.
     *
     * @param streamPosition Position of the object in stream.
     * @param declaringType  Declared object type.
     */
    public final void setLocation(long streamPosition, ExceptionType declaringType)
    {
        this.position = streamPosition;
        // A null declaringType keeps the previously set type.
        if (declaringType != null)
        {
            this.type = declaringType;
        }
    }

    /**
     * Sets the position listener.
     *
     * @param positionListener The position listener.
     */
    public final void setPositionListener(Action<Long> positionListener)
    {
        this.positionListener = positionListener;
    }

    private Object readValue()
    {
        // Without a declared type, reading returns null without touching the stream.
        if (this.type == null)
        {
            return null;
        }

        Stream stream = this.stream.getStream();
        long lastPosition = stream.getPosition();

        stream.setPosition(this.position);
        Object value = ObjectSerializer.readObject(this.type, this.stream);
        stream.setPosition(lastPosition);
        return value;
    }

    /**
     * Writes the object.
     *
     * @param value The value.
     */
    private void writeValue(Object value)
    {
        if (this.type == null)
        {
            throw new NullReferenceException("Declared value type is not defined.");
        }

        Stream stream = this.stream.getStream();
        long lastPosition = stream.getPosition();
        // Appending at the end means a larger value can't overwrite neighbouring data. The old
        // bytes stay unused.
        stream.setPosition(stream.getLength());
        this.position = stream.getPosition();
        ObjectSerializer.writeObject(value, this.type, new BinaryStreamWriter(stream));
        stream.setPosition(lastPosition);
        Action<Long> listener = positionListener;
        if (listener != null)
        {
            // The listener is told the new position so its owner can record where the value now
            // lives.
            listener.invoke(this.position);
        }
    }
}
