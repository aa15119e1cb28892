/*
 * Moves the presentation-properties element between an XML stream and the object model. On read it
 * walks every node of the reader and, at each start element named presentationPr, copies up to
 * four optional values into the presentation: read-only, lock timeout and enforced go to the
 * PresentationProperties held by the view properties, and the read-only-recommended flag goes to
 * the protection manager. On write it emits the same four values, in the same order, under that
 * element name. Both paths create the PresentationProperties first when it is null, and both cast
 * the IPresentation to Presentation, so any other implementation fails with a ClassCastException.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.BooleanValElement;
import com.aspose.slides.internal.odf.BooleanValueElement;
import com.aspose.slides.internal.ooxml.ElementContext;
import com.aspose.slides.internal.ooxml.PresentationPrElements;
import com.aspose.slides.internal.odf.UnsignedValueElement2;
import com.aspose.slides.internal.odf.ValFlagElementData;
import com.aspose.slides.internal.opc.OwnedStorage;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.VmlDrawingPartBase;
import com.aspose.slides.internal.opc.VmlStorage;

/** 
 Serializes presentationPr.
 */
class PresentationPrSerializer extends VmlDrawingPartBase
{
    /** 
     Reads from the document.
     */
    final void readPresentationPr(final IPresentation presentation)
    {
        // Paired with restore() after the loop; restore runs only if the loop finishes without an
        // exception, since no finally block surrounds it.
        beginRead();

        // The loop does not stop at the first match: if several presentationPr start elements
        // appear, each is processed, and the last one's values win for every property it carries.
        while (getReader().moveToNext())
        {
            if ((getReader().getNodeType() == javax.xml.stream.XMLStreamConstants.START_ELEMENT) && ("presentationPr".equals(getReader().getName())))
            {
                Presentation pres = (Presentation)presentation;
                // Created here on demand so the setters below never dereference null; an existing
                // object is kept, and only the values present in the element overwrite it.
                if (pres.getViewProperties().getPresentationProperties() == null)
                {
                    pres.getViewProperties().setPresentationProperties(new PresentationProperties());
                }

                ElementContext context = new ElementContext(getReader());

                // Any of these four results may be null, and a null result skips its setter, so
                // the property keeps its current value, which for a new object is false, 220 or
                // true.
                BooleanValueElement boolElement = PresentationPrElements.readBoolean(context.getElement());
                UnsignedValueElement2 uintElement = PresentationPrElements.readUnsigned(context.getElement());
                BooleanValElement boolValElement = PresentationPrElements.readBooleanVal(context.getElement());
                ValFlagElementData valFlagElement = PresentationPrElements.readValFlag(context.getElement());

                if (boolElement != null)
                {
                    pres.getViewProperties().getPresentationProperties().setReadOnly(boolElement.isEnabled());
                }

                if (uintElement != null)
                {
                    pres.getViewProperties().getPresentationProperties().setLockTimeout(uintElement.getValue());
                }

                if (boolValElement != null)
                {
                    pres.getViewProperties().getPresentationProperties().setEnforced(boolValElement.getValue());
                }

                if (valFlagElement != null)
                {
                    // Unlike the other three, this flag lives on the protection manager reached
                    // through the interface, not on PresentationProperties.
                    presentation.getProtectionManager().setReadOnlyRecommended(valFlagElement.isValue());
                }
            }
        }

        restore();
    }

    /** 
     Writes to the document.
     */
    final void writePresentationPr(final IPresentation presentation)
    {
        // Paired with cleanup() at the end of the method.
        prepare();

        Presentation pres = (Presentation)presentation;
        if (pres.getViewProperties().getPresentationProperties() == null)
        {
            pres.getViewProperties().setPresentationProperties(new PresentationProperties());
        }

        ElementContext context = new ElementContext();

        // If the fresh context has no element, its factory is asked to create one before the
        // writes below target getElement().
        if (context.getElement() == null)
        {
            context.getFactory().create();
        }

        // Values go out in the order read-only, lock timeout, enforced, read-only-recommended,
        // mirroring the four readers in readPresentationPr.
        PresentationPrElements.writeBoolean(context.getElement(), pres.getViewProperties().getPresentationProperties().getReadOnly());
        PresentationPrElements.writeUnsigned(context.getElement(), pres.getViewProperties().getPresentationProperties().getLockTimeout());
        PresentationPrElements.writeBooleanVal(context.getElement(), pres.getViewProperties().getPresentationProperties().getEnforced());
        PresentationPrElements.writeValFlag(context.getElement(), presentation.getProtectionManager().getReadOnlyRecommended());
        // The element name matches the one readPresentationPr looks for, so written output is
        // picked up again on read.
        context.writeXml(null, getWriter(), "presentationPr");

        cleanup();
    }

    /**
     * Both constructors only forward to the base class; they differ in the storage type passed on.
     */
    public PresentationPrSerializer(PackagePart2 parentPart, OwnedStorage storage)
    {
        super(parentPart, storage);
    }

    public PresentationPrSerializer(PackagePart2 packagePart, VmlStorage storage)
    {
        super(packagePart, storage);
    }
}
