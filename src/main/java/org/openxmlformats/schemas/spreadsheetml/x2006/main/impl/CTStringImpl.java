/*
 * Binds one CTString element of the SpreadsheetML main schema to the XmlBeans store that holds its
 * XML. Every read and write goes straight to that store, and no field value is cached. Two
 * repeating child elements, tpls and x, are reached through index accessors. The live lists from
 * getTplsList and getXList call those accessors on each operation, and deprecated methods return
 * whole-array snapshots. Twelve unqualified attributes each have a getter, a setter and xml-typed
 * forms, and all but v can also be tested for presence and removed. Most methods run
 * check_orphaned and hold the store's monitor around their store access.
 */
package org.openxmlformats.schemas.spreadsheetml.x2006.main.impl;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTString;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTuples;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTX;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STUnsignedIntHex;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STXstring;

/**
 * XML-Bean implementation of {@link org.openxmlformats.schemas.spreadsheetml.x2006.main.CTString}.
 * This is a complex type.
 */
public class CTStringImpl extends XmlComplexContentImpl implements CTString {
    /**
     * Changing this value makes previously serialized forms of this bean fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Child element names carry the spreadsheetml main namespace, so a tpls or x element in any
     * other namespace is not matched by the lookups below.
     */
    private static final QName TPLS = new QName("http://schemas.openxmlformats.org/spreadsheetml/2006/main", "tpls");
    private static final QName X = new QName("http://schemas.openxmlformats.org/spreadsheetml/2006/main", "x");
    /**
     * Attribute names use the empty namespace, which matches unqualified attributes only; a
     * prefixed attribute with the same local name would not be found.
     */
    private static final QName V = new QName("", "v");
    private static final QName U = new QName("", "u");
    private static final QName F = new QName("", "f");
    private static final QName C = new QName("", "c");
    private static final QName CP = new QName("", "cp");
    private static final QName IN = new QName("", "in");
    private static final QName BC = new QName("", "bc");
    private static final QName FC = new QName("", "fc");
    private static final QName I = new QName("", "i");
    private static final QName UN = new QName("", "un");
    private static final QName ST = new QName("", "st");
    private static final QName B = new QName("", "b");

    /**
     * The schema type of the bound element is handed to XmlComplexContentImpl, which keeps it for
     * the store operations the accessors below rely on.
     */
    public CTStringImpl(SchemaType type) {
        super(type);
    }

    /**
     * Gets a List of "tpls" elements
     */
    public List<CTTuples> getTplsList() {
        // A view, not a copy: each list operation goes straight to the index accessors below, so
        // the list reflects later edits to the XML, and edits through the list change the XML.
        // size() is recounted on every call. add(i, o) first inserts an empty tpls at i and then
        // copies the contents of o into it, so o itself is not placed in the tree.
        final class TplsList extends AbstractList<CTTuples> {
            public CTTuples get(int i) { return getTplsArray(i); }
            /**
             * The old element is fetched before the new value is written at the same index, so an
             * index with no element throws IndexOutOfBoundsException from getTplsArray(i) before
             * anything changes.
             */
            public CTTuples set(int i, CTTuples o) { CTTuples old = getTplsArray(i); setTplsArray(i, o); return old; }
            public void add(int i, CTTuples o) { insertNewTpls(i).set(o); }
            /**
             * The returned element is read before removal, so remove(i) on an index with no
             * element fails with IndexOutOfBoundsException and leaves the tree unchanged.
             */
            public CTTuples remove(int i) { CTTuples old = getTplsArray(i); removeTpls(i); return old; }
            public int size() { return sizeOfTplsArray(); }
        }
        // The list object is built under the monitor after the orphan check; each later call on it
        // takes the monitor again through the accessors.
        synchronized (monitor()) {
            check_orphaned();
            return new TplsList();
        }
    }

