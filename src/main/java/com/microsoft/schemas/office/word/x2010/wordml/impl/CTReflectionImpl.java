/*
 * Maps one XML element's thirteen optional attributes, all qualified by the Word 2010 wordml
 * namespace, to typed Java accessors backed by the XMLBeans store. Each attribute has the same six
 * methods: a getter that converts to a Java primitive or enum, an x-getter that returns the
 * schema-typed node, an is-set test, a setter and an x-setter that create the attribute on first
 * write, and an unset that removes it. Every method first locks the shared monitor(), then calls
 * check_orphaned(), and only then touches get_store(). Absent attributes read as 0, or as null for
 * the alignment.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.CTReflection;
import com.microsoft.schemas.office.word.x2010.wordml.STRectAlignment;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.STFixedAngle;
import org.openxmlformats.schemas.drawingml.x2006.main.STPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.STPositiveCoordinate;
import org.openxmlformats.schemas.drawingml.x2006.main.STPositiveFixedAngle;
import org.openxmlformats.schemas.drawingml.x2006.main.STPositiveFixedPercentage;

/**
 * Inherits monitor(), check_orphaned() and get_store() from XmlComplexContentImpl, and all
 * attribute state lives in that inherited store; the class itself holds only static name
 * constants.
 */
public class CTReflectionImpl extends XmlComplexContentImpl implements CTReflection {
    private static final long serialVersionUID = 1L;

