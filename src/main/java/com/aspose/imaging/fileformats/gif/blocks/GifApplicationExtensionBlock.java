package com.aspose.imaging.fileformats.gif.blocks;

import com.aspose.imaging.fileformats.gif.GifBlock;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.gifwriting.SubBlockWriter;
import com.aspose.imaging.internal.encoding2.AsciiEncoding;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents a GIF file Application Extension block (contains application-specific information).
 */
public class GifApplicationExtensionBlock extends GifBlock
{

    /** The header size of the Gif block. */
    public static final int BLOCK_HEADER_SIZE = 14;

    /** The Gif block identifier. */
    public static final byte EXTENSION_LABEL = (byte) 0xff;

    /** The Gif block size. */
    public static final byte BLOCK_SIZE = 11;

    /** The size of application identifier. */
    public static final int APPLICATION_IDENTIFIER_SIZE = 8;

    /** The size of application authentication code. */
    public static final int APPLICATION_AUTHENTICATION_CODE_SIZE = 3;

    /** Authentication code. */
    private final byte[] applicationAuthenticationCode = new byte[APPLICATION_AUTHENTICATION_CODE_SIZE];

    /** Application identifier bytes. */
    private final byte[] applicationIdentifier = new byte[APPLICATION_IDENTIFIER_SIZE];

    /** Application data. */
    private byte[] applicationData;

    /** The XMP identifier string. */
    private static final String XMP_DATA_IDENTIFIER = "XMP Data";

    /** The XMP authentication code string. */
    private static final String XMP_AUTHENTICATION_CODE = "XMP";

    /** The XMP trailer length. */
    private static final int XMP_TRAILER_LENGTH = 258;

    /**
     * Initializes a new instance of the {@link GifApplicationExtensionBlock} class.
     */
    public GifApplicationExtensionBlock()
    {
    }

    /**
     * Initializes a new instance of the {@link GifApplicationExtensionBlock} class.
     *
     * @param applicationIdentifier          The application identifier
     * @param applicationAuthenticationCode  The application authentication code
     * @param applicationData                The application data
     */
    public GifApplicationExtensionBlock(String applicationIdentifier, byte[] applicationAuthenticationCode,
                                        byte[] applicationData)
    {
        // The identifier and code must be set before the data, because setApplicationData checks
        // them to decide whether to repair an XMP trailer.
        this.setApplicationIdentifier(applicationIdentifier);
        this.setApplicationAuthenticationCode(applicationAuthenticationCode);
        this.setApplicationData(applicationData);

        // Setting the fields marks the block changed, so the flag is cleared here; a freshly built
        // block starts out unchanged.
        this.setChanged(false);
    }

    /**
     * Gets the application authentication code.
     *
     * @return the application authentication code
     */
    public byte[] getApplicationAuthenticationCode()
    {
        return this.applicationAuthenticationCode;
    }

    /**
     * Sets the application authentication code.
     *
     * @param value the new application authentication code.
     */
    public void setApplicationAuthenticationCode(byte[] value)
    {
        // Null clears the code to zeros; longer input is cut to 3 bytes and shorter input is
        // padded with zeros. For example, 2 bytes become those 2 bytes plus one zero.
        if (value == null)
        {
            java.util.Arrays.fill(this.applicationAuthenticationCode, (byte) 0);
        }
        else
        {
            // The value is copied into the fixed array, not stored, so the array's length stays at
            // 3, which writeBlock relies on.
            System.arraycopy(value, 0, this.applicationAuthenticationCode, 0,
                    MathUtils.min(value.length, APPLICATION_AUTHENTICATION_CODE_SIZE));
            if (value.length < APPLICATION_AUTHENTICATION_CODE_SIZE)
            {
                java.util.Arrays.fill(this.applicationAuthenticationCode, value.length, APPLICATION_AUTHENTICATION_CODE_SIZE,
                        (byte) 0);
            }
        }

        this.setChanged(true);
    }

    /**
     * Gets the application identifier.
     *
     * @return the application identifier.
     */
    public String getApplicationIdentifier()
    {
        // Trailing or leading NUL padding is removed, so "XMP Data" compares equal even though it
        // is stored in the 8-byte field.
        return StringUtils2.trimChars(
                AsciiEncoding2.getInstance().getString(this.applicationIdentifier, 0, APPLICATION_IDENTIFIER_SIZE),
                new char[] { '\0' });
    }

    /**
     * Sets the application identifier.
     *
     * @param value the new application identifier.
     */
    public void setApplicationIdentifier(String value)
    {
        if (value == null)
        {
            java.util.Arrays.fill(this.applicationIdentifier, (byte) 0);
        }
        else
        {
            // The identifier is kept as exactly 8 bytes, truncated or zero-padded in the same way
            // as the authentication code.
            byte[] buffer = AsciiEncoding2.getInstance().getBytes(value);
            System.arraycopy(buffer, 0, this.applicationIdentifier, 0,
                    MathUtils.min(buffer.length, APPLICATION_IDENTIFIER_SIZE));

            if (buffer.length < APPLICATION_IDENTIFIER_SIZE)
            {
                java.util.Arrays.fill(this.applicationIdentifier, buffer.length, APPLICATION_IDENTIFIER_SIZE, (byte) 0);
            }
        }

        this.setChanged(true);
    }

