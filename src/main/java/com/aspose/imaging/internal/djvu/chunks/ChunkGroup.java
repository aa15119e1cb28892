/*
 * Holds a container chunk and parses it into child chunks. readData checks the length, and
 * readHeader then walks the stream from the current position to the group's end. At each step it
 * peeks a 4-character type, rewinds, and lets DjvuChunk.createChunk build the child. The children
 * array then backs lazy, cached lookups of the INFO and DIRECTORY children, a filtered list of
 * string chunks, and toString. getData separately opens a slice of the group's body that skips its
 * header.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.functional.delegates.OperatorNamesProvider;
import com.aspose.imaging.internal.chunktypes.ChunkType;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.djvu.ChunkFinder;
import com.aspose.imaging.internal.djvu.ChunkReader;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.linq.EnumerableFactory;
import com.aspose.imaging.system.collections.Generic.List;

public class ChunkGroup extends DjvuChunk
{
    private DjvuChunk[] children;
    private ChunkReader data;
    private ArrayChunk infoChunk;
    private DirectoryChunk2 directoryChunk;

    public ChunkGroup()
    {
    }

    public ChunkGroup(ChunkReader stream, DjvuChunk parent, DjvuImage image)
    {
        super(stream, parent, image);
        // Guarantees a non-null, zero-length array when the base constructor has not filled
        // children, so toString and the lookups can read its length.
        if (children == null)
        {
            children = new DjvuChunk[0];
        }
    }

    @Override
    public int getChunkType()
    {
        return ChunkType.GROUP;
    }

    public DjvuChunk[] getChildren()
    {
        return this.children;
    }

    private void setChildren(DjvuChunk[] value)
    {
        // Compares by reference only, so passing the same array again changes nothing.
        if (getChildren() != value)
        {
            this.children = value;
        }
    }

    public ChunkReader getData()
    {
        // Created on first use and reused afterwards, so every caller shares one reader and its
        // position.
        if (this.data == null)
        {
            this.data = openData();
        }
        return this.data;
    }

    public ArrayChunk getInfoChunk()
    {
        // Only a found chunk is cached; if findChild yields null, the search runs again on every
        // call.
        if (this.infoChunk == null && getChildren() != null)
        {
            this.infoChunk = (ArrayChunk) ChunkFinder.findChild(ArrayFactory.asEnumerable(getChildren()), ChunkType.INFO, new OperatorNamesProvider<DjvuChunk, Boolean>()
            {
                @Override
                public Boolean apply(DjvuChunk args)
                {
                    return args.getChunkType() == ChunkType.INFO;
                }
            });
        }
        return this.infoChunk;
    }

    public DirectoryChunk2 getDirectoryChunk()
    {
        if (this.directoryChunk == null && getChildren() != null)
        {
            this.directoryChunk = (DirectoryChunk2) ChunkFinder.findChild(ArrayFactory.asEnumerable(getChildren()), ChunkType.DIRECTORY, new OperatorNamesProvider<DjvuChunk, Boolean>()
            {
                @Override
                public Boolean apply(DjvuChunk args)
                {
                    return args.getChunkType() == ChunkType.DIRECTORY;
                }

            });
        }
        return this.directoryChunk;
    }

    public StringChunk[] getStringChunks()
    {
        // Keeps only children that are StringChunk instances and returns them as a new array,
        // empty when there are none.
        return EnumerableFactory.wrap(DjvuChunk.class, ArrayFactory.asEnumerable(getChildren())).where(new OperatorNamesProvider<DjvuChunk, Boolean>()
        {
            @Override
            public Boolean apply(DjvuChunk item)
            {
                return ValueConverter.isInstance(item, StringChunk.class);
            }
        }).ofType(StringChunk.class).toArray();
    }

    @Override
    public String toString()
    {
        return StringUtils2.format("N:{0}; L:{1}; O:{2}; C:{3}", getTypeName(), getLength(), getOffset(), getChildren().length);
    }

    /**
     * Replaces the current children with the given array minus every ChunkGroup instance,
     * subclasses such as EmptyChunkGroup included; the existing children are not consulted.
     */
    public void excludeNestedGroups(DjvuChunk[] children)
    {
        List<DjvuChunk> list = new List<>();
        for (DjvuChunk item : children)
        {
            if (!ValueConverter.isInstance(item, ChunkGroup.class))
                list.addItem(item);
        }
        this.children = list.toArray(new DjvuChunk[0]);
    }

    @Override
    protected void readData(ChunkReader reader)
    {
        // A zero-length group reads no children and keeps whatever array it already had.
        if (getLength() > 0)
        {
            readHeader(reader);
        }
    }

    private void readHeader(ChunkReader stream)
    {
        List<DjvuChunk> list = new List<DjvuChunk>();
        // the group's data ends after its 8-byte header plus its length
        while (stream.getPosition() < getOffset() + getLength() + 8)
        {
            // Chunks start on even positions, e.g. a child ending at 17 makes the next one begin
            // at 18.
            if (stream.getPosition() % 2 == 1) // skip padding byte
            {
                stream.setPosition(stream.getPosition() + 1);
            }
            // Example: offset 100 and length 40 keep the loop going while the position is below
            // 148.
            int type = DjvuChunk.parseType(stream.readString(4));
            // Rewinds over the peeked type so createChunk reads the child from its first byte.
            stream.setPosition(stream.getPosition() - 4);
            list.addItem(DjvuChunk.createChunk(stream, getImage(), this, type));
        }
        setChildren(list.toArray(new DjvuChunk[0]));
    }

    private ChunkReader openData()
    {
        // Skips the 4-byte identifier and the 4-byte length field that precede the body.
        return getStream().slice(getOffset() + 4 + 4, getLength());
    }
}
