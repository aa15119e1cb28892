/*
 * Backs an XML element with four optional integer attributes, l, t, r and b, in the Word 2010
 * wordml namespace, each typed as STPercentage and kept in the XMLBeans store rather than in Java
 * fields. Every attribute gets the same six accessors: a plain int getter and setter, a typed
 * xget/xset pair, an isSet test and an unset. Each accessor takes the lock from monitor() and
 * calls check_orphaned before it finds, adds or removes the attribute by its QName. Reads and
 * writes therefore go straight to the underlying document, and no value is cached here.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.CTRelativeRect;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.STPercentage;

/**
 * An XML complexType(@http://schemas.microsoft.com/office/word/2010/wordml).
 *
 * This is a complex type.
 */
public class CTRelativeRectImpl extends XmlComplexContentImpl
        implements CTRelativeRect {

	private static final long serialVersionUID = 1L;

	/**
	 * The accessors look up their attribute by these qualified names on every call, and all four
	 * share one namespace. Changing a local name here changes which attribute the accessors read
	 * and write.
	 */
	private static final QName leftQName =
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "l");
    private static final QName topQName =
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "t");
    private static final QName rightQName =
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "r");
    private static final QName bottomQName =
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "b");

    /**
     * Binds the instance to the given schema type; all attribute data lives in the underlying
     * store, so this class has no per-instance fields to initialise.
     */
    public CTRelativeRectImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns 0 when the l attribute is missing, so an absent attribute and an explicit 0 read the
     * same; call isSetL to tell them apart.
     */
    @Override
    public int getL() {
        // Holding the monitor keeps the find-then-read and find-then-add sequences from
        // interleaving with another thread's changes to the same store.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue attr = (SimpleValue) get_store()
                .find_attribute_user(leftQName);
            if (attr == null) {
                return 0;
            }
            return attr.getIntValue();
        }
    }

    /**
     * Unlike getL, this returns null rather than 0 when the attribute is absent, so callers must
     * check for null.
     */
    @Override
    public STPercentage xgetL() {
        synchronized (monitor()) {
            check_orphaned();
            return (STPercentage) get_store().find_attribute_user(leftQName);
        }
    }

    @Override
    public boolean isSetL() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(leftQName) != null;
        }
    }

    /**
     * The attribute is added only when the lookup finds nothing, so repeated calls update one
     * attribute instead of adding more; setL(5000) then setL(0) leaves a single l holding 0, which
     * isSetL still reports as set.
     */
    @Override
    public void setL(int l) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue attr = (SimpleValue) get_store().find_attribute_user(leftQName);
            if (attr == null) {
                attr = (SimpleValue) get_store().add_attribute_user(leftQName);
            }
            attr.setIntValue(l);
        }
    }

    /**
     * Uses the same find-or-add steps as setL, but copies the value in from a typed STPercentage
     * through set instead of from an int.
     */
    @Override
    public void xsetL(STPercentage l) {
        synchronized (monitor()) {
            check_orphaned();
            STPercentage target_l = (STPercentage) get_store()
                .find_attribute_user(leftQName);
			if (target_l == null) {
                target_l = (STPercentage) get_store().add_attribute_user(leftQName);
			}
            target_l.set(l);
        }
    }

    /**
     * After removal, getL returns 0 again and xgetL returns null.
     */
    @Override
    public void unsetL() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(leftQName);
        }
    }

    /**
     * The t, r and b accessors below repeat the l pattern exactly, differing only in the QName
     * they pass to the store.
     */
    @Override
    public int getT() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue attr = (SimpleValue) get_store()
                .find_attribute_user(topQName);
            if (attr == null) {
                return 0;
            }
            return attr.getIntValue();
        }
    }

    @Override
    public STPercentage xgetT() {
        synchronized (monitor()) {
            check_orphaned();
            return (STPercentage) get_store().find_attribute_user(topQName);
        }
    }

    @Override
    public boolean isSetT() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(topQName) != null;
        }
    }

    /**
     * As in setL, the first write creates the attribute, and after unsetT a later setT adds it
     * back.
     */
    @Override
    public void setT(int t) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue attr = (SimpleValue) get_store()
                .find_attribute_user(topQName);
            if (attr == null) {
                attr = (SimpleValue) get_store().add_attribute_user(topQName);
            }
            attr.setIntValue(t);
        }
    }

    /**
     * Typed counterpart of setT: the value is copied from t into the store's attribute, which is
     * created first if absent.
     */
    @Override
    public void xsetT(STPercentage t) {
        synchronized (monitor()) {
            check_orphaned();
            STPercentage target_t = (STPercentage) get_store().find_attribute_user(topQName);
            if (target_t == null) {
                target_t = (STPercentage) get_store().add_attribute_user(topQName);
            }

            target_t.set(t);
        }
    }

    @Override
    public void unsetT() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(topQName);
        }
    }

    /**
     * Like the other edges, a missing r reads as 0 here rather than failing.
     */
    @Override
    public int getR() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue attr = (SimpleValue) get_store()
                .find_attribute_user(rightQName);
            if (attr == null) {
                return 0;
            }
            return attr.getIntValue();
        }
    }

    @Override
    public STPercentage xgetR() {
        synchronized (monitor()) {
            check_orphaned();
            return (STPercentage) get_store().find_attribute_user(rightQName);
        }
    }

    @Override
    public boolean isSetR() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(rightQName) != null;
        }
    }

    /**
     * Finds or adds the r attribute before writing, so the write never goes to a null attribute.
     */
    @Override
    public void setR(int r) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue attr = (SimpleValue) get_store()
                .find_attribute_user(rightQName);
            if (attr == null) {
                attr = (SimpleValue) get_store().add_attribute_user(rightQName);
            }
            attr.setIntValue(r);
        }
    }

    /**
     * Same find-or-add steps as xsetL, applied to the r attribute.
     */
    @Override
    public void xsetR(STPercentage r) {
        synchronized (monitor()) {
            check_orphaned();
            STPercentage target_r = (STPercentage)get_store().find_attribute_user(rightQName);
            if (target_r == null) {
            	target_r = (STPercentage) get_store().add_attribute_user(rightQName);
            }
            target_r.set(r);
        }
    }

    @Override
    public void unsetR() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(rightQName);
        }
    }

    /**
     * Absence again reads as 0, so code that computes with all four edges cannot tell a missing b
     * from a zero b without isSetB.
     */
    @Override
    public int getB() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue attr = (SimpleValue) get_store()
                .find_attribute_user(bottomQName);
            if (attr == null) {
                return 0;
            }
            return attr.getIntValue();
        }
    }

    @Override
    public STPercentage xgetB() {
        synchronized (monitor()) {
            check_orphaned();
            return (STPercentage) get_store().find_attribute_user(bottomQName);
        }
    }

    @Override
    public boolean isSetB() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(bottomQName) != null;
        }
    }

    /**
     * Calling this after unsetB adds the attribute back, because the lookup finds nothing and the
     * add_attribute_user branch runs.
     */
    @Override
    public void setB(int b) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue attr = (SimpleValue) get_store()
                .find_attribute_user(bottomQName);
            if (attr == null) {
                attr = (SimpleValue) get_store().add_attribute_user(bottomQName);
            }
            attr.setIntValue(b);
        }
    }

    /**
     * Typed setter for b, following the same find-or-add steps as the other edges.
     */
    @Override
    public void xsetB(STPercentage b) {
        synchronized (monitor()) {
            check_orphaned();
            STPercentage target_b = (STPercentage)get_store().find_attribute_user(bottomQName);
            if (target_b == null) {
                target_b = (STPercentage) get_store().add_attribute_user(bottomQName);
            }
            target_b.set(b);
        }
    }

    /**
     * unsetB is the only way to make isSetB false again, since setB(0) still leaves the attribute
     * present.
     */
    @Override
    public void unsetB() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(bottomQName);
        }
    }
}
