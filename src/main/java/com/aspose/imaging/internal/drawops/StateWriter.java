/*
 * Sets the drawing context's channel from the register, mapping some values to channel 4.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.ChannelRegister;
import com.aspose.imaging.internal.registers.Register;

public class StateWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        ChannelRegister reg = (ChannelRegister) register;
        // Bit 0 takes precedence: when it is set, the channel is 4 whatever getChannel returns.
        // When it is clear, channel 5 maps to 4 and any other value passes through. For example,
        // with bit 0 clear, channel 3 gives 3 and channel 5 gives 4.
        if (reg.isBit0()) {
            target.getContext().setChannel(4);
        } else {
            // channel 5 is handled the same way as channel 4
            if (reg.getChannel() == 5)
                target.getContext().setChannel(4);
            else
                target.getContext().setChannel(reg.getChannel());
        }
    }
}