    /**
     * Gets array of all "tpls" elements
     * @deprecated
     */
    @Deprecated
    public CTTuples[] getTplsArray() {
        synchronized (monitor()) {
            check_orphaned();
            // This is a snapshot taken at call time: adding or removing tpls children afterwards
            // does not change the returned array's length. With no tpls children the result is an
            // empty array, not null.
            List<CTTuples> targetList = new ArrayList<CTTuples>();
            get_store().find_all_element_users(TPLS, targetList);
            CTTuples[] result = new CTTuples[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "tpls" element
     */
    public CTTuples getTplsArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTTuples target = null;
            // find_element_user yields null when there is no tpls child at index i. For example,
            // with three children, i = 3 reaches the exception below instead of returning null.
            target = (CTTuples)get_store().find_element_user(TPLS, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "tpls" element
     */
    public int sizeOfTplsArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The count is taken from the store on each call and nothing is cached, so it changes
            // as children are inserted or removed.
            return get_store().count_elements(TPLS);
        }
    }

    /**
     * Sets array of all "tpls" element
     */
    public void setTplsArray(CTTuples[] tplsArray) {
        check_orphaned();
        // Delegates the replacement of the tpls children to arraySetterHelper, keyed by the TPLS
        // name.
        arraySetterHelper(tplsArray, TPLS);
    }

    /**
     * Sets ith "tpls" element
     */
    public void setTplsArray(int i, CTTuples tpls) {
        // Writes the value of tpls into position i of the tpls run through
        // generatedSetterHelperImpl; the list view's set method calls this after reading the old
        // element.
        generatedSetterHelperImpl(tpls, TPLS, i, (short) 2);
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "tpls" element
     */
    public CTTuples insertNewTpls(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTTuples target = null;
            // The new empty element takes index i, and the former i-th and later children each
            // move up one place. With children at 0..2, insertNewTpls(1) leaves the old index-1
            // child at index 2 and the old index-2 child at index 3.
            target = (CTTuples)get_store().insert_element_user(TPLS, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "tpls" element
     */
    public CTTuples addNewTpls() {
        synchronized (monitor()) {
            check_orphaned();
            CTTuples target = null;
            // With n existing tpls children the new one sits at index n; the caller fills the
            // returned empty element.
            target = (CTTuples)get_store().add_element_user(TPLS);
            return target;
        }
    }

    /**
     * Removes the ith "tpls" element
     */
    public void removeTpls(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later tpls children shift down one index, so removing index 0 of three leaves the
            // former 1 and 2 at indexes 0 and 1.
            get_store().remove_element(TPLS, i);
        }
    }

    /**
     * Gets a List of "x" elements
     */
    public List<CTX> getXList() {
        // Same live-view pattern as the tpls list, bound to the x accessors; it holds no elements
        // of its own, so its size and contents follow the current XML.
        final class XList extends AbstractList<CTX> {
            public CTX get(int i) { return getXArray(i); }
            public CTX set(int i, CTX o) { CTX old = getXArray(i); setXArray(i, o); return old; }
            /**
             * add(i, o) inserts an empty x at i and copies the value of o into it, so later
             * changes to o do not reach the stored element.
             */
            public void add(int i, CTX o) { insertNewX(i).set(o); }
            public CTX remove(int i) { CTX old = getXArray(i); removeX(i); return old; }
            public int size() { return sizeOfXArray(); }
        }
        synchronized (monitor()) {
            check_orphaned();
            return new XList();
        }
    }

    /**
     * Gets array of all "x" elements
     * @deprecated
     */
    @Deprecated
    public CTX[] getXArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<CTX> targetList = new ArrayList<CTX>();
            // Collects every x child at once into a fresh array whose length is fixed at call
            // time, though its entries are the element objects found in the store.
            get_store().find_all_element_users(X, targetList);
            CTX[] result = new CTX[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "x" element
     */
    public CTX getXArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTX target = null;
            // Returns the element object held for index i rather than a copy, so changes made to
            // it show up in the document; a missing index gives IndexOutOfBoundsException.
            target = (CTX)get_store().find_element_user(X, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "x" element
     */
    public int sizeOfXArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Recounted from the store on every call, like sizeOfTplsArray.
            return get_store().count_elements(X);
        }
    }

    /**
     * Sets array of all "x" element
     */
    public void setXArray(CTX[] xArray) {
        check_orphaned();
        // Hands the replacement of the x children to arraySetterHelper after the orphan check,
        // keyed by the X name rather than TPLS.
        arraySetterHelper(xArray, X);
    }

    /**
     * Sets ith "x" element
     */
    public void setXArray(int i, CTX x) {
        // Writes into the x at index i; the list view's set calls this after capturing the
        // previous element.
        generatedSetterHelperImpl(x, X, i, (short) 2);
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "x" element
     */
    public CTX insertNewX(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTX target = null;
            // Inserts an empty x at i, shifting the x children at i and above up by one index.
            target = (CTX)get_store().insert_element_user(X, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "x" element
     */
    public CTX addNewX() {
        synchronized (monitor()) {
            check_orphaned();
            CTX target = null;
            // Appends an empty x after the current last one and returns it for the caller to fill.
            target = (CTX)get_store().add_element_user(X);
            return target;
        }
    }

    /**
     * Removes the ith "x" element
     */
    public void removeX(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // The x children after index i each move down one index; the tpls children keep their
            // indexes because they are counted under a separate name.
            get_store().remove_element(X, i);
        }
    }

    /**
     * Gets the "v" attribute
     */
    public String getV() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // A missing v makes this return null, so callers can tell an absent attribute from a
            // stored one.
            target = (SimpleValue)get_store().find_attribute_user(V);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "v" attribute
     */
    public STXstring xgetV() {
        synchronized (monitor()) {
            check_orphaned();
            STXstring target = null;
            // Returns the stored attribute object itself, or null when v is absent; no schema
            // default is looked up here.
            target = (STXstring)get_store().find_attribute_user(V);
            return target;
        }
    }

    /**
     * Sets the "v" attribute
     */
    public void setV(String v) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The existing v is found or else created, so repeated calls overwrite one attribute
            // instead of adding duplicates.
            target = (SimpleValue)get_store().find_attribute_user(V);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(V);
            }
            target.setStringValue(v);
        }
    }

    /**
     * Sets (as xml) the "v" attribute
     */
    public void xsetV(STXstring v) {
        synchronized (monitor()) {
            check_orphaned();
            STXstring target = null;
            // Copies the value of the given STXstring into the stored attribute, creating that
            // attribute first if it is missing.
            target = (STXstring)get_store().find_attribute_user(V);
            if (target == null) {
                target = (STXstring)get_store().add_attribute_user(V);
            }
            target.set(v);
        }
    }

    /**
     * Gets the "u" attribute
     */
    public boolean getU() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // A missing u reads as false, the same as a stored false; use isSetU to tell the two
            // apart.
            target = (SimpleValue)get_store().find_attribute_user(U);
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "u" attribute
     */
    public XmlBoolean xgetU() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // Returns null when u is absent, whereas getU reports false.
            target = (XmlBoolean)get_store().find_attribute_user(U);
            return target;
        }
    }

    /**
     * True if has "u" attribute
     */
    public boolean isSetU() {
        synchronized (monitor()) {
            check_orphaned();
            // Tests presence only; the attribute's value is not read.
            return get_store().find_attribute_user(U) != null;
        }
    }

    /**
     * Sets the "u" attribute
     */
    public void setU(boolean u) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reuses the existing u if there is one. setU(false) still writes the attribute, so
            // isSetU becomes true afterwards.
            target = (SimpleValue)get_store().find_attribute_user(U);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(U);
            }
            target.setBooleanValue(u);
        }
    }

    /**
     * Sets (as xml) the "u" attribute
     */
    public void xsetU(XmlBoolean u) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // Copies the value of u into the stored attribute, creating it when absent.
            target = (XmlBoolean)get_store().find_attribute_user(U);
            if (target == null) {
                target = (XmlBoolean)get_store().add_attribute_user(U);
            }
            target.set(u);
        }
    }

    /**
     * Unsets the "u" attribute
     */
    public void unsetU() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal getU reads false and xgetU returns null.
            get_store().remove_attribute(U);
        }
    }

    /**
     * Gets the "f" attribute
     */
    public boolean getF() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Same absent-means-false rule as getU: a missing f returns false.
            target = (SimpleValue)get_store().find_attribute_user(F);
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "f" attribute
     */
    public XmlBoolean xgetF() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // Null when f is absent; no default is looked up for f.
            target = (XmlBoolean)get_store().find_attribute_user(F);
            return target;
        }
    }

    /**
     * True if has "f" attribute
     */
    public boolean isSetF() {
        synchronized (monitor()) {
            check_orphaned();
            // True whenever f exists, including when its stored value is false.
            return get_store().find_attribute_user(F) != null;
        }
    }

    /**
     * Sets the "f" attribute
     */
    public void setF(boolean f) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Creates f if needed before writing, so setF(false) leaves an explicit attribute that
            // isSetF reports.
            target = (SimpleValue)get_store().find_attribute_user(F);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(F);
            }
            target.setBooleanValue(f);
        }
    }

    /**
     * Sets (as xml) the "f" attribute
     */
    public void xsetF(XmlBoolean f) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // The value of the given XmlBoolean is copied into f; the argument object is not
            // attached to the element.
            target = (XmlBoolean)get_store().find_attribute_user(F);
            if (target == null) {
                target = (XmlBoolean)get_store().add_attribute_user(F);
            }
            target.set(f);
        }
    }

    /**
     * Unsets the "f" attribute
     */
    public void unsetF() {
        synchronized (monitor()) {
            check_orphaned();
            // After this, getF returns false and isSetF returns false.
            get_store().remove_attribute(F);
        }
    }

    /**
     * Gets the "c" attribute
     */
    public String getC() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // A missing c yields null.
            target = (SimpleValue)get_store().find_attribute_user(C);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "c" attribute
     */
    public STXstring xgetC() {
        synchronized (monitor()) {
            check_orphaned();
            STXstring target = null;
            // Returns the stored attribute object, or null when c is absent.
            target = (STXstring)get_store().find_attribute_user(C);
            return target;
        }
    }

    /**
     * True if has "c" attribute
     */
    public boolean isSetC() {
        synchronized (monitor()) {
            check_orphaned();
            // Checks presence of c only, whatever its value.
            return get_store().find_attribute_user(C) != null;
        }
    }

    /**
     * Sets the "c" attribute
     */
    public void setC(String c) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Overwrites an existing c in place or adds one, so only one c attribute can result.
            target = (SimpleValue)get_store().find_attribute_user(C);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(C);
            }
            target.setStringValue(c);
        }
    }

    /**
     * Sets (as xml) the "c" attribute
     */
    public void xsetC(STXstring c) {
        synchronized (monitor()) {
            check_orphaned();
            STXstring target = null;
            // Copies the given value into c, creating c when absent.
            target = (STXstring)get_store().find_attribute_user(C);
            if (target == null) {
                target = (STXstring)get_store().add_attribute_user(C);
            }
            target.set(c);
        }
    }

    /**
     * Unsets the "c" attribute
     */
    public void unsetC() {
        synchronized (monitor()) {
            check_orphaned();
            // Once c is removed, getC returns null and xgetC returns null.
            get_store().remove_attribute(C);
        }
    }

    /**
     * Gets the "cp" attribute
     */
    public long getCp() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // A missing cp reads as 0L, so a stored 0 and an absent cp look the same here; isSetCp
            // separates them. The long return type holds the full unsigned int range: 4294967295
            // fits in a long but would overflow an int.
            target = (SimpleValue)get_store().find_attribute_user(CP);
            if (target == null) {
                return 0L;
            }
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "cp" attribute
     */
    public XmlUnsignedInt xgetCp() {
        synchronized (monitor()) {
            check_orphaned();
            XmlUnsignedInt target = null;
            // Null when cp is absent, whereas getCp returns 0L.
            target = (XmlUnsignedInt)get_store().find_attribute_user(CP);
            return target;
        }
    }

    /**
     * True if has "cp" attribute
     */
    public boolean isSetCp() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for cp, regardless of its value.
            return get_store().find_attribute_user(CP) != null;
        }
    }

    /**
     * Sets the "cp" attribute
     */
    public void setCp(long cp) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Finds or creates cp, then writes the long; this method itself does not check that
            // the value lies between 0 and 4294967295.
            target = (SimpleValue)get_store().find_attribute_user(CP);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(CP);
            }
            target.setLongValue(cp);
        }
    }

    /**
     * Sets (as xml) the "cp" attribute
     */
    public void xsetCp(XmlUnsignedInt cp) {
        synchronized (monitor()) {
            check_orphaned();
            XmlUnsignedInt target = null;
            // Copies the value of the given XmlUnsignedInt into cp, adding cp first if it is
            // missing.
            target = (XmlUnsignedInt)get_store().find_attribute_user(CP);
            if (target == null) {
                target = (XmlUnsignedInt)get_store().add_attribute_user(CP);
            }
            target.set(cp);
        }
    }

    /**
     * Unsets the "cp" attribute
     */
    public void unsetCp() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes cp, after which getCp falls back to 0L.
            get_store().remove_attribute(CP);
        }
    }

    /**
     * Gets the "in" attribute
     */
    public long getIn() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Absent in reads as 0L, the same rule as getCp, and the long type covers the unsigned
            // range.
            target = (SimpleValue)get_store().find_attribute_user(IN);
            if (target == null) {
                return 0L;
            }
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "in" attribute
     */
    public XmlUnsignedInt xgetIn() {
        synchronized (monitor()) {
            check_orphaned();
            XmlUnsignedInt target = null;
            // Null when in is absent.
            target = (XmlUnsignedInt)get_store().find_attribute_user(IN);
            return target;
        }
    }

    /**
     * True if has "in" attribute
     */
    public boolean isSetIn() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for in.
            return get_store().find_attribute_user(IN) != null;
        }
    }

    /**
     * Sets the "in" attribute
     */
    public void setIn(long in) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reuses or adds the in attribute, then stores the long unchanged.
            target = (SimpleValue)get_store().find_attribute_user(IN);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(IN);
            }
            target.setLongValue(in);
        }
    }

    /**
     * Sets (as xml) the "in" attribute
     */
    public void xsetIn(XmlUnsignedInt in) {
        synchronized (monitor()) {
            check_orphaned();
            XmlUnsignedInt target = null;
            // Copies the value of the given object into in, creating in when absent.
            target = (XmlUnsignedInt)get_store().find_attribute_user(IN);
            if (target == null) {
                target = (XmlUnsignedInt)get_store().add_attribute_user(IN);
            }
            target.set(in);
        }
    }

    /**
     * Unsets the "in" attribute
     */
    public void unsetIn() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes in, after which getIn returns 0L.
            get_store().remove_attribute(IN);
        }
    }

    /**
     * Gets the "bc" attribute
     */
    public byte[] getBc() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Returns null when bc is absent; otherwise the attribute's value is returned as a
            // byte array through getByteArrayValue.
            target = (SimpleValue)get_store().find_attribute_user(BC);
            if (target == null) {
                return null;
            }
            return target.getByteArrayValue();
        }
    }

    /**
     * Gets (as xml) the "bc" attribute
     */
    public STUnsignedIntHex xgetBc() {
        synchronized (monitor()) {
            check_orphaned();
            STUnsignedIntHex target = null;
            // Returns the stored attribute typed as STUnsignedIntHex, or null when bc is absent.
            target = (STUnsignedIntHex)get_store().find_attribute_user(BC);
            return target;
        }
    }

    /**
     * True if has "bc" attribute
     */
    public boolean isSetBc() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for bc.
            return get_store().find_attribute_user(BC) != null;
        }
    }

    /**
     * Sets the "bc" attribute
     */
    public void setBc(byte[] bc) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create, then the byte array is stored as the value of bc.
            target = (SimpleValue)get_store().find_attribute_user(BC);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(BC);
            }
            target.setByteArrayValue(bc);
        }
    }

    /**
     * Sets (as xml) the "bc" attribute
     */
    public void xsetBc(STUnsignedIntHex bc) {
        synchronized (monitor()) {
            check_orphaned();
            STUnsignedIntHex target = null;
            // Copies the given value into bc.
            target = (STUnsignedIntHex)get_store().find_attribute_user(BC);
            if (target == null) {
                target = (STUnsignedIntHex)get_store().add_attribute_user(BC);
            }
            target.set(bc);
        }
    }

    /**
     * Unsets the "bc" attribute
     */
    public void unsetBc() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes bc, after which getBc returns null.
            get_store().remove_attribute(BC);
        }
    }

    /**
     * Gets the "fc" attribute
     */
    public byte[] getFc() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(FC);
            // Same rule as getBc: null when fc is absent, else its byte array value.
            if (target == null) {
                return null;
            }
            return target.getByteArrayValue();
        }
    }

    /**
     * Gets (as xml) the "fc" attribute
     */
    public STUnsignedIntHex xgetFc() {
        synchronized (monitor()) {
            check_orphaned();
            STUnsignedIntHex target = null;
            // Null when fc is absent.
            target = (STUnsignedIntHex)get_store().find_attribute_user(FC);
            return target;
        }
    }

    /**
     * True if has "fc" attribute
     */
    public boolean isSetFc() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for fc.
            return get_store().find_attribute_user(FC) != null;
        }
    }

    /**
     * Sets the "fc" attribute
     */
    public void setFc(byte[] fc) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create, then store the byte array as the value of fc.
            target = (SimpleValue)get_store().find_attribute_user(FC);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(FC);
            }
            target.setByteArrayValue(fc);
        }
    }

    /**
     * Sets (as xml) the "fc" attribute
     */
    public void xsetFc(STUnsignedIntHex fc) {
        synchronized (monitor()) {
            check_orphaned();
            STUnsignedIntHex target = null;
            // Copies the given value into fc, creating fc when absent.
            target = (STUnsignedIntHex)get_store().find_attribute_user(FC);
            if (target == null) {
                target = (STUnsignedIntHex)get_store().add_attribute_user(FC);
            }
            target.set(fc);
        }
    }

    /**
     * Unsets the "fc" attribute
     */
    public void unsetFc() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes fc, after which getFc returns null.
            get_store().remove_attribute(FC);
        }
    }

    /**
     * Gets the "i" attribute
     */
    public boolean getI() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Unlike u and f, a missing i falls back to the schema default for i, and false is
            // returned only when neither the attribute nor a default exists. As a result getI may
            // report a default value while isSetI is false.
            target = (SimpleValue)get_store().find_attribute_user(I);
            if (target == null) {
                target = (SimpleValue)get_default_attribute_value(I);
            }
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "i" attribute
     */
    public XmlBoolean xgetI() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // When i is absent this returns the schema default object instead of null; null comes
            // back only if no default exists either.
            target = (XmlBoolean)get_store().find_attribute_user(I);
            if (target == null) {
                target = (XmlBoolean)get_default_attribute_value(I);
            }
            return target;
        }
    }

    /**
     * True if has "i" attribute
     */
    public boolean isSetI() {
        synchronized (monitor()) {
            check_orphaned();
            // Looks only at the stored attribute and ignores any default that getI would use.
            return get_store().find_attribute_user(I) != null;
        }
    }

    /**
     * Sets the "i" attribute
     */
    public void setI(boolean i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Writes an explicit i even when the value equals the default, after which isSetI is
            // true.
            target = (SimpleValue)get_store().find_attribute_user(I);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(I);
            }
            target.setBooleanValue(i);
        }
    }

    /**
     * Sets (as xml) the "i" attribute
     */
    public void xsetI(XmlBoolean i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // Copies the given value into i, creating i when absent.
            target = (XmlBoolean)get_store().find_attribute_user(I);
            if (target == null) {
                target = (XmlBoolean)get_store().add_attribute_user(I);
            }
            target.set(i);
        }
    }

    /**
     * Unsets the "i" attribute
     */
    public void unsetI() {
        synchronized (monitor()) {
            check_orphaned();
            // Removing i makes getI and xgetI fall back to the schema default again.
            get_store().remove_attribute(I);
        }
    }

    /**
     * Gets the "un" attribute
     */
    public boolean getUn() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Same fallback order as getI: stored un first, then the schema default for un, then
            // false.
            target = (SimpleValue)get_store().find_attribute_user(UN);
            if (target == null) {
                target = (SimpleValue)get_default_attribute_value(UN);
            }
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "un" attribute
     */
    public XmlBoolean xgetUn() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // Returns the default object for un when the attribute is absent, or null when there
            // is none.
            target = (XmlBoolean)get_store().find_attribute_user(UN);
            if (target == null) {
                target = (XmlBoolean)get_default_attribute_value(UN);
            }
            return target;
        }
    }

    /**
     * True if has "un" attribute
     */
    public boolean isSetUn() {
        synchronized (monitor()) {
            check_orphaned();
            // Reports only a stored un; a default-backed value from getUn does not count.
            return get_store().find_attribute_user(UN) != null;
        }
    }

    /**
     * Sets the "un" attribute
     */
    public void setUn(boolean un) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Adds un when missing, then writes, so isSetUn is true afterwards whatever the value.
            target = (SimpleValue)get_store().find_attribute_user(UN);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(UN);
            }
            target.setBooleanValue(un);
        }
    }

    /**
     * Sets (as xml) the "un" attribute
     */
    public void xsetUn(XmlBoolean un) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // Copies the given value into un.
            target = (XmlBoolean)get_store().find_attribute_user(UN);
            if (target == null) {
                target = (XmlBoolean)get_store().add_attribute_user(UN);
            }
            target.set(un);
        }
    }

    /**
     * Unsets the "un" attribute
     */
    public void unsetUn() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes un, after which getUn falls back to the default again.
            get_store().remove_attribute(UN);
        }
    }

    /**
     * Gets the "st" attribute
     */
    public boolean getSt() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Stored st first, then the schema default for st, then false when neither exists.
            target = (SimpleValue)get_store().find_attribute_user(ST);
            if (target == null) {
                target = (SimpleValue)get_default_attribute_value(ST);
            }
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "st" attribute
     */
    public XmlBoolean xgetSt() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // Returns the default object for st when the attribute is absent, or null when no
            // default exists.
            target = (XmlBoolean)get_store().find_attribute_user(ST);
            if (target == null) {
                target = (XmlBoolean)get_default_attribute_value(ST);
            }
            return target;
        }
    }

    /**
     * True if has "st" attribute
     */
    public boolean isSetSt() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence of a stored st only, independent of any default.
            return get_store().find_attribute_user(ST) != null;
        }
    }

    /**
     * Sets the "st" attribute
     */
    public void setSt(boolean st) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create, then write; an explicit st stays even if it matches the default.
            target = (SimpleValue)get_store().find_attribute_user(ST);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(ST);
            }
            target.setBooleanValue(st);
        }
    }

    /**
     * Sets (as xml) the "st" attribute
     */
    public void xsetSt(XmlBoolean st) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // Copies the given value into st, creating st when absent.
            target = (XmlBoolean)get_store().find_attribute_user(ST);
            if (target == null) {
                target = (XmlBoolean)get_store().add_attribute_user(ST);
            }
            target.set(st);
        }
    }

    /**
     * Unsets the "st" attribute
     */
    public void unsetSt() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes st, after which getSt falls back to the default again.
            get_store().remove_attribute(ST);
        }
    }

    /**
     * Gets the "b" attribute
     */
    public boolean getB() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Stored b first, then the schema default for b, then false.
            target = (SimpleValue)get_store().find_attribute_user(B);
            if (target == null) {
                target = (SimpleValue)get_default_attribute_value(B);
            }
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "b" attribute
     */
    public XmlBoolean xgetB() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // Returns the default object for b when the attribute is absent, or null without a
            // default.
            target = (XmlBoolean)get_store().find_attribute_user(B);
            if (target == null) {
                target = (XmlBoolean)get_default_attribute_value(B);
            }
            return target;
        }
    }

    /**
     * True if has "b" attribute
     */
    public boolean isSetB() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence of a stored b only; a default does not make this true.
            return get_store().find_attribute_user(B) != null;
        }
    }

    /**
     * Sets the "b" attribute
     */
    public void setB(boolean b) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create, then write; repeated calls keep a single b attribute.
            target = (SimpleValue)get_store().find_attribute_user(B);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(B);
            }
            target.setBooleanValue(b);
        }
    }

    /**
     * Sets (as xml) the "b" attribute
     */
    public void xsetB(XmlBoolean b) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // Copies the given value into b, creating b when absent.
            target = (XmlBoolean)get_store().find_attribute_user(B);
            if (target == null) {
                target = (XmlBoolean)get_store().add_attribute_user(B);
            }
            target.set(b);
        }
    }

    /**
     * Unsets the "b" attribute
     */
    public void unsetB() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes b, after which getB and xgetB fall back to the default.
            get_store().remove_attribute(B);
        }
    }
}
