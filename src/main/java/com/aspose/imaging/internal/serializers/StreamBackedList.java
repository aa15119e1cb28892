/*
 * Keeps a list's items in a stream as a singly linked chain and reads each item only when it is
 * asked for. The layout starts at firstOffset with an 8-byte end offset and an 8-byte head slot
 * holding the data offset of the first item. Each item's data is preceded by an 8-byte slot
 * holding the data offset of the next item, and the chain ends where the slot before the
 * pointed-to offset holds 0. wrap writes this layout from an in-memory list, open rebuilds the
 * offset table from it, and the mutating methods relink slots and append new data at the stream's
 * end instead of moving bytes.
 */
package com.aspose.imaging.internal.serializers;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates;
import com.aspose.imaging.internal.collections.IndexList;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.linq.EnumerableFactory;
import com.aspose.imaging.internal.serialization3.ObjectSerializer;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.io.Stream;

/**
 * Serialization helper, which holds the stream offsets of values of the list.
 * Implements {@link IGenericList} to be able to hold collections of objects of same type.
 * Lazily reads data from stream only on get_Item(index) method call. Is able to write modified data to the stream.
 *
 * @param <T> the type that this object can hold
 */
public class StreamBackedList<T> implements IGenericList<T>
{
    /**
     * Data offsets of the items in list order; every index lookup goes through this table, so it
     * must stay in step with the links in the stream.
     */
    private final IndexList offsets;
    /**
     * Gives access to the underlying stream, which every method repositions; the writing methods
     * wrap the same stream in a new BinaryStreamWriter.
     */
    private final DataInput reader;
    /**
     * Start of the header: the end offset is stored here and the head slot 8 bytes later.
     */
    private final long firstOffset;
    private final long endOffset;
    private final Class<T> elementType;

    private StreamBackedList(Class<T> elementType, IGenericList<T> source, BinaryStreamWriter output)
    {
        this.elementType = elementType;
        int count = source.size();

        this.offsets = new IndexList();
        Stream stream = output.getStream();
        this.firstOffset = stream.getPosition();
        this.reader = new DataInput(stream);
        output.write(0L);
        long nextOffsetPosition;
        nextOffsetPosition = stream.getPosition();
        output.write(0L);

        if (count > 0)
        {
            ExceptionType genericType = ValueConverter.getTypeInfo(elementType);
            // Each item is preceded by a slot holding the offset of the next item
            for (int i = 0; i < count; i++)
            {
                // Worked layout: starting at position 0 with one 4-byte item, the header fills
                // 0..16, the item's slot sits at 16 and its data at 24..28. The head slot at 8 is
                // set to 24 and the slot at 16 to 36, a closing 0 is written at 28, and 36 goes
                // into the end field.
                long currentOffset = stream.getPosition() + 8L;
                stream.setPosition(nextOffsetPosition);
                output.write(currentOffset);
                nextOffsetPosition = currentOffset - 8L;
                stream.setPosition(nextOffsetPosition);
                output.write(0L);
                this.offsets.add(currentOffset);
                ObjectSerializer.writeObject(source.get_Item(i), genericType, output);
                // The next item's data will start 8 bytes after the current position, leaving room
                // for its slot, and the current item's slot is pointed there before anything else
                // is written.
                long nextOffset = stream.getPosition() + 8L;
                stream.setPosition(currentOffset - 8L);
                output.write(nextOffset);
                stream.setPosition(nextOffset - 8L);
            }
            // Terminating slot: it sits right before the offset the last item links to, and
            // reading 0 there stops the walk in open.
            output.write(0L);
        }

        this.endOffset = stream.getPosition();
        stream.setPosition(firstOffset);
        output.write(endOffset);
        stream.setPosition(this.endOffset);
    }

    /**
     * Initializes a new instance of the {@link StreamBackedList} type.
     *
     * @param reader Binary reader, which contains offset metadata.
     */
    private StreamBackedList(Class<T> elementType, DataInput reader)
    {
        this.elementType = elementType;
        Stream stream = reader.getStream();
        // The layout must start at the reader's current position; after loading, the stream is
        // left at endOffset, just past the list.
        this.firstOffset = stream.getPosition();
        this.endOffset = reader.readLong();

        long offset;
        long length;

        this.offsets = new IndexList();
        this.reader = reader;

        offset = reader.readLong();
        // Walks the chain from the head, and an offset is kept only if the slot before it holds a
        // positive next offset. With the example layout, head 24 is read and the slot at 16 gives
        // 36, so 24 is kept; then the slot at 28 gives 0 and the walk stops with one item.
        while (offset > 0L)
        {
            stream.setPosition(offset - 8L);
            length = reader.readLong();
            if (length <= 0L)
                break;
            this.offsets.add(offset);
            offset = length;
        }

        stream.setPosition(this.endOffset);
    }

