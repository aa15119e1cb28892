/*
 * Stores each page of objects as a serialized record in a FileStorage. writePage builds the record
 * in memory: a header of page index, total byte length and item count, then one index per item,
 * then each distinct non-default item serialized once. A record is placed at the growing write
 * offset under the guard's write entry when a new region is needed, and the page keeps the
 * record's file offset in its end and its byte length in its start; the bytes are then copied
 * through a read-write mapping. readPage maps that region, checks the header against the page and
 * rebuilds the array from the indexes. Storage length is changed only in appendPage; resize does
 * nothing.
 */
package com.aspose.imaging.internal.paging;

import com.aspose.imaging.flatarray.exceptions.FlatArrayException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.delegates.Actions;
import com.aspose.imaging.internal.dictionary.IntDictionary;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.util2.TypeInstances;
import com.aspose.imaging.internal.options.SerializationOptions;
import com.aspose.imaging.internal.pagedarray.Page;
import com.aspose.imaging.internal.serialization.Converter;
import com.aspose.imaging.internal.serialization.ConverterProvider;
import com.aspose.imaging.internal.serialization.ConverterSet;
import com.aspose.imaging.internal.serialization.Formatter;
import com.aspose.imaging.internal.serialization.SerializationContext;
import com.aspose.imaging.internal.stream2.GrowableMemoryStream;
import com.aspose.imaging.internal.stream2.ReadOnlyBufferStream;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Iterator;

/**
 * <p>This class writes or reads the pages of the FileStorage
 * by serialization or deserialisation of the pages contents in thread safe manner.
 */
public class SerializedPageStore<T> extends PageStore {
    /**
     * Item index written for elements equal to the type's default instance; such elements are
     * never serialized and are restored as that instance.
     */
    private static final int NULL_INDEX = -1;
    private Class elementType2;
    private final Formatter serializer;
    private final long growthPadding;
    /**
     * File offset where the next appended record begins; it starts at 0 and only advances, so a
     * region left behind by an outgrown record is not reused.
     */
    private long writeOffset;
    private final Actions.Action3<FileStorage, Page, GrowableMemoryStream> flushCallback =
            new Actions.Action3<FileStorage, Page, GrowableMemoryStream>() {
                @Override
                public void invoke(FileStorage storage, Page page, GrowableMemoryStream stream) {
                    SerializedPageStore.this.flushPage(storage, page, stream);
                }
            };
    private final Actions.Action3<FileStorage, Page, GrowableMemoryStream> appendCallback =
            new Actions.Action3<FileStorage, Page, GrowableMemoryStream>() {
                @Override
                public void invoke(FileStorage storage, Page page, GrowableMemoryStream stream) {
                    SerializedPageStore.this.appendPage(storage, page, stream);
                }
            };
    private final Actions.Action3<FileStorage, Integer, Page> readCallback =
            new Actions.Action3<FileStorage, Integer, Page>() {
                @Override
                public void invoke(FileStorage storage, Integer pageIndex, Page page) {
                    loadPage(storage, pageIndex, page);
                }
            };

    /**
     * Initializes new instance of SerializedPageStore&lt;T&gt;
     */
    public SerializedPageStore(Class elementType, FileStorage storage, SerializationOptions options, long growthPadding)
    {
        super(storage);
        this.elementType2 = elementType;
        // A missing formatter is rejected before any converter setup touches it.
        if (options.getFormatter() == null) {
            throw new ArgumentNullException(
                    "serializationOptions",
                    "formatter is null in specified serialization options.");
        }

        this.growthPadding = growthPadding;
        this.serializer = options.getFormatter();

        // Each converter with a non-null value is registered under its key type's info, all
        // sharing one SerializationContext; with no converters the formatter's converter provider
        // is set to null.
        if (options.getConverters() != null && options.getConverters().size() > 0) {
            ConverterSet converters = new ConverterSet();

            SerializationContext buffer = new SerializationContext(255);

            Iterator iterator = options.getConverters().iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<Class, Converter> converter = (KeyValuePair<Class, Converter>) iterator.next();
                    if (converter.getValue() == null) {
                        continue;
                    }

                    converters.add(ValueConverter.getTypeInfo(converter.getKey()),
                            buffer,
                            converter.getValue());
                }
            } finally {
                if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            serializer.setConverterProvider(converters);
        } else {
            this.serializer.setConverterProvider((ConverterProvider) null);
        }

