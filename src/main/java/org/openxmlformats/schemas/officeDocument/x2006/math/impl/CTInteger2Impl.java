/*
 * Gives typed access to the val attribute of an OMML math element whose value is an STInteger2.
 * The int accessors convert through SimpleValue, and the x-prefixed pair exposes the schema-typed
 * attribute object itself. Each method takes the document monitor and checks that the object is
 * still attached before reading or changing the store. Writers add the attribute on first use, so
 * a single setVal or xsetVal is enough on an element that has no val.
 */
package org.openxmlformats.schemas.officeDocument.x2006.math.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTInteger2;
import org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2;

public class CTInteger2Impl extends XmlComplexContentImpl implements CTInteger2 {
    private static final long serialVersionUID = 1L;
    private static final QName VAL_QNAME = new QName(
            "http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

    public CTInteger2Impl(SchemaType sType) {
        super(sType);
    }

    @Override
    public int getVal() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(VAL_QNAME);
            // Returns 0 when the attribute is absent, so callers that must tell "unset" from 0
            // need xgetVal, which returns null in that case.
            return target == null ? 0 : target.getIntValue();
        }
    }

    @Override
    public STInteger2 xgetVal() {
        synchronized (monitor()) {
            check_orphaned();
            STInteger2 target;
            target = (STInteger2) get_store().find_attribute_user(VAL_QNAME);
            // The returned object is the stored attribute itself, so changing it changes this
            // element's val.
            return target;
        }
    }

    @Override
    public void setVal(int val) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(VAL_QNAME);
            // When val has not been written yet, the store creates it here before the value is
            // assigned below.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(VAL_QNAME);
            }
            target.setIntValue(val);
        }
    }

    @Override
    public void xsetVal(STInteger2 val) {
        synchronized (monitor()) {
            check_orphaned();
            STInteger2 target;
            target = (STInteger2) get_store().find_attribute_user(VAL_QNAME);
            if (target == null) {
                target = (STInteger2) get_store().add_attribute_user(VAL_QNAME);
            }
            // Copies the value into the attribute owned by this element.
            target.set(val);
        }
    }
}
