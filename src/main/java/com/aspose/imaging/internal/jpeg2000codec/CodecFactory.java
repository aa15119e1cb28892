package com.aspose.imaging.internal.jpeg2000codec;

import com.aspose.imaging.coreexceptions.imageformats.Jpeg2000Exception;
import com.aspose.imaging.internal.jpeg2000.constants.Jpeg2000Codec;
import com.aspose.imaging.internal.jpeg2000.tiles.TileBufferFactory;
import com.aspose.imaging.internal.jpeg2000.writer.Jpeg2000Writer;
import com.aspose.imaging.internal.jpeg20002.DualBufferHolder;

/**
 * Factory to set codecs
 */
public final class CodecFactory
{
    /**
     * Creates the codec.
     *
     * @param codec the codec
     * @return the dual buffer holder
     */
    public static DualBufferHolder createCodec(final int codec)
    {
        // Disabling the holder before any buffer is set means the caller must enable it
        // explicitly.
        DualBufferHolder result = new DualBufferHolder();
        result.setEnabled(false);

        // Only codec values 0 and 2 are supported. Any other value throws, and the message names
        // the constant where the codec enum defines one.
        switch (codec)
        {
            case 0:
                result.setPrimaryBuffer(TileBufferFactory.create());
                break;
            case 2:
                result.setPrimaryBuffer(Jpeg2000Writer.create());
                break;
            default:
                throw new Jpeg2000Exception("Unsupported codec: " + Jpeg2000Codec.toString(Jpeg2000Codec.class, codec));
        }

        return result;
    }

    /**
     * Prevents a default instance of the {@link CodecFactory} class from being created.
     */
    private CodecFactory()
    {

    }

}
