/*
 * A ContentWriter state whose getComponentCount reports four components per color.
 */
package com.aspose.imaging.internal.pdf;

class FourComponentState extends ContentWriter {
    FourComponentState(final PdfContext context) {
        super(context);
    }

    @Override
    int getComponentCount() {
        return 4;
    }
}