        writeOffset = 0;
    }

    /**
     * Record layout: bytes 0 to 3 hold the page index, 4 to 11 the total record length, 12 to 15
     * the item count, then four bytes per item index, then the serialized objects.
     */
    @Override
    public void writePage(int pageIndex, Page page) {
        GrowableMemoryStream stream = new GrowableMemoryStream();
        try {
            Object[] contents = (Object[]) page.getArray();

            // Write buffer index and total size
            stream.setLength(4L + 4L + 4L * contents.length);
            BinaryStreamWriter writer = new BinaryStreamWriter(stream);
            writer.writeInt(pageIndex);
            // Skipping 8 bytes after the index leaves room for the total length, which is only
            // known after every object is serialized.
            stream.seek(8L, 1);

            // Write buffer item count
            T[] array = (T[]) page.getArray();
            writer.writeInt(array.length);

            // Create dictionary for serialized objects
            int lastIndex = 0;
            T defaultValue = (T) TypeInstances.getInstance(this.elementType2);
            IntDictionary<T> serialized = new IntDictionary<T>();
            List<T> objectsToSerialize = new List();
            int nextIndex = 0;

            // Write an index per item; each distinct item is serialized once
            for (int i = 0; i < contents.length; i++) {
                T entry = array[i];
                if (ObjectUtils.areEqual(entry, defaultValue)) {
                    writer.writeInt(NULL_INDEX);
                } else {
                    int[] tempIndex = new int[]{lastIndex};
                    boolean success = serialized.tryGetValue(entry, tempIndex);

                    // lastIndex takes whatever tryGetValue leaves in the slot, and is written out
                    // only when the lookup succeeds.
                    lastIndex = tempIndex[0];
                    if (success) {
                        writer.writeInt(lastIndex);
                    } else {
                        writer.writeInt(nextIndex);
                        serialized.add(entry, nextIndex);
                        objectsToSerialize.addItem(entry);
                        nextIndex++;
                    }
                }
            }

            // Serialize distinct objects
            Iterator iterator = objectsToSerialize.iterator();
            // Objects are serialized in index order, so the reader can deserialize them one after
            // another and use each item index as a position.
            try {
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    serializer.serialize(stream, (T) item);
                }
            } finally {
                if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            // Save buffer total size
            stream.seek(4L, 0);
            // Position 4 is the slot skipped earlier; the value written is the length of the whole
            // record.
            writer.writeLong(stream.getLength());

            // Reserve space at the end of file if necessary
            if (!page.isDirty() || page.getStart() < stream.getLength()) {
                // Appending uses the write entry because it reads and advances writeOffset and may
                // grow the storage.
                storageRef.write(appendCallback, page, stream);
            }

            // From here getStart holds this record's byte length, which later rewrites and
            // loadPage rely on.
            page.setStart(stream.getLength());

            // Write buffer to file
            storageRef.read(flushCallback, page, stream);
        } finally {
            stream.dispose();
        }
    }

    @Override
    public void readPage(int pageIndex, Page page) {
        storageRef.read(readCallback, pageIndex, page);
    }

    /**
     * Storage growth happens in appendPage, so resize requests leave this store unchanged.
     */
    @Override
    public void resize(long value) {
    }

    /**
     * Example: storage length 1000, writeOffset 900 and a 200-byte record leave only 100 free
     * bytes, so the length becomes 1000 + 200 + growthPadding, the record goes at 900 and
     * writeOffset becomes 1100.
     */
    private void appendPage(FileStorage storage, Page page, GrowableMemoryStream stream) {
        page.setEnd(writeOffset);

        //storage length is modified if necessary
        if ((storage.getLength() - writeOffset) < stream.getLength()) {
            storage.setLength(storage.getLength() + stream.getLength() + growthPadding);
        }

        writeOffset += stream.getLength();
    }

    /**
     * Maps exactly the record's length at the page's offset; rewinding the stream buffer makes put
     * copy from the record's first byte.
     */
    private void flushPage(FileStorage storage, Page page, GrowableMemoryStream stream) {
        // Write buffer to file
        ByteBuffer mappedBuf = this.mapRegion(
                storage, page.getEnd(), stream.getLength(), FileChannel.MapMode.READ_WRITE);

        stream.getBuffer().position(0);
        mappedBuf.put(stream.getBuffer());

    }

    /**
     * Maps getStart bytes at getEnd, the length and offset set by the last writePage of this page.
     */
    private void loadPage(FileStorage storage, int pageIndex, Page page) {
        // Read buffer from file
        ByteBuffer memoryControlController = this.mapRegion(
                storage, page.getEnd(), page.getStart(), FileChannel.MapMode.READ_ONLY);

        Stream stream = new ReadOnlyBufferStream(
                memoryControlController, page.getStart());
        try {
            this.readFromStream(stream, page, pageIndex);
        } finally {
            stream.dispose();
        }
    }

    /**
     * Header fields are read in the order written, index, total length and item count; a mismatch
     * with the requested index, the recorded length or the array length throws a
     * FlatArrayException.
     */
    private void readFromStream(Stream stream, Page page, int pageIndex) {
        DataInput reader = new DataInput(stream);

        // Read and check page index
        if (reader.readInt() != pageIndex) {
            throw FlatArrayException.wrap(
                    new com.aspose.imaging.internal.Exceptions.Exception("Unexpected buffer page index was read from file storage. " +
                            "Maybe this storage was damaged.")
            );
        }

        // Read and check page size
        if (reader.readLong() != page.getStart()) {
            throw FlatArrayException.wrap(
                    new com.aspose.imaging.internal.Exceptions.Exception("Unexpected buffer byte size was read from file storage. " +
                            "Maybe this storage was damaged.")
            );
        }

        // Read and check page item count
        int bufferSize = reader.readInt();
        Object[] contents = (Object[]) page.getArray();
        if (bufferSize != contents.length) {
            throw FlatArrayException.wrap(
                    new com.aspose.imaging.internal.Exceptions.Exception("Unexpected buffer size was read from file storage. " +
                            "Maybe this storage was damaged.")
            );
        }

        // Read items
        int maxIndex = NULL_INDEX;
        int[] objectIndexes = new int[bufferSize];
        for (int i = 0; i < objectIndexes.length; i++) {
            int readIndex = reader.readInt();

            if (maxIndex < readIndex) {
                maxIndex = readIndex;
            }

            objectIndexes[i] = readIndex;
        }

        T[] objectsToDeserialize = (T[]) Array.newInstance(this.elementType2, maxIndex + 1);
        for (int i = 0; i < objectsToDeserialize.length; i++) {
            objectsToDeserialize[i] = (T) serializer.deserialize(stream);
        }

        T defaultValue = (T) TypeInstances.getInstance(this.elementType2);

        //Recover un-serialized page.
        for (int i = 0; i < contents.length; i++) {
            int index = objectIndexes[i];

            if (index == NULL_INDEX) {
                contents[i] = defaultValue;
            } else {
                contents[i] = objectsToDeserialize[index];
            }
        }
    }
}
