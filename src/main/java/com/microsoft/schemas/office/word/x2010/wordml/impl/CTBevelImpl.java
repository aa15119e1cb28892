/*
 * Reads and writes the w, h and prst attributes of a bevel element by looking each one up by
 * qualified name in the underlying XmlBeans store. Each attribute has a plain getter and setter
 * that work through SimpleValue, an xget/xset pair that work on the typed XML value, and isSet and
 * unset methods. Every method first locks the object's monitor and checks that the object is not
 * orphaned before it touches the store, so calls on one document from several threads run one at a
 * time. Setters add an attribute the first time it is set, and getters never create one.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.CTBevel;
import com.microsoft.schemas.office.word.x2010.wordml.STBevelPresetType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.STPositiveCoordinate;

/**
 * An XML complex type(@http://schemas.microsoft.com/office/word/2010/wordml).
 */
public class CTBevelImpl extends XmlComplexContentImpl implements CTBevel {
    private static final long serialVersionUID = 1L;

    /**
     * The SchemaType is handed to the base class, which uses it as the type of this node.
     */
    public CTBevelImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * All three names are in the wordml 2010 namespace, so an attribute with the same local name
     * in no namespace or in another namespace is not found by these lookups.
     */
    private static final QName W_ATTR =
            new QName("http://schemas.microsoft.com/office/word/2010/wordml", "w");
    private static final QName H_ATTR =
            new QName("http://schemas.microsoft.com/office/word/2010/wordml", "h");
    private static final QName PRST_ATTR =
            new QName("http://schemas.microsoft.com/office/word/2010/wordml", "prst");

    /**
     * Gets the "w" attribute
     */
    public long getW() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store()
                    .find_attribute_user(W_ATTR);
            // An absent w reads as 0, which is the same as an explicit w of 0; only isSetW tells
            // the two apart.
            if (target == null) {
                return 0L;
            }
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "w" attribute
     */
    public STPositiveCoordinate xgetW() {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveCoordinate target = null;
            target = (STPositiveCoordinate) get_store()
                    .find_attribute_user(W_ATTR);
            // Returns null when w is absent rather than creating it, so callers must test the
            // result before using it.
            return target;
        }
    }

    /**
     * True if has "w" attribute
     */
    public boolean isSetW() {
        synchronized (monitor()) {
            check_orphaned();
            // This only tests for presence and neither creates nor reads the value.
            return get_store().find_attribute_user(W_ATTR) != null;
        }
    }

    /**
     * Sets the "w" attribute
     */
    public void setW(long w) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store()
                    .find_attribute_user(W_ATTR);
            // The attribute is added only when the lookup finds none, so repeated calls overwrite
            // one w attribute rather than adding another.
            if (target == null) {
                target = (SimpleValue) get_store()
                        .add_attribute_user(W_ATTR);
            }
            target.setLongValue(w);
        }
    }

    /**
     * Sets (as xml) the "w" attribute
     */
    public void xsetW(STPositiveCoordinate w) {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveCoordinate target = null;
            target = (STPositiveCoordinate) get_store()
                    .find_attribute_user(W_ATTR);
            if (target == null) {
                target = (STPositiveCoordinate) get_store()
                        .add_attribute_user(W_ATTR);
            }
            // set replaces the stored attribute's value with the value of the given typed object.
            target.set(w);
        }
    }

    /**
     * Unsets the "w" attribute
     */
    public void unsetW() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getW reads 0 again and xgetW returns null.
            get_store().remove_attribute(W_ATTR);
        }
    }

    /**
     * Gets the "h" attribute
     */
    public long getH() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store()
                    .find_attribute_user(H_ATTR);
            // Like w, an absent h reads as 0, so use isSetH to detect absence.
            if (target == null) {
                return 0L;
            }
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "h" attribute
     */
    public STPositiveCoordinate xgetH() {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveCoordinate target = null;
            target = (STPositiveCoordinate) get_store()
                    .find_attribute_user(H_ATTR);
            // Returns null when h is absent.
            return target;
        }
    }

    /**
     * True if has "h" attribute
     */
    public boolean isSetH() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(H_ATTR) != null;
        }
    }

    /**
     * Sets the "h" attribute
     */
    public void setH(long h) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store()
                    .find_attribute_user(H_ATTR);
            // The attribute is created on first use and reused on later calls.
            if (target == null) {
                target = (SimpleValue) get_store()
                        .add_attribute_user(H_ATTR);
            }
            target.setLongValue(h);
        }
    }

    /**
     * Sets (as xml) the "h" attribute
     */
    public void xsetH(STPositiveCoordinate h) {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveCoordinate target = null;
            target = (STPositiveCoordinate) get_store()
                    .find_attribute_user(H_ATTR);
            if (target == null) {
                target = (STPositiveCoordinate) get_store()
                        .add_attribute_user(H_ATTR);
            }
            target.set(h);
        }
    }

    /**
     * Unsets the "h" attribute
     */
    public void unsetH() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getH reads 0 and xgetH returns null.
            get_store().remove_attribute(H_ATTR);
        }
    }

    /**
     * Gets the "prst" attribute
     */
    public STBevelPresetType.Enum getPrst() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store()
                    .find_attribute_user(PRST_ATTR);
            // Unlike w and h, an absent prst reads as null rather than as a default preset.
            if (target == null) {
                return null;
            }
            // The cast relies on the stored value being typed as STBevelPresetType, so that
            // getEnumValue yields one of its Enum constants.
            return (STBevelPresetType.Enum) target.getEnumValue();
        }
    }

    /**
     * Gets (as xml) the "prst" attribute
     */
    public STBevelPresetType xgetPrst() {
        synchronized (monitor()) {
            check_orphaned();
            STBevelPresetType target = null;
            target = (STBevelPresetType) get_store()
                    .find_attribute_user(PRST_ATTR);
            return target;
        }
    }

    /**
     * True if has "prst" attribute
     */
    public boolean isSetPrst() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PRST_ATTR) != null;
        }
    }

    /**
     * Sets the "prst" attribute
     */
    public void setPrst(STBevelPresetType.Enum prst) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store()
                    .find_attribute_user(PRST_ATTR);
            // As with w and h, the attribute is added only if it is missing.
            if (target == null) {
                target = (SimpleValue) get_store()
                        .add_attribute_user(PRST_ATTR);
            }
            target.setEnumValue(prst);
        }
    }

    /**
     * Sets (as xml) the "prst" attribute
     */
    public void xsetPrst(STBevelPresetType prst) {
        synchronized (monitor()) {
            check_orphaned();
            STBevelPresetType target = null;
            target = (STBevelPresetType) get_store()
                    .find_attribute_user(PRST_ATTR);
            if (target == null) {
                target = (STBevelPresetType) get_store()
                        .add_attribute_user(PRST_ATTR);
            }
            // This copies the value of the typed prst argument into the store's attribute.
            target.set(prst);
        }
    }

    /**
     * Unsets the "prst" attribute
     */
    public void unsetPrst() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getPrst returns null and isSetPrst returns false.
            get_store().remove_attribute(PRST_ATTR);
        }
    }
}
