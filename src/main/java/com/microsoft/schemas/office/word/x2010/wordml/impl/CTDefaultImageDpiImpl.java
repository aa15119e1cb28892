/*
 * Maps the single val attribute of a default image DPI element to and from the XmlBeans store,
 * either as a BigInteger or as the typed STDecimalNumber. Each accessor locks the object's monitor
 * and checks that the object is not orphaned before it looks up the attribute by qualified name.
 * Setters add the attribute when it is missing, and no method here removes the attribute or tests
 * whether it is present.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.CTDefaultImageDpi;

import java.math.BigInteger;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STDecimalNumber;

/**
 * An XML complex type(@http://schemas.microsoft.com/office/word/2010/wordml).
 */
public class CTDefaultImageDpiImpl extends XmlComplexContentImpl implements CTDefaultImageDpi {
    private static final long serialVersionUID = 1L;

    public CTDefaultImageDpiImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName VAL_ATTR =
            new QName("http://schemas.microsoft.com/office/word/2010/wordml", "val");

    /**
     * Gets the "val" attribute
     */
    public java.math.BigInteger getVal() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store()
                    .find_attribute_user(VAL_ATTR);
            // An absent val yields null rather than zero, so callers must check the result before
            // doing arithmetic with it.
            if (target == null) {
                return null;
            }
            // Reading as a BigInteger avoids the fixed width of long for the returned value.
            return target.getBigIntegerValue();
        }
    }

    /**
     * Gets (as xml) the "val" attribute
     */
    public STDecimalNumber xgetVal() {
        synchronized (monitor()) {
            check_orphaned();
            STDecimalNumber target = null;
            target = (STDecimalNumber) get_store()
                    .find_attribute_user(VAL_ATTR);
            // Returns null when val is absent, and the lookup does not create it.
            return target;
        }
    }

    /**
     * Sets the "val" attribute
     */
    public void setVal(java.math.BigInteger val) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store()
                    .find_attribute_user(VAL_ATTR);
            // The attribute is added on the first set, and later calls overwrite the same value
            // object.
            if (target == null) {
                target = (SimpleValue) get_store()
                        .add_attribute_user(VAL_ATTR);
            }
            target.setBigIntegerValue(val);
        }
    }

    /**
     * Sets (as xml) the "val" attribute
     */
    public void xsetVal(STDecimalNumber val) {
        synchronized (monitor()) {
            check_orphaned();
            STDecimalNumber target = null;
            target = (STDecimalNumber) get_store()
                    .find_attribute_user(VAL_ATTR);
            if (target == null) {
                target = (STDecimalNumber) get_store()
                        .add_attribute_user(VAL_ATTR);
            }
            // set replaces the stored value with the value of the given STDecimalNumber.
            target.set(val);
        }
    }
}
