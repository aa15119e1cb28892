/*
 * Describes a reference made of a required class key, a required key id and an optional name.
 * writeContent emits the type id, the length-prefixed name, the class key and then the key id.
 * getSize sums the header size, the name's encoded byte count and both key sizes, so the two
 * methods must change together if a field is added or reordered.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;

public final class KeyedValue extends PsdResource
{
    public static final int typeId = 1886547824;
    private ResourceKey classId;
    private ResourceKey keyId;
    private String name;

    public KeyedValue(ResourceKey key, ResourceKey classId, ResourceKey keyId)
    {
        super(key);
        // Both keys are checked before either is stored, and the setters repeat the check. This
        // lets getSize and writeContent dereference them without tests.
        if (classId == null)
        {
            throw new ArgumentNullException("classID");
        }
        if (keyId == null)
        {
            throw new ArgumentNullException("keyID");
        }
        this.classId = classId;
        this.keyId = keyId;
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

    public ResourceKey getKeyId(){
        return this.keyId;
    }

    public void setKeyId(ResourceKey value){
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        this.keyId = value;
    }

    @Override
    public int getSize()
    {
        // The name, possibly null, goes straight to StringCodec. Its byte count must agree with
        // what writePrefixedString emits for the same string.
        return getHeaderSize() + StringCodec.getByteCount(this.name) + classId.getSize() +
            keyId.getSize();
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(typeId));
        StringCodec.writePrefixedString(container, this.name);
        classId.write(container);
        keyId.write(container);
    }
}
