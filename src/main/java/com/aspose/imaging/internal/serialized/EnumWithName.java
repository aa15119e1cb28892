/*
 * Extends the enum value with an optional name string and a required class key. getSize takes the
 * parent's total and adds the name bytes and the class key size. writeContent replaces the parent
 * layout entirely: the nameTypeId tag, the length-prefixed name, the class key, then the inherited
 * type and member keys.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.ResourceKey;

public final class EnumWithName extends EnumValue
{
    public static final int nameTypeId = 1164864882; // 'Enmr'
    private ResourceKey classId;
    private String name;

    public EnumWithName(ResourceKey key, ResourceKey typeRef, ResourceKey enumName, ResourceKey classId)
    {
        super(key, typeRef, enumName);
        if (classId == null)
        {
            throw new ArgumentNullException("classID");
        }
        this.classId = classId;
    }

    @Override
    public int getTypeId()
    {
        // Reports the same id as a plain enum value. The tag emitted by writeContent is
        // nameTypeId.
        return EnumValue.typeId;
    }

    public String getName(){
        return this.name;
    }

    public void setName(String value){
        this.name = value;
    }

    public ResourceKey getClassId(){
        return classId;
    }

    public void setClassId(ResourceKey value){
        if (value == null){
            throw new ArgumentNullException("value");
        }
        classId = value;
    }

    @Override
    public int getSize()
    {
        // super.getSize already covers the header and the type and member keys, so only the two
        // added fields are summed here.
        return super.getSize() + StringCodec.getByteCount(this.name) + classId.getSize();
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(nameTypeId));
        StringCodec.writePrefixedString(container, this.name);
        this.classId.write(container);
        this.getTypeRef().write(container);
        this.getEnumName().write(container);
    }
}
