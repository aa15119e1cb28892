package org.openxmlformats.schemas.drawingml.x2006.diagram.impl;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.diagram.CTSDCategories;
import org.openxmlformats.schemas.drawingml.x2006.diagram.CTSDCategory;

/**
 * <p>
 * An XML CT_SDCategories(@http://schemas.openxmlformats.org/drawingml/2006/diagram). This is a
 * complex type.
 */
public class CTSDCategoriesImpl extends XmlComplexContentImpl implements CTSDCategories {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike the attributes, "cat" elements are qualified with the diagram namespace; an
     * unqualified "cat" is not matched.
     */
    private static final QName CAT$0 = new QName(
        "http://schemas.openxmlformats.org/drawingml/2006/diagram", "cat");

    public CTSDCategoriesImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets a List of "cat" elements
     */
    public List<CTSDCategory> getCatList() {
        // Live list view backed by the "cat" elements of this object
        final class CatList extends AbstractList<CTSDCategory> {
            /**
             * The view keeps no copy: every call reads the current elements, so the list follows
             * later inserts and removals.
             */
            private final CTSDCategoriesImpl impl;

            CatList(CTSDCategoriesImpl impl) {
                this.impl = impl;
            }

            @Override
            public final int size() {
                return impl.sizeOfCatArray();
            }

            @Override
            public final CTSDCategory remove(int i) {
                // The old element is read before removal because removal detaches it from this
                // object's XML.
                CTSDCategory old = impl.getCatArray(i);
                impl.removeCat(i);
                return old;
            }

            @Override
            public final void add(int i, CTSDCategory cat) {
                // Inserts an empty element first and then copies the given value into it, so the
                // list holds a copy, not the passed object.
                impl.insertNewCat(i).set(cat);
            }

            @Override
            public final CTSDCategory set(int i, CTSDCategory cat) {
                // The previous value is fetched before the element is overwritten in place.
                CTSDCategory old = impl.getCatArray(i);
                impl.setCatArray(i, cat);
                return old;
            }

            @Override
            public final CTSDCategory get(int i) {
                return impl.getCatArray(i);
            }
        }
        synchronized (monitor()) {
            check_orphaned();
            // Each call returns a new view; none of the list methods lock by themselves, but each
            // delegated call takes the monitor itself.
            return new CatList(this);
        }
    }

    /**
     * Gets array of all "cat" elements
     * 
     * @deprecated
     */
    @Deprecated
    public CTSDCategory[] getCatArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<CTSDCategory> targetList = new ArrayList<CTSDCategory>();
            // Fills the list in document order, so the array matches the order of the "cat"
            // elements in the XML.
            get_store().find_all_element_users(CAT$0, targetList);
            CTSDCategory[] result = new CTSDCategory[targetList.size()];
            // The result is a snapshot; adding or removing elements later does not change it.
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "cat" element
     */
    public CTSDCategory getCatArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTSDCategory target = null;
            target = (CTSDCategory) get_store().find_element_user(CAT$0, i);
            if (target == null) {
                // A missing element means the index is outside 0 to size-1, reported the way List
                // indices are.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "cat" element
     */
    public int sizeOfCatArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CAT$0);
        }
    }

    /**
     * Sets array of all "cat" element
     */
    public void setCatArray(CTSDCategory[] catArray) {
        check_orphaned();
        // Replaces all existing "cat" elements with the given array, in its order.
        arraySetterHelper(catArray, CAT$0);
    }

    /**
     * Sets ith "cat" element
     */
    public void setCatArray(int i, CTSDCategory cat) {
        generatedSetterHelperImpl(cat, CAT$0, i, (short) 2);
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "cat" element
     */
    public CTSDCategory insertNewCat(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTSDCategory target = null;
            // Valid positions run from 0 to the current count; inserting at the count appends.
            target = (CTSDCategory) get_store().insert_element_user(CAT$0, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "cat" element
     */
    public CTSDCategory addNewCat() {
        synchronized (monitor()) {
            check_orphaned();
            CTSDCategory target = null;
            target = (CTSDCategory) get_store().add_element_user(CAT$0);
            return target;
        }
    }

    /**
     * Removes the ith "cat" element
     */
    public void removeCat(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CAT$0, i);
        }
    }
}
