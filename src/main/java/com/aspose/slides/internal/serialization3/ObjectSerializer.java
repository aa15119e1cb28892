/*
 * Describes an object through the member types and names of a MemberInfoSet, captured at
 * construction, and writes that description and the member values to an EscherOutputStream.
 * isEqualTo lets two descriptions be recognized as the same layout. writeTypes, writeData and
 * readData then emit the base types, the layout and the values, each in enumerator order.
 */
package com.aspose.slides.internal.serialization3;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.reflection2.MemberEnumerator;
import com.aspose.slides.internal.reflection2.MemberInfoSet;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Type;

class ObjectSerializer extends ValueSerializer {
    private Type[] memberTypes;
    private String memberNames[];
    
    /**
     * The arrays are sized from getCount and filled in enumeration order; typeName and
     * assemblyName also come from the set.
     */
    public ObjectSerializer(Type type, MemberInfoSet objectServices) {
        memberTypes = new Type[objectServices.getCount()];
        memberNames = new String[objectServices.getCount()];
        MemberEnumerator enumerator = objectServices.getEnumerator();
        int i = 0;
        
        while (enumerator.hasNext()) {
            memberTypes[i] = enumerator.getMember();
            memberNames[i] = enumerator.getMemberName();
            i++;
        }
        
        typeName = objectServices.getTypeName();
        assemblyName = objectServices.getAssemblyName();
    }
    
    
    @Override
    public boolean isEqualTo(ValueSerializer other) {
        if(!(other instanceof ObjectSerializer)) {
            return false;
        }
        
        ObjectSerializer otherOs = (ObjectSerializer)other;
        if(memberTypes.length != otherOs.memberTypes.length) {
            return false;
        }
        if(!StringUtil.equals(typeName, otherOs.typeName)) {
            return false;
        }
        if(!StringUtil.equals(assemblyName, otherOs.assemblyName)) {
            return false;
        }
        
        for (int i = 0; i < memberTypes.length; i++) {
            if(memberTypes[i] != otherOs.memberTypes[i]) {
                return false;
            }                
            if(!StringUtil.equals(memberNames[i], otherOs.memberNames[i])) {
                return false;
            }
        }
        return true;
    }
    
    
    @Override
    public void writeTypes(ObjectWriter writer, EscherOutputStream writerStream) {
        for (Type memberType : memberTypes) {
            Type mt = memberType;
            // Each member type is reduced to its first base that is not derived before its runtime
            // class is written.
            while (mt.isDerived()) {
                mt = mt.getBaseType();
            }
            writer.writeType(writerStream, mt.getRuntimeClass());
        }
    }
    

    @Override
    public void writeData(ObjectWriter writer, EscherOutputStream stream,
                          boolean isValueTypes) {
        // isValueTypes is not consulted here: the count, every name, every type info and every
        // member type are always written, in that order.
        stream.writeInt(memberTypes.length);
        
        for (String memberName : memberNames) {
            stream.writeString(memberName);
        }
        
        for (Type memberType : memberTypes) {
            ObjectWriter.writeTypeInfo(stream, memberType);
        }
        
        for (Type memberType : memberTypes) {
            writer.writeMemberType(stream, memberType);
        }
    }

    
    @Override
    public void readData(ObjectWriter writer, EscherOutputStream stream, Object value) {
        // value must be the MemberInfoSet itself. Each member's value is written with its member
        // type, in enumeration order.
        MemberInfoSet objectServices = (MemberInfoSet)value;
        MemberEnumerator enumerator = objectServices.getEnumerator();
        
        while (enumerator.hasNext()) {
            writer.writeField(stream, enumerator.getMember(), enumerator.getValue());
        }
    }

    
    @Override
    public boolean isFieldBased() {
        return true;
    }
}
