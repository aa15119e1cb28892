/*
 * Entry point for binary serialization over a Stream2. serialize writes a fixed header and hands
 * the root to ObjectWriter. deserialize reads that header back, reads one record-type byte and
 * lets ObjectReader rebuild the object. Both sides are given the formatter itself, which carries
 * the flags, surrogate selector, BindingFlags context and object id table. The header's second int
 * records whether options were given and sets the max-count mode on reading.
 */
package com.aspose.slides.internal.serialization3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.exceptions.SerializationException;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.reflection2.BindingFlags;
import com.aspose.slides.internal.reflection2.ObjectIdTable;
import com.aspose.slides.internal.reflection2.SurrogateSelector;

public final class BinaryFormatter {
    private int flags = 0;
    private SurrogateSelector surrogateSelector;
    private BindingFlags context = new BindingFlags();
    private ObjectIdTable objectIds;

    private int formatterVersion = 1;
    private int traceLevel = 3;
    
    private static ObjectIdTable defaultIds;
    
    
    public BinaryFormatter() {
        objectIds = createDefaultIds();
        context = new BindingFlags(0xff);
    }
    
    
    /**
     * Returns the shared static field, so every formatter built by the constructor holds the same
     * reference.
     */
    static ObjectIdTable createDefaultIds() {
        return defaultIds;
    }
    
    
    public int getFlags() {
        return flags;
    }
    
    
    public SurrogateSelector getSurrogateSelector() {
        return surrogateSelector;
    }
    
    
    public BindingFlags getContext() {
        return context;
    }
    
    
    public ObjectIdTable getObjectIds() {
        return objectIds;
    }


    public int getTraceLevel() {
        // Returns traceLevel.
        return traceLevel;
    }
    
    
    public Object deserialize(Stream2 serializationStream) {
        return readObject(serializationStream, null);
    }
    
    
    /**
     * obj is the target to populate. deserialize passes null; any non-null value ends in
     * NotImplementedException after the records have been read.
     */
    private Object readObject(Stream2 serializationStream, Object obj) {
        
        if(serializationStream == null) {
            throw new ArgumentNullException("serializationStream");
        } else if(serializationStream.canSeek() && serializationStream.getLength() == 0) {
            throw new SerializationException("serializationStream supports seeking, but its length is 0");
        }
        
        
        StreamReader2 reader = new StreamReader2(serializationStream);
        int bytesRead = 0;
        
        // The one-element array serves as an out parameter for readHeader.
        boolean[] hasMax = {false};
        readHeader(reader, hasMax);
        boolean useMaxCount = hasMax[0];
        
        byte recordType = (byte)reader.readByte();
        
        // Record types 0x15 and 0x16 are not handled and throw; any other byte goes to
        // ObjectReader as the first record.
        if(recordType == 0x15) {
            throw new NotImplementedException();
        }
        
        if(recordType == 0x16) {
            throw new NotImplementedException();
        } else {
            ObjectReader objectReader = new ObjectReader(this);
            Object[] retValue = new Object[] {null};
            Object[][] refValues = new Object[][] {null};
            // readRecords fills retValue with the root object and refValues with the referenced
            // objects through the one-element arrays. Only the root is returned.
            objectReader.readRecords(recordType, reader, useMaxCount, retValue, refValues);
            Object resultObj = retValue[0];
            Object[] referencedObjects = refValues[0];
            
            if(obj != null) {
                throw new NotImplementedException();
            }
            
            return resultObj;
        }
    }
    
    public void serialize(Stream2 serializationStream, Object root) {
        serializeWithOptions(serializationStream, root, null);
    }
    
    public void serializeWithOptions(Stream2 serializationStream, Object root, Object[] options) {
        if(serializationStream == null) {
            throw new ArgumentNullException("serializationStream");
        }
        
        EscherOutputStream writerStream = new EscherOutputStream(serializationStream);
        // Non-null options select header marker 2 instead of -1, and deserialize later reads that
        // marker as useMaxCount.
        writeHeader(writerStream, options != null);
        ObjectWriter writer = new ObjectWriter(this);
        writer.writeRoot(writerStream, root, options);
        writerStream.flush();
    }
    
    /**
     * The header is one zero byte followed by four ints: 1, the marker (2 with options, -1
     * without), 1 and 0. readHeader reads the ints back in the same order.
     */
    private void writeHeader(EscherOutputStream writerStream, boolean onlyOnTopLevelMember) {
        writerStream.writeByte((byte)0);
        writerStream.writeInt(1);
        if(onlyOnTopLevelMember) {
            writerStream.writeInt(2);
        } else {
            writerStream.writeInt(-1);
        }
        
        writerStream.writeInt(1);
        writerStream.writeInt(0);
    }
    
    /**
     * After reader.skip(), reads the four header ints and uses only the second one. A value of 2
     * sets useMaxCount; -1 or any other value clears it.
     */
    private void readHeader(StreamReader2 reader, boolean[] useMaxCount) {
        reader.skip();
        int header = reader.readInt();
        int headerValue = reader.readInt();
        useMaxCount[0] = headerValue == 2;
        
        int v1 = reader.readInt();
        int v2 = reader.readInt();
    }
}
