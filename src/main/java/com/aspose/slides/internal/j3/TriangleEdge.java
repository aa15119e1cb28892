/*
 * Picks an EdgeStep for each component of the current scan; the step reduces a 2x2 cell of a short
 * buffer by averaging it fully, across, down, or not at all. The constructor reads the scan at
 * state.scanIndex and keys the steps by component id masked to 0..255, and getStep returns the
 * step for that id. Each step reads the buffer stride from the shared EncoderState on every call.
 */
package com.aspose.slides.internal.j3;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.jq.CodecException;
import com.aspose.slides.internal.codec2.ComponentInfo;
import com.aspose.slides.internal.codec2.EncoderState;
import com.aspose.slides.internal.codec2.ScanInfo;

public class TriangleEdge
{
    private final Dictionary<Integer, EdgeStep> edgeSteps = new Dictionary<Integer, EdgeStep>();

    public TriangleEdge(EncoderState state)
    {
        ScanInfo scanInfo = (ScanInfo) state.getScans().get_Item(state.scanIndex);
        for (int i = 0; i < scanInfo.componentIndices.length; i++)
        {
            // The scan entry indexes the frame's components array by position, not by id.
            int cidx = scanInfo.componentIndices[i];

            ComponentInfo component = state.getFrame().getComponents()[cidx];

            // Equal values need no change. A getDcTableId value at half the horizontal maximum
            // averages across, and a getAcTableId value at half the vertical maximum averages
            // down. Both halved average the whole cell, and any other ratio throws a
            // CodecException.
            if ((component.getDcTableId() & 0xff) == state.getFrame().getMaxHorizontalSampling()
                    && (component.getAcTableId() & 0xff) == state.getFrame().getMaxVerticalSampling())
            {
                this.edgeSteps.set_Item((component.getComponentId() & 0xff), new IdentityEdge());
            }
            else if ((component.getDcTableId() & 0xff) * 2 == state.getFrame().getMaxHorizontalSampling()
                    && (component.getAcTableId() & 0xff) == state.getFrame().getMaxVerticalSampling())
            {
                this.edgeSteps.set_Item((component.getComponentId() & 0xff), new HorizontalEdge(state));
            }
            else if ((component.getDcTableId() & 0xff) == state.getFrame().getMaxHorizontalSampling()
                    && (component.getAcTableId() & 0xff) * 2 == state.getFrame().getMaxVerticalSampling())
            {
                this.edgeSteps.set_Item((component.getComponentId() & 0xff), new VerticalEdge(state));
            }
            else if ((component.getDcTableId() & 0xff) * 2 == state.getFrame().getMaxHorizontalSampling()
                    && (component.getAcTableId() & 0xff) * 2 == state.getFrame().getMaxVerticalSampling())
            {
                this.edgeSteps.set_Item((component.getComponentId() & 0xff), new BothEdge(state));
            }
            else
            {
                throw new CodecException("Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
            }
        }
    }


    public final EdgeStep getStep(int k)
    {
        return this.edgeSteps.get_Item(k);
    }

    static class BothEdge implements EdgeStep
    {

        public BothEdge(EncoderState state)
        {
            this.state = state;
        }

        private EncoderState state;


        @Override
        public final void apply(short[] tab, int offx, int offy)
        {
            // offx and offy address the cell's top-left, so offx+1 and the row below must stay
            // inside the buffer.
            int str = state.getStride();
            int vidx = offx + (offy * str);
            int vnextidx = (vidx + 1);

            int vbelow = vidx + str;
            int vbelownext = vbelow + 1;
            // Only the top-left cell receives the truncated mean; 10,12 over 14,16 gives 52>>2 =
            // 13, and the other three cells keep their values.
            tab[vidx] = (short)((tab[vidx] + tab[vnextidx] + tab[vbelow] + tab[vbelownext]) >> 2);
        }
    }

    static class VerticalEdge implements EdgeStep
    {

        public VerticalEdge(EncoderState state)
        {
            this.state = state;
        }

        private EncoderState state;


        @Override
        public final void apply(short[] tab, int offx, int offy)
        {
            int str = state.getStride();

            int vidx = offx + (offy * str);
            int vnextidx = (vidx + 1);
            int vbelow = vidx + str;
            int vbelownext = vbelow + 1;

            // Each column's two samples are averaged into the top row, and the bottom row is left
            // as it was; 10 over 15 gives 12.
            tab[vidx] = (short)((tab[vidx] + tab[vbelow]) >> 1);
            tab[vnextidx] = (short)((tab[vnextidx] + tab[vbelownext]) >> 1);

        }
    }

    static class HorizontalEdge implements EdgeStep
    {

        public HorizontalEdge(EncoderState state)
        {
            this.state = state;
        }

        private EncoderState state;


        @Override
        public final void apply(short[] tab, int offx, int offy)
        {
            int str = state.getStride();

            int vidx = offx + (offy * str);
            int vnextidx = (vidx + 1);
            int vbelow = vidx + str;
            int vbelownext = vbelow + 1;

            // Each row's pair is averaged into its left cell; 10 and 15 give 12, and the right
            // column keeps its values.
            tab[vidx] = (short)((tab[vidx] + tab[vnextidx]) >> 1);
            tab[vbelow] = (short)((tab[vbelow] + tab[vbelownext]) >> 1);

        }
    }

    /**
     * Chosen when a component already has both maximum values, so the cell stays untouched.
     */
    static class IdentityEdge implements EdgeStep
    {

        @Override
        public final void apply(short[] tab, int offx, int offy)
        {
        }

    }

}
