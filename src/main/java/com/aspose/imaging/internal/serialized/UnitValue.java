/*
 * Holds a measurement as a unit code, with an optional name and a required class key. writeContent
 * emits the type id, the length-prefixed name, the class key, and the unit as a 4-byte big-endian
 * int. getSize mirrors this by adding the class key size, the name's byte count and 4 to the
 * header size.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;

public final class UnitValue extends PsdResource
{
    public static final int typeId = 1919249509;
    private ResourceKey classId;
    private String name;
    /**
     * Any int is accepted and written as is; the UnitType constants are the named codes available
     * for it. It defaults to 0 until setUnit is called.
     */
    private int unit;

    public UnitValue(ResourceKey key, ResourceKey classId)
    {
        super(key);
        // Null is rejected here and in setClassId, because getSize and writeContent dereference
        // classId.
        if (classId == null)
        {
            throw new ArgumentNullException("classID");
        }
        this.classId = classId;
    }

    @Override
    public int getTypeId()
    {
        return typeId;
    }

    public String getName(){
        return this.name;
    }

    public void setName(String value){
        this.name = value;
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

    public int getUnit(){
        return this.unit;
    }

    public void setUnit(int value){
        this.unit = value;
    }

    @Override
    public int getSize()
    {
        return getHeaderSize() + classId.getSize() + StringCodec.getByteCount(this.name) + 4;
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(typeId));
        StringCodec.writePrefixedString(container, this.name);
        classId.write(container);
        // The unit comes last, after the class key. The trailing 4 in getSize accounts for it.
        container.write(BigEndianReader.toBytes(this.unit));
    }
}
