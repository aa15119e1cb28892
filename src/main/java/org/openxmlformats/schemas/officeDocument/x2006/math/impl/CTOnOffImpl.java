/*
 * Binds a math-namespace on/off element to the XMLBeans store and exposes its single optional
 * "val" attribute, either as an STOnOff enum or as a typed STOnOff value. Each accessor locks the
 * shared monitor and checks that the object is still attached to its document. It then finds, adds
 * or removes the attribute in the underlying store, and the setters create the attribute on the
 * first write.
 */
package org.openxmlformats.schemas.officeDocument.x2006.math.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOnOff;
import org.openxmlformats.schemas.officeDocument.x2006.math.STOnOff;

public class CTOnOffImpl extends XmlComplexContentImpl implements CTOnOff {
    private static final long serialVersionUID = 1L;
    /**
     * Qualified name used as the key for every attribute lookup, add and removal in this class.
     */
    private static final QName VAL$0 = new QName("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

    public CTOnOffImpl(SchemaType type) {
        super(type);
    }

    public STOnOff.Enum getVal() {
        STOnOff.Enum result;
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue value;
            if ((value = (SimpleValue) get_store().find_attribute_user(VAL$0)) == null) {
                // A missing attribute yields null rather than a default on or off value.
                return null;
            }
            result = (STOnOff.Enum) value.getEnumValue();
        }
        return result;
    }

    public STOnOff xgetVal() {
        STOnOff target;
        synchronized (monitor()) {
            check_orphaned();
            target = (STOnOff) get_store().find_attribute_user(VAL$0);
        }
        return target;
    }

    public boolean isSetVal() {
        boolean isSet;
        synchronized (monitor()) {
            check_orphaned();
            isSet = (get_store().find_attribute_user(VAL$0) != null);
        }
        return isSet;
    }

    public void setVal(STOnOff.Enum val) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue value;
            if ((value = (SimpleValue) get_store().find_attribute_user(VAL$0)) == null) {
                // The attribute is added only when it is missing, so repeated sets reuse one
                // attribute.
                value = (SimpleValue) get_store().add_attribute_user(VAL$0);
            }
            value.setEnumValue(val);
        }
    }

    public void xsetVal(STOnOff val) {
        synchronized (monitor()) {
            check_orphaned();
            STOnOff target;
            if ((target = (STOnOff) get_store().find_attribute_user(VAL$0)) == null) {
                target = (STOnOff) get_store().add_attribute_user(VAL$0);
            }
            target.set(val);
        }
    }

    public void unsetVal() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, isSetVal reports false and getVal returns null.
            get_store().remove_attribute(VAL$0);
        }
    }
}
