package com.aspose.imaging.internal.gifblocks;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.gif.GifExtension;
import com.aspose.imaging.internal.gif.GifIoUtils;
import com.aspose.imaging.system.io.Stream;

import java.util.Arrays;

/**
 * The Application Extension
 *
 */
public class ApplicationExtension extends GifExtension
{
    /**
     * Bytes after the label: block size, 8-byte identifier and 3-byte authentication code, i.e. 1
     * + 8 + 3 = 12, plus introducer and label gives 14.
     */
    public final static int HEADER_SIZE = 14;
    public final static byte APPLICATION_LABEL = (byte) 0xff;
    public final static byte BLOCK_SIZE = (byte) 11;
    public final static int IDENTIFIER_LENGTH = 8;
    public final static int AUTH_CODE_LENGTH = 3;

    /**
     * Fixed-length buffers: setters copy into them and never replace them, so writeTo always emits
     * exactly 8 + 3 bytes.
     */
    private final byte[] authenticationCode = new byte[AUTH_CODE_LENGTH];
    private final byte[] applicationIdentifier = new byte[IDENTIFIER_LENGTH];
    private byte[] data;

    /**
     * Initializes the <see cref="ApplicationExtension"/> class.
     */
    public ApplicationExtension()
    {
    }

    /**
     * Initializes a new instance of the <see cref="ApplicationExtension"/> class.
     *
     * @param applicationIdentifier
     *            The application ID.
     * @param authCode
     *            The authentication code.
     * @param data
     *            The application data.
     */
    public ApplicationExtension(String applicationIdentifier, byte[] authCode, byte[] data)
    {
        this.setApplicationIdentifier(applicationIdentifier);
        this.setAuthenticationCode(authCode);
        this.setData(data);
        // Each setter above marks the block enabled; this resets it so a freshly constructed block
        // starts disabled.
        this.setEnabled(false);
    }

    /**
     * Gets the authentication code.
     *
     * @return The authentication code.
     */

    public byte[] getAuthenticationCode()
    {
        // Returns the internal array itself; writing into it changes what writeTo emits without
        // marking the block enabled.
        return authenticationCode;
    }

    /**
     * Sets the authentication code.
     *
     * @param value
     *            The authentication code value.
     */

    public void setAuthenticationCode(byte[] value)
    {
        // Null clears the code to zeros rather than failing.
        if (value == null)
        {
            Arrays.fill(this.authenticationCode, (byte) 0);
        }
        else
        {
            // Longer input is truncated to 3 bytes; shorter input is padded with zeros below, so
            // {1} becomes {1, 0, 0}.
            System.arraycopy(value, 0, this.authenticationCode, 0, MathUtils.min(value.length, ApplicationExtension.AUTH_CODE_LENGTH));
            if (value.length < AUTH_CODE_LENGTH)
            {
                // pad right with zeros
                Arrays.fill(this.authenticationCode, value.length, AUTH_CODE_LENGTH, (byte) 0);
            }
        }
        // Marks the block enabled even when the stored bytes did not change.
        this.setEnabled(true);
    }

    /**
     * Gets the application identifier.
     *
     * @return The application identifier.
     */

    public String getApplicationIdentifier()
    {
        // Trailing zero padding is trimmed, so an identifier set from "AB" reads back as "AB", not
        // "AB" followed by six NULs.
        return StringUtils2.trim(AsciiEncoding2.getEncoding().decode(this.applicationIdentifier, 0, this.applicationIdentifier.length), new char[]{'\0'});
    }

    /**
     * Sets the application identifier.
     *
     * @param value
     *            The application identifier.
     */

    public void setApplicationIdentifier(String value)
    {
        if (value == null)
        {
            // Null clears the identifier bytes rather than failing.
            ArrayFactory.fill(ArrayFactory.asArray(this.applicationIdentifier), 0, this.applicationIdentifier.length);
        }
        else
        {
            byte[] bytes = AsciiEncoding2.getEncoding().encode(value);
            // Identifiers longer than 8 encoded bytes are truncated; "ABCDEFGHIJ" is stored as
            // "ABCDEFGH".
            System.arraycopy(bytes, 0, this.applicationIdentifier, 0, MathUtils.min(bytes.length, ApplicationExtension.IDENTIFIER_LENGTH));
            if (bytes.length < IDENTIFIER_LENGTH)
            {
                // pad right with zeros
                ArrayFactory.fill(ArrayFactory.asArray(this.applicationIdentifier), bytes.length, this.applicationIdentifier.length - bytes.length);
            }
        }
        this.setEnabled(true);
    }

    /**
     * Gets the data.
     *
     * @return The data.
     */

    public byte[] getData()
    {
        return this.data;
    }

    /**
     * Sets the data.
     *
     * @param value
     *            The data.
     */

    public void setData(byte[] value)
    {
        // Reference comparison only: passing the same array after editing it does not mark the
        // block enabled.
        if (this.data != value)
        {
            // The array is kept by reference, not copied.
            this.data = value;
            this.setEnabled(true);
        }
    }

    /**
     * Writes the block to the specified stream.
     *
     * @param stream
     *            The stream which should be used to write the block.
     */
    @Override
    public void writeTo(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        // 0x21 is the GIF extension introducer; it must precede the label.
        stream.writeByte((byte) 0x21);
        stream.writeByte(APPLICATION_LABEL /*0xFF*/);
        stream.writeByte(BLOCK_SIZE /*11*/);
        
        // Application Identifier (8 bytes)
        stream.write(this.applicationIdentifier, 0, this.applicationIdentifier.length);
        
        // Appl. Authentication Code (3 bytes)
        stream.write(this.authenticationCode, 0, this.authenticationCode.length);
        
        // write data to the blocks
        GifIoUtils.writeBlocks(this.data, stream);
    }
}
