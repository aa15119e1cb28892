/*
 * Serializes page tree nodes: after a presence flag it writes the node's type name, then picks a
 * layout by type. The four container kinds open an AttributeTable2 header of 16-byte slots, write
 * their children, flag, name and members, then fill the slots with each named member's start and
 * end positions. Any other node is a TreeFile blob behind an 8-byte end position. Reading parses
 * children, flag and name directly, gives the group only the offset and type of each named member,
 * and seeks over the member using its end position. PositionCallback lets a group write a changed
 * offset back into the header.
 */
package com.aspose.imaging.internal.serialization;

import com.aspose.imaging.internal.apstree.TreeFile;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.elements.AttributedElementGroup;
import com.aspose.imaging.internal.elements.LinkedElementGroup;
import com.aspose.imaging.internal.elements.PenBrushElementGroup;
import com.aspose.imaging.internal.elements.SizedElementGroup;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.ContainerElement;
import com.aspose.imaging.internal.paths.KeyedValueList;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.TextContainer;
import com.aspose.imaging.internal.paths.TextSegment2;
import com.aspose.imaging.internal.proxies.ListSerializer;
import com.aspose.imaging.internal.proxies.ProxyObject;
import com.aspose.imaging.internal.serializers.Serializer;
import com.aspose.imaging.internal.serializers.SerializerFactory;
import com.aspose.imaging.internal.serialization3.ObjectSerializer;
import com.aspose.imaging.internal.serialization3.SubStream;
import com.aspose.imaging.internal.threading.AsyncAction;
import com.aspose.imaging.internal.threading.AsyncHelper;
import com.aspose.imaging.internal.elements2.TransformablePage;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.MulticastDelegate;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

public class GraphicsObjectSerializer implements Serializer
{
    /**
     * One TreeFile instance is used by both writeElementData and readElementData for every node
     * this serializer handles.
     */
    private final TreeFile treeFile = new TreeFile();

    @Override
    public final void writeValue(Object value, BinaryStreamWriter writer)
    {
        final boolean notNull = value != null;
        writer.writeBoolean(notNull);

        if (!notNull)
            return;

        ExceptionType typeInfo = ObjectUtils.getType(value);

        // Proxies are stored under the type they stand for
        if (ValueConverter.isInstance2(value, ProxyObject.class))
        {
            typeInfo = typeInfo.getBaseType();
        }

        // readValue resolves this name with ExceptionType.forName and compares it by identity with
        // the four container types to choose the matching read method.
        writer.writeString(typeInfo.getFullName());

        // The first matching check decides the layout; readValue must reach the same branch from
        // the stored name or the bytes will be misread.
        if (ValueConverter.isInstance2(value, PageSegment.class))
        {
            writeContainer((PageSegment)value, writer);
        }
        else if (ValueConverter.isInstance2(value, CanvasElement.class))
        {
            writeHyperlinkContainer((CanvasElement)value, writer);
        }
        else if (ValueConverter.isInstance2(value, TextContainer.class))
        {
            writeTextContainer((TextContainer)value, writer);
        }
        else if (ValueConverter.isInstance2(value, PathElement.class))
        {
            writeStyledContainer((PathElement)value, writer);
        }
        else
        {
            // Any value reaching this branch must be a PageNode, otherwise the cast throws
            // ClassCastException.
            writeElementData((PageNode)value, writer);
        }
    }

    @Override
    public final Object readValue(DataInput reader)
    {
        if (!reader.readBoolean())
            return null;

        final ExceptionType typeInfo = ExceptionType.forName(reader.readString());

        if (typeInfo == ValueConverter.getTypeInfo(PageSegment.class))
            return readContainer(reader);

        if (typeInfo == ValueConverter.getTypeInfo(CanvasElement.class))
            return readHyperlinkContainer(reader);

        if (typeInfo == ValueConverter.getTypeInfo(TextContainer.class))
            return readTextContainer(reader);

        if (typeInfo == ValueConverter.getTypeInfo(PathElement.class))
            return readStyledContainer(reader);

        // Any name other than the four container types ends up here, mirroring the final else in
        // writeValue.
        return readElementData(reader);
    }

