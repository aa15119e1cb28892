/*
 * Wraps an XML document whose root element is the diagram-namespace styleDef, typed as
 * CTStyleDefinition. The getter and the add method lock the object's monitor, check it is still
 * attached to its store, then find or append the element by STYLEDEF_QNAME, while the setter
 * passes that name and index 0 to the XMLBeans setter helper.
 */
package org.openxmlformats.schemas.drawingml.x2006.diagram.impl;

import javax.xml.namespace.QName;

import org.openxmlformats.schemas.drawingml.x2006.diagram.CTStyleDefinition;

/**
 * An XML document type.
 */
public class StyleDefDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements org.openxmlformats.schemas.drawingml.x2006.diagram.StyleDefDocument {
    private static final long serialVersionUID = 1L;

    public StyleDefDocumentImpl(final org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }

    /**
     * All three accessors use this name, so the getter finds only elements with exactly this
     * namespace URI and local name.
     */
    private static final QName STYLEDEF_QNAME = new QName(
            "http://schemas.openxmlformats.org/drawingml/2006/diagram", "styleDef");

    @Override
    public CTStyleDefinition getStyleDef() {
        Object target = this.monitor();
        synchronized (target) {
            this.check_orphaned();
            CTStyleDefinition retVal = null;
            // Index 0 asks for the first matching child; when none exists the store gives null and
            // that null is returned.
            retVal = (CTStyleDefinition) this.get_store().find_element_user(StyleDefDocumentImpl.STYLEDEF_QNAME, 0);
            if (retVal == null) {
                return null;
            }
            return retVal;
        }
    }

    @Override
    public void setStyleDef(final CTStyleDefinition styleDef) {
        this.generatedSetterHelperImpl(styleDef, StyleDefDocumentImpl.STYLEDEF_QNAME, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    @Override
    public CTStyleDefinition addNewStyleDef() {
        CTStyleDefinition target = null;
        synchronized (this.monitor()) {
            this.check_orphaned();
            target = (CTStyleDefinition) this.get_store().add_element_user(StyleDefDocumentImpl.STYLEDEF_QNAME);
        }
        return target;
    }
}
