package com.aspose.imaging.internal.serialization2;

import com.aspose.imaging.Image;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.binary.IBinaryStreamWriter;
import com.aspose.imaging.internal.serialization.Serializer;
import com.aspose.imaging.internal.serialization3.SubStream;
import com.aspose.imaging.system.io.Stream;

public class ImageSerializer implements Serializer
{
    @Override
    public final void serialize(Object obj, IBinaryStreamWriter context)
    {
        // A presence flag comes first so deserialize can return null without reading anything
        // further.
        context.writeBoolean(obj != null);
        if (obj == null)
        {
            return;
        }

        Image image = (Image) obj;
        Stream stream = context.getStream();
        // The stub's position is remembered so the real end offset can be patched in after the
        // image bytes are written.
        long begin = stream.getPosition();

        // write stub
        context.writeInt64(0);

        // save image to stream
        image.save(new SubStream(stream, 0));

        // The end is taken from the stream length, not the position, because the image writes
        // through a SubStream and the outer position is not relied on.
        long end = stream.getLength();

        // write real position
        stream.setPosition(begin);
        // This overwrites the eight-byte stub with the absolute end offset of the saved image.
        context.writeInt64(end);

        // restore real position
        stream.setPosition(end);
    }

    @Override
    public final Object deserialize(DataInput context)
    {
        if (!context.readBoolean())
        {
            return null;
        }

        // The end offset written by serialize is read first and applied in finally, so the caller's
        // read position lands just past the image whether or not the load throws.
        long position = context.readInt64();
        Stream stream = context.getStream();
        try
        {
            // The image is loaded from the sub-stream that starts just after the end offset.
            return Image.loadStreamFromStart(new SubStream(stream, 0));
        }
        finally
        {
            stream.setPosition(position);
        }
    }
}