    private void writeContainer(PageSegment value, BinaryStreamWriter writer)
    {
        // The depth comes before the header because readContainer reads this int before opening
        // its table.
        writer.writeInt32(value.getDepth());
        // openForWrite writes a zeroed offset and length slot for each name at the current
        // position; flush fills them in at the end.
        final AttributeTable2 attributeTable = AttributeTable2.openForWrite(writer, "Attributes");

        writeElements(value, writer, attributeTable);
        // The size follows the attributes and is the last thing readContainer reads for this node.
        ObjectSerializer.writeObject(value.getExtent().toSizeF(), ValueConverter.getTypeInfo(SizeF2.class), writer);
        // flush must come after every setOffset and setLength: it writes the recorded values into
        // the header and returns to the end of the node.
        attributeTable.flush();
    }

    private void writeHyperlinkContainer(CanvasElement value, BinaryStreamWriter writer)
    {
        final Stream stream = writer.getBaseStream();
        // The name order fixes each slot's index, so readHyperlinkContainer must open its table
        // with the same names in the same order.
        final AttributeTable2 attributeTable = AttributeTable2.openForWrite(writer, "Attributes", "Clip", "Hyperlink");

        writeClipped(value, writer, attributeTable);

        // For each named member the table keeps the start position as its offset and the absolute
        // end position as its length; readers seek to that end to skip it.
        attributeTable.setOffset("Hyperlink", stream.getPosition());
        ObjectSerializer.writeObject(value.getRenderTransform(), ValueConverter.getTypeInfo(TextSegment2.class), writer);
        attributeTable.setLength("Hyperlink", stream.getPosition());

        attributeTable.flush();
    }

    private void writeTextContainer(TextContainer value, BinaryStreamWriter writer)
    {
        final AttributeTable2 attributeTable = AttributeTable2.openForWrite(writer, "Attributes");

        writeElements(value, writer, attributeTable);
        // readTextContainer reads this payload back with the same Object type info, right after
        // the attributes are skipped.
        ObjectSerializer.writeObject(value.getPayload(), ValueConverter.getTypeInfo(Object.class), writer);

        attributeTable.flush();
    }

    private void writeStyledContainer(PathElement value, BinaryStreamWriter writer)
    {
        final Stream stream = writer.getBaseStream();
        // Five slots in this order; readStyledContainer opens its table with the identical list.
        final AttributeTable2 attributeTable = AttributeTable2.openForWrite(writer, "Attributes", "Clip", "Pen", "Brush", "Hyperlink");

        writeClipped(value, writer, attributeTable);

        attributeTable.setOffset("Pen", stream.getPosition());
        ObjectSerializer.writeObject(value.getPen(), ValueConverter.getTypeInfo(Pen2.class), writer);
        attributeTable.setLength("Pen", stream.getPosition());

        attributeTable.setOffset("Brush", stream.getPosition());
        ObjectSerializer.writeObject(value.getBrush(), ValueConverter.getTypeInfo(Brush2.class), writer);
        attributeTable.setLength("Brush", stream.getPosition());

        // The fill mode sits between the Brush and Hyperlink members and has no slot of its own,
        // so the reader reaches it by seeking to the Brush end.
        writer.writeInt32(value.getFillMode());

        attributeTable.setOffset("Hyperlink", stream.getPosition());
        ObjectSerializer.writeObject(value.getStyle(), ValueConverter.getTypeInfo(TextSegment2.class), writer);
        attributeTable.setLength("Hyperlink", stream.getPosition());

        attributeTable.flush();
    }

    /**
     * Shared by the clip-carrying layouts: children, flag, name and attributes, then the matrix
     * stored inline, then the Clip member, mirrored by readClipped.
     */
    private void writeClipped(TransformablePage value, BinaryStreamWriter writer, AttributeTable2 attributeTable)
    {
        writeElements(value, writer, attributeTable);

        // The matrix is not recorded in the table, so readClipped decodes it directly instead of
        // skipping it.
        ObjectSerializer.writeObject(value.getMatrix(), ValueConverter.getTypeInfo(Matrix2.class), writer);

        attributeTable.setOffset("Clip", writer.getBaseStream().getPosition());
        ObjectSerializer.writeObject(value.getContent(), ValueConverter.getTypeInfo(PathElement.class), writer);
        attributeTable.setLength("Clip", writer.getBaseStream().getPosition());
    }

    private void writeElements(ContainerElement value, BinaryStreamWriter writer, final AttributeTable2 attributeTable)
    {
        // Children are copied into an array in index order so ListSerializer writes them as one
        // PageNode list, read back by ListSerializer.readList.
        final int size = value.getChildCount();
        final PageNode[] elements = new PageNode[size];
        for (int i = 0; i < size; i++)
            elements[i] = value.getChild(i);

        ListSerializer.writeList(PageNode.class, new List(elements), writer);
        // The attributes follow the child list; every read method reads the list before calling
        // readElementAttributes.
        writeElementAttributes(value, writer, attributeTable);
    }

