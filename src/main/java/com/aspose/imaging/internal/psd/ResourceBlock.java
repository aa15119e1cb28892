package com.aspose.imaging.internal.psd;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psdheader.PsdHeader;

import java.util.HashMap;

/**
 * Abstract class that represents contents of 8BIM section
 */
public abstract class ResourceBlock {

    private boolean recognized = false;
    /**
     * Gets the 8BIM signature.
     *
     * @return The 8BIM signature.
     */
    public abstract int getSignature();

    /**
     * Gets the 8BIM ID.
     *
     * @return The 8BIM ID.
     */
    public abstract int getId();

    /**
     * Gets the block length.
     *
     * @return the length
     */
    public abstract int getLength();

    public abstract int getVersion();

    /**
     * Only the keys are used, through containsKey. The values are placeholders. A capacity of 13
     * with load factor 1.0 holds all 13 entries without rehashing.
     */
    private static final HashMap<Integer, Byte> knownSignatures = new HashMap<Integer, Byte>(13, 1.0f);
    public static final int SIGNATURE_CODE = 0x3842494D;
    public static final int ALT_SIGNATURE_CODE = 0x38423634;

    static {
        knownSignatures.put(0x4C4D736B, (byte)0);
        knownSignatures.put(0x4C723136, (byte)0);
        knownSignatures.put(0x4C723332, (byte)0);
        knownSignatures.put(0x4C617972, (byte)0);
        knownSignatures.put(0x4D743136, (byte)0);
        knownSignatures.put(0x4D743332, (byte)0);
        knownSignatures.put(0x4D74726E, (byte)0);
        knownSignatures.put(0x416C7068, (byte)0);
        knownSignatures.put(0x464D736B, (byte)0);
        knownSignatures.put(0x6C6E6B32, (byte)0);
        knownSignatures.put(0x46456964, (byte)0);
        knownSignatures.put(0x46586964, (byte)0);
        knownSignatures.put(0x50785344, (byte)0);
    }

    /**
     * Block ID whose header is larger when the block is recognized
     */
    private static final int SPECIAL_ID = 2;

    /**
     * Gets a value indicating whether block was recognized.
     *
     * @return <c>true</c> if block was recognized; otherwise, <c>false</c>.
     */
    public final boolean isRecognized()
    {
        return this.recognized;
    }

    private PsdHeader context;
    protected ResourceBlock() {
    }

    /**
     * Updates "recognized" state of resource block
     *
     * @param blockID The block id.
     */
    public final void updateRecognized(int blockID) {
        // Overwrites the previous state, so an unlisted id clears recognized.
        this.recognized = knownSignatures.containsKey(blockID);
    }

    /**
     * Gets the context.
     *
     * @return The context.
     */
    public PsdHeader getContext() {
        return context;
    }

    /**
     * Sets the context.
     *
     * @param value The value.
     */
    public  void setContext(PsdHeader value) {
        this.context = value;
    }

    /**
     * Gets the block header size
     *
     * @param blockID ID of the block
     * @return Block header size
     */
    public final int getHeaderSize(int blockID) {
        // recognized reflects the last id given to updateRecognized, which need not be blockID.
        // The table has no key 2, so updateRecognized(SPECIAL_ID) alone leaves this false.
        if (blockID == SPECIAL_ID && this.recognized) {
            return 16;
        }
        return 12;
    }

    /**
     * Returns a {@link java.lang.String} that represents this instance.
     *
     * @return a {@link java.lang.String} that represents this instance.
     */
    public String toString() {
        // Each 4-byte code is shown both as big-endian ASCII characters and in hex.
        byte[] signatureBytes = BigEndianReader.toBytes(this.getSignature());
        String stringSignature = AsciiEncoding2.getInstance().getString(signatureBytes, 0, signatureBytes.length);

        byte[] idBytes = BigEndianReader.toBytes(this.getId());
        String stringId = AsciiEncoding2.getInstance().getString(idBytes, 0, idBytes.length);

        return StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), ". Signature: ", stringSignature, " (0x", IntFormatter.format(this.getSignature(), "x"), ") ID: ", stringId, " (0x", IntFormatter.format(this.getId(), "x"), ") Length: 0x", IntFormatter.format(this.getLength(), "x")});
    }

    /**
     * Reads resource block headers and contents
     *
     * @param streamContainer the stream container
     * @param length the length
     */
    public abstract void read(StreamContainer streamContainer, int length);

    /**
     * Saves resource block fields
     *
     * @param streamContainer the stream container
     */
    protected void writeTo(StreamContainer streamContainer) {
        // Uses the block's own signature. writeFields can be called directly to emit a different
        // one.
        writeFields(streamContainer, this.getSignature());
    }

    /**
     * Writes resource block fields
     *
     * @param streamContainer the stream container
     * @param signature = Resource block signature code
     */
    public final void writeFields(StreamContainer streamContainer, int signature) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        byte[] signatureBytes = BigEndianReader.toBytes(signature);
        byte[] idBytes = BigEndianReader.toBytes(this.getId());
        // Under ALT_SIGNATURE_CODE the length takes 8 bytes, so the header is 4 + 4 + 8 = 16
        // bytes. Otherwise it is 4 + 4 + 4 = 12.
        byte[] lengthBytes = signature == ALT_SIGNATURE_CODE ? BigEndianReader.toLongBytes((long)this.getLength()) : BigEndianReader.toBytes(this.getLength());

        // Field order is signature, ID, then length, all big-endian.
        streamContainer.write(signatureBytes);
        streamContainer.write(idBytes);
        streamContainer.write(lengthBytes);
    }
}
