/*
 * Describes a class reference made of a caller-chosen kind tag, an optional name and a required
 * class key. writeContent emits the kind in big-endian order, then the name in StringCodec's
 * length-prefixed form, then the class key. getSize adds the class key size and the name's encoded
 * byte count to the header size, so both methods must change together if a field is added or
 * moved.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;

public final class ClassValue extends PsdResource
{
    public static final int classTypeId = 1131180915; // 'Clss'
    public static final int valueTypeId = 1954115685; // 'type'
    public static final int nameTypeId = 1198285379; // 'GlbC'

    /**
     * Written as the type tag and returned by getTypeId. The constructor accepts any int; the
     * three constants above are the ids offered for it.
     */
    private final int kind;
    private ResourceKey classId;
    private String name;

    public ClassValue(ResourceKey key, ResourceKey classId, int kind)
    {
        super(key);

        // Rejecting null here and in setClassId keeps classId non-null for getSize and
        // writeContent, which both dereference it.
        if (classId == null)
        {
            throw new ArgumentNullException("classID");
        }

        this.classId = classId;
        this.kind = kind;
    }

    public ResourceKey getClassId(){
        return this.classId;
    }

    public void setClassId(ResourceKey value){
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        this.classId = value;
    }

    @Override
    public int getTypeId()
    {
        return this.kind;
    }

    public String getName(){
        return this.name;
    }

    public void setName(String value){
        this.name = value;
    }

    @Override
    public int getSize()
    {
        return getHeaderSize() + classId.getSize() + StringCodec.getByteCount(this.name);
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(this.kind));
        // The name precedes the class key in the output. getSize counts the same parts.
        StringCodec.writePrefixedString(container, this.name);
        classId.write(container);
    }
}