    private void writeElementAttributes(PageNode value, BinaryStreamWriter writer, final AttributeTable2 attributeTable)
    {
        final Serializer stringSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(String.class));

        // Flag and name precede the Attributes member so readElementAttributes can read them and
        // then jump over the attributes.
        writer.writeBoolean(value.getFlag());
        stringSerializer.writeValue(value.getName(), writer);

        attributeTable.setOffset("Attributes", writer.getBaseStream().getPosition());
        ObjectSerializer.writeObject(value.getAttributes(), ValueConverter.getTypeInfo(KeyedValueList.class), writer);
        attributeTable.setLength("Attributes", writer.getBaseStream().getPosition());
    }

    private void writeElementData(PageNode value, BinaryStreamWriter writer)
    {
        final Stream stream = writer.getBaseStream();
        // Here length holds the slot's position and offset, below, the end position after saving,
        // the same patched-slot scheme as in AbstractSerializer.
        final long length = stream.getPosition();
        // Placeholder for the end position, patched once the data is written
        writer.writeInt64(0L);

        treeFile.save(writer.getBaseStream(), value);

        final long offset = stream.getPosition();
        stream.setPosition(length);
        writer.writeInt64(offset);
        stream.setPosition(offset);
    }

    private PageSegment readContainer(DataInput reader)
    {
        // Read first, matching the int written before the header in writeContainer.
        final int depth = reader.readInt32();
        // Reads back the offset and length pairs that flush wrote into this node's header.
        final AttributeTable2 attributeTable = AttributeTable2.openForRead(reader, "Attributes");
        final IGenericList list = ListSerializer.readList(PageNode.class, reader);

        // The callback forwards to writeOffset, which updates the key's entry and overwrites its
        // offset slot in the header without moving the stream.
        final SizedElementGroup group = new SizedElementGroup(reader, list, new PositionCallback()
        {
            @Override
            public void recordOffset(String key, long offset)
            {
                attributeTable.writeOffset(key, offset);
            }
        }, depth);

        // The group receives the Attributes member's start offset and type instead of a decoded
        // value; readElementAttributes below only skips it.
        group.setNamedItemValue("Attributes", attributeTable.getOffset("Attributes"), ValueConverter.getTypeInfo(KeyedValueList.class));

        // After this the stream stands at the end of the attributes, where writeContainer put the
        // size.
        readElementAttributes(group, reader, attributeTable);
        group.setSize(ValueConverter.requireNonNull(ObjectSerializer.readObject(ValueConverter.getTypeInfo(SizeF2.class), reader), SizeF2.class));

        return group;
    }

    private CanvasElement readHyperlinkContainer(DataInput reader)
    {
        final AttributeTable2 attributeTable = AttributeTable2.openForRead(reader, "Attributes", "Clip", "Hyperlink");
        final IGenericList list = ListSerializer.readList(PageNode.class, reader);

        final LinkedElementGroup group = new LinkedElementGroup(reader, list, new PositionCallback()
        {
            @Override
            public void recordOffset(String key, long offset)
            {
                attributeTable.writeOffset(key, offset);
            }
        });

        group.setNamedItemValue("Attributes", attributeTable.getOffset("Attributes"), ValueConverter.getTypeInfo(KeyedValueList.class));
        group.setNamedItemValue("Clip", attributeTable.getOffset("Clip"), ValueConverter.getTypeInfo(PathElement.class));
        group.setNamedItemValue("Hyperlink", attributeTable.getOffset("Hyperlink"), ValueConverter.getTypeInfo(TextSegment2.class));

        // readClipped leaves the stream at the end of the Clip member, where the Hyperlink member
        // begins.
        readClipped(group, reader, attributeTable);

        // Skipping the Hyperlink member leaves the stream at the end of this node, ready for the
        // next value.
        reader.getStream().setPosition(attributeTable.getLength("Hyperlink"));

        return group;
    }

    private TextContainer readTextContainer(DataInput reader)
    {
        final AttributeTable2 attributeTable = AttributeTable2.openForRead(reader, "Attributes");
        final IGenericList list = ListSerializer.readList(PageNode.class, reader);

        final AttributedElementGroup group = new AttributedElementGroup(reader, list, new PositionCallback()
        {
            @Override
            public void recordOffset(String key, long offset)
            {
                attributeTable.writeOffset(key, offset);
            }
        });

        group.setNamedItemValue("Attributes", attributeTable.getOffset("Attributes"), ValueConverter.getTypeInfo(KeyedValueList.class));

        readElementAttributes(group, reader, attributeTable);
        // Unlike the attributes, the payload is decoded here and stored on the group.
        group.setPayload(ObjectSerializer.readObject(ValueConverter.getTypeInfo(Object.class), reader));

        return group;
    }

    private PathElement readStyledContainer(DataInput reader)
    {
        final AttributeTable2 attributeTable = AttributeTable2.openForRead(reader, "Attributes", "Clip", "Pen", "Brush", "Hyperlink");
        final IGenericList elements = ListSerializer.readList(PageNode.class, reader);

        final PenBrushElementGroup group = new PenBrushElementGroup(reader, elements, new PositionCallback()
        {
            @Override
            public void recordOffset(String key, long offset)
            {
                attributeTable.writeOffset(key, offset);
            }
        });

        group.setNamedItemValue("Attributes", attributeTable.getOffset("Attributes"), ValueConverter.getTypeInfo(KeyedValueList.class));
        group.setNamedItemValue("Clip", attributeTable.getOffset("Clip"), ValueConverter.getTypeInfo(PathElement.class));
        group.setNamedItemValue("Pen", attributeTable.getOffset("Pen"), ValueConverter.getTypeInfo(Pen2.class));
        group.setNamedItemValue("Brush", attributeTable.getOffset("Brush"), ValueConverter.getTypeInfo(Brush2.class));
        group.setNamedItemValue("Hyperlink", attributeTable.getOffset("Hyperlink"), ValueConverter.getTypeInfo(TextSegment2.class));

        readClipped(group, reader, attributeTable);

        reader.getStream().setPosition(attributeTable.getLength("Pen"));
        // The Brush member ends right where writeStyledContainer wrote the fill mode, so seeking
        // to its end positions the stream at that int.
        reader.getStream().setPosition(attributeTable.getLength("Brush"));

        group.setFillMode(reader.readInt32());

        // The Hyperlink end is the last byte of this node.
        reader.getStream().setPosition(attributeTable.getLength("Hyperlink"));

        return group;
    }

    private PageNode readElementData(DataInput reader)
    {
        final Stream stream = reader.getStream();
        final long length = reader.readInt64();
        // The stored value is an absolute end position, so the sub-stream size is end minus the
        // current position; e.g. with the slot read ending at 108 and an end of 500, load gets 392
        // bytes.
        final SubStream subStream = new SubStream(stream, length - stream.getPosition());

        try
        {
            return treeFile.load(subStream);
        }
        finally
        {
            // Seeking in finally leaves the stream at the node's end whether load used all its
            // bytes, fewer, or threw.
            stream.setPosition(length);
        }
    }

    private void readClipped(TransformablePage value, DataInput reader, AttributeTable2 attributeTable)
    {
        readElementAttributes(value, reader, attributeTable);
        // The cast requires the decoded object to be a Matrix2 or null.
        value.setMatrix((Matrix2)ObjectSerializer.readObject(ValueConverter.getTypeInfo(Matrix2.class), reader));

        // The Clip member is only skipped here; its offset was already handed to the group by
        // setNamedItemValue.
        reader.getStream().setPosition(attributeTable.getLength("Clip"));
    }

    private void readElementAttributes(PageNode value, DataInput reader, AttributeTable2 attributeTable)
    {
        final Serializer stringSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(String.class));

        value.setFlag(reader.readBoolean());
        value.setName((String)stringSerializer.readValue(reader));

        // Seeks to the recorded end of the Attributes member, skipping it without decoding.
        reader.getStream().setPosition(attributeTable.getLength("Attributes"));
    }

    /**
     * Header of named slots at tableStart, each an 8-byte offset followed by an 8-byte end
     * position; the name's index in the varargs list fixes its slot, and entries are looked up by
     * name.
     */
    private static class AttributeTable2
    {
        private final Dictionary<String, AttributeEntry> entries = new Dictionary<String, AttributeEntry>();
        private final BinaryStreamWriter writer;
        /**
         * Stream position of the first slot; each slot's position is derived from it.
         */
        private final long tableStart;

        private AttributeTable2(BinaryStreamWriter writer, long tableStart)
        {
            this.writer = writer;
            this.tableStart = tableStart;
        }

        public static AttributeTable2 openForRead(DataInput reader, String... names)
        {
            // For reading, a writer is made over the reader's stream so writeOffset can patch
            // header slots later.
            final AttributeTable2 table = new AttributeTable2(new BinaryStreamWriter(reader.getStream()), reader.getStream().getPosition());
            for (int i = 0; i < names.length; i++)
            {
                // Each slot is read as offset then length, the order flush writes them.
                final long offset = reader.readInt64();
                final long length = reader.readInt64();
                final AttributeEntry entry = new AttributeEntry();
                entry.setIndex(i);
                entry.setOffset(offset);
                entry.setLength(length);
                table.entries.addItem(names[i], entry);
            }
            return table;
        }

        public static AttributeTable2 openForWrite(BinaryStreamWriter writer, String... names)
        {
            final AttributeTable2 table = new AttributeTable2(writer, writer.getBaseStream().getPosition());
            for (int i = 0; i < names.length; i++)
            {
                writer.writeInt64(0L); // Stub offset
                writer.writeInt64(0L); // Stub length
                final AttributeEntry entry = new AttributeEntry();
                entry.setIndex(i);
                table.entries.addItem(names[i], entry);
            }
            return table;
        }

        public final long getOffset(String key)
        {
            return entries.get_Item(key).getOffset();
        }

        public final void setOffset(String key, long value)
        {
            entries.get_Item(key).setOffset(value);
        }

        public final long getLength(String key)
        {
            return entries.get_Item(key).getLength();
        }

        public final void setLength(String key, long value)
        {
            entries.get_Item(key).setLength(value);
        }

        /**
         * Writes every entry into its slot and then returns to where the stream was; e.g. Brush
         * has index 3 in the styled layout, so its slot is at tableStart + 3 * 2 * 8 = tableStart
         * + 48.
         */
        public final void flush()
        {
            final Stream stream = writer.getBaseStream();
            final long offset = stream.getPosition();

            final Iterator iterator = entries.getValues().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    final AttributeEntry entry = (AttributeEntry)iterator.next();
                    stream.setPosition(tableStart + entry.getIndex() * 2 * 8);
                    writer.writeInt64(entry.getOffset());
                    writer.writeInt64(entry.getLength());
                }
            }
            finally
            {
                // The iterator is disposed in finally when it is disposable, even if a write
                // throws.
                if (ValueConverter.isInstance(iterator, IDisposable.class))
                {
                    ((IDisposable)iterator).dispose();
                }
            }

            // Restoring the position lets writes after the node continue at its end rather than
            // inside the header.
            stream.setPosition(offset);
        }

        /**
         * Updates the entry and rewrites only its offset slot; the length slot is left as is and
         * the stream position is restored for the caller.
         */
        public final void writeOffset(String key, long offset)
        {
            final AttributeEntry entry = entries.get_Item(key);
            entry.setOffset(offset);

            final Stream stream = writer.getBaseStream();
            final long base = stream.getPosition();

            stream.setPosition(tableStart + entry.getIndex() * 2 * 8);
            writer.writeInt64(entry.getOffset());

            stream.setPosition(base);
        }

        /**
         * One header slot: index picks its position, offset is the member's start, and length is
         * the member's absolute end position.
         */
        private static class AttributeEntry
        {
            private int index;
            private long offset;
            private long length;

            public final int getIndex()
            {
                return index;
            }

            public final void setIndex(int value)
            {
                index = value;
            }

            public final long getOffset()
            {
                return offset;
            }

            public final void setOffset(long value)
            {
                offset = value;
            }

            public final long getLength()
            {
                return length;
            }

            public final void setLength(long value)
            {
                length = value;
            }
        }
    }

    /**
     * Delegate through which element groups report a member's new offset; each read method passes
     * an anonymous subclass that forwards to writeOffset.
     */
    public abstract static class PositionCallback extends MulticastDelegate
    {
        public abstract void recordOffset(String name, long offset);

        /**
         * Runs recordOffset through AsyncHelper.begin with the given callback and state; endInvoke
         * passes the returned result to AsyncHelper.end.
         */
        public final IAsyncResult beginInvoke(final String name, final long offset, AsyncCallback callback, Object state)
        {
            return AsyncHelper.begin(new AsyncAction(this, callback, state)
            {
                @Override
                public void invoke()
                {
                    PositionCallback.this.recordOffset(name, offset);
                }
            });
        }

        public final void endInvoke(IAsyncResult result)
        {
            AsyncHelper.end(this, result);
        }
    }
}
