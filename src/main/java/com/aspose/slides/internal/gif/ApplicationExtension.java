/*
 * Builds a GIF application extension block from a fixed 8-byte identifier, a fixed 3-byte
 * authentication code and a variable data payload, then serializes it to a stream. Setters copy or
 * truncate input into the fixed buffers and mark the block modified. writeTo emits the header
 * bytes, then both buffers, then the data.
 */
package com.aspose.slides.internal.gif;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.imaging2.GifExtension;
import com.aspose.slides.internal.imaging2.GifStreamUtils;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.MathHelper;

public class ApplicationExtension extends GifExtension
{
    private final byte[] authenticationCode = new byte[3];
    private final byte[] applicationIdentifier = new byte[8];
    private byte[] data;

    public ApplicationExtension()
    {
        super();
    }

    public ApplicationExtension(String id, byte[] authCode, byte[] data)
    {
        super();
        this.setApplicationIdentifier(id);
        this.setAuthenticationCode(authCode);
        this.setData(data);
        // Each setter above marks the block modified, so the flag is reset here and a freshly
        // built block counts as unmodified.
        this.setModified(false);
    }

    public void setAuthenticationCode(byte[] value)
    {
        if (value == null)
        {
            ArrayHolder.clear(ArrayHolder.wrap(authenticationCode), 0, 3);
        }
        else
        {
            // Longer input is truncated to 3 bytes. Shorter input is zero-padded: a 2-byte array
            // fills indices 0–1 and index 2 is cleared.
            ArrayHolder.copy(value, 0, authenticationCode, 0, MathHelper.min(value.length, 3));
            if (value.length < 3)
            {
                ArrayHolder.clear(ArrayHolder.wrap(authenticationCode), value.length, 3 - value.length);
            }
        }
        setModified(true);
    }

    public void setApplicationIdentifier(String value)
    {
        if (value == null)
        {
            ArrayHolder.clear(ArrayHolder.wrap(applicationIdentifier), 0, 8);
        }
        else
        {
            // The default-encoded bytes are fitted to 8 the same way: a 5-byte result leaves bytes
            // 5–7 zero.
            byte[] bytes = Encoding.getDefault().getBytes(value);
            ArrayHolder.copy(bytes, 0, applicationIdentifier, 0, MathHelper.min(bytes.length, 8));
            if (bytes.length < 8)
            {
                ArrayHolder.clear(ArrayHolder.wrap(applicationIdentifier), bytes.length, 8 - bytes.length);
            }
        }
        setModified(true);
    }

    public void setData(byte[] aData)
    {
        // This compares references, so passing the same array again leaves the modified flag
        // unchanged even if its contents were edited.
        if (data != aData)
        {
            data = aData;
            setModified(true);
        }
    }

    @Override
    public void writeTo(Stream2 stream)
    {
    	if (stream == null)
    	{
    		throw new ArgumentNullException("stream");
    	}
    	stream.writeByte((byte) 0x21);
    	stream.writeByte((byte) 0xFF);
    	// The block size 0x0B is 11, the combined length of the identifier and authentication code
    	// written next.
    	stream.writeByte((byte) 0x0B);
    	stream.write(applicationIdentifier, 0, 8);
    	stream.write(authenticationCode, 0, 3);
    	GifStreamUtils.writeDataBlocks(data, stream);
    }
}
