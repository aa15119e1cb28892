/*
 * Reads and writes one unqualified "val" attribute whose value is a resize-handles enumeration,
 * stored in the XMLBeans backing store. Each accessor locks the object's monitor and checks the
 * object is still attached before touching the store. Getters fall back to the schema default when
 * the attribute is absent, while isSetVal reports only an attribute actually present. Setters
 * create the attribute on first write and reuse it afterwards.
 */
package org.openxmlformats.schemas.drawingml.x2006.diagram.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.diagram.CTResizeHandles;
import org.openxmlformats.schemas.drawingml.x2006.diagram.STResizeHandlesStr;

/**
 * <p>
 * An XML CT_ResizeHandles(@http://schemas.openxmlformats.org/drawingml/2006/diagram). This is a
 * complex type.
 */
public class CTResizeHandlesImpl extends XmlComplexContentImpl implements CTResizeHandles {

    private static final long serialVersionUID = 1L;

    /**
     * The empty namespace makes "val" an unqualified attribute, so lookups match it with no
     * prefix.
     */
    private static final QName VAL$0 = new QName("", "val");

    public CTResizeHandlesImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "val" attribute
     */
    public STResizeHandlesStr.Enum getVal() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VAL$0);
            if (target == null) {
                // Because of this fallback, getVal can return a value while isSetVal is false.
                target = (SimpleValue) get_default_attribute_value(VAL$0);
            }
            if (target == null) {
                // Reached only when the attribute is neither present nor given a schema default.
                return null;
            }
            return (STResizeHandlesStr.Enum) target.getEnumValue();
        }
    }

    /**
     * Gets (as xml) the "val" attribute
     */
    public STResizeHandlesStr xgetVal() {
        synchronized (monitor()) {
            check_orphaned();
            STResizeHandlesStr target = null;
            target = (STResizeHandlesStr) get_store().find_attribute_user(VAL$0);
            if (target == null) {
                target = (STResizeHandlesStr) get_default_attribute_value(VAL$0);
            }
            // May be null under the same conditions that make getVal return null.
            return target;
        }
    }

    /**
     * True if has "val" attribute
     */
    public boolean isSetVal() {
        synchronized (monitor()) {
            check_orphaned();
            // Ignores schema defaults, unlike the getters.
            return get_store().find_attribute_user(VAL$0) != null;
        }
    }

    /**
     * Sets the "val" attribute
     */
    public void setVal(STResizeHandlesStr.Enum val) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VAL$0);
            if (target == null) {
                // Creating the attribute here lets the first set succeed; later sets overwrite the
                // same attribute.
                target = (SimpleValue) get_store().add_attribute_user(VAL$0);
            }
            target.setEnumValue(val);
        }
    }

    /**
     * Sets (as xml) the "val" attribute
     */
    public void xsetVal(STResizeHandlesStr val) {
        synchronized (monitor()) {
            check_orphaned();
            STResizeHandlesStr target = null;
            target = (STResizeHandlesStr) get_store().find_attribute_user(VAL$0);
            if (target == null) {
                target = (STResizeHandlesStr) get_store().add_attribute_user(VAL$0);
            }
            // Replaces the stored attribute's content with that of val rather than storing val
            // itself.
            target.set(val);
        }
    }

    /**
     * Unsets the "val" attribute
     */
    public void unsetVal() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, the getters return the schema default if one exists, otherwise null.
            get_store().remove_attribute(VAL$0);
        }
    }
}
