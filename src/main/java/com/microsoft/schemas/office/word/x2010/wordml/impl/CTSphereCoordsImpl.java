/*
 * Reads and writes the three integer attributes lat, lon and rev of an XMLBeans element in the
 * Word 2010 wordml namespace. Each attribute has an int getter and setter plus an x-prefixed pair
 * that works with the schema type STPositiveFixedAngle. Every accessor locks monitor(), calls
 * check_orphaned(), then finds the attribute in the backing store by its QName. Reads report a
 * missing attribute as 0 or null, and writes create the attribute when it is missing.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.CTSphereCoords;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.STPositiveFixedAngle;

public class CTSphereCoordsImpl extends XmlComplexContentImpl implements CTSphereCoords {
    private static final long serialVersionUID = 1L;
    /**
     * Attribute names are qualified, so lookups match only attributes that carry this namespace
     * URI together with the local name.
     */
    private static final QName LAT =
        new QName("http://schemas.microsoft.com/office/word/2010/wordml",
                  "lat");
    private static final QName LON =
        new QName("http://schemas.microsoft.com/office/word/2010/wordml",
                  "lon");
    private static final QName REV =
        new QName("http://schemas.microsoft.com/office/word/2010/wordml",
                  "rev");

    /**
     * The schema type is passed to the base class, which ties this instance to the type it
     * represents.
     */
    public CTSphereCoordsImpl(SchemaType sType) {
        super(sType);
    }

    @Override
    public int getLat() {
        // The monitor is shared with the other accessors on this object, so a lookup and any later
        // add happen as one step.
        synchronized (monitor()) {
            // Fails before any store access if this object has been detached from its document.
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LAT);
            // A missing attribute reads as 0, just like an explicit lat="0"; use xgetLat, which
            // returns null when the attribute is absent, to tell the two cases apart.
            return (target == null ? 0 : target.getIntValue());
        }
    }

    @Override
    public STPositiveFixedAngle xgetLat() {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveFixedAngle target;
            target = (STPositiveFixedAngle) get_store().find_attribute_user(LAT);
            // Returns the store's own value object, or null when the attribute is absent.
            return target;
        }
    }

    @Override
    public void setLat(int lat) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LAT);
            // Looking up first and adding only on a miss means repeated calls overwrite the one
            // existing attribute instead of adding another.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LAT);
            }
            target.setIntValue(lat);
        }
    }

    @Override
    public void xsetLat(STPositiveFixedAngle lat) {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveFixedAngle target;
            target = (STPositiveFixedAngle) get_store().find_attribute_user(LAT);
            if (target == null) {
                target = (STPositiveFixedAngle) get_store().add_attribute_user(LAT);
            }
            // set copies the value of lat into the stored attribute, so later changes to the
            // argument do not reach this element.
            target.set(lat);
        }
    }

    @Override
    public int getLon() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LON);
            // As with lat, an absent lon and lon="0" both return 0 here.
            return (target == null ? 0 : target.getIntValue());
        }
    }

    @Override
    public STPositiveFixedAngle xgetLon() {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveFixedAngle target;
            target = (STPositiveFixedAngle) get_store().find_attribute_user(LON);
            return target;
        }
    }

    @Override
    public void setLon(int lon) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LON);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LON);
            }
            // Writes the int as the attribute's value, reusing the attribute if one was already
            // found.
            target.setIntValue(lon);
        }
    }

    @Override
    public void xsetLon(STPositiveFixedAngle lon) {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveFixedAngle target;
            target = (STPositiveFixedAngle) get_store().find_attribute_user(LON);
            if (target == null) {
                target = (STPositiveFixedAngle) get_store().add_attribute_user(LON);
            }
            target.set(lon);
        }
    }

    @Override
    public int getRev() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(REV);
            // An absent rev also reads as 0; xgetRev returns null in that case.
            return (target == null ? 0 : target.getIntValue());
        }
    }

    @Override
    public STPositiveFixedAngle xgetRev() {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveFixedAngle target;
            target = (STPositiveFixedAngle) get_store().find_attribute_user(REV);
            return target;
        }
    }

    @Override
    public void setRev(int rev) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(REV);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(REV);
            }
            // Overwrites any earlier rev value instead of adding a second attribute.
            target.setIntValue(rev);
        }
    }

    @Override
    public void xsetRev(STPositiveFixedAngle rev) {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveFixedAngle target;
            target = (STPositiveFixedAngle) get_store().find_attribute_user(REV);
            if (target == null) {
                target = (STPositiveFixedAngle) get_store().add_attribute_user(REV);
            }
            // Copies the argument's value into the store, as in xsetLat.
            target.set(rev);
        }
    }
}