    /**
     * Each key pairs the wordml namespace URI with a local name, and QName equality compares both
     * parts, so lookups match only attributes in that namespace and never an unprefixed attribute
     * with the same local name; the constants are built once and reused by every accessor.
     */
    private static final QName BLUR_RAD = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "blurRad");
    private static final QName ST_A = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "stA");
    private static final QName ST_POS = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "stPos");
    private static final QName END_A = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "endA");
    private static final QName END_POS = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "endPos");
    private static final QName DIST = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "dist");
    private static final QName DIR = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "dir");
    private static final QName FADE_DIR = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "fadeDir");
    private static final QName SX = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "sx");
    private static final QName SY = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "sy");
    private static final QName KX = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "kx");
    private static final QName KY = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "ky");
    private static final QName ALGN = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "algn");

    /**
     * The SchemaType is passed unchanged to the base class, which keeps it; the constructor adds
     * no state of its own.
     */
    public CTReflectionImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Reads blurRad as a long. It returns 0 both when the attribute is absent and when it holds
     * zero, so a caller that must tell those apart has to ask isSetBlurRad first.
     */
    public long getBlurRad() {
        // Holding the shared monitor makes the lookup and the read one step with respect to other
        // threads using the same lock, and check_orphaned runs first so that a node no longer
        // attached to its document is rejected before the store is used.
        synchronized (monitor()) {
            check_orphaned();
            // find_attribute_user yields null for a missing attribute, which is why the null test
            // follows; the cast to SimpleValue is what makes getLongValue available.
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(BLUR_RAD);
            if (target == null) {
                return 0L;
            }
            return target.getLongValue();
        }
    }

    /**
     * Returns the store's schema-typed node for blurRad, or null when absent, and never creates
     * it; unlike getBlurRad there is no 0 default.
     */
    public STPositiveCoordinate xgetBlurRad() {
        synchronized (monitor()) {
            check_orphaned();
            return (STPositiveCoordinate) get_store().find_attribute_user(BLUR_RAD);
        }
    }

    /**
     * This presence test is the only accessor that separates an absent blurRad from one explicitly
     * set to 0.
     */
    public boolean isSetBlurRad() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(BLUR_RAD) != null;
        }
    }

    /**
     * Find-or-add: the first call creates the attribute and later calls overwrite it in place, so
     * repeated sets leave a single blurRad attribute.
     */
    public void setBlurRad(long blurRad) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(BLUR_RAD);
            if (target == null) {
                // The new node is empty when created; setLongValue on the next step gives it its
                // value.
                target = (SimpleValue) get_store().add_attribute_user(BLUR_RAD);
            }
            target.setLongValue(blurRad);
        }
    }

    /**
     * Uses the same find-or-add as setBlurRad, but the value arrives as a schema-typed
     * STPositiveCoordinate and is applied with set on the store's node instead of through a long.
     */
    public void xsetBlurRad(STPositiveCoordinate blurRad) {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveCoordinate target = (STPositiveCoordinate) get_store().find_attribute_user(BLUR_RAD);
            if (target == null) {
                target = (STPositiveCoordinate) get_store().add_attribute_user(BLUR_RAD);
            }
            target.set(blurRad);
        }
    }

    /**
     * After removal, getBlurRad returns 0, xgetBlurRad returns null and isSetBlurRad returns false
     * until the next set or xset.
     */
    public void unsetBlurRad() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(BLUR_RAD);
        }
    }

    /**
     * stA is read as an int, not a long like blurRad, and defaults to 0 when absent.
     */
    public int getStA() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(ST_A);
            if (target == null) {
                return 0;
            }
            return target.getIntValue();
        }
    }

    /**
     * The typed view is STPositiveFixedPercentage; it is null when stA is absent.
     */
    public STPositiveFixedPercentage xgetStA() {
        synchronized (monitor()) {
            check_orphaned();
            return (STPositiveFixedPercentage) get_store().find_attribute_user(ST_A);
        }
    }

    public boolean isSetStA() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ST_A) != null;
        }
    }

    /**
     * Example: on an element without stA, setStA(5000) finds null, adds the attribute and writes
     * 5000; getStA then returns 5000 and isSetStA returns true. A second setStA(7000) finds the
     * existing node and overwrites it.
     */
    public void setStA(int stA) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(ST_A);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ST_A);
            }
            target.setIntValue(stA);
        }
    }

    /**
     * Writes through the store's own stA node, creating it first if needed, so the element never
     * ends up with two stA attributes.
     */
    public void xsetStA(STPositiveFixedPercentage stA) {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveFixedPercentage target = (STPositiveFixedPercentage) get_store().find_attribute_user(ST_A);
            if (target == null) {
                target = (STPositiveFixedPercentage) get_store().add_attribute_user(ST_A);
            }
            target.set(stA);
        }
    }

    /**
     * Example: after setStA(5000) followed by unsetStA(), getStA returns 0 and xgetStA returns
     * null.
     */
    public void unsetStA() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ST_A);
        }
    }

    /**
     * stPos is stored independently of stA, so setting or removing one of the two never touches
     * the other; absent reads as 0.
     */
    public int getStPos() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(ST_POS);
            if (target == null) {
                return 0;
            }
            return target.getIntValue();
        }
    }

    /**
     * Shares the STPositiveFixedPercentage type with stA, endA and endPos.
     */
    public STPositiveFixedPercentage xgetStPos() {
        synchronized (monitor()) {
            check_orphaned();
            return (STPositiveFixedPercentage) get_store().find_attribute_user(ST_POS);
        }
    }

    public boolean isSetStPos() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ST_POS) != null;
        }
    }

    /**
     * Uses the same find-or-add path as the other setters; the int is written with setIntValue.
     */
    public void setStPos(int stPos) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(ST_POS);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ST_POS);
            }
            target.setIntValue(stPos);
        }
    }

    /**
     * Writes the typed value into stPos only, leaving stA as it was.
     */
    public void xsetStPos(STPositiveFixedPercentage stPos) {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveFixedPercentage target = (STPositiveFixedPercentage) get_store().find_attribute_user(ST_POS);
            if (target == null) {
                target = (STPositiveFixedPercentage) get_store().add_attribute_user(ST_POS);
            }
            target.set(stPos);
        }
    }

    /**
     * Removes only stPos; a remaining stA keeps its value.
     */
    public void unsetStPos() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ST_POS);
        }
    }

    /**
     * endA is read as an int, with 0 returned when the attribute is absent.
     */
    public int getEndA() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(END_A);
            if (target == null) {
                return 0;
            }
            return target.getIntValue();
        }
    }

    /**
     * Returns the live typed node or null, never a default.
     */
    public STPositiveFixedPercentage xgetEndA() {
        synchronized (monitor()) {
            check_orphaned();
            return (STPositiveFixedPercentage) get_store().find_attribute_user(END_A);
        }
    }

    public boolean isSetEndA() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(END_A) != null;
        }
    }

    /**
     * Creates endA on first use; any later call overwrites the same node.
     */
    public void setEndA(int endA) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(END_A);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(END_A);
            }
            target.setIntValue(endA);
        }
    }

    /**
     * Same find-or-add as setEndA, but with a typed argument applied through set.
     */
    public void xsetEndA(STPositiveFixedPercentage endA) {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveFixedPercentage target = (STPositiveFixedPercentage) get_store().find_attribute_user(END_A);
            if (target == null) {
                target = (STPositiveFixedPercentage) get_store().add_attribute_user(END_A);
            }
            target.set(endA);
        }
    }

    /**
     * Afterwards isSetEndA returns false and getEndA falls back to 0.
     */
    public void unsetEndA() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(END_A);
        }
    }

    /**
     * endPos is independent of endA; the start and end values are four separate attributes, and no
     * method writes more than one of them.
     */
    public int getEndPos() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(END_POS);
            if (target == null) {
                return 0;
            }
            return target.getIntValue();
        }
    }

    /**
     * Yields the STPositiveFixedPercentage node for endPos, or null.
     */
    public STPositiveFixedPercentage xgetEndPos() {
        synchronized (monitor()) {
            check_orphaned();
            return (STPositiveFixedPercentage) get_store().find_attribute_user(END_POS);
        }
    }

    public boolean isSetEndPos() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(END_POS) != null;
        }
    }

    /**
     * Writes endPos with setIntValue, adding the attribute first if it is missing.
     */
    public void setEndPos(int endPos) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(END_POS);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(END_POS);
            }
            target.setIntValue(endPos);
        }
    }

    /**
     * Creates endPos if needed, then applies the typed value to it.
     */
    public void xsetEndPos(STPositiveFixedPercentage endPos) {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveFixedPercentage target = (STPositiveFixedPercentage) get_store().find_attribute_user(END_POS);
            if (target == null) {
                target = (STPositiveFixedPercentage) get_store().add_attribute_user(END_POS);
            }
            target.set(endPos);
        }
    }

    /**
     * Removes endPos only.
     */
    public void unsetEndPos() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(END_POS);
        }
    }

    /**
     * dist is read as a long, like blurRad, and both are typed STPositiveCoordinate, unlike the
     * int-valued percentage and angle attributes; an absent dist returns 0L.
     */
    public long getDist() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(DIST);
            if (target == null) {
                return 0L;
            }
            return target.getLongValue();
        }
    }

    /**
     * Returns the STPositiveCoordinate node for dist, or null when dist is missing.
     */
    public STPositiveCoordinate xgetDist() {
        synchronized (monitor()) {
            check_orphaned();
            return (STPositiveCoordinate) get_store().find_attribute_user(DIST);
        }
    }

    public boolean isSetDist() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(DIST) != null;
        }
    }

    /**
     * Takes a long; the first call adds dist, and later calls overwrite it.
     */
    public void setDist(long dist) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(DIST);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(DIST);
            }
            target.setLongValue(dist);
        }
    }

    /**
     * Creates dist if absent, then sets it from the typed argument.
     */
    public void xsetDist(STPositiveCoordinate dist) {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveCoordinate target = (STPositiveCoordinate) get_store().find_attribute_user(DIST);
            if (target == null) {
                target = (STPositiveCoordinate) get_store().add_attribute_user(DIST);
            }
            target.set(dist);
        }
    }

    /**
     * Removes dist; getDist then returns 0L.
     */
    public void unsetDist() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(DIST);
        }
    }

    /**
     * dir is read as an int through SimpleValue and defaults to 0 when absent, so an explicit 0
     * needs isSetDir to be told apart from an unset dir.
     */
    public int getDir() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(DIR);
            if (target == null) {
                return 0;
            }
            return target.getIntValue();
        }
    }

    /**
     * The typed view is STPositiveFixedAngle, the same type used for fadeDir.
     */
    public STPositiveFixedAngle xgetDir() {
        synchronized (monitor()) {
            check_orphaned();
            return (STPositiveFixedAngle) get_store().find_attribute_user(DIR);
        }
    }

    public boolean isSetDir() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(DIR) != null;
        }
    }

    /**
     * Adds dir on first use and overwrites it afterwards.
     */
    public void setDir(int dir) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(DIR);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(DIR);
            }
            target.setIntValue(dir);
        }
    }

    /**
     * Same find-or-add, applied with set on an STPositiveFixedAngle node.
     */
    public void xsetDir(STPositiveFixedAngle dir) {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveFixedAngle target = (STPositiveFixedAngle) get_store().find_attribute_user(DIR);
            if (target == null) {
                target = (STPositiveFixedAngle) get_store().add_attribute_user(DIR);
            }
            target.set(dir);
        }
    }

    /**
     * Removes dir without affecting fadeDir.
     */
    public void unsetDir() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(DIR);
        }
    }

    /**
     * fadeDir is a separate attribute from dir; reading one never reads the other, and an absent
     * fadeDir returns 0.
     */
    public int getFadeDir() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(FADE_DIR);
            if (target == null) {
                return 0;
            }
            return target.getIntValue();
        }
    }

    /**
     * Returns the STPositiveFixedAngle node or null.
     */
    public STPositiveFixedAngle xgetFadeDir() {
        synchronized (monitor()) {
            check_orphaned();
            return (STPositiveFixedAngle) get_store().find_attribute_user(FADE_DIR);
        }
    }

    public boolean isSetFadeDir() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(FADE_DIR) != null;
        }
    }

    /**
     * Creates fadeDir if it is missing, then stores the int.
     */
    public void setFadeDir(int fadeDir) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(FADE_DIR);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(FADE_DIR);
            }
            target.setIntValue(fadeDir);
        }
    }

    /**
     * Creates fadeDir if needed, then sets it from the typed value.
     */
    public void xsetFadeDir(STPositiveFixedAngle fadeDir) {
        synchronized (monitor()) {
            check_orphaned();
            STPositiveFixedAngle target = (STPositiveFixedAngle) get_store().find_attribute_user(FADE_DIR);
            if (target == null) {
                target = (STPositiveFixedAngle) get_store().add_attribute_user(FADE_DIR);
            }
            target.set(fadeDir);
        }
    }

    /**
     * Removes fadeDir only.
     */
    public void unsetFadeDir() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(FADE_DIR);
        }
    }

    /**
     * sx is read as an int with a default of 0, but its typed form is STPercentage rather than the
     * STPositiveFixedPercentage used by the start and end attributes.
     */
    public int getSx() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(SX);
            if (target == null) {
                return 0;
            }
            return target.getIntValue();
        }
    }

    /**
     * Returns the STPercentage node for sx, or null.
     */
    public STPercentage xgetSx() {
        synchronized (monitor()) {
            check_orphaned();
            return (STPercentage) get_store().find_attribute_user(SX);
        }
    }

    public boolean isSetSx() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(SX) != null;
        }
    }

    /**
     * Adds sx on first call; each later call replaces its value.
     */
    public void setSx(int sx) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(SX);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(SX);
            }
            target.setIntValue(sx);
        }
    }

    /**
     * Same find-or-add as setSx, but with a typed STPercentage argument.
     */
    public void xsetSx(STPercentage sx) {
        synchronized (monitor()) {
            check_orphaned();
            STPercentage target = (STPercentage) get_store().find_attribute_user(SX);
            if (target == null) {
                target = (STPercentage) get_store().add_attribute_user(SX);
            }
            target.set(sx);
        }
    }

    /**
     * Removes sx; sy is untouched.
     */
    public void unsetSx() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(SX);
        }
    }

    /**
     * sy is independent of sx, so each axis can be present or absent on its own; absent reads as
     * 0.
     */
    public int getSy() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(SY);
            if (target == null) {
                return 0;
            }
            return target.getIntValue();
        }
    }

    /**
     * Returns the STPercentage node for sy, or null.
     */
    public STPercentage xgetSy() {
        synchronized (monitor()) {
            check_orphaned();
            return (STPercentage) get_store().find_attribute_user(SY);
        }
    }

    public boolean isSetSy() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(SY) != null;
        }
    }

    /**
     * Creates sy if missing, then writes the int.
     */
    public void setSy(int sy) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(SY);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(SY);
            }
            target.setIntValue(sy);
        }
    }

    /**
     * Creates sy if needed, then applies the typed value.
     */
    public void xsetSy(STPercentage sy) {
        synchronized (monitor()) {
            check_orphaned();
            STPercentage target = (STPercentage) get_store().find_attribute_user(SY);
            if (target == null) {
                target = (STPercentage) get_store().add_attribute_user(SY);
            }
            target.set(sy);
        }
    }

    /**
     * Removes sy only.
     */
    public void unsetSy() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(SY);
        }
    }

    /**
     * kx is read as an int, defaulting to 0, and is typed STFixedAngle, unlike dir and fadeDir,
     * which use STPositiveFixedAngle.
     */
    public int getKx() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(KX);
            if (target == null) {
                return 0;
            }
            return target.getIntValue();
        }
    }

    /**
     * Returns the STFixedAngle node for kx, or null.
     */
    public STFixedAngle xgetKx() {
        synchronized (monitor()) {
            check_orphaned();
            return (STFixedAngle) get_store().find_attribute_user(KX);
        }
    }

    public boolean isSetKx() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(KX) != null;
        }
    }

    /**
     * Adds kx on first use, then overwrites it.
     */
    public void setKx(int kx) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(KX);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(KX);
            }
            target.setIntValue(kx);
        }
    }

    /**
     * Same find-or-add, applied through set on an STFixedAngle node.
     */
    public void xsetKx(STFixedAngle kx) {
        synchronized (monitor()) {
            check_orphaned();
            STFixedAngle target = (STFixedAngle) get_store().find_attribute_user(KX);
            if (target == null) {
                target = (STFixedAngle) get_store().add_attribute_user(KX);
            }
            target.set(kx);
        }
    }

    /**
     * Removes kx; ky keeps its value.
     */
    public void unsetKx() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(KX);
        }
    }

    /**
     * ky is stored apart from kx and defaults to 0 when absent.
     */
    public int getKy() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(KY);
            if (target == null) {
                return 0;
            }
            return target.getIntValue();
        }
    }

    /**
     * Returns the STFixedAngle node for ky, or null.
     */
    public STFixedAngle xgetKy() {
        synchronized (monitor()) {
            check_orphaned();
            return (STFixedAngle) get_store().find_attribute_user(KY);
        }
    }

    public boolean isSetKy() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(KY) != null;
        }
    }

    /**
     * Creates ky if missing, then writes the int.
     */
    public void setKy(int ky) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(KY);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(KY);
            }
            target.setIntValue(ky);
        }
    }

    /**
     * Creates ky if needed, then sets it from the typed argument.
     */
    public void xsetKy(STFixedAngle ky) {
        synchronized (monitor()) {
            check_orphaned();
            STFixedAngle target = (STFixedAngle) get_store().find_attribute_user(KY);
            if (target == null) {
                target = (STFixedAngle) get_store().add_attribute_user(KY);
            }
            target.set(ky);
        }
    }

    /**
     * Removes ky only.
     */
    public void unsetKy() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(KY);
        }
    }

    /**
     * This is the one getter whose absent case yields null instead of 0, because the value is an
     * enum; getEnumValue's result is cast to STRectAlignment.Enum.
     */
    public STRectAlignment.Enum getAlgn() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(ALGN);
            if (target == null) {
                return null;
            }
            return (STRectAlignment.Enum) target.getEnumValue();
        }
    }

    /**
     * Returns the STRectAlignment node, or null when algn is absent.
     */
    public STRectAlignment xgetAlgn() {
        synchronized (monitor()) {
            check_orphaned();
            return (STRectAlignment) get_store().find_attribute_user(ALGN);
        }
    }

    public boolean isSetAlgn() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ALGN) != null;
        }
    }

    /**
     * Uses the same find-or-add as the numeric setters, but stores the value with setEnumValue.
     */
    public void setAlgn(STRectAlignment.Enum algn) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_attribute_user(ALGN);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ALGN);
            }
            target.setEnumValue(algn);
        }
    }

    /**
     * Creates algn if needed, then applies the typed STRectAlignment through set.
     */
    public void xsetAlgn(STRectAlignment algn) {
        synchronized (monitor()) {
            check_orphaned();
            STRectAlignment target = (STRectAlignment) get_store().find_attribute_user(ALGN);
            if (target == null) {
                target = (STRectAlignment) get_store().add_attribute_user(ALGN);
            }
            target.set(algn);
        }
    }

    /**
     * After removal, getAlgn returns null and isSetAlgn returns false.
     */
    public void unsetAlgn() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ALGN);
        }
    }
}
