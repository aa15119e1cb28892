package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.bytes.ByteStream;
import com.aspose.slides.internal.bytes.CompoundFile2;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.ms.System.DateTime;

public class OleObjectStorage {
    private OleStreamHeader oleObject;
    private byte[] classId = { 0x00, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xC0, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x46 };

    public OleObjectStorage() {
        setOleObject(new OleStreamHeader());
    }

    public OleObjectStorage(byte[] data) {
        if (data == null)
            throw new ArgumentNullException("data");

        MemoryStream2 stream = new MemoryStream2(data);
        try {
            read(stream);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Gets OLE object
     * 
     * @return OLE object
     */
    public final OleStreamHeader getOleObject() {
        return oleObject;
    }

    /**
     * Sets OLE object
     * 
     * @param value OLE object
     */
    public final void setOleObject(OleStreamHeader value) {
        oleObject = value;
    }

    public final void read(Stream2 stream) {
        CompoundFile2 compoundFile = new CompoundFile2(stream);
        ByteStream oleStreamHeader = (ByteStream) compoundFile.getRootEntry().getStream("\u0001Ole");
        if (oleStreamHeader != null) {
            MemoryStream2 memoryStream = new MemoryStream2(oleStreamHeader.getBuffer());
            try {
                StreamReader2 reader = new StreamReader2(memoryStream);
                try {
                    oleObject = new OleStreamHeader(reader);
                } catch (OfficeArtException e) {
                    CommonUtils.ignoreException(e);
                    oleObject = null;
                } finally {
                    if (reader != null)
                        reader.dispose();
                }
            } finally {
                if (memoryStream != null)
                    memoryStream.dispose();
            }
        }
    }

    public final void write(Stream2 stream) {
        CompoundFile2 compoundFile = new CompoundFile2();
        if (getOleObject() != null) {
            MemoryStream2 memoryStream = new MemoryStream2();
            try {
                EscherOutputStream writer = new EscherOutputStream(memoryStream);
                try {
                    getOleObject().writeFields(writer);
                } finally {
                    if (writer != null)
                        writer.dispose();
                }

                memoryStream.flush();
                ByteStream newStream = new ByteStream("\u0001Ole");
                newStream.write(memoryStream.toArray());
                newStream.setTimestamp(DateTime.Now.getTime());
                compoundFile.getRootEntry().addStream(newStream);
                compoundFile.getRootEntry().setClassId(classId);
            } finally {
                if (memoryStream != null)
                    memoryStream.dispose();
            }
        }

        compoundFile.write(stream);
    }
}
