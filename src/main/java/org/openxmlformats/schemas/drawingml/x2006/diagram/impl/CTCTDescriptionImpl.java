package org.openxmlformats.schemas.drawingml.x2006.diagram.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.diagram.CTCTDescription;

/**
 * An XML type.
 *
 * Generated from type {@link org.openxmlformats.schemas.drawingml.x2006.diagram.CTCTDescription}.
 */
public class CTCTDescriptionImpl extends XmlComplexContentImpl implements CTCTDescription {
    /**
     * Only the schema type's default lang value is shared across instances; serialized state lives
     * in the store, not in fields of this class.
     */
    private static final long serialVersionUID = 1L;

    public CTCTDescriptionImpl(final SchemaType sType) {
        super(sType);
    }

    private static final QName LANG_ATTR = new QName("", "lang");
    private static final QName VAL_ATTR = new QName("", "val");

    /**
     * Gets the "lang" attribute.
     *
     * @return the value of the "lang" attribute.
     */
    @Override
    public String getLang() {
        // When lang is absent from the store, the schema default is returned instead, so a null
        // result means neither a stored value nor a default exists.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(LANG_ATTR);
            if (target == null) {
                target = (SimpleValue) get_default_attribute_value(LANG_ATTR);
            }
            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "lang" attribute.
     *
     * @return the (xml) value of the "lang" attribute.
     */
    @Override
    public XmlString xgetLang() {
        // Unlike getVal, this falls back to the schema default, so a non-null result does not
        // prove the attribute is present; use isSetLang for that.
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = (XmlString) get_store().find_attribute_user(LANG_ATTR);
            if (target == null) {
                target = (XmlString) get_default_attribute_value(LANG_ATTR);
            }
            return target;
        }
    }

    /**
     * True if has "lang" attribute.
     *
     * @return {@code true} if it has the "lang" attribute.
     */
    @Override
    public boolean isSetLang() {
        // Checks only the store and ignores the schema default, so it can be false while getLang
        // returns a value.
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(LANG_ATTR) != null;
        }
    }

    /**
     * Sets the "lang" attribute.
     *
     * @param lang The value to set.
     */
    @Override
    public void setLang(final String lang) {
        // The attribute node is added on first write and reused afterwards, so repeated calls
        // never duplicate lang.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(LANG_ATTR);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LANG_ATTR);
            }
            target.setStringValue(lang);
        }
    }

    /**
     * Sets (as xml) the "lang" attribute.
     *
     * @param lang The value to set.
     */
    @Override
    public void xsetLang(final XmlString lang) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = (XmlString) get_store().find_attribute_user(LANG_ATTR);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LANG_ATTR);
            }
            target.set(lang);
        }
    }

    /**
     * Unsets the "lang" attribute.
     */
    @Override
    public void unsetLang() {
        // After removal, getLang and xgetLang report the schema default again, not null.
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(LANG_ATTR);
        }
    }

    /**
     * Gets the "val" attribute.
     *
     * @return the value of the "val" attribute.
     */
    @Override
    public String getVal() {
        // val has no default lookup, so an absent attribute reads as null.
        synchronized (monitor()) {
            check_orphaned();
            final SimpleValue target = (SimpleValue) get_store().find_attribute_user(VAL_ATTR);
            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "val" attribute.
     *
     * @return the (xml) value of the "val" attribute.
     */
    @Override
    public XmlString xgetVal() {
        synchronized (monitor()) {
            check_orphaned();
            return (XmlString) get_store().find_attribute_user(VAL_ATTR);
        }
    }

    /**
     * Sets the "val" attribute.
     *
     * @param val The value to set.
     */
    @Override
    public void setVal(final String val) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(VAL_ATTR);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(VAL_ATTR);
            }
            target.setStringValue(val);
        }
    }

    /**
     * Sets (as xml) the "val" attribute.
     *
     * @param val The value to set.
     */
    @Override
    public void xsetVal(final XmlString val) {
        // The store node is created before the value is copied, so passing null still leaves an
        // attribute in the store.
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = (XmlString) get_store().find_attribute_user(VAL_ATTR);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(VAL_ATTR);
            }
            target.set(val);
        }
    }
}
