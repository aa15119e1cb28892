/*
 * For each object serialized, returns the result of writing it to a temporary file stream and
 * reading it back, using the serializer that SerializerFactory picks for its runtime type. Each
 * file-backed writer is kept in a list until finish hands them all to the caller as one disposable
 * and empties the list, so a session can be reused.
 */
package com.aspose.imaging.internal.session;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.serialization4.Serializer;
import com.aspose.imaging.internal.serialization4.SerializerFactory;
import com.aspose.imaging.internal.streams3.OffsetStream;
import com.aspose.imaging.internal.streams3.TempFileStream;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

/**
 * Serialization session.
 */
public class TrackingSession implements SerializationSession
{
    private static final class CompositeDisposable extends List<IDisposable> implements IDisposable
    {
        public CompositeDisposable(IGenericEnumerable<IDisposable> disposables)
        {
            super(disposables);
        }

        @Override
        public void dispose()
        {
            // Disposes in list order, then clears, so a repeated dispose call does nothing more.
            for (IDisposable disposable : this)
            {
                disposable.dispose();
            }
            clear();
        }
    }

    private final List<IDisposable> disposables = new List<IDisposable>();

    @Override
    public final <T> T serialize(T source)
    {
        if (source == null)
        {
            return null;
        }

        // Each call gets its own temporary file, and the writer is kept open after serializing
        // because the returned object may still read from it.
        TrackedObjectWriter writer = new TrackedObjectWriter(PathResolver.getTempFileName());
        T result = (T)writer.serialize(source);
        disposables.add(writer);

        return result;
    }

    @Override
    public final IDisposable finish()
    {
        IDisposable resultDisposable;

        // Ownership of the writers moves to the caller: none gives null, a single one is returned
        // as is, and several are grouped.
        switch (disposables.size())
        {
            case 0:
            {
                resultDisposable = null;
                break;
            }
            case 1:
            {
                resultDisposable = disposables.get(0);
                break;
            }
            default:
            {
                resultDisposable = new CompositeDisposable(disposables);
                break;
            }
        }

        // Emptied so later serialize calls start a new batch and earlier writers are not returned
        // twice.
        disposables.clear();
        return resultDisposable;
    }

    /**
     * Disposable object writer.
     */
    private static class TrackedObjectWriter implements IDisposable
    {
        private final Stream baseStream;
        private final OffsetStream binaryWriter;
        private final BinaryStreamWriter binaryWriter2;
        private final DataInput binaryReader;

        public TrackedObjectWriter(String tempFileName)
        {
            baseStream = new TempFileStream(tempFileName);
            // The writer and the reader share one OffsetStream, and so one position.
            binaryWriter = new OffsetStream(baseStream);
            binaryWriter2 = new BinaryStreamWriter(binaryWriter);
            binaryReader = new DataInput(binaryWriter);
        }

        public final <T> T serialize(T instance)
        {
            Serializer serializer = SerializerFactory.getSerializer(ObjectUtils.getType(instance));

            long lastPosition = binaryWriter.getPosition();
            serializer.serialize(instance, binaryWriter2);
            // Rewinds to where this write began so deserialize reads exactly what was just
            // written.
            binaryWriter.setPosition(lastPosition);

            return (T)serializer.deserialize(binaryReader);
        }

        @Override
        public final void dispose()
        {
            binaryWriter.dispose();
            baseStream.dispose();
        }
    }
}
