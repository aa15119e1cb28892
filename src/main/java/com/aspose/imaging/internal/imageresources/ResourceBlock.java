package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psdheader.LayerAndMaskWriter;

/**
 * Base Resource Block class
 */
public abstract class ResourceBlock {
  public static final int SIGNATURE = 0x3842494D;
  private static final int HEADER_SIZE = 10;

  private short resourceId;

  private String name;

  private int cacheMode;
  private LayerAndMaskWriter palette;

  /**
     * Gets resource block signature.
     */
    public int getSignature() {
        return SIGNATURE;
    }

  /**
     * Gets resource ID.
     */
    public short getResourceId() {
        return this.resourceId;
    }

    /**
     * Sets resource ID.
     * 
     * @param value - Input value.
     */
    public void setResourceId(short value) {
        this.resourceId = value;
    }

  /**
     * Gets resource block name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets resource block name.
     * 
     * @param value - Input value.
     */
    public void setName(String value) {
        this.name = value;
    }

  /**
     * Gets payload size
     */
    public abstract int getDataSize();

  /**
     * Gets total block size including header, name and padding
     */
    public int getTotalSize() {
        // Ten header bytes: 4-byte signature, 2-byte ID and 4-byte data length.
        int totalSize = HEADER_SIZE;
        if (this.name != null) {
            int nameSize = AsciiEncoding2.getInstance().getByteCount(this.name);
            // A length byte plus the name, padded to an even total, e.g. a 4-byte name takes 1 + 4
            // + 1 = 6.
            totalSize += nameSize + (nameSize + 1) % 2 + 1;
        } else {
            // A missing name still uses two zero bytes.
            totalSize += 2;
        }
        int size = getDataSize();
        // Payload is padded to even length, e.g. 7 bytes count as 8.
        totalSize += ((size % 2) != 0) ? size + 1 : size;
        return totalSize;
    }

    public abstract int getPayloadSize();

  int getCacheMode() {
        return this.cacheMode;
    }

    public void setCacheMode(int value) {
        this.cacheMode = value;
        // Any value other than CACHED is treated as normal mode.
        if (value == CacheMode.CACHED) {
            onCachedMode();
        } else {
            onNormalMode();
        }
    }

    LayerAndMaskWriter getPalette() {
        return this.palette;
    }

    public void setPalette(LayerAndMaskWriter value) {
        this.palette = value;
    }

    public void write(StreamContainer dst) {
        prepareWrite();
        dst.write(BigEndianReader.encodeInt(SIGNATURE));
        dst.write(BigEndianReader.encodeShort(this.resourceId));

        // An empty name is written like a missing one, as two zero bytes, which matches the 2
        // counted in getTotalSize.
        if (StringUtils2.isNullOrEmpty(this.name)) {
            dst.write(new byte[2]);
        } else {
            byte[] value = AsciiEncoding2.getInstance().getBytes(this.name);
            int nameSize = value.length;
            // To ensure that total size of name will be in range of one byte
            if (nameSize > 0xFF) {
                nameSize = 0xFF;
            }

            dst.writeByte((byte) nameSize);
            dst.write(value, 0, nameSize);
            // Pads so the length byte plus name bytes give an even count.
            if (((nameSize + 1) % 2) != 0) {
                dst.writeByte((byte) 0);
            }
        }

        // The length written is the unpadded payload size; the pad byte follows the data.
        dst.write(BigEndianReader.encodeInt(getDataSize()));
        writeData(dst);

        int size = getDataSize();
        if ((size % 2) != 0) {
            dst.writeByte((byte) 0);
        }
    }

    protected void onCachedMode() {
        // No caching by default
    }

    protected void onNormalMode() {
        // No caching by default
    }

    public void prepareWrite() {
        // nothing to do by default
    }

    protected abstract void writeData(final StreamContainer dst);

    public static final class CacheMode extends com.aspose.imaging.system.Enum {

        /**
         * Normal mode
         */
        public static final int NORMAL = 0;

        /**
         * Data is cached
         */
        public static final int CACHED = 1;

        static {
            com.aspose.imaging.system.Enum.register(new SimpleCacheModeEnum());
        }

        private CacheMode() {
            // this class could only be an enumeration of available options
        }

        private static final class SimpleCacheModeEnum extends com.aspose.imaging.system.Enum.SimpleEnum {
            private SimpleCacheModeEnum() {
                super(CacheMode.class, Integer.class);

                addConstant("Normal", NORMAL);
                addConstant("Cached", CACHED);
            }
        }
    }
}
