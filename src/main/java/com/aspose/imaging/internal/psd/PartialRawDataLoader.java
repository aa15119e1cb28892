/*
 * Composites raw layer data into one buffer that holds the full bounds at five bytes per pixel.
 * The first process call copies its data in as the base. Every later call mixes its pixels over
 * the buffer, weighted by the header's opacity and an optional fifth mask channel. The header must
 * be set before the first process call, because both paths read its channel count.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.numerics.RoundingUtils;

public class PartialRawDataLoader implements IPartialRawDataLoader {

    /**
     * Five bytes per buffered pixel, so a row is width times five bytes.
     */
    private static final int CHANNELS = 5;
    private Vector2[] layers;
    private PsdImage header;
    /**
     * [R,G,B,A,M] channels
     */
    private final int stride;
    private byte[] buffer;
    private Rectangle fullBounds = new Rectangle();


    public PartialRawDataLoader(Rectangle fullBounds)
    {
        fullBounds.CloneTo(this.fullBounds);
        this.stride = fullBounds.getWidth() * CHANNELS;
    }


    public Vector2[] getLayers() {
        return layers;
    }


    public void setLayers(Vector2[] layers) {
        this.layers = layers;
    }


    public byte[] getBuffer() {
        return buffer;
    }


    public PsdImage getHeader() {
        return header;
    }


    public void setHeader(PsdImage header) {
        this.header = header;
    }


    public void process(Rectangle area, byte[] rawData, Point targetBorder, Point targetOffset) {
        int top = area.getTop();
        int bottom = area.getBottom();
        int left = area.getX();
        // On the first call, raw data advances by the header's channel count per pixel while the
        // buffer advances by five bytes. The fifth byte is copied only when there are more than
        // four channels and is otherwise set to 0xff.
        if (this.buffer == null)
        {
            this.buffer = new byte[this.stride * this.fullBounds.getHeight()];
            byte[] buffer = this.buffer;
            int channels = this.header.getChannelCount() & 0xffff;
            // Area coordinates are used directly as buffer coordinates, so the area is assumed to
            // be given relative to the full bounds' origin.
            int ptr = top * this.stride + area.getLeft() * CHANNELS;
            int rawPtr = 0;

            //Copy image PSD data to buffer
            int right = area.getRight();
            for (int i = top; i < bottom; i++)
            {
                int p = ptr;
                for (int j = left; j < right; j++)
                {
                    buffer[p] = rawData[rawPtr];
                    buffer[p + 1] = rawData[rawPtr + 1];
                    buffer[p + 2] = rawData[rawPtr + 2];
                    buffer[p + 3] = rawData[rawPtr + 3];
                    buffer[p + 4] = channels > 4 ? rawData[rawPtr + 4] : (byte)0xff;
                    rawPtr += channels;
                    p += 5;
                }

                ptr += this.stride;
            }

            return;
        }

        // On later calls, raw data advances four bytes per pixel, or five when there is a mask
        // channel.
        int ptrRaw = left * 5;
        byte[] raw = rawData;
        byte[] buffer2 = this.buffer;
        int opacity = (this.header.getOpacity() & 0xff);
        int channels2 = (this.header.getChannelCount() & 0xffff);
        int position = 0;
        int width = area.getWidth();
        for (int i = top; i < bottom; i++)
        {
            int p = ptrRaw + i * this.stride;
            for (int j = 0; j < width; j++)
            {
                byte r = raw[position++];
                byte g = raw[position++];
                byte b = raw[position++];
                byte a = raw[position++];
                // Without a mask channel, the weight is the header opacity. With one, the mask
                // byte is scaled by that opacity.
                byte m = (byte)opacity;
                if (channels2 > 4)
                {
                    m = (byte) RoundingUtils.scale((raw[position++] & 0xFF), opacity);
                }

                byte r2 = buffer2[p];
                byte g2 = buffer2[p + 1];
                byte b2 = buffer2[p + 2];
                byte a2 = buffer2[p + 3];
                // A weight of 255 overwrites the buffered pixel, 0 keeps it, and anything else
                // mixes them per channel. For example, r=200 over r2=100 with m=128 gives
                // 200*128/255 + 100*127/255 = 100 + 49 = 149. Only the first four bytes are
                // written, so the buffered mask byte keeps its first-pass value.
                switch (m)
                {
                    case (byte)255:
                        buffer2[p] = r;
                        buffer2[p + 1] = g;
                        buffer2[p + 2] = b;
                        buffer2[p + 3] = a;
                        break;
                    case 0:
                        buffer2[p] = r2;
                        buffer2[p + 1] = g2;
                        buffer2[p + 2] = b2;
                        buffer2[p + 3] = a2;
                        break;
                    default:
                        buffer2[p] = (byte)(((r & 0xFF) * (m & 0xFF) / 255) + ((r2 & 0xFF) * (255 - (m & 0xFF)) / 255));
                        buffer2[p + 1] = (byte)(((g & 0xFF) * (m & 0xFF) / 255) + ((g2 & 0xFF) * (255 - (m & 0xFF)) / 255));
                        buffer2[p + 2] = (byte)(((b & 0xFF) * (m & 0xFF) / 255) + ((b2 & 0xFF) * (255 - (m & 0xFF)) / 255));
                        buffer2[p + 3] = (byte)(((a & 0xFF) * (m & 0xFF) / 255) + ((a2 & 0xFF) * (255 - (m & 0xFF)) / 255));
                        break;
                }

                p += 5;
            }
        }

    }


    /**
     * Load options are not used, so this overload behaves exactly like the four-argument one.
     */
    public void process(Rectangle area, byte[] rawData, Point targetBorder, Point targetOffset, LoadOptions loadOptions) {
        this.process(area, rawData, targetBorder, targetOffset);
    }
}
