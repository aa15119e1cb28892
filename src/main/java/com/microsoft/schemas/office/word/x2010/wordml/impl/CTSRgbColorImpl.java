/*
 * Wraps one XML element from the Word 2010 wordml namespace that holds an RGB colour in its "val"
 * attribute and any number of child elements of ten kinds: tint, shade, alpha, hueMod, sat,
 * satOff, satMod, lum, lumOff and lumMod. The class keeps no instance state of its own. Each
 * accessor reads or writes the XMLBeans store from get_store(), keyed by one of the static QNames,
 * after check_orphaned(), and most of them do so inside a block synchronized on monitor(). Each
 * child kind gets the same set of operations: a live List view whose methods call back into the
 * indexed accessors, an array snapshot, indexed get and set, a count, insert, append and remove.
 * The attribute has byte-array and typed accessors, and both setters create it on first write.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.CTPercentage;
import com.microsoft.schemas.office.word.x2010.wordml.CTPositiveFixedPercentage;
import com.microsoft.schemas.office.word.x2010.wordml.CTPositivePercentage;
import com.microsoft.schemas.office.word.x2010.wordml.CTSRgbColor;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STHexColorRGB;

/**
 * A complex type.
 * Namespace: http://schemas.microsoft.com/office/word/2010/wordml
 * Java type: com.microsoft.schemas.office.word.x2010.wordml.CTSRgbColor
 */
