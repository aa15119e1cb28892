/*
 * Backs LegacyDrawingDocument with an XmlBeans store that holds the root legacyDrawing element.
 * Unlike the spid attribute, this element is qualified with the compatibility namespace. Reads
 * take the first element with that name, replacement goes through the library's singleton setter
 * helper, and addNewLegacyDrawing appends a fresh, empty CTCompat.
 */
package org.openxmlformats.schemas.drawingml.x2006.compatibility.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.compatibility.CTCompat;
import org.openxmlformats.schemas.drawingml.x2006.compatibility.LegacyDrawingDocument;

/**
 * A document containing one legacyDrawing(@http://schemas.openxmlformats.org/drawingml/2006/compatibility) element.
 *
 * This is a complex type.
 */
public class LegacyDrawingDocumentImpl extends XmlComplexContentImpl implements LegacyDrawingDocument
{
    private static final long   serialVersionUID      = 1L;

    private static final QName LEGACYDRAWING_QNAME = new QName("http://schemas.openxmlformats.org/drawingml/2006/compatibility", "legacyDrawing");

    public LegacyDrawingDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Gets the "legacyDrawing" element
     */
    public CTCompat getLegacyDrawing()
    {
        synchronized (monitor())
        {
            check_orphaned();

            CTCompat target = null;
            // Index 0 selects the first legacyDrawing child, and null comes back when there is
            // none.
            target = (CTCompat) get_store().find_element_user(LEGACYDRAWING_QNAME, 0);

            if (target == null)
            {
                return null;
            }

            return target;
        }

    }

    /**
     * Sets the "legacyDrawing" element
     */
    public void setLegacyDrawing(CTCompat legacyDrawing)
    {
        // The singleton kind tells the helper to treat the element as single-valued at index 0,
        // rather than appending a second one.
        generatedSetterHelperImpl(legacyDrawing, LEGACYDRAWING_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);

    }

    /**
     * Appends and returns a new empty "legacyDrawing" element
     */
    public CTCompat addNewLegacyDrawing()
    {
        synchronized (monitor())
        {
            check_orphaned();

            CTCompat target = null;
            // This appends even when a legacyDrawing already exists; getLegacyDrawing still
            // returns the first one, so a second call gives a child that getter does not reach.
            target = (CTCompat) get_store().add_element_user(LEGACYDRAWING_QNAME);

            return target;
        }

    }
}
