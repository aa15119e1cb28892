/*
 * Writes the serializable members of a type to an EscherOutputStream. The constructor collects the
 * members once. writeTypes and writeData emit their types and layout, and readData writes one
 * instance's field values in the same member order. Every member is cast to FieldBase, so each
 * must be a field.
 */
package com.aspose.slides.internal.serialization3;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.reflection.FieldBase;
import com.aspose.slides.internal.reflection.MemberBase;
import com.aspose.slides.internal.reflection2.BindingFlags;
import com.aspose.slides.internal.reflection2.SerializationHelper;
import com.aspose.slides.ms.System.Type;

class ArraySerializer extends MemberSerializer {
    private MemberBase[] fieldInfos;

    public ArraySerializer(Type type, BindingFlags Flags) {
        super(type);

        fieldInfos = SerializationHelper.getSerializableMembers(type, Flags.getValue());
    }
    
    
    @Override
    public void writeTypes(ObjectWriter writer, EscherOutputStream stream) {
        // For each member, the type is walked up while isDerived holds, so the type written is the
        // first base that is not derived.
        for (MemberBase fieldInfo : fieldInfos) {
            Type fieldType = ((FieldBase) fieldInfo).getFieldType();
            
            while (fieldType.isDerived()) {
                fieldType = fieldType.getBaseType();
            }
            
            writer.writeType(stream, fieldType.getRuntimeClass());
        }
    }
    
    
    @Override
    public void writeData(ObjectWriter writer, EscherOutputStream stream, boolean isValueTypes) {
        // The layout is the count followed by every name; the type info and member types follow
        // only when isValueTypes is set.
        stream.writeInt(fieldInfos.length);
        
        for (MemberBase fieldInfo : fieldInfos) {
            stream.writeString(fieldInfo.getName());
        }
        
        if(isValueTypes) {
            for (MemberBase fieldInfo : fieldInfos) {
                ObjectWriter.writeTypeInfo(stream, ((FieldBase) fieldInfo).getFieldType());
            }

            for (MemberBase fieldInfo : fieldInfos) {
                writer.writeMemberType(stream, ((FieldBase) fieldInfo).getFieldType());
            }
        }
    }
    
    @Override
    public void readData(ObjectWriter writer, EscherOutputStream stream, Object value) {
        // Values come back in fieldInfos order, so index i pairs each value with the type of
        // member i.
        Object[] toWrite = SerializationHelper.getFieldValues(value, fieldInfos);
        
        for(int index = 0; index < toWrite.length; ++index) {
            writer.writeField(stream, ((FieldBase) fieldInfos[index]).getFieldType(), toWrite[index]);
        }
    }
}