public class CTSRgbColorImpl extends XmlComplexContentImpl implements CTSRgbColor
{
    /**
     * Pinned so Java serialization does not derive a version number from the class shape.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type goes straight to XmlComplexContentImpl. Nothing else is set up here, because
     * all content lives in the store and not in fields.
     */
    public CTSRgbColorImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * These qualified names are the lookup keys into the store. All of them carry the 2010 wordml
     * namespace URI, so a child with the same local name in another namespace is not matched.
     * TINT$0 through LUMMOD$18 are passed only to element calls.
     */
    private static final QName TINT$0 = 
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "tint");
    private static final QName SHADE$2 = 
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "shade");
    private static final QName ALPHA$4 = 
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "alpha");
    private static final QName HUEMOD$6 = 
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "hueMod");
    private static final QName SAT$8 = 
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "sat");
    private static final QName SATOFF$10 = 
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "satOff");
    private static final QName SATMOD$12 = 
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "satMod");
    private static final QName LUM$14 = 
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "lum");
    private static final QName LUMOFF$16 = 
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "lumOff");
    private static final QName LUMMOD$18 = 
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "lumMod");
    /**
     * Unlike the ten names above, this one is passed only to find_attribute_user and
     * add_attribute_user, so "val" is read and written as an attribute of this element and never
     * as a child.
     */
    private static final QName VAL$20 = 
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "val");
    
    
    /**
     * Gets array of all "tint" elements
     */
    public List<CTPositiveFixedPercentage> getTintList()
    {
        // Adapts the indexed tint accessors to java.util.List. It caches nothing: size() and get()
        // ask the owner on every call, so the view tracks changes made through any other path.
        // AbstractList builds iteration, contains and add(E) on these five methods. add(E) becomes
        // add(size(), e), which appends.
        final class TintList extends AbstractList<CTPositiveFixedPercentage>
        {
            /**
             * The element whose store this view reads and writes. It is set once by the
             * constructor.
             */
            private CTSRgbColorImpl owner;

            TintList(CTSRgbColorImpl impl)
            {
                owner = impl;
            }

            /**
             * An index with no tint behind it, such as 3 when only three tints exist, surfaces as
             * the IndexOutOfBoundsException thrown by getTintArray(int).
             */
            public CTPositiveFixedPercentage get(int i) { return owner.getTintArray(i); }
            public CTPositiveFixedPercentage set(int i, CTPositiveFixedPercentage o)
            {
                // The current element is fetched before the write so it can be returned, as
                // List.set requires. A bad index therefore fails here, before anything changes.
                CTPositiveFixedPercentage old = owner.getTintArray(i);
                owner.setTintArray(i, o);
                return old;
            }

            /**
             * Inserts an empty tint at i, which pushes the tint at i and those after it up by one,
             * then copies o's content into the new element with set. With tints [a, b], add(1, c)
             * gives [a, c, b].
             */
            public void add(int i, CTPositiveFixedPercentage o) { owner.insertNewTint(i).set(o); }
            public CTPositiveFixedPercentage remove(int i)
            {
                // Fetched before removal, because after removeTint the index i names the following
                // tint or nothing.
                CTPositiveFixedPercentage old = owner.getTintArray(i);
                owner.removeTint(i);
                return old;
            }

            /**
             * Counted fresh from the store on each call, never remembered.
             */
            public int size() { return owner.sizeOfTintArray(); }

        }
        
        // Creating the view takes the lock only for the orphan check. Afterwards each list method
        // locks again through the owner's accessors.
        synchronized (monitor())
        {
            check_orphaned();
            return new TintList(this);
        }
    }
    
    /**
     * Gets array of all "tint" elements
     * @deprecated
     */
    @Deprecated
    public CTPositiveFixedPercentage[] getTintArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Collects the tint children in document order into a fresh list, then copies it into
            // an array of exactly that size. The array is a snapshot: later inserts or removals do
            // not change its length or order.
            List<CTPositiveFixedPercentage> targetList = new ArrayList<CTPositiveFixedPercentage>();
            // With no tint children the list stays empty, so a zero-length array is returned
            // rather than null.
            get_store().find_all_element_users(TINT$0, targetList);
            CTPositiveFixedPercentage[] result = new CTPositiveFixedPercentage[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "tint" element
     */
    public CTPositiveFixedPercentage getTintArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPositiveFixedPercentage target = null;
            // find_element_user gives null when fewer than i + 1 tints exist. With two tints, i =
            // 2 reaches the throw below.
            target = (CTPositiveFixedPercentage)get_store().find_element_user(TINT$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "tint" element
     */
    public int sizeOfTintArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only children named TINT$0 are counted, so the other nine child kinds never change
            // this number.
            return get_store().count_elements(TINT$0);
        }
    }
    
    /**
     * Sets array of all "tint" element
     */
    public void setTintArray(CTPositiveFixedPercentage[] tintArray)
    {
        // Runs the orphan check first, then hands the whole array to arraySetterHelper keyed by
        // TINT$0, so the tint children as a set are replaced by the array's entries. No
        // synchronized block is taken at this level.
        check_orphaned();
        arraySetterHelper(tintArray, TINT$0);
    }
    
    /**
     * Sets ith "tint" element
     */
    public void setTintArray(int i, CTPositiveFixedPercentage tint)
    {
        // KIND_SETTERHELPER_ARRAYITEM tells the shared helper to overwrite the tint already at
        // index i instead of adding one. TintList.set calls this only after its own lookup has
        // confirmed that the index exists.
        generatedSetterHelperImpl(tint, TINT$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "tint" element
     */
    public CTPositiveFixedPercentage insertNewTint(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPositiveFixedPercentage target = null;
            // The new empty tint goes before the one now at i. With three tints, i = 1 yields a
            // new second tint, and the old second and third move to indexes 2 and 3. The caller
            // fills in the returned object.
            target = (CTPositiveFixedPercentage)get_store().insert_element_user(TINT$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "tint" element
     */
    public CTPositiveFixedPercentage addNewTint()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPositiveFixedPercentage target = null;
            // Appends after the last tint. On an element with no tints, the result becomes index
            // 0.
            target = (CTPositiveFixedPercentage)get_store().add_element_user(TINT$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "tint" element
     */
    public void removeTint(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later tints move down by one index. A loop that removes at 0, 1, 2 in turn therefore
            // skips every other element, while always removing at 0, or removing from the end
            // backwards, clears them all.
            get_store().remove_element(TINT$0, i);
        }
    }
    
    /**
     * Gets array of all "shade" elements
     */
    public List<CTPositiveFixedPercentage> getShadeList()
    {
        // Same live-view shape as TintList, bound to the shade accessors and the SHADE$2 key, so
        // its size and contents always come from the store.
        final class ShadeList extends AbstractList<CTPositiveFixedPercentage>
        {
            private CTSRgbColorImpl owner;

            ShadeList(CTSRgbColorImpl impl)
            {
                owner = impl;
            }

            public CTPositiveFixedPercentage get(int i) { return owner.getShadeArray(i); }
            public CTPositiveFixedPercentage set(int i, CTPositiveFixedPercentage o)
            {
                CTPositiveFixedPercentage old = owner.getShadeArray(i);
                owner.setShadeArray(i, o);
                return old;
            }

            /**
             * Two steps: insertNewShade(i) makes an empty slot at i, then set copies o into it. An
             * index above the current count is not checked here and is left to the store's insert.
             */
            public void add(int i, CTPositiveFixedPercentage o) { owner.insertNewShade(i).set(o); }
            public CTPositiveFixedPercentage remove(int i)
            {
                // Read first so the removed element can be handed back; once removeShade runs,
                // index i no longer refers to it.
                CTPositiveFixedPercentage old = owner.getShadeArray(i);
                owner.removeShade(i);
                return old;
            }

            public int size() { return owner.sizeOfShadeArray(); }

        }
        
        synchronized (monitor())
        {
            check_orphaned();
            // Returns a new view object on each call; two views from the same element see the same
            // shade children because both read through this owner.
            return new ShadeList(this);
        }
    }
    
    /**
     * Gets array of all "shade" elements
     * @deprecated
     */
    @Deprecated
    public CTPositiveFixedPercentage[] getShadeArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List<CTPositiveFixedPercentage> targetList = new ArrayList<CTPositiveFixedPercentage>();
            // Snapshot of every shade in document order; the array length equals the count at the
            // moment of the call, and zero shades give an empty array.
            get_store().find_all_element_users(SHADE$2, targetList);
            CTPositiveFixedPercentage[] result = new CTPositiveFixedPercentage[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "shade" element
     */
    public CTPositiveFixedPercentage getShadeArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPositiveFixedPercentage target = null;
            // A null result means no shade at index i. It is turned into IndexOutOfBoundsException
            // so that callers, including ShadeList.get, never receive null.
            target = (CTPositiveFixedPercentage)get_store().find_element_user(SHADE$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "shade" element
     */
    public int sizeOfShadeArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SHADE$2);
        }
    }
    
    /**
     * Sets array of all "shade" element
     */
    public void setShadeArray(CTPositiveFixedPercentage[] shadeArray)
    {
        // Replaces the full run of shade children through arraySetterHelper with SHADE$2. Tints,
        // alphas and the other kinds keep their own keys and stay untouched.
        check_orphaned();
        arraySetterHelper(shadeArray, SHADE$2);
    }
    
    /**
     * Sets ith "shade" element
     */
    public void setShadeArray(int i, CTPositiveFixedPercentage shade)
    {
        generatedSetterHelperImpl(shade, SHADE$2, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "shade" element
     */
    public CTPositiveFixedPercentage insertNewShade(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPositiveFixedPercentage target = null;
            // Positions count only among shade children. Index 0 is the first shade, even if tints
            // or other kinds come before it in the element.
            target = (CTPositiveFixedPercentage)get_store().insert_element_user(SHADE$2, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "shade" element
     */
    public CTPositiveFixedPercentage addNewShade()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPositiveFixedPercentage target = null;
            target = (CTPositiveFixedPercentage)get_store().add_element_user(SHADE$2);
            return target;
        }
    }
    
    /**
     * Removes the ith "shade" element
     */
    public void removeShade(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this call every shade above i has an index one lower, and sizeOfShadeArray
            // reports one less.
            get_store().remove_element(SHADE$2, i);
        }
    }
    
    /**
     * Gets array of all "alpha" elements
     */
    public List<CTPositiveFixedPercentage> getAlphaList()
    {
        // Live List over the alpha children, built like the tint and shade views. Every read goes
        // back to the owner, so no copy can go stale.
        final class AlphaList extends AbstractList<CTPositiveFixedPercentage>
        {
            private CTSRgbColorImpl owner;

            AlphaList(CTSRgbColorImpl impl)
            {
                owner = impl;
            }

            /**
             * Delegates to getAlphaArray(int), so an empty index throws rather than returning
             * null, which matches the List contract.
             */
            public CTPositiveFixedPercentage get(int i) { return owner.getAlphaArray(i); }
            public CTPositiveFixedPercentage set(int i, CTPositiveFixedPercentage o)
            {
                CTPositiveFixedPercentage old = owner.getAlphaArray(i);
                owner.setAlphaArray(i, o);
                return old;
            }

            /**
             * Appending works through this method too: AbstractList.add(E) calls add(size(), o),
             * which inserts at the end position and then copies o in.
             */
            public void add(int i, CTPositiveFixedPercentage o) { owner.insertNewAlpha(i).set(o); }
            public CTPositiveFixedPercentage remove(int i)
            {
                CTPositiveFixedPercentage old = owner.getAlphaArray(i);
                owner.removeAlpha(i);
                return old;
            }

            public int size() { return owner.sizeOfAlphaArray(); }

        }
        
        synchronized (monitor())
        {
            check_orphaned();
            return new AlphaList(this);
        }
    }
    
    /**
     * Gets array of all "alpha" elements
     * @deprecated
     */
    @Deprecated
    public CTPositiveFixedPercentage[] getAlphaArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List<CTPositiveFixedPercentage> targetList = new ArrayList<CTPositiveFixedPercentage>();
            // Gathers every alpha child under the lock, so the snapshot cannot mix states from a
            // change made through another accessor on the same monitor.
            get_store().find_all_element_users(ALPHA$4, targetList);
            CTPositiveFixedPercentage[] result = new CTPositiveFixedPercentage[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "alpha" element
     */
    public CTPositiveFixedPercentage getAlphaArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPositiveFixedPercentage target = null;
            // With one alpha present, i = 0 finds it and i = 1 returns null from the store, which
            // leads to the exception below.
            target = (CTPositiveFixedPercentage)get_store().find_element_user(ALPHA$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "alpha" element
     */
    public int sizeOfAlphaArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ALPHA$4);
        }
    }
    
    /**
     * Sets array of all "alpha" element
     */
    public void setAlphaArray(CTPositiveFixedPercentage[] alphaArray)
    {
        check_orphaned();
        // Uses the ALPHA$4 key, so only alpha children are swapped for the array's entries. Unlike
        // the accessors around it, the call is not wrapped in a synchronized block here.
        arraySetterHelper(alphaArray, ALPHA$4);
    }
    
    /**
     * Sets ith "alpha" element
     */
    public void setAlphaArray(int i, CTPositiveFixedPercentage alpha)
    {
        generatedSetterHelperImpl(alpha, ALPHA$4, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "alpha" element
     */
    public CTPositiveFixedPercentage insertNewAlpha(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPositiveFixedPercentage target = null;
            // insert_element_user(ALPHA$4, i) creates an empty alpha placed among the existing
            // alphas at i. The returned object is the one AlphaList.add fills with set.
            target = (CTPositiveFixedPercentage)get_store().insert_element_user(ALPHA$4, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "alpha" element
     */
    public CTPositiveFixedPercentage addNewAlpha()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPositiveFixedPercentage target = null;
            // Adds the new alpha after any alpha already present and returns it empty, for the
            // caller to fill.
            target = (CTPositiveFixedPercentage)get_store().add_element_user(ALPHA$4);
            return target;
        }
    }
    
    /**
     * Removes the ith "alpha" element
     */
    public void removeAlpha(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The removed index is not checked in this method; the result for an index beyond the
            // last alpha rests on the store's remove_element.
            get_store().remove_element(ALPHA$4, i);
        }
    }
    
    /**
     * Gets array of all "hueMod" elements
     */
    public List<CTPositivePercentage> getHueModList()
    {
        // List view over hueMod children. It differs from the three views above only in element
        // type, CTPositivePercentage, and in its key, HUEMOD$6.
        final class HueModList extends AbstractList<CTPositivePercentage>
        {
            private CTSRgbColorImpl owner;

            HueModList(CTSRgbColorImpl impl)
            {
                owner = impl;
            }

            public CTPositivePercentage get(int i) { return owner.getHueModArray(i); }
            public CTPositivePercentage set(int i, CTPositivePercentage o)
            {
                CTPositivePercentage old = owner.getHueModArray(i);
                owner.setHueModArray(i, o);
                return old;
            }

            /**
             * The argument must be a CTPositivePercentage. Its content is copied into the freshly
             * inserted hueMod, so later edits to o do not flow through this call.
             */
            public void add(int i, CTPositivePercentage o) { owner.insertNewHueMod(i).set(o); }
            public CTPositivePercentage remove(int i)
            {
                CTPositivePercentage old = owner.getHueModArray(i);
                owner.removeHueMod(i);
                return old;
            }

            public int size() { return owner.sizeOfHueModArray(); }

        }
        
        synchronized (monitor())
        {
            check_orphaned();
            return new HueModList(this);
        }
    }
    
    /**
     * Gets array of all "hueMod" elements
     * @deprecated
     */
    @Deprecated
    public CTPositivePercentage[] getHueModArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List<CTPositivePercentage> targetList = new ArrayList<CTPositivePercentage>();
            // Same snapshot approach as the other array getters. The list is typed to
            // CTPositivePercentage, so the cast to that array type matches what the store returns
            // for this key.
            get_store().find_all_element_users(HUEMOD$6, targetList);
            CTPositivePercentage[] result = new CTPositivePercentage[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "hueMod" element
     */
    public CTPositivePercentage getHueModArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPositivePercentage target = null;
            // The cast assumes the store returns CTPositivePercentage objects for HUEMOD$6. A null
            // result means no hueMod at index i and leads to the exception below.
            target = (CTPositivePercentage)get_store().find_element_user(HUEMOD$6, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "hueMod" element
     */
    public int sizeOfHueModArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts hueMod children only; an element holding tints and shades but no hueMod gives
            // 0.
            return get_store().count_elements(HUEMOD$6);
        }
    }
    
    /**
     * Sets array of all "hueMod" element
     */
    public void setHueModArray(CTPositivePercentage[] hueModArray)
    {
        check_orphaned();
        arraySetterHelper(hueModArray, HUEMOD$6);
    }
    
    /**
     * Sets ith "hueMod" element
     */
    public void setHueModArray(int i, CTPositivePercentage hueMod)
    {
        // Overwrites the hueMod already at index i through the shared helper in array-item mode;
        // it does not add one.
        generatedSetterHelperImpl(hueMod, HUEMOD$6, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "hueMod" element
     */
    public CTPositivePercentage insertNewHueMod(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPositivePercentage target = null;
            // Returns the new empty hueMod at position i; existing hueMods at i and after shift up
            // by one.
            target = (CTPositivePercentage)get_store().insert_element_user(HUEMOD$6, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "hueMod" element
     */
    public CTPositivePercentage addNewHueMod()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPositivePercentage target = null;
            target = (CTPositivePercentage)get_store().add_element_user(HUEMOD$6);
            return target;
        }
    }
    
    /**
     * Removes the ith "hueMod" element
     */
    public void removeHueMod(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops the hueMod at i from the store under the lock; the later ones close the gap.
            get_store().remove_element(HUEMOD$6, i);
        }
    }
    
    /**
     * Gets array of all "sat" elements
     */
    public List<CTPercentage> getSatList()
    {
        // First of the six views over CTPercentage children. It follows the same delegation as
        // TintList, routing through the sat accessors and the SAT$8 key.
        final class SatList extends AbstractList<CTPercentage>
        {
            private CTSRgbColorImpl owner;

            SatList(CTSRgbColorImpl impl)
            {
                owner = impl;
            }

            /**
             * Reads straight through getSatArray(int), so a missing index throws
             * IndexOutOfBoundsException instead of yielding null.
             */
            public CTPercentage get(int i) { return owner.getSatArray(i); }
            public CTPercentage set(int i, CTPercentage o)
            {
                CTPercentage old = owner.getSatArray(i);
                owner.setSatArray(i, o);
                return old;
            }

            /**
             * With sats [x], add(0, y) makes y's copy the first sat and moves x to index 1.
             */
            public void add(int i, CTPercentage o) { owner.insertNewSat(i).set(o); }
            public CTPercentage remove(int i)
            {
                CTPercentage old = owner.getSatArray(i);
                owner.removeSat(i);
                return old;
            }

            public int size() { return owner.sizeOfSatArray(); }

        }
        
        synchronized (monitor())
        {
            check_orphaned();
            return new SatList(this);
        }
    }
    
    /**
     * Gets array of all "sat" elements
     * @deprecated
     */
    @Deprecated
    public CTPercentage[] getSatArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List<CTPercentage> targetList = new ArrayList<CTPercentage>();
            // Copies the store's matching sat children into a new list first, then into an array
            // sized from that list, so the size and the contents come from the same read.
            get_store().find_all_element_users(SAT$8, targetList);
            CTPercentage[] result = new CTPercentage[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "sat" element
     */
    public CTPercentage getSatArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            // Looks up the sat at index i counting only sat children; null means that index is
            // past the last one.
            target = (CTPercentage)get_store().find_element_user(SAT$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "sat" element
     */
    public int sizeOfSatArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SAT$8);
        }
    }
    
    /**
     * Sets array of all "sat" element
     */
    public void setSatArray(CTPercentage[] satArray)
    {
        check_orphaned();
        // Whole-array replacement for sat children, keyed by SAT$8 and done by the base-class
        // helper.
        arraySetterHelper(satArray, SAT$8);
    }
    
    /**
     * Sets ith "sat" element
     */
    public void setSatArray(int i, CTPercentage sat)
    {
        generatedSetterHelperImpl(sat, SAT$8, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "sat" element
     */
    public CTPercentage insertNewSat(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            // Inserts an empty sat at i and returns it; SatList.add is its only caller here and
            // fills it at once.
            target = (CTPercentage)get_store().insert_element_user(SAT$8, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "sat" element
     */
    public CTPercentage addNewSat()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            // Appends an empty sat and returns it. The caller must set its content, since the
            // element starts with no value.
            target = (CTPercentage)get_store().add_element_user(SAT$8);
            return target;
        }
    }
    
    /**
     * Removes the ith "sat" element
     */
    public void removeSat(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(SAT$8, i);
        }
    }
    
    /**
     * Gets array of all "satOff" elements
     */
    public List<CTPercentage> getSatOffList()
    {
        // Live view over satOff children. Like the other views it stores only the owner, so it
        // stays valid as satOff children come and go.
        final class SatOffList extends AbstractList<CTPercentage>
        {
            private CTSRgbColorImpl owner;

            SatOffList(CTSRgbColorImpl impl)
            {
                owner = impl;
            }

            public CTPercentage get(int i) { return owner.getSatOffArray(i); }
            public CTPercentage set(int i, CTPercentage o)
            {
                CTPercentage old = owner.getSatOffArray(i);
                owner.setSatOffArray(i, o);
                return old;
            }

            /**
             * insertNewSatOff(i) shifts any satOff at i and beyond, then the copy step fills the
             * new slot with o's content.
             */
            public void add(int i, CTPercentage o) { owner.insertNewSatOff(i).set(o); }
            public CTPercentage remove(int i)
            {
                CTPercentage old = owner.getSatOffArray(i);
                owner.removeSatOff(i);
                return old;
            }

            public int size() { return owner.sizeOfSatOffArray(); }

        }
        
        synchronized (monitor())
        {
            check_orphaned();
            return new SatOffList(this);
        }
    }
    
    /**
     * Gets array of all "satOff" elements
     * @deprecated
     */
    @Deprecated
    public CTPercentage[] getSatOffArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List<CTPercentage> targetList = new ArrayList<CTPercentage>();
            // Empty result when no satOff exists: the list stays empty and a zero-length array
            // comes back.
            get_store().find_all_element_users(SATOFF$10, targetList);
            CTPercentage[] result = new CTPercentage[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "satOff" element
     */
    public CTPercentage getSatOffArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            // Index i counts satOff children only. With satOff children [p, q], i = 1 gives q, and
            // i = 2 gives null, which leads to the exception below.
            target = (CTPercentage)get_store().find_element_user(SATOFF$10, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "satOff" element
     */
    public int sizeOfSatOffArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SATOFF$10);
        }
    }
    
    /**
     * Sets array of all "satOff" element
     */
    public void setSatOffArray(CTPercentage[] satOffArray)
    {
        check_orphaned();
        // Replaces every satOff child via arraySetterHelper; the orphan check runs first, outside
        // any synchronized block.
        arraySetterHelper(satOffArray, SATOFF$10);
    }
    
    /**
     * Sets ith "satOff" element
     */
    public void setSatOffArray(int i, CTPercentage satOff)
    {
        generatedSetterHelperImpl(satOff, SATOFF$10, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "satOff" element
     */
    public CTPercentage insertNewSatOff(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            // The returned satOff is new and empty and sits at index i among the satOff children.
            target = (CTPercentage)get_store().insert_element_user(SATOFF$10, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "satOff" element
     */
    public CTPercentage addNewSatOff()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            target = (CTPercentage)get_store().add_element_user(SATOFF$10);
            return target;
        }
    }
    
    /**
     * Removes the ith "satOff" element
     */
    public void removeSatOff(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The store removes the satOff at i; sizeOfSatOffArray then reports one fewer.
            get_store().remove_element(SATOFF$10, i);
        }
    }
    
    /**
     * Gets array of all "satMod" elements
     */
    public List<CTPercentage> getSatModList()
    {
        // List view over satMod children, again with no cached size or contents.
        final class SatModList extends AbstractList<CTPercentage>
        {
            private CTSRgbColorImpl owner;

            SatModList(CTSRgbColorImpl impl)
            {
                owner = impl;
            }

            public CTPercentage get(int i) { return owner.getSatModArray(i); }
            public CTPercentage set(int i, CTPercentage o)
            {
                CTPercentage old = owner.getSatModArray(i);
                owner.setSatModArray(i, o);
                return old;
            }

            /**
             * Inserts and fills in two steps through the owner, so a satMod briefly exists empty
             * before set gives it content.
             */
            public void add(int i, CTPercentage o) { owner.insertNewSatMod(i).set(o); }
            public CTPercentage remove(int i)
            {
                CTPercentage old = owner.getSatModArray(i);
                owner.removeSatMod(i);
                return old;
            }

            public int size() { return owner.sizeOfSatModArray(); }

        }
        
        synchronized (monitor())
        {
            check_orphaned();
            return new SatModList(this);
        }
    }
    
    /**
     * Gets array of all "satMod" elements
     * @deprecated
     */
    @Deprecated
    public CTPercentage[] getSatModArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List<CTPercentage> targetList = new ArrayList<CTPercentage>();
            // Snapshot of the satMod children; it does not follow later inserts or removals.
            get_store().find_all_element_users(SATMOD$12, targetList);
            CTPercentage[] result = new CTPercentage[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "satMod" element
     */
    public CTPercentage getSatModArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            // Looks up the satMod at i. A null result means no such index and becomes
            // IndexOutOfBoundsException below.
            target = (CTPercentage)get_store().find_element_user(SATMOD$12, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "satMod" element
     */
    public int sizeOfSatModArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SATMOD$12);
        }
    }
    
    /**
     * Sets array of all "satMod" element
     */
    public void setSatModArray(CTPercentage[] satModArray)
    {
        check_orphaned();
        // Swaps the whole satMod run for the array's entries through the helper, keyed by
        // SATMOD$12.
        arraySetterHelper(satModArray, SATMOD$12);
    }
    
    /**
     * Sets ith "satMod" element
     */
    public void setSatModArray(int i, CTPercentage satMod)
    {
        generatedSetterHelperImpl(satMod, SATMOD$12, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "satMod" element
     */
    public CTPercentage insertNewSatMod(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            // A new empty satMod goes in at index i; the caller must give it a value.
            target = (CTPercentage)get_store().insert_element_user(SATMOD$12, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "satMod" element
     */
    public CTPercentage addNewSatMod()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            target = (CTPercentage)get_store().add_element_user(SATMOD$12);
            return target;
        }
    }
    
    /**
     * Removes the ith "satMod" element
     */
    public void removeSatMod(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // satMod children after i move down one index once this returns.
            get_store().remove_element(SATMOD$12, i);
        }
    }
    
    /**
     * Gets array of all "lum" elements
     */
    public List<CTPercentage> getLumList()
    {
        // View over lum children, wired to the lum accessors in the same way as the others.
        final class LumList extends AbstractList<CTPercentage>
        {
            private CTSRgbColorImpl owner;

            LumList(CTSRgbColorImpl impl)
            {
                owner = impl;
            }

            public CTPercentage get(int i) { return owner.getLumArray(i); }
            public CTPercentage set(int i, CTPercentage o)
            {
                CTPercentage old = owner.getLumArray(i);
                owner.setLumArray(i, o);
                return old;
            }

            /**
             * Any lum at i and after moves up one; the new one takes o's content.
             */
            public void add(int i, CTPercentage o) { owner.insertNewLum(i).set(o); }
            public CTPercentage remove(int i)
            {
                CTPercentage old = owner.getLumArray(i);
                owner.removeLum(i);
                return old;
            }

            public int size() { return owner.sizeOfLumArray(); }

        }
        
        synchronized (monitor())
        {
            check_orphaned();
            return new LumList(this);
        }
    }
    
    /**
     * Gets array of all "lum" elements
     * @deprecated
     */
    @Deprecated
    public CTPercentage[] getLumArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List<CTPercentage> targetList = new ArrayList<CTPercentage>();
            // Reads every lum child into a fresh list under the lock; no lum children give a
            // zero-length array.
            get_store().find_all_element_users(LUM$14, targetList);
            CTPercentage[] result = new CTPercentage[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "lum" element
     */
    public CTPercentage getLumArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            // A null result means index i is past the last lum; for example with no lum children,
            // i = 0 leads to the exception below.
            target = (CTPercentage)get_store().find_element_user(LUM$14, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "lum" element
     */
    public int sizeOfLumArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts children matched by LUM$14; lumOff and lumMod have their own keys and are not
            // included.
            return get_store().count_elements(LUM$14);
        }
    }
    
    /**
     * Sets array of all "lum" element
     */
    public void setLumArray(CTPercentage[] lumArray)
    {
        check_orphaned();
        arraySetterHelper(lumArray, LUM$14);
    }
    
    /**
     * Sets ith "lum" element
     */
    public void setLumArray(int i, CTPercentage lum)
    {
        // Array-item mode of the shared setter: it replaces the content at index i, and an index
        // with no lum is left to the helper to reject.
        generatedSetterHelperImpl(lum, LUM$14, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "lum" element
     */
    public CTPercentage insertNewLum(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            // Places a new empty lum at i among the lum children and hands it back.
            target = (CTPercentage)get_store().insert_element_user(LUM$14, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "lum" element
     */
    public CTPercentage addNewLum()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            target = (CTPercentage)get_store().add_element_user(LUM$14);
            return target;
        }
    }
    
    /**
     * Removes the ith "lum" element
     */
    public void removeLum(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(LUM$14, i);
        }
    }
    
    /**
     * Gets array of all "lumOff" elements
     */
    public List<CTPercentage> getLumOffList()
    {
        // View over lumOff children, routed through the lumOff accessors and the LUMOFF$16 key.
        final class LumOffList extends AbstractList<CTPercentage>
        {
            private CTSRgbColorImpl owner;

            LumOffList(CTSRgbColorImpl impl)
            {
                owner = impl;
            }

            public CTPercentage get(int i) { return owner.getLumOffArray(i); }
            public CTPercentage set(int i, CTPercentage o)
            {
                CTPercentage old = owner.getLumOffArray(i);
                owner.setLumOffArray(i, o);
                return old;
            }

            /**
             * With lumOff [m, n], add(2, k) appends, giving [m, n, k], because 2 equals the
             * current size.
             */
            public void add(int i, CTPercentage o) { owner.insertNewLumOff(i).set(o); }
            public CTPercentage remove(int i)
            {
                CTPercentage old = owner.getLumOffArray(i);
                owner.removeLumOff(i);
                return old;
            }

            public int size() { return owner.sizeOfLumOffArray(); }

        }
        
        synchronized (monitor())
        {
            check_orphaned();
            return new LumOffList(this);
        }
    }
    
    /**
     * Gets array of all "lumOff" elements
     * @deprecated
     */
    @Deprecated
    public CTPercentage[] getLumOffArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List<CTPercentage> targetList = new ArrayList<CTPercentage>();
            // Collects the lumOff children into a new list before sizing the array, so the array
            // length matches what was found.
            get_store().find_all_element_users(LUMOFF$16, targetList);
            CTPercentage[] result = new CTPercentage[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "lumOff" element
     */
    public CTPercentage getLumOffArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            // No lumOff at i gives null, which is turned into IndexOutOfBoundsException below; the
            // list view depends on this.
            target = (CTPercentage)get_store().find_element_user(LUMOFF$16, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "lumOff" element
     */
    public int sizeOfLumOffArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(LUMOFF$16);
        }
    }
    
    /**
     * Sets array of all "lumOff" element
     */
    public void setLumOffArray(CTPercentage[] lumOffArray)
    {
        check_orphaned();
        // Replaces all lumOff children through the helper; the orphan check runs before it,
        // without the monitor lock.
        arraySetterHelper(lumOffArray, LUMOFF$16);
    }
    
    /**
     * Sets ith "lumOff" element
     */
    public void setLumOffArray(int i, CTPercentage lumOff)
    {
        generatedSetterHelperImpl(lumOff, LUMOFF$16, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "lumOff" element
     */
    public CTPercentage insertNewLumOff(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            // Adds an empty lumOff at index i and returns it for filling.
            target = (CTPercentage)get_store().insert_element_user(LUMOFF$16, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "lumOff" element
     */
    public CTPercentage addNewLumOff()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            target = (CTPercentage)get_store().add_element_user(LUMOFF$16);
            return target;
        }
    }
    
    /**
     * Removes the ith "lumOff" element
     */
    public void removeLumOff(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the lumOff at i; indexes above it drop by one.
            get_store().remove_element(LUMOFF$16, i);
        }
    }
    
    /**
     * Gets array of all "lumMod" elements
     */
    public List<CTPercentage> getLumModList()
    {
        // View over lumMod children, the last of the ten, built like the rest.
        final class LumModList extends AbstractList<CTPercentage>
        {
            private CTSRgbColorImpl owner;

            LumModList(CTSRgbColorImpl impl)
            {
                owner = impl;
            }

            public CTPercentage get(int i) { return owner.getLumModArray(i); }
            public CTPercentage set(int i, CTPercentage o)
            {
                CTPercentage old = owner.getLumModArray(i);
                owner.setLumModArray(i, o);
                return old;
            }

            /**
             * Inserts at i and copies o in. AbstractList.add(E) reaches this with i equal to
             * size(), so plain add appends.
             */
            public void add(int i, CTPercentage o) { owner.insertNewLumMod(i).set(o); }
            public CTPercentage remove(int i)
            {
                CTPercentage old = owner.getLumModArray(i);
                owner.removeLumMod(i);
                return old;
            }

            public int size() { return owner.sizeOfLumModArray(); }

        }
        
        synchronized (monitor())
        {
            check_orphaned();
            return new LumModList(this);
        }
    }
    
    /**
     * Gets array of all "lumMod" elements
     * @deprecated
     */
    @Deprecated
    public CTPercentage[] getLumModArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List<CTPercentage> targetList = new ArrayList<CTPercentage>();
            // Snapshot of every lumMod child; it does not track later edits.
            get_store().find_all_element_users(LUMMOD$18, targetList);
            CTPercentage[] result = new CTPercentage[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "lumMod" element
     */
    public CTPercentage getLumModArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            // Only lumMod children count toward i. A null result means no element there and leads
            // to the exception below.
            target = (CTPercentage)get_store().find_element_user(LUMMOD$18, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "lumMod" element
     */
    public int sizeOfLumModArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(LUMMOD$18);
        }
    }
    
    /**
     * Sets array of all "lumMod" element
     */
    public void setLumModArray(CTPercentage[] lumModArray)
    {
        check_orphaned();
        // The helper replaces all lumMod children with the array's entries, keyed by LUMMOD$18.
        arraySetterHelper(lumModArray, LUMMOD$18);
    }
    
    /**
     * Sets ith "lumMod" element
     */
    public void setLumModArray(int i, CTPercentage lumMod)
    {
        generatedSetterHelperImpl(lumMod, LUMMOD$18, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "lumMod" element
     */
    public CTPercentage insertNewLumMod(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            // Inserts a new empty lumMod at i and returns it for the caller to fill.
            target = (CTPercentage)get_store().insert_element_user(LUMMOD$18, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "lumMod" element
     */
    public CTPercentage addNewLumMod()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTPercentage target = null;
            // Adds a new lumMod after the existing ones. With none present, it becomes index 0.
            target = (CTPercentage)get_store().add_element_user(LUMMOD$18);
            return target;
        }
    }
    
    /**
     * Removes the ith "lumMod" element
     */
    public void removeLumMod(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the lumMod at i; later ones shift down, so loops removing by rising index
            // skip entries.
            get_store().remove_element(LUMMOD$18, i);
        }
    }
    
    /**
     * Gets the "val" attribute
     */
    public byte[] getVal()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Looks up the "val" attribute as a SimpleValue; the store has nothing to return when
            // the attribute is absent.
            target = (SimpleValue)get_store().find_attribute_user(VAL$20);
            if (target == null)
            {
                // An absent attribute gives null, so callers can tell an unset colour apart from a
                // set one.
                return null;
            }
            // Converts the attribute's text to bytes through the SimpleValue byte-array accessor.
            return target.getByteArrayValue();
        }
    }
    
    /**
     * Gets (as xml) the "val" attribute
     */
    public STHexColorRGB xgetVal()
    {
        synchronized (monitor())
        {
            check_orphaned();
            STHexColorRGB target = null;
            // Returns the typed attribute object or null; unlike getVal, nothing is converted
            // here.
            target = (STHexColorRGB)get_store().find_attribute_user(VAL$20);
            return target;
        }
    }
    
    /**
     * Sets the "val" attribute
     */
    public void setVal(byte[] val)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create: the attribute is made only when missing, so calling this twice never
            // adds a second "val".
            target = (SimpleValue)get_store().find_attribute_user(VAL$20);
            if (target == null)
            {
                // Creates the attribute on first write; later writes reuse the same object.
                target = (SimpleValue)get_store().add_attribute_user(VAL$20);
            }
            // Stores the bytes as the attribute value on the existing or newly created attribute.
            target.setByteArrayValue(val);
        }
    }
    
    /**
     * Sets (as xml) the "val" attribute
     */
    public void xsetVal(STHexColorRGB val)
    {
        synchronized (monitor())
        {
            check_orphaned();
            STHexColorRGB target = null;
            // Same find-or-create step as setVal, but typed as STHexColorRGB.
            target = (STHexColorRGB)get_store().find_attribute_user(VAL$20);
            if (target == null)
            {
                // Adds the attribute when it was absent, so this setter also works on an element
                // that had no "val".
                target = (STHexColorRGB)get_store().add_attribute_user(VAL$20);
            }
            // Copies the value of val into the store's own attribute object; val itself is not
            // attached to this element.
            target.set(val);
        }
    }
}
