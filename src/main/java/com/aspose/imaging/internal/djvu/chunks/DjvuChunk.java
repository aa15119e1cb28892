/*
 * Base of the chunk types. The stream-taking constructor records the chunk's offset and reads the
 * four-character name, then a non-negative 32-bit length for non-group types. It then hands the
 * stream to the subclass's readData, so each chunk is parsed fully while it is being constructed.
 * createChunk maps a ChunkType code to the matching subclass, which is how a caller builds the
 * tree chunk by chunk from one stream. findChunks walks that tree through ChunkGroup children to
 * collect chunks of a given class. getTypeName and parseType convert between ChunkType codes and
 * text.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.djvutypes.ChunkType;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.EnumExtensions;
import com.aspose.imaging.system.collections.Generic.List;

import java.lang.reflect.Array;

/**
 * A chunk is a piece of data in Djvu files. The chunk format allows chunks to have subchunks
 */
public abstract class DjvuChunk extends DisposableObject {
    private int length;

    private String name;

    private long offset;

    private DjvuImage image;
    private DjvuChunk parent;
    private DjvuStream stream;

    /**
     * Parsing runs inside this constructor, so a subclass's readData executes before that
     * subclass's own field initialisers and constructor body. A field initialiser added in a
     * subclass would overwrite whatever readData stored in that field.
     */
    protected DjvuChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        this.stream = stream;
        this.parent = parent;
        this.image = image;
        if (stream != null) {
            // The offset is taken four bytes before the name about to be read. ArrayChunk relies
            // on this when it places the data start at offset + 12.
            this.offset = stream.position() - 4L;
            readHeader(stream);
            readData(stream);
        }
    }

    /**
     * Leaves stream, parent and image null and length zero; nothing is parsed.
     */
    public DjvuChunk() {

    }

    public abstract int getType();

    public DjvuChunk getParent() {
        return this.parent;
    }

    public int getLength() {
        return length;
    }

    protected void setLength(int value) {
        if (this.length != value)
            this.length = value;
    }

    public String getName() {
        return name;
    }

    private void setName(String value) {
        if (!StringUtils2.equals(this.name, value)) {
            this.name = value;
        }
    }

    public long getOffset() {
        return offset;
    }

    protected void setOffset(long value) {
        if (this.offset != value)
            this.offset = value;
    }

    /**
     * Lower-cases the text EnumExtensions gives for the type code and replaces each underscore
     * with a colon. For example, text such as PAGE_INFO would become page:info.
     */
    public String getTypeName() {
        return StringUtils2.replace(StringUtils2.toLowerCase(EnumExtensions.toString(ChunkType.class, getType())), "_", ":");
    }

    /**
     * The four types listed here have no length field, so readHeader reads only their name.
     */
    public boolean isGroupType() {
        return getType() == ChunkType.DIRECTORY.intValue()
                || getType() == ChunkType.FORM.intValue()
                || getType() == ChunkType.EMPTY_GROUP.intValue()
                || getType() == ChunkType.PAIR.intValue();
    }

    public DjvuImage getImage() {
        return image;
    }

	/**
	 * Each branch constructs, and so fully parses, a chunk from stream2's current position. Any
	 * code not matched falls through to UnknownChunk. Note that the image argument comes before
	 * parent here, the reverse of the constructors.
	 */
	public static DjvuChunk createChunk(DjvuStream stream2, DjvuImage bag, DjvuChunk parent, int type) {
        DjvuChunk result;
        if (type == ChunkType.GROUP.intValue())
            result = new ChunkGroup(stream2, parent, bag);
        else if (type == ChunkType.PAIR.intValue())
            result = new PairChunk(stream2, parent, bag);
        else if (type == ChunkType.DIRECTORY.intValue())
            result = new DirectoryChunk(stream2, parent, bag);
        else if (type == ChunkType.FORM.intValue())
            result = new FormChunk(stream2, parent, bag);
        else if (type == ChunkType.EMPTY_GROUP.intValue())
            result = new EmptyChunkGroup(stream2, parent, bag);
        else if (type == ChunkType.ARRAY.intValue())
            result = new ArrayChunk(stream2, parent, bag);
        else if (type == ChunkType.DIRECTORY2.intValue())
            result = new DirectoryChunk2(stream2, parent, bag);
        else if (type == ChunkType.DIRECT_DATA.intValue())
            result = new DirectDataChunk(stream2, parent, bag);
        else if (type == ChunkType.INDIRECT_DATA.intValue())
            result = new IndirectDataChunk(stream2, parent, bag);
        else if (type == ChunkType.DIRECT.intValue())
            result = new DirectChunk(stream2, parent, bag);
        else if (type == ChunkType.INDIRECT.intValue())
            result = new IndirectChunk(stream2, parent, bag);
        else if (type == ChunkType.RECORD.intValue())
            result = new RecordChunk(stream2, parent, bag);
        else if (type == ChunkType.SHARED_DICTIONARY.intValue())
            result = new SharedDictionaryChunk(stream2, parent, bag);
        else if (type == ChunkType.PROPERTY.intValue())
            result = new PropertyChunk(stream2, parent, bag);
        else if (type == ChunkType.SHARED.intValue())
            result = new SharedChunk(stream2, parent, bag);
        else if (type == ChunkType.RASTER.intValue())
            result = new RasterChunk(stream2, parent, bag);
        else if (type == ChunkType.STREAM.intValue())
            result = new StreamChunk(stream2, parent, bag);
        else if (type == ChunkType.REFERENCE.intValue())
            result = new ReferenceChunk(stream2, parent, bag);
        else if (type == ChunkType.PAGE_INFO.intValue())
            result = new PageInfoChunk(stream2, parent, bag);
        else if (type == ChunkType.STRING.intValue())
            result = new StringChunk(stream2, parent, bag);
        else if (type == ChunkType.SKIP.intValue())
            result = new SkipChunk(stream2, parent, bag);
        else if (type == ChunkType.BLANK.intValue())
            result = new BlankChunk(stream2, parent, bag);
        else if (type == ChunkType.UNSUPPORTED.intValue())
            result = new UnsupportedChunk(stream2, parent, bag);
        else
            result = new UnknownChunk(stream2, parent, bag);
        return result;
    }

    /**
     * Normalises the input and compares it with each normalised ChunkType name after removing any
     * "form_" text. It returns the first match's value, or NONE when nothing matches. This relies
     * on the names and values arrays lining up index for index.
     */
    public static int parseType(String name) {
        name = StringUtils2.normalize(name);
        String[] names = ChunkType.getNames(ValueConverter.getTypeInfo(ChunkType.class));
        Long[] values = ChunkType.getValues(ChunkType.class);
        for (int i = 0; i < names.length; i++) {
            Long value = values[i];
            if (StringUtils2.equals(StringUtils2.replace(StringUtils2.normalize(names[i]), "form_", StringUtils2.EMPTY), name)) {
                return value.intValue();
            }
        }
        return ChunkType.NONE;
    }

    public DjvuStream getStream() {
        return stream;
    }

    /**
     * If this chunk is an instance of type, it is returned alone and its children are not
     * searched. Otherwise the search recurses depth-first through ChunkGroup children in order.
     * The returned array's runtime element type is the given class.
     */
    public <TItem extends DjvuChunk> TItem[] findChunks(java.lang.Class<?> type) {
        return collectChunks(this, type);
    }

    @Override
    public String toString() {
        return StringUtils2.format("N:{0}; O:{1};", new Object[]{getTypeName(), Long.valueOf(this.offset)});
    }

    protected abstract void readData(DjvuStream stream);

    private <T extends DjvuChunk> T[] collectChunks(DjvuChunk chunk, Class<?> type) {
        // A match stops the descent, so a matching group hides any matches nested inside it.
        if (ValueConverter.isInstance2(chunk, type)) {
            @SuppressWarnings("unchecked")
            T[] array = (T[]) Array.newInstance(type, 1);
            array[0] = (T) chunk;
            return array;
        } else if (chunk instanceof ChunkGroup) {
            List<T> result = new List<T>();
            ChunkGroup table = (ChunkGroup) chunk;
            for (DjvuChunk item : table.getChildren())
                result.addRange(collectChunks(item, type));

            @SuppressWarnings("unchecked")
            T[] emptyArray = (T[]) Array.newInstance(type, 0);
            return result.toArray(emptyArray);
        }

        // A chunk that neither matches nor is a ChunkGroup yields an empty array, so addRange in
        // the caller adds nothing.
        @SuppressWarnings("unchecked")
        T[] emptyArray = (T[]) Array.newInstance(type, 0);
        return emptyArray;
    }

    // Reads the four-character chunk name and, for non-group chunks, the data length.
    private void readHeader(DjvuStream stream) {
        setName(stream.readString(4));
        if (!isGroupType()) {
            int chunkLength = stream.readInt();
            // Every readData here skips by position + getLength(), and rejecting negative lengths
            // keeps those skips from moving backwards.
            if (chunkLength < 0)
                throw new IllegalArgumentException("Invalid chunk length: " + chunkLength);
            setLength(chunkLength);
        }
    }
}
