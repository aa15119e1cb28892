/*
 * Wraps an OMML math element whose only data is a val attribute. getVal and setVal treat it as a
 * plain Java int through SimpleValue, while xgetVal and xsetVal work on the schema-typed
 * STInteger255 object. Each accessor synchronizes on the document monitor and checks that the
 * object is still attached before using the store. Both setters create the attribute when it is
 * missing, so they can be called on an element that has no val yet.
 */
package org.openxmlformats.schemas.officeDocument.x2006.math.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTInteger255;
import org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255;

public class CTInteger255Impl extends XmlComplexContentImpl implements CTInteger255 {
    private static final long serialVersionUID = 1L;
    private static final QName VAL_QNAME = new QName(
            "http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

    public CTInteger255Impl(SchemaType sType) {
        super(sType);
    }

    @Override
    public int getVal() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(VAL_QNAME);
            // A missing attribute reads as 0, so a val that was never set and an explicit val of 0
            // look the same here; xgetVal tells them apart by returning null.
            return target == null ? 0 : target.getIntValue();
        }
    }

    public STInteger255 xgetVal() {
        synchronized (monitor()) {
            check_orphaned();
            STInteger255 target;
            target = (STInteger255) get_store().find_attribute_user(VAL_QNAME);
            // Returns the live attribute object from the store, or null when val is absent.
            return target;
        }
    }

    @Override
    public void setVal(int val) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(VAL_QNAME);
            if (target == null) {
                // Adds the attribute on first write, so setVal works whether or not val was
                // already present.
                target = (SimpleValue) get_store().add_attribute_user(VAL_QNAME);
            }
            target.setIntValue(val);
        }
    }

    @Override
    public void xsetVal(STInteger255 val) {
        synchronized (monitor()) {
            check_orphaned();
            STInteger255 target;
            target = (STInteger255) get_store().find_attribute_user(VAL_QNAME);
            if (target == null) {
                target = (STInteger255) get_store().add_attribute_user(VAL_QNAME);
            }
            // Writes the typed value into the attribute held by this element, not into the
            // argument.
            target.set(val);
        }
    }
}