    @Override
    public final int size()
    {
        return this.offsets.size();
    }

    @Override
    public final boolean isReadOnly()
    {
        return !this.reader.getStream().canWrite();
    }

    @Override
    public final T get_Item(int index)
    {
        long offset;

        offset = this.offsets.get(index);
        // The position is saved and restored in finally, so reading an item leaves a caller that
        // is partway through the same stream where it was, even if the read fails.
        long lastPosition = this.reader.getStream().getPosition();
        this.reader.getStream().setPosition(offset);

        try
        {
            return (T)ObjectSerializer.readObject(ValueConverter.getTypeInfo(this.elementType), this.reader);
        }
        finally
        {
            this.reader.getStream().setPosition(lastPosition);
        }
    }

    @Override
    public final void set_Item(int index, T value)
    {
        // Implemented as unlink then insert. For the last index the removal makes the index equal
        // to size, so insertItem appends instead: setting index 2 of 3 items, for example, ends in
        // addItem.
        this.removeAt(index);
        this.insertItem(index, value);
    }

    @Override
    public final IGenericEnumerator<T> iterator()
    {
        // Items are fetched lazily, one get_Item per step, so each iteration reads from the stream
        // again.
        return EnumerableFactory.range(0, size()).select(new AsyncFuncDelegates.OperatorNamesProvider<Integer, T>()
        {
            @Override
            public T invoke(Integer obj)
            {
                return get_Item(obj);
            }
        }).iterator();
    }

    @Override
    public final boolean containsItem(T value)
    {
        IGenericEnumerator<T> enumerator = iterator();
        try
        {
            while (enumerator.hasNext())
            {
                T value2 = enumerator.next();
                if (ObjectUtils.areEqual(value2, value))
                    return true;
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(enumerator, IDisposable.class))
            {
                ((IDisposable)enumerator).dispose();
            }
        }

        return false;
    }

    @Override
    public final void copyToTArray(T[] array, int arrayIndex)
    {
        // Throws if the tail of the array cannot hold all items: for example, length 5, arrayIndex
        // 3 and 3 items leave room for only 2.
        if (array.length - arrayIndex < this.size())
        {
            throw new ArgumentOutOfRangeException(
                    "There are not enough elements in the specified array to copy this collection");
        }

        IGenericEnumerator<T> enumerator = this.iterator();

        try
        {
            while (enumerator.hasNext())
            {
                T timeItem = enumerator.next();
                array[arrayIndex++] = timeItem;
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(enumerator, IDisposable.class))
            {
                ((IDisposable)enumerator).dispose();
            }
        }
    }

    @Override
    public final int indexOfItem(T value)
    {
        int num = 0;
        IGenericEnumerator<T> enumerator = iterator();

        try
        {
            while (enumerator.hasNext())
            {
                T value2 = enumerator.next();
                if (ObjectUtils.areEqual(value2, value))
                    return num;

                num++;
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(enumerator, IDisposable.class))
            {
                ((IDisposable)enumerator).dispose();
            }
        }

        return -1;
    }

    @Override
    public final void addItem(T value)
    {
        long nextOffsetPosition, nextOffset;

        Stream stream = this.reader.getStream();
        BinaryStreamWriter writer = new BinaryStreamWriter(this.reader.getStream());

        int count = this.size();
        // New data always goes at the stream's end, 8 bytes past it, to leave room for its own
        // slot.
        nextOffset = stream.getLength() + 8L;

        if (count > 0)
        {
            // Relinks the last item's slot, or the head slot when the list is empty, to the new
            // data, replacing its old pointer to the terminator.
            nextOffsetPosition = this.offsets.get(count - 1) - 8L;
            stream.setPosition(nextOffsetPosition);
        }
        else
        {
            nextOffsetPosition = this.firstOffset + 8L;
            stream.setPosition(nextOffsetPosition);
        }

        writer.write(nextOffset);
        nextOffsetPosition = nextOffset - 8L;
        stream.setPosition(nextOffsetPosition);
        writer.write(0L);
        ObjectSerializer.writeObject(value, ValueConverter.getTypeInfo(this.elementType), writer);
        // Writes a fresh terminating 0 after the data and points the new item's slot just past it,
        // matching the layout that wrap produces.
        writer.write(0L);
        nextOffset = stream.getPosition();
        stream.setPosition(nextOffsetPosition);
        writer.write(nextOffset);
        stream.setPosition(nextOffset);

        this.offsets.add(nextOffsetPosition + 8L);
    }