    /**
     * Gets the application data.
     *
     * @return The application data.
     */
    public byte[] getApplicationData()
    {
        return this.applicationData;
    }

    /**
     * Sets the application data.
     * If it is an XMP data sub-block - will repair it
     *
     * @param value The application data.
     */
    public void setApplicationData(byte[] value)
    {
        // The check is on reference, so passing the same array again does nothing, even if its
        // contents were changed in place.
        if (this.applicationData != value)
        {
            this.applicationData = value;
            this.setChanged(true);
            if (this.applicationData == null)
            {
                return;
            }

            byte[] applicationAuthenticationCode = AsciiEncoding2.getInstance()
                    .getBytes(XMP_AUTHENTICATION_CODE);
            byte[] applicationMaybeXMPCode = getApplicationAuthenticationCode();
            // Repair applies only when the identifier is "XMP Data" and the code is "XMP"; any
            // other application data is stored as given.
            if (XMP_DATA_IDENTIFIER.equals(getApplicationIdentifier()) &&
                    (applicationMaybeXMPCode.length == XMP_AUTHENTICATION_CODE.length()) &&
                (applicationMaybeXMPCode[0] & 0xFF) == (applicationAuthenticationCode[0] & 0xFF) &&
                (applicationMaybeXMPCode[1] & 0xFF) == (applicationAuthenticationCode[1] & 0xFF) &&
                (applicationMaybeXMPCode[2] & 0xFF) == (applicationAuthenticationCode[2] & 0xFF))
            {
                boolean trailerIsCorrect = true;
                // A valid trailer is 0x01 followed by bytes 0xFF down to 0x00, 257 bytes in all.
                // Data shorter than 257 bytes always counts as incorrect.
                if (this.applicationData.length >= XMP_TRAILER_LENGTH - 1)
                {
                    int trailerStartPosition = this.applicationData.length - 1;
                    // Walks backwards from the last byte, expecting 0x00, 0x01, ... 0xFF, which is
                    // the descending sequence read in reverse.
                    for (int i = 0x00; i < 0x100; i++)
                    {
                        if ((this.applicationData[trailerStartPosition--] & 0xFF) != i)
                        {
                            trailerIsCorrect = false;
                            break;
                        }
                    }

                    if (trailerIsCorrect)
                    {
                        // After 256 steps the index points at the byte just before 0xFF, which
                        // must be 0x01. With exactly 256 bytes this index would be -1.
                        if (this.applicationData[trailerStartPosition] != 0x01)
                        {
                            trailerIsCorrect = false;
                        }
                    }
                }

                // repair XMP data if needed
                if (!trailerIsCorrect)
                {
                    // The trailer is appended rather than overwriting anything: for example, 100
                    // bytes of data become 357 bytes.
                    byte[] correctTrailerData = new byte[this.applicationData.length + XMP_TRAILER_LENGTH - 1];
                    System.arraycopy(this.applicationData, 0, correctTrailerData, 0, this.applicationData.length);
                    int startTrailerPosition = this.applicationData.length;
                    correctTrailerData[startTrailerPosition++] = 0x01;

                    // Writes 0xFF down to 0x01; the final 0x00 is written after the loop.
                    for (int i = 0xFF; i > 0x00; i--)
                    {
                        correctTrailerData[startTrailerPosition++] = (byte) i;
                    }

                    correctTrailerData[startTrailerPosition] = 0x00;
                    this.applicationData = correctTrailerData;
                }
            }
        }
    }

    /**
     * Writes the block bytes to the stream.
     *
     * @param stream The stream.
     */
    @Override
    public void writeBlock(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        // Set header
        stream.writeByte(GifBlock.EXTENSION_INTRODUCER);
        // Layout: 0x21, label 0xFF, size 11, then 8 identifier bytes and 3 code bytes, which
        // together make up those 11.
        stream.writeByte(GifApplicationExtensionBlock.EXTENSION_LABEL);

        // The size of application extension block
        stream.writeByte(GifApplicationExtensionBlock.BLOCK_SIZE);

        // Application identifier
        stream.write(this.applicationIdentifier, 0, this.applicationIdentifier.length);

        // Application authentication code
        stream.write(this.applicationAuthenticationCode, 0, this.applicationAuthenticationCode.length);

        // Write sub-blocks
        byte[] applicationAuthenticationCode = AsciiEncoding.getInstance()
                .getBytes(XMP_AUTHENTICATION_CODE);
        boolean isDataBlock = false;
        // The same XMP test as in setApplicationData; here it selects the sub-block writer mode
        // used for the data.
        if (XMP_DATA_IDENTIFIER.equals(this.getApplicationIdentifier()) &&
                (this.applicationAuthenticationCode.length == XMP_AUTHENTICATION_CODE.length()) &&
                this.applicationAuthenticationCode[0x00] == applicationAuthenticationCode[0x00] &&
                this.applicationAuthenticationCode[0x01] == applicationAuthenticationCode[0x01] &&
                this.applicationAuthenticationCode[0x02] == applicationAuthenticationCode[0x02])
        {
            isDataBlock = true;
        }

        // Mode 1 is used for XMP data and mode 0 for all other data; what each mode writes is
        // decided by SubBlockWriter.
        SubBlockWriter.create(isDataBlock ? 1 : 0).write(this.applicationData, stream);
    }
}
