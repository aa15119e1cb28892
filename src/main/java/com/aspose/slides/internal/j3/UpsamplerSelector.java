/*
 * Picks an Upsampler for each component of the current scan; it spreads samples over a 2x2 cell of
 * a short buffer by copying to all four cells, across, down, or not at all. The scan's component
 * indices are used as component ids, matched against the frame components, and used as keys for
 * getUpsampler. One stride from JpegMath.computeStride, based on the frame width and the maximum
 * horizontal sampling, is captured in each upsampler.
 */
package com.aspose.slides.internal.j3;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.jo.ApplicationException2;
import com.aspose.slides.internal.jo.InvalidImageException;
import com.aspose.slides.internal.jq.CodecException;
import com.aspose.slides.internal.codec2.ComponentInfo;
import com.aspose.slides.internal.codec2.JpegDecodeState;
import com.aspose.slides.internal.jpeg.JpegMath;
import com.aspose.slides.ms.System.StringUtil;

public class UpsamplerSelector
{

    public UpsamplerSelector(JpegDecodeState state)
    {
        // The width is masked to 0..65535 so it is read as unsigned.
        int stride = JpegMath.computeStride(state.getFrame().getWidth() & 0xffff, state.getFrame().getMaxHorizontalSampling());
        for (int i = 0; i < state.getScan().componentIndices.length; i++)
        {
            int componentId = state.getScan().componentIndices[i];

            ComponentInfo component = null;
            // Linear search by id masked to 0..255; the first match wins.
            for (int j = 0; j < state.getFrame().getComponents().length; j++)
            {
                if ((state.getFrame().getComponents()[j].getComponentId() & 0xff) == componentId)
                {
                    component = state.getFrame().getComponents()[j];
                    break;
                }
            }
            // A scan id with no matching frame component is reported as a corrupted image.
            if (component == null)
            {
                throw new ApplicationException2(StringUtil.EMPTY, new InvalidImageException("Corrupted Jpeg scan component id definition. Cannot load image."));
            }
            // Choose the upsampler from the component's sampling factors relative to the frame maximum
            if ((component.getDcTableId() & 0xff) == state.getFrame().getMaxHorizontalSampling()
                    && (component.getAcTableId() & 0xff) == state.getFrame().getMaxVerticalSampling())
            {
                this.upsamplers.set_Item(componentId, new Identity());
            }
            else if ((component.getDcTableId() & 0xff) * 2 == state.getFrame().getMaxHorizontalSampling()
                    && (component.getAcTableId() & 0xff) == state.getFrame().getMaxVerticalSampling())
            {
                // When getDcTableId times 2 equals the horizontal maximum, VerticalPair copies
                // across each row; TriangleEdge picks HorizontalEdge for the same layout.
                this.upsamplers.set_Item(componentId, new VerticalPair(stride));
            }
            else if ((component.getDcTableId() & 0xff) == state.getFrame().getMaxHorizontalSampling()
                    && (component.getAcTableId() & 0xff) * 2 == state.getFrame().getMaxVerticalSampling())
            {
                // When getAcTableId times 2 equals the vertical maximum, HorizontalPair copies the
                // top row down.
                this.upsamplers.set_Item(componentId, new HorizontalPair(stride));
            }
            else if ((component.getDcTableId() & 0xff) * 2 == state.getFrame().getMaxHorizontalSampling()
                    && (component.getAcTableId() & 0xff) * 2 == state.getFrame().getMaxVerticalSampling())
            {
                this.upsamplers.set_Item(componentId, new FourWayUpsampler(stride));
            }
            else
            {
                throw new CodecException("Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
            }
        }
    }

    /**
     * Keyed by the unmasked id taken from the scan, so getUpsampler must be given that same value.
     */
    private final Dictionary<Integer, Upsampler> upsamplers = new Dictionary<Integer, Upsampler>();


    public final Upsampler getUpsampler(int componentId)
    {
        return upsamplers.get_Item(componentId);
    }

    static class FourWayUpsampler implements Upsampler
    {

        public FourWayUpsampler(int stride)
        {
            this.stride = stride;
        }

        private final int stride;


        @Override
        public final void apply(short[] buffer, int offset, int y)
        {
            // offset is the column and y the row of the cell's top-left; the next column and row
            // must stay inside the buffer.
            int src = offset + y * stride;
            int dst0 = src + 1;
            int dst1 = src + stride;
            int dst2 = dst1 + 1;
            // The top-left sample fills the right, lower and lower-right cells, so 7 becomes a 2x2
            // block of 7s.
            buffer[dst0] = buffer[src];
            buffer[dst1] = buffer[src];
            buffer[dst2] = buffer[src];
        }
    }

    static class VerticalPair implements Upsampler
    {

        public VerticalPair(int stride)
        {
            this.stride = stride;
        }

        private final int stride;


        @Override
        public final void apply(short[] buffer, int offset, int y)
        {
            int src = offset + y * stride;
            int dst0 = src + 1;
            int dst1 = src + stride;
            int dst2 = dst1 + 1;

            // Each row's left sample is copied to its right neighbour, and each row keeps its own
            // value.
            buffer[dst0] = buffer[src];
            buffer[dst2] = buffer[dst1];
        }
    }

    static class HorizontalPair implements Upsampler
    {

        public HorizontalPair(int stride)
        {
            this.stride = stride;
        }

        private final int stride;


        @Override
        public final void apply(short[] buffer, int offset, int y)
        {
            int src = offset + y * stride;
            int dst0 = src + 1;
            int dst1 = src + stride;
            int dst2 = dst1 + 1;

            // The top row is copied into the row below, cell by cell.
            buffer[dst1] = buffer[src];
            buffer[dst2] = buffer[dst0];
        }
    }

    /**
     * Chosen when a component already has both maximum values, so the buffer is left unchanged.
     */
    static class Identity implements Upsampler
    {
        @Override
        public final void apply(short[] buffer, int offset, int y)
        {
        }
    }
}