    /**
     * Clears this instance.
     */
    @Override
    public final void clear()
    {
        Stream stream = this.reader.getStream();
        BinaryStreamWriter writer = new BinaryStreamWriter(this.reader.getStream());

        // Only the head slot is zeroed; the item bytes stay in the stream but can no longer be
        // reached, and the caller's stream position is restored.
        long offset = stream.getPosition();
        long firstOffset = this.firstOffset + 8L;
        stream.setPosition(firstOffset);
        writer.write(0L);
        stream.setPosition(offset);

        this.offsets.clear();
    }

    /**
     * Inserts value at designated position to the list.
     *
     * @param index Index, where to insert element.
     * @param value Value to insert.
     */
    @Override
    public final void insertItem(int index, T value)
    {
        // An out-of-range index, whether negative or at or beyond size, is treated as an append
        // rather than an error.
        if (index < 0 || index >= this.size())
        {
            this.addItem(value);
            return;
        }

        Stream stream = this.reader.getStream();
        BinaryStreamWriter writer = new BinaryStreamWriter(this.reader.getStream());
        long nextOffset, currentOffset = stream.getLength() + 8L;

        if (index > 0)
        {
            stream.setPosition(this.offsets.get(index - 1) - 8L);
        }
        else
        {
            stream.setPosition(this.firstOffset + 8L);
        }

        nextOffset = this.offsets.get(index);
        // The previous link, or the head slot, is pointed at the new data at the stream's end, and
        // the new slot points to the item that was at index, so that item now follows the new one.
        writer.write(currentOffset);
        stream.setPosition(currentOffset - 8L);
        writer.write(nextOffset);
        ObjectSerializer.writeObject(value, ValueConverter.getTypeInfo(this.elementType), writer);
        this.offsets.insert(index, currentOffset);
    }

    /**
     * Wraps the specified list - serializes it to stream and be able to fetch items from this stream.
     *
     * @param source List to wrap.
     * @param output  Stream to write list to.
     * @return Stream based list.
     */
    public static <T> IGenericList<T> wrap(Class<T> elementType, IGenericList<T> source, BinaryStreamWriter output)
    {
        return new StreamBackedList<T>(elementType, source, output);
    }

    /**
     * Removes value object from list.
     *
     * @param value Value to remove.
     */
    @Override
    public final boolean removeItem(T value)
    {
        int index = this.indexOfItem(value);
        if (index < 0)
            return false;
        this.removeAt(index);
        return true;
    }

    /**
     * Removes value object from list at specified position.
     *
     * @param index Index of element to remove.
     */
    @Override
    public final void removeAt(int index)
    {
        if (index < 0 || index >= this.size())
            throw new ArgumentOutOfRangeException();

        Stream stream = this.reader.getStream();
        BinaryStreamWriter writer = new BinaryStreamWriter(this.reader.getStream());

        // Reads the removed item's next link and writes it into the previous slot or the head
        // slot, bypassing the item; its bytes stay where they are.
        stream.setPosition(this.offsets.get(index) - 8L);
        long nextOffset = this.reader.readLong();

        if (index > 0)
        {
            stream.setPosition(this.offsets.get(index - 1) - 8L);
        }
        else
        {
            stream.setPosition(this.firstOffset + 8L);
        }

        writer.write(nextOffset);
        this.offsets.removeAt(index);
    }

    /**
     * Creates stream backed list based on data input.
     *
     * @param reader Binary reader.
     * @return Stream backed list, which is lazily fetching values from the stream.
     */
    public static <T> IGenericList<T> open(Class<T> elementType, DataInput reader)
    {
        // The reader's stream must be positioned at a header start written by wrap.
        return new StreamBackedList<T>(elementType, reader);
    }

    public boolean isEmpty()
    {
        return offsets.isEmpty();
    }
}
