/*
 * Base for jumps inside the document. resolve fills target from a lookup map, and write emits
 * /Dest with it, writing nothing while target is still null.
 */
package com.aspose.imaging.internal.pdf.action;

import com.aspose.imaging.internal.collections.IndexMap;
import com.aspose.imaging.internal.pdf.PdfDestination;
import com.aspose.imaging.internal.pdf.PdfWriter;

/**
 * Destination
 */
public abstract class Destination2 extends Action {

    protected PdfDestination target;

    public abstract void resolve(IndexMap destinations);

    @Override
    public void write(PdfWriter writer) {
        if (this.target != null) {
            writer.writeRaw("/Dest");
            this.target.writeDestination(writer);
        }
    }

}
