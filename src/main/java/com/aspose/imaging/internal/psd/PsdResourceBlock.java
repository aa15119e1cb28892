package com.aspose.imaging.internal.psd;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.system.io.Stream;

/// <summary>
/// Represents a Photoshop image resource block.
/// </summary>
public class PsdResourceBlock {
    /// <summary>
    /// Resource ID.
    /// </summary>
    private short resourceId;

    /// <summary>
    /// Resource type.
    /// </summary>
    private short resourceType;

    /// <summary>
    /// Data of the resource block.
    /// </summary>
    private byte[] data;

    /// <summary>
    /// Extra data.
    /// </summary>
    private byte[] extraData;

    /// <summary>
    /// Stored size of the resource block.
    /// </summary>
    private int storedSize;

    public PsdResourceBlock() {
    }

    public PsdResourceBlock(short resourceType, byte[] data, byte[] extraData) {
        this.resourceType = resourceType;
        this.data = data;
        this.extraData = extraData;
    }

    /**
     Gets or sets the resource ID.
    
     */
    public short getResourceId() {
        return resourceId;
    }

    public void setResourceId(short value) {
        resourceId = value;
    }

    /**
     Gets or sets the resource type.
    
     */
    public short getResourceType() {
        return resourceType;
    }

    public void setResourceType(short value) {
        resourceType = value;
    }

    /**
     Gets the size of the block; the stored size is used when there is no data.
    
     */
    public int getSize() {
        // The 2 counts the resource ID that writeBody writes ahead of the data. For example, 10
        // bytes of data give a size of 12.
        int size = 2;

        if (getData() != null) {
            size += getData().length;
        }

        // Without data the stored size is returned unchanged, with no 2 added for the ID.
        return data != null ? size : storedSize;
    }

    /**
     Sets the size of stored resource block
    
     */
    public void setStoredSize(int value) {
        storedSize = value;
    }

    /**
     Gets or sets the data of the resource block.
    
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    /**
     Gets or sets the extra data (if exists).
    
     */
    public byte[] getExtraData() {
        return extraData;
    }

    public void setExtraData(byte[] value) {
        extraData = value;
    }

    /**
     Decodes RLE encoded data into a provided buffer.
    
     @param stream Source stream
     @param buffer Output buffer
     @param offset Offset
     @param count Number of bytes to decode
     */
    public static void decodeRle(Stream stream, byte[] buffer, int offset, int count) {
        // A marker of 0-127 copies marker+1 literal bytes, 129-255 repeats the next byte, and 128
        // is skipped. Decoding stops at count, at the buffer end, or when the stream returns a
        // negative value. The inner loops stop only at the buffer end, so a run that crosses count
        // is still written in full as far as the buffer allows.
        int pos = 0;
        while (pos < count && offset + pos < buffer.length) {
            int next = stream.readByte();
            if (next < 0) {
                break;
            }
            int marker = (byte) next & 0xFF;
            if (marker < 128) {
                marker++;
                while ((marker != 0) && (offset + pos < buffer.length)) {
                    buffer[offset + pos++] = (byte) stream.readByte();
                    marker--;
                }
            } else if (marker > 128) {
                // This gives 257 - marker repeats: 0xFF gives 2 and 0x81 gives 128.
                marker = (marker ^ 0xFF) + 2;
                byte val = (byte) stream.readByte();
                while ((marker != 0) && (offset + pos < buffer.length)) {
                    buffer[offset + pos++] = val;
                    marker--;
                }
            }
        }
    }

    /**
     Writes the resource type and the block size for the given PSD header version.
     */
    public final void writeHeader(StreamContainer streamContainer, int _version) {
        streamContainer.write(com.aspose.imaging.internal.binary.BinaryConverter.getBytes(resourceType));
        // The type is already written when an unsupported version throws. Version 1 writes the
        // size as an int and version 2 as a 64-bit value.
        if (_version == 1) {
            streamContainer.write(com.aspose.imaging.internal.binary.BinaryConverter.getBytes(getSize()));
        } else if (_version == 2) {
            streamContainer.write(com.aspose.imaging.internal.binary.BinaryConverter.getBytesInt64(getSize()));
        } else {
            throw new PsdImageException("Unsupported PSD Header version");
        }
    }

    public void writeBody(StreamContainer streamContainer) {
        // Only the ID and the data are written; extraData is never written here. Null or empty
        // data writes just the ID.
        streamContainer.write(com.aspose.imaging.internal.binary.BinaryConverter.getBytes(resourceId));
        if (getData() != null && getData().length > 0) {
            streamContainer.write(getData());
        }
    }
}
