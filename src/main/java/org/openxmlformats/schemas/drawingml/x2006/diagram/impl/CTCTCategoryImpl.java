package org.openxmlformats.schemas.drawingml.x2006.diagram.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.diagram.CTCTCategory;

/**
 * An XML type.
 *
 * Generated from type {@link org.openxmlformats.schemas.drawingml.x2006.diagram.CTCTCategory}.
 */
public class CTCTCategoryImpl extends XmlComplexContentImpl implements CTCTCategory {
    /**
     * Instances hold no state of their own; the attribute values live in the underlying XmlBeans
     * store.
     */
    private static final long serialVersionUID = 1L;

    public CTCTCategoryImpl(final SchemaType sType) {
        super(sType);
    }

    /**
     * Both attributes use the empty namespace, so they match unqualified attribute names only.
     */
    private static final QName TYPE_ATTR = new QName("", "type");
    private static final QName PRI_ATTR = new QName("", "pri");

    /**
     * Gets the "type" attribute.
     *
     * @return the value of the "type" attribute.
     */
    @Override
    public String getType() {
        // Every accessor locks the shared monitor and then checks for orphaning, so it fails fast
        // once this object has been detached from its document.
        synchronized (monitor()) {
            check_orphaned();
            final SimpleValue target = (SimpleValue) get_store().find_attribute_user(TYPE_ATTR);
            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "type" attribute.
     *
     * @return the (xml) value of the "type" attribute.
     */
    @Override
    public XmlAnyURI xgetType() {
        synchronized (monitor()) {
            check_orphaned();
            return (XmlAnyURI) get_store().find_attribute_user(TYPE_ATTR);
        }
    }

    /**
     * Sets the "type" attribute.
     *
     * @param type The value to set.
     */
    @Override
    public void setType(final String type) {
        // The attribute is created on first write and reused afterwards, so setting it twice
        // leaves a single "type" attribute.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(TYPE_ATTR);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TYPE_ATTR);
            }
            target.setStringValue(type);
        }
    }

    /**
     * Sets (as xml) the "type" attribute.
     *
     * @param type The value to set.
     */
    @Override
    public void xsetType(final XmlAnyURI type) {
        synchronized (monitor()) {
            check_orphaned();
            XmlAnyURI target = (XmlAnyURI) get_store().find_attribute_user(TYPE_ATTR);
            if (target == null) {
                target = (XmlAnyURI) get_store().add_attribute_user(TYPE_ATTR);
            }
            target.set(type);
        }
    }

    /**
     * Gets the "pri" attribute.
     *
     * @return the value of the "pri" attribute.
     */
    @Override
    public long getPri() {
        // An absent pri reads as 0, the same result as an explicit pri="0"; callers cannot tell
        // the two apart through this method.
        synchronized (monitor()) {
            check_orphaned();
            final SimpleValue target = (SimpleValue) get_store().find_attribute_user(PRI_ATTR);
            return (target == null) ? 0L : target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "pri" attribute.
     *
     * @return the (xml) value of the "pri" attribute.
     */
    @Override
    public XmlUnsignedInt xgetPri() {
        // Returns null when pri is absent, unlike getPri, which reports 0.
        synchronized (monitor()) {
            check_orphaned();
            return (XmlUnsignedInt) get_store().find_attribute_user(PRI_ATTR);
        }
    }

    /**
     * Sets the "pri" attribute.
     *
     * @param pri The value to set.
     */
    @Override
    public void setPri(long pri) {
        // pri is typed as an XML unsigned int, so only values from 0 to 4294967295 fit the schema
        // type even though a Java long is accepted.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(PRI_ATTR);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(PRI_ATTR);
            }
            target.setLongValue(pri);
        }
    }

    /**
     * Sets (as xml) the "pri" attribute.
     *
     * @param pri The value to set.
     */
    @Override
    public void xsetPri(final XmlUnsignedInt pri) {
        synchronized (monitor()) {
            check_orphaned();
            XmlUnsignedInt target = (XmlUnsignedInt) get_store().find_attribute_user(PRI_ATTR);
            if (target == null) {
                target = (XmlUnsignedInt) get_store().add_attribute_user(PRI_ATTR);
            }
            target.set(pri);
        }
    }
}
