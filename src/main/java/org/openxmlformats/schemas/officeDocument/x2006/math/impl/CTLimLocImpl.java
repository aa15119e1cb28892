/*
 * Reads and writes the val attribute of an OMML math element holding an STLimLoc enumeration
 * value. getVal and setVal pass STLimLoc.Enum constants through SimpleValue, while xgetVal and
 * xsetVal handle the typed STLimLoc attribute object. Each call holds the document monitor and
 * checks that the object is still attached before using the store. On writes the attribute is
 * created when absent, and on reads an absent attribute comes back as null rather than a default
 * constant.
 */
package org.openxmlformats.schemas.officeDocument.x2006.math.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTLimLoc;
import org.openxmlformats.schemas.officeDocument.x2006.math.STLimLoc;

public class CTLimLocImpl extends XmlComplexContentImpl implements CTLimLoc {
    private static final long serialVersionUID = 1L;
    private static final QName VAL_QNAME = new QName(
            "http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

    public CTLimLocImpl(SchemaType sType) {
        super(sType);
    }

    @Override
    public STLimLoc.Enum getVal() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(VAL_QNAME);
            // An absent attribute gives null, not a default enum constant, so callers must check
            // for null before switching on the result.
            return target == null ? null : (STLimLoc.Enum) target.getEnumValue();
        }
    }

    @Override
    public STLimLoc xgetVal() {
        synchronized (monitor()) {
            check_orphaned();
            STLimLoc target;
            target = (STLimLoc) get_store().find_attribute_user(VAL_QNAME);
            // Returns the stored attribute object, or null when val is missing.
            return target;
        }
    }

    @Override
    public void setVal(STLimLoc.Enum val) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(VAL_QNAME);
            if (target == null) {
                // Adds val on first write, so setVal can be called before any value exists.
                target = (SimpleValue) get_store().add_attribute_user(VAL_QNAME);
            }
            target.setEnumValue(val);
        }
    }

    @Override
    public void xsetVal(STLimLoc val) {
        synchronized (monitor()) {
            check_orphaned();
            STLimLoc target;
            target = (STLimLoc) get_store().find_attribute_user(VAL_QNAME);
            if (target == null) {
                target = (STLimLoc) get_store().add_attribute_user(VAL_QNAME);
            }
            // Assigns the given typed value to this element's own attribute object.
            target.set(val);
        }
    }
}
