/*
 * Makes a PointDefaults from the register's width and height and installs it in the drawing
 * context.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.DimensionRegister;
import com.aspose.imaging.internal.registers.Register;

public class PointDefaultsWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        DimensionRegister reg = (DimensionRegister) register;
        // A new PointDefaults object is made for each record, so each call replaces the context's
        // defaults rather than changing an object it shares.
        PointDefaults defaults = new PointDefaults(reg.getWidth(), reg.getHeight());
        target.getContext().setPointDefaults(defaults);
    }
}
