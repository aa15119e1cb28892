/*
 * Gives typed Java access to one XML element's children and attributes, all kept in the XmlBeans
 * store reached through get_store(); the class holds no data in fields beyond its QName keys. Each
 * of the nine repeatable child kinds (alg, shape, presOf, constrLst, ruleLst, forEach, layoutNode,
 * choose, extLst) gets the same set of calls: a live List view, a snapshot array, indexed get and
 * set, a count, insert, append and remove. Indices count only children of that one name. Each of
 * the eleven attributes gets plain and typed get and set calls. Most attribute getters fall back
 * to a schema default when the attribute is absent, but func, op and val do not, and those three
 * have no isSet or unset. Most accessors take the monitor() lock and call check_orphaned before
 * touching the store.
 */
package org.openxmlformats.schemas.drawingml.x2006.diagram.impl;

import java.util.AbstractList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.diagram.CTAlgorithm;
import org.openxmlformats.schemas.drawingml.x2006.diagram.CTChoose;
import org.openxmlformats.schemas.drawingml.x2006.diagram.CTConstraints;
import org.openxmlformats.schemas.drawingml.x2006.diagram.CTForEach;
import org.openxmlformats.schemas.drawingml.x2006.diagram.CTLayoutNode;
import org.openxmlformats.schemas.drawingml.x2006.diagram.CTPresentationOf;
import org.openxmlformats.schemas.drawingml.x2006.diagram.CTRules;
import org.openxmlformats.schemas.drawingml.x2006.diagram.CTShape;
import org.openxmlformats.schemas.drawingml.x2006.diagram.CTWhen;
import org.openxmlformats.schemas.drawingml.x2006.diagram.STAxisTypes;
import org.openxmlformats.schemas.drawingml.x2006.diagram.STBooleans;
import org.openxmlformats.schemas.drawingml.x2006.diagram.STElementTypes;
import org.openxmlformats.schemas.drawingml.x2006.diagram.STFunctionArgument;
import org.openxmlformats.schemas.drawingml.x2006.diagram.STFunctionOperator;
import org.openxmlformats.schemas.drawingml.x2006.diagram.STFunctionType;
import org.openxmlformats.schemas.drawingml.x2006.diagram.STFunctionValue;
import org.openxmlformats.schemas.drawingml.x2006.diagram.STInts;
import org.openxmlformats.schemas.drawingml.x2006.diagram.STUnsignedInts;
import org.openxmlformats.schemas.drawingml.x2006.diagram.STVariableType;
import org.openxmlformats.schemas.drawingml.x2006.main.CTOfficeArtExtensionList;

/**
 * The "when" element of a diagram layout definition.
 * <p>
 * This is a complex type.
 */
public class CTWhenImpl extends XmlComplexContentImpl implements CTWhen {
    private static final long serialVersionUID = 1L;
    /**
     * Child element names, all in the diagram namespace. Each QName is the key that the element
     * accessors below pass to the store, so the store keeps one ordered run of children per name.
     */
    private static final QName ALG = new QName("http://schemas.openxmlformats.org/drawingml/2006/diagram",
            "alg");
    private static final QName SHAPE = new QName("http://schemas.openxmlformats.org/drawingml/2006/diagram",
            "shape");
    private static final QName PRESOF = new QName("http://schemas.openxmlformats.org/drawingml/2006/diagram",
            "presOf");
    private static final QName CONSTRLST = new QName("http://schemas.openxmlformats.org/drawingml/2006/diagram",
            "constrLst");
    private static final QName RULELST = new QName("http://schemas.openxmlformats.org/drawingml/2006/diagram",
            "ruleLst");
    private static final QName FOREACH = new QName("http://schemas.openxmlformats.org/drawingml/2006/diagram",
            "forEach");
    private static final QName LAYOUTNODE = new QName("http://schemas.openxmlformats.org/drawingml/2006/diagram",
            "layoutNode");
    private static final QName CHOOSE = new QName("http://schemas.openxmlformats.org/drawingml/2006/diagram",
            "choose");
    private static final QName EXTLST = new QName("http://schemas.openxmlformats.org/drawingml/2006/diagram",
            "extLst");
    /**
     * Attribute names use an empty namespace URI, so they match unqualified attributes on the
     * element; an attribute in some namespace with the same local name would not be found through
     * these keys.
     */
    private static final QName NAME = new QName("", "name");
    private static final QName AXIS = new QName("", "axis");
    private static final QName PTTYPE = new QName("", "ptType");
    private static final QName HIDELASTTRANS = new QName("", "hideLastTrans");
    private static final QName ST = new QName("", "st");
    private static final QName CNT = new QName("", "cnt");
    private static final QName STEP = new QName("", "step");
    private static final QName FUNC = new QName("", "func");
    private static final QName ARG = new QName("", "arg");
    private static final QName OP = new QName("", "op");
    private static final QName VAL = new QName("", "val");

    /**
     * The XmlBeans type system calls this with the element's schema type. No fields are set here,
     * because every child and attribute value is read from the store on demand.
     */
    public CTWhenImpl(SchemaType sType) {
        super(sType);
    }

/**
 * Gets a List of "alg" elements
 */
    @Override
    public List<CTAlgorithm> getAlgList() {
        // A local list class whose every operation delegates to the indexed alg accessors, so it
        // is a live view. Changes made through it or through the array methods show up in the
        // other at once, and it holds no copy of its own.
        final class AlgList extends AbstractList<CTAlgorithm> {
            @Override
            public CTAlgorithm get(int i) {
                // getAlgArray(i) throws IndexOutOfBoundsException when there is no ith alg, which
                // is what the List contract asks of get.
                return CTWhenImpl.this.getAlgArray(i);
            }

            @Override
            public CTAlgorithm set(int i, CTAlgorithm o) {
                // The element is read first so that it can be returned, and so that an
                // out-of-range index fails before anything is written.
                CTAlgorithm old = CTWhenImpl.this.getAlgArray(i);
                CTWhenImpl.this.setAlgArray(i, o);
                return old;
            }

            @Override
            public void add(int i, CTAlgorithm o) {
                // Inserts an empty alg at position i, then copies o into it with XmlObject.set.
                // The list afterwards holds a new element owned by the store, not o itself.
                // AbstractList's add(E) reaches this method with i equal to size().
                CTWhenImpl.this.insertNewAlg(i).set(o);
            }

            @Override
            public CTAlgorithm remove(int i) {
                // The element is fetched before removal, because once removeAlg runs, the same
                // index points at the next alg or at nothing.
                CTAlgorithm old = CTWhenImpl.this.getAlgArray(i);
                CTWhenImpl.this.removeAlg(i);
                return old;
            }

            @Override
            public int size() {
                // The size is counted from the store on each call, so iteration sees inserts and
                // removals made during the loop instead of a cached count.
                return CTWhenImpl.this.sizeOfAlgArray();
            }
        }

        // Only the creation of the view happens under the lock here. Each later list call takes
        // the lock on its own, through the accessor it delegates to.
        synchronized (monitor()) {
            check_orphaned();
            return new AlgList();
        }
    }

/**
 * Gets array of all "alg" elements
 */
    @Override
    @Deprecated
    public CTAlgorithm[] getAlgArray() {
        // Builds a snapshot. find_all_element_users fills targetList with every alg child in
        // document order, then the list is copied into a new array. With no alg children the array
        // has length zero, and later edits to the element do not change the returned array's
        // length.
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<CTAlgorithm> targetList = new java.util.ArrayList<>();
            get_store().find_all_element_users(ALG, targetList);
            CTAlgorithm[] result = new CTAlgorithm[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

/**
 * Gets ith "alg" element
 */
    @Override
    public CTAlgorithm getAlgArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            org.openxmlformats.schemas.drawingml.x2006.diagram.CTAlgorithm target = null;
            // find_element_user counts only alg children, so i is a position among alg elements,
            // not among all children. For example, with children alg, shape, alg, index 1 is the
            // second alg.
            target = (org.openxmlformats.schemas.drawingml.x2006.diagram.CTAlgorithm)get_store().find_element_user(ALG, i);
            // A null result means the store has no alg at that position. It is turned into an
            // exception here instead of being returned to the caller.
            if (target == null) {
              throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

/**
 * Returns number of "alg" element
 */
    @Override
    public int sizeOfAlgArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(ALG);
        }
    }

/**
 * Sets array of all "alg" element
 */
    @Override
    public void setAlgArray(CTAlgorithm[] algArray) {
        // arraySetterHelper rewrites the run of alg children so that their count and contents
        // follow the given array, in array order.
        check_orphaned();
        arraySetterHelper(algArray, ALG);
    }

/**
 * Sets ith "alg" element
 */
    @Override
    public void setAlgArray(int i, CTAlgorithm alg) {
        // The helper works on the alg that already sits at index i. The (short)2 argument selects
        // its array-item mode, in which a missing element at that index is an error and is not
        // created.
        generatedSetterHelperImpl(alg, ALG, i, (short)2);
    }

/**
 * Inserts and returns a new empty value (as xml) as the ith "alg" element
 */
    @Override
    public CTAlgorithm insertNewAlg(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTAlgorithm target = null;
            // Alg children at index i and after move up one place. The new element stays empty
            // until the caller fills it.
            target = (CTAlgorithm)get_store().insert_element_user(ALG, i);
            return target;
        }
    }

/**
 * Appends and returns a new empty value (as xml) as the last "alg" element
 */
    @Override
    public CTAlgorithm addNewAlg() {
        synchronized (monitor()) {
            check_orphaned();
            CTAlgorithm target = null;
            // Appends after the current last alg, so the new element's index equals
            // sizeOfAlgArray() before the call; with two alg children it becomes index 2.
            target = (CTAlgorithm)get_store().add_element_user(ALG);
            return target;
        }
    }

/**
 * Removes the ith "alg" element
 */
    @Override
    public void removeAlg(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later alg children shift down by one, so a loop that removes by ascending index
            // skips elements unless it walks from the end.
            get_store().remove_element(ALG, i);
        }
    }

/**
 * Gets a List of "shape" elements
 */
    @Override
    public List<CTShape> getShapeList() {
        // A live view over shape children, built like the alg list. It keeps no state, so views
        // obtained at different times all see the same children.
        final class ShapeList extends AbstractList<CTShape> {
            @Override
            public CTShape get(int i) {
                return CTWhenImpl.this.getShapeArray(i);
            }

            @Override
            public CTShape set(int i, CTShape o) {
                CTShape old = CTWhenImpl.this.getShapeArray(i);
                CTWhenImpl.this.setShapeArray(i, o);
                return old;
            }

            @Override
            public void add(int i, CTShape o) {
                // The shape that is copied in becomes a new child of its own; later changes to o
                // do not reach the document.
                CTWhenImpl.this.insertNewShape(i).set(o);
            }

            @Override
            public CTShape remove(int i) {
                CTShape old = CTWhenImpl.this.getShapeArray(i);
                CTWhenImpl.this.removeShape(i);
                return old;
            }

            @Override
            public int size() {
                return CTWhenImpl.this.sizeOfShapeArray();
            }
        }

        synchronized (monitor()) {
            check_orphaned();
            return new ShapeList();
        }
    }

/**
 * Gets array of all "shape" elements
 */
    @Override
    @Deprecated
    public CTShape[] getShapeArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<CTShape> targetList = new java.util.ArrayList<>();
            // After this call targetList holds only shape children, in the order they appear among
            // the element's children.
            get_store().find_all_element_users(SHAPE, targetList);
            // The array is sized from the collected list, so toArray fills it in place and does
            // not allocate another.
            CTShape[] result = new CTShape[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

/**
 * Gets ith "shape" element
 */
    @Override
    public CTShape getShapeArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            org.openxmlformats.schemas.drawingml.x2006.diagram.CTShape target = null;
            target = (org.openxmlformats.schemas.drawingml.x2006.diagram.CTShape)get_store().find_element_user(SHAPE, i);
            if (target == null) {
              throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

/**
 * Returns number of "shape" element
 */
    @Override
    public int sizeOfShapeArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(SHAPE);
        }
    }

/**
 * Sets array of all "shape" element
 */
    @Override
    public void setShapeArray(CTShape[] shapeArray) {
        check_orphaned();
        arraySetterHelper(shapeArray, SHAPE);
    }

/**
 * Sets ith "shape" element
 */
    @Override
    public void setShapeArray(int i, CTShape shape) {
        // Writes into the shape already at index i. To add a shape at the end, use addNewShape,
        // because this call needs the index to exist.
        generatedSetterHelperImpl(shape, SHAPE, i, (short)2);
    }

/**
 * Inserts and returns a new empty value (as xml) as the ith "shape" element
 */
    @Override
    public CTShape insertNewShape(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTShape target = null;
            target = (CTShape)get_store().insert_element_user(SHAPE, i);
            return target;
        }
    }

/**
 * Appends and returns a new empty value (as xml) as the last "shape" element
 */
    @Override
    public CTShape addNewShape() {
        synchronized (monitor()) {
            check_orphaned();
            CTShape target = null;
            target = (CTShape)get_store().add_element_user(SHAPE);
            return target;
        }
    }

/**
 * Removes the ith "shape" element
 */
    @Override
    public void removeShape(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Indices obtained earlier for shapes after i now refer to the following shape or are
            // out of range.
            get_store().remove_element(SHAPE, i);
        }
    }

/**
 * Gets a List of "presOf" elements
 */
    @Override
    public List<CTPresentationOf> getPresOfList() {
        // Adapts the presOf accessors to java.util.List. Bulk operations inherited from
        // AbstractList, such as addAll or clear, run as repeated add or remove calls below.
        final class PresOfList extends AbstractList<CTPresentationOf> {
            @Override
            public CTPresentationOf get(int i) {
                return CTWhenImpl.this.getPresOfArray(i);
            }

            @Override
            public CTPresentationOf set(int i, CTPresentationOf o) {
                CTPresentationOf old = CTWhenImpl.this.getPresOfArray(i);
                CTWhenImpl.this.setPresOfArray(i, o);
                return old;
            }

            @Override
            public void add(int i, CTPresentationOf o) {
                // Each add leaves the presOf count larger by one, because insertNewPresOf always
                // creates a new child.
                CTWhenImpl.this.insertNewPresOf(i).set(o);
            }

            @Override
            public CTPresentationOf remove(int i) {
                CTPresentationOf old = CTWhenImpl.this.getPresOfArray(i);
                CTWhenImpl.this.removePresOf(i);
                return old;
            }

            @Override
            public int size() {
                return CTWhenImpl.this.sizeOfPresOfArray();
            }
        }

        synchronized (monitor()) {
            check_orphaned();
            return new PresOfList();
        }
    }

/**
 * Gets array of all "presOf" elements
 */
    @Override
    @Deprecated
    public CTPresentationOf[] getPresOfArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<CTPresentationOf> targetList = new java.util.ArrayList<>();
            // Only children named presOf are collected. Other element kinds interleaved with them
            // are skipped, and the presOf elements keep their relative order.
            get_store().find_all_element_users(PRESOF, targetList);
            CTPresentationOf[] result = new CTPresentationOf[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

/**
 * Gets ith "presOf" element
 */
    @Override
    public CTPresentationOf getPresOfArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            org.openxmlformats.schemas.drawingml.x2006.diagram.CTPresentationOf target = null;
            target = (org.openxmlformats.schemas.drawingml.x2006.diagram.CTPresentationOf)get_store().find_element_user(PRESOF, i);
            if (target == null) {
              throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

/**
 * Returns number of "presOf" element
 */
    @Override
    public int sizeOfPresOfArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(PRESOF);
        }
    }

/**
 * Sets array of all "presOf" element
 */
    @Override
    public void setPresOfArray(CTPresentationOf[] presOfArray) {
        check_orphaned();
        arraySetterHelper(presOfArray, PRESOF);
    }

/**
 * Sets ith "presOf" element
 */
    @Override
    public void setPresOfArray(int i, CTPresentationOf presOf) {
        // o is copied into the element already at index i; when i equals sizeOfPresOfArray() the
        // call fails and does not append.
        generatedSetterHelperImpl(presOf, PRESOF, i, (short)2);
    }

/**
 * Inserts and returns a new empty value (as xml) as the ith "presOf" element
 */
    @Override
    public CTPresentationOf insertNewPresOf(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTPresentationOf target = null;
            target = (CTPresentationOf)get_store().insert_element_user(PRESOF, i);
            return target;
        }
    }

/**
 * Appends and returns a new empty value (as xml) as the last "presOf" element
 */
    @Override
    public CTPresentationOf addNewPresOf() {
        synchronized (monitor()) {
            check_orphaned();
            CTPresentationOf target = null;
            target = (CTPresentationOf)get_store().add_element_user(PRESOF);
            return target;
        }
    }

/**
 * Removes the ith "presOf" element
 */
    @Override
    public void removePresOf(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, indices handed out earlier by the list view or by getPresOfArray(int)
            // may refer to different presOf elements.
            get_store().remove_element(PRESOF, i);
        }
    }

/**
 * Gets a List of "constrLst" elements
 */
    @Override
    public List<CTConstraints> getConstrLstList() {
        // A live view of constrLst children. Its size can differ between two calls if other code
        // edits the element in between.
        final class ConstrLstList extends AbstractList<CTConstraints> {
            @Override
            public CTConstraints get(int i) {
                return CTWhenImpl.this.getConstrLstArray(i);
            }

            @Override
            public CTConstraints set(int i, CTConstraints o) {
                CTConstraints old = CTWhenImpl.this.getConstrLstArray(i);
                CTWhenImpl.this.setConstrLstArray(i, o);
                return old;
            }

            @Override
            public void add(int i, CTConstraints o) {
                // An index of sizeOfConstrLstArray() places the new element after the last
                // constrLst, which is how List.add(E) appends.
                CTWhenImpl.this.insertNewConstrLst(i).set(o);
            }

            @Override
            public CTConstraints remove(int i) {
                CTConstraints old = CTWhenImpl.this.getConstrLstArray(i);
                CTWhenImpl.this.removeConstrLst(i);
                return old;
            }

            @Override
            public int size() {
                return CTWhenImpl.this.sizeOfConstrLstArray();
            }
        }

        synchronized (monitor()) {
            check_orphaned();
            return new ConstrLstList();
        }
    }

/**
 * Gets array of all "constrLst" elements
 */
    @Override
    @Deprecated
    public CTConstraints[] getConstrLstArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<CTConstraints> targetList = new java.util.ArrayList<>();
            get_store().find_all_element_users(CONSTRLST, targetList);
            CTConstraints[] result = new CTConstraints[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

/**
 * Gets ith "constrLst" element
 */
    @Override
    public CTConstraints getConstrLstArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTConstraints target = null;
            // The lookup is by name and position in the store, not through the list view, so both
            // paths see the same element for the same i.
            target = (CTConstraints)get_store().find_element_user(CONSTRLST, i);
            if (target == null) {
              throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

/**
 * Returns number of "constrLst" element
 */
    @Override
    public int sizeOfConstrLstArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CONSTRLST);
        }
    }

/**
 * Sets array of all "constrLst" element
 */
    @Override
    public void setConstrLstArray(CTConstraints[] constrLstArray) {
        check_orphaned();
        // An array shorter than the current count leaves only as many constrLst children as the
        // array holds. An empty array leaves none.
        arraySetterHelper(constrLstArray, CONSTRLST);
    }

/**
 * Sets ith "constrLst" element
 */
    @Override
    public void setConstrLstArray(int i, CTConstraints constrLst) {
        generatedSetterHelperImpl(constrLst, CONSTRLST, i, (short)2);
    }

/**
 * Inserts and returns a new empty value (as xml) as the ith "constrLst" element
 */
    @Override
    public CTConstraints insertNewConstrLst(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTConstraints target = null;
            target = (CTConstraints)get_store().insert_element_user(CONSTRLST, i);
            return target;
        }
    }

/**
 * Appends and returns a new empty value (as xml) as the last "constrLst" element
 */
    @Override
    public CTConstraints addNewConstrLst() {
        synchronized (monitor()) {
            check_orphaned();
            CTConstraints target = null;
            target = (CTConstraints)get_store().add_element_user(CONSTRLST);
            return target;
        }
    }

/**
 * Removes the ith "constrLst" element
 */
    @Override
    public void removeConstrLst(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CONSTRLST, i);
        }
    }

/**
 * Gets a List of "ruleLst" elements
 */
    @Override
    public List<CTRules> getRuleLstList() {
        // The same delegation scheme for ruleLst children. Removing through an iterator of this
        // list goes through remove(int) below.
        final class RuleLstList extends AbstractList<CTRules> {
            @Override
            public CTRules get(int i) {
                return CTWhenImpl.this.getRuleLstArray(i);
            }

            @Override
            public CTRules set(int i, CTRules o) {
                CTRules old = CTWhenImpl.this.getRuleLstArray(i);
                CTWhenImpl.this.setRuleLstArray(i, o);
                return old;
            }

            @Override
            public void add(int i, CTRules o) {
                // The empty ruleLst is in the document before set(o) runs, so if the copy throws,
                // an empty ruleLst remains at index i.
                CTWhenImpl.this.insertNewRuleLst(i).set(o);
            }

            @Override
            public CTRules remove(int i) {
                CTRules old = CTWhenImpl.this.getRuleLstArray(i);
                CTWhenImpl.this.removeRuleLst(i);
                return old;
            }

            @Override
            public int size() {
                return CTWhenImpl.this.sizeOfRuleLstArray();
            }
        }

        synchronized (monitor()) {
            check_orphaned();
            return new RuleLstList();
        }
    }

/**
 * Gets array of all "ruleLst" elements
 */
    @Override
    @Deprecated
    public CTRules[] getRuleLstArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<CTRules> targetList = new java.util.ArrayList<>();
            get_store().find_all_element_users(RULELST, targetList);
            CTRules[] result = new CTRules[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

/**
 * Gets ith "ruleLst" element
 */
    @Override
    public CTRules getRuleLstArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTRules target = null;
            // Returns the store's own object, so edits made to it change the document directly,
            // with no separate save step.
            target = (CTRules)get_store().find_element_user(RULELST, i);
            if (target == null) {
              throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

/**
 * Returns number of "ruleLst" element
 */
    @Override
    public int sizeOfRuleLstArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(RULELST);
        }
    }

/**
 * Sets array of all "ruleLst" element
 */
    @Override
    public void setRuleLstArray(CTRules[] ruleLstArray) {
        check_orphaned();
        arraySetterHelper(ruleLstArray, RULELST);
    }

/**
 * Sets ith "ruleLst" element
 */
    @Override
    public void setRuleLstArray(int i, CTRules ruleLst) {
        generatedSetterHelperImpl(ruleLst, RULELST, i, (short)2);
    }

/**
 * Inserts and returns a new empty value (as xml) as the ith "ruleLst" element
 */
    @Override
    public CTRules insertNewRuleLst(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTRules target = null;
            target = (CTRules)get_store().insert_element_user(RULELST, i);
            return target;
        }
    }

/**
 * Appends and returns a new empty value (as xml) as the last "ruleLst" element
 */
    @Override
    public CTRules addNewRuleLst() {
        synchronized (monitor()) {
            check_orphaned();
            CTRules target = null;
            target = (CTRules)get_store().add_element_user(RULELST);
            return target;
        }
    }

/**
 * Removes the ith "ruleLst" element
 */
    @Override
    public void removeRuleLst(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Only the ith ruleLst is detached. Sibling elements of other kinds keep their places.
            get_store().remove_element(RULELST, i);
        }
    }

/**
 * Gets a List of "forEach" elements
 */
    @Override
    public List<CTForEach> getForEachList() {
        // A view over forEach children. Nothing is cached, so a forEach added through
        // addNewForEach shows up in an existing view at the end of the run.
        final class ForEachList extends AbstractList<CTForEach> {
            @Override
            public CTForEach get(int i) {
                return CTWhenImpl.this.getForEachArray(i);
            }

            @Override
            public CTForEach set(int i, CTForEach o) {
                CTForEach old = CTWhenImpl.this.getForEachArray(i);
                CTWhenImpl.this.setForEachArray(i, o);
                return old;
            }

            @Override
            public void add(int i, CTForEach o) {
                CTWhenImpl.this.insertNewForEach(i).set(o);
            }

            @Override
            public CTForEach remove(int i) {
                CTForEach old = CTWhenImpl.this.getForEachArray(i);
                CTWhenImpl.this.removeForEach(i);
                return old;
            }

            @Override
            public int size() {
                return CTWhenImpl.this.sizeOfForEachArray();
            }
        }

        synchronized (monitor()) {
            check_orphaned();
            return new ForEachList();
        }
    }

/**
 * Gets array of all "forEach" elements
 */
    @Override
    @Deprecated
    public CTForEach[] getForEachArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<CTForEach> targetList = new java.util.ArrayList<>();
            // The array is a snapshot: forEach children added or removed after this call are not
            // reflected in it.
            get_store().find_all_element_users(FOREACH, targetList);
            CTForEach[] result = new CTForEach[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

/**
 * Gets ith "forEach" element
 */
    @Override
    public CTForEach getForEachArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTForEach target = null;
            target = (CTForEach)get_store().find_element_user(FOREACH, i);
            if (target == null) {
              throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

/**
 * Returns number of "forEach" element
 */
    @Override
    public int sizeOfForEachArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(FOREACH);
        }
    }

/**
 * Sets array of all "forEach" element
 */
    @Override
    public void setForEachArray(CTForEach[] forEachArray) {
        check_orphaned();
        arraySetterHelper(forEachArray, FOREACH);
    }

/**
 * Sets ith "forEach" element
 */
    @Override
    public void setForEachArray(int i, CTForEach forEach) {
        // Same array-item mode as the other indexed setters: the ith forEach must already exist.
        generatedSetterHelperImpl(forEach, FOREACH, i, (short)2);
    }

/**
 * Inserts and returns a new empty value (as xml) as the ith "forEach" element
 */
    @Override
    public CTForEach insertNewForEach(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTForEach target = null;
            target = (CTForEach)get_store().insert_element_user(FOREACH, i);
            return target;
        }
    }

/**
 * Appends and returns a new empty value (as xml) as the last "forEach" element
 */
    @Override
    public CTForEach addNewForEach() {
        synchronized (monitor()) {
            check_orphaned();
            CTForEach target = null;
            // Returns the appended element itself, so callers fill it in place instead of building
            // a separate object and copying it in.
            target = (CTForEach)get_store().add_element_user(FOREACH);
            return target;
        }
    }

/**
 * Removes the ith "forEach" element
 */
    @Override
    public void removeForEach(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(FOREACH, i);
        }
    }

/**
 * Gets a List of "layoutNode" elements
 */
    @Override
    public List<CTLayoutNode> getLayoutNodeList() {
        // A live view of layoutNode children. Like the other views, it reads the store on every
        // call and writes through the indexed methods.
        final class LayoutNodeList extends AbstractList<CTLayoutNode> {
            @Override
            public CTLayoutNode get(int i) {
                return CTWhenImpl.this.getLayoutNodeArray(i);
            }

            @Override
            public CTLayoutNode set(int i, CTLayoutNode o) {
                CTLayoutNode old = CTWhenImpl.this.getLayoutNodeArray(i);
                CTWhenImpl.this.setLayoutNodeArray(i, o);
                return old;
            }

            @Override
            public void add(int i, CTLayoutNode o) {
                // insertNewLayoutNode places the empty element first, so when i is 0 the copied
                // node becomes the first layoutNode, ahead of those already present.
                CTWhenImpl.this.insertNewLayoutNode(i).set(o);
            }

            @Override
            public CTLayoutNode remove(int i) {
                CTLayoutNode old = CTWhenImpl.this.getLayoutNodeArray(i);
                CTWhenImpl.this.removeLayoutNode(i);
                return old;
            }

            @Override
            public int size() {
                return CTWhenImpl.this.sizeOfLayoutNodeArray();
            }
        }

        synchronized (monitor()) {
            check_orphaned();
            return new LayoutNodeList();
        }
    }

/**
 * Gets array of all "layoutNode" elements
 */
    @Override
    @Deprecated
    public CTLayoutNode[] getLayoutNodeArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<CTLayoutNode> targetList = new java.util.ArrayList<>();
            get_store().find_all_element_users(LAYOUTNODE, targetList);
            CTLayoutNode[] result = new CTLayoutNode[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

/**
 * Gets ith "layoutNode" element
 */
    @Override
    public CTLayoutNode getLayoutNodeArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTLayoutNode target = null;
            // i is counted only among layoutNode children, regardless of how many alg, shape or
            // other children come before them.
            target = (CTLayoutNode)get_store().find_element_user(LAYOUTNODE, i);
            if (target == null) {
              throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

/**
 * Returns number of "layoutNode" element
 */
    @Override
    public int sizeOfLayoutNodeArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(LAYOUTNODE);
        }
    }

/**
 * Sets array of all "layoutNode" element
 */
    @Override
    public void setLayoutNodeArray(CTLayoutNode[] layoutNodeArray) {
        check_orphaned();
        // Replaces the whole run of layoutNode children in one call. An index-by-index rewrite
        // would otherwise need separate set, add and remove calls.
        arraySetterHelper(layoutNodeArray, LAYOUTNODE);
    }

/**
 * Sets ith "layoutNode" element
 */
    @Override
    public void setLayoutNodeArray(int i, CTLayoutNode layoutNode) {
        generatedSetterHelperImpl(layoutNode, LAYOUTNODE, i, (short)2);
    }

/**
 * Inserts and returns a new empty value (as xml) as the ith "layoutNode" element
 */
    @Override
    public CTLayoutNode insertNewLayoutNode(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTLayoutNode target = null;
            target = (CTLayoutNode)get_store().insert_element_user(LAYOUTNODE, i);
            return target;
        }
    }

/**
 * Appends and returns a new empty value (as xml) as the last "layoutNode" element
 */
    @Override
    public CTLayoutNode addNewLayoutNode() {
        synchronized (monitor()) {
            check_orphaned();
            CTLayoutNode target = null;
            target = (CTLayoutNode)get_store().add_element_user(LAYOUTNODE);
            return target;
        }
    }

/**
 * Removes the ith "layoutNode" element
 */
    @Override
    public void removeLayoutNode(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(LAYOUTNODE, i);
        }
    }

/**
 * Gets a List of "choose" elements
 */
    @Override
    public List<CTChoose> getChooseList() {
        // A list view of choose children, backed entirely by the store through the indexed choose
        // methods.
        final class ChooseList extends AbstractList<CTChoose> {
            @Override
            public CTChoose get(int i) {
                return CTWhenImpl.this.getChooseArray(i);
            }

            @Override
            public CTChoose set(int i, CTChoose o) {
                CTChoose old = CTWhenImpl.this.getChooseArray(i);
                CTWhenImpl.this.setChooseArray(i, o);
                return old;
            }

            @Override
            public void add(int i, CTChoose o) {
                // The new element is inserted empty at i, then takes o's content through set.
                CTWhenImpl.this.insertNewChoose(i).set(o);
            }

            @Override
            public CTChoose remove(int i) {
                CTChoose old = CTWhenImpl.this.getChooseArray(i);
                CTWhenImpl.this.removeChoose(i);
                return old;
            }

            @Override
            public int size() {
                return CTWhenImpl.this.sizeOfChooseArray();
            }
        }

        synchronized (monitor()) {
            check_orphaned();
            return new ChooseList();
        }
    }

/**
 * Gets array of all "choose" elements
 */
    @Override
    @Deprecated
    public CTChoose[] getChooseArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<CTChoose> targetList = new java.util.ArrayList<>();
            get_store().find_all_element_users(CHOOSE, targetList);
            CTChoose[] result = new CTChoose[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

/**
 * Gets ith "choose" element
 */
    @Override
    public CTChoose getChooseArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTChoose target = null;
            // A null from the store becomes IndexOutOfBoundsException, so this getter never
            // returns null.
            target = (CTChoose)get_store().find_element_user(CHOOSE, i);
            if (target == null) {
              throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

/**
 * Returns number of "choose" element
 */
    @Override
    public int sizeOfChooseArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CHOOSE);
        }
    }

/**
 * Sets array of all "choose" element
 */
    @Override
    public void setChooseArray(CTChoose[] chooseArray) {
        check_orphaned();
        arraySetterHelper(chooseArray, CHOOSE);
    }

/**
 * Sets ith "choose" element
 */
    @Override
    public void setChooseArray(int i, CTChoose choose) {
        // Copies choose into the existing ith element; the passed object is not attached to the
        // document.
        generatedSetterHelperImpl(choose, CHOOSE, i, (short)2);
    }

/**
 * Inserts and returns a new empty value (as xml) as the ith "choose" element
 */
    @Override
    public CTChoose insertNewChoose(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTChoose target = null;
            target = (CTChoose)get_store().insert_element_user(CHOOSE, i);
            return target;
        }
    }

/**
 * Appends and returns a new empty value (as xml) as the last "choose" element
 */
    @Override
    public CTChoose addNewChoose() {
        synchronized (monitor()) {
            check_orphaned();
            CTChoose target = null;
            // The new choose is empty and appended after any existing choose children.
            target = (CTChoose)get_store().add_element_user(CHOOSE);
            return target;
        }
    }

/**
 * Removes the ith "choose" element
 */
    @Override
    public void removeChoose(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CHOOSE, i);
        }
    }

/**
 * Gets a List of "extLst" elements
 */
    @Override
    public List<CTOfficeArtExtensionList> getExtLstList() {
        // A list view of extLst children. Any number of them is handled, since every operation
        // here is indexed like the others.
        final class ExtLstList extends AbstractList<CTOfficeArtExtensionList> {
            @Override
            public CTOfficeArtExtensionList get(int i) {
                return CTWhenImpl.this.getExtLstArray(i);
            }

            @Override
            public CTOfficeArtExtensionList set(int i, CTOfficeArtExtensionList o) {
                CTOfficeArtExtensionList old = CTWhenImpl.this.getExtLstArray(i);
                CTWhenImpl.this.setExtLstArray(i, o);
                return old;
            }

            @Override
            public void add(int i, CTOfficeArtExtensionList o) {
                // The inserted extLst is a copy of o made through set, not o itself.
                CTWhenImpl.this.insertNewExtLst(i).set(o);
            }

            @Override
            public CTOfficeArtExtensionList remove(int i) {
                CTOfficeArtExtensionList old = CTWhenImpl.this.getExtLstArray(i);
                CTWhenImpl.this.removeExtLst(i);
                return old;
            }

            @Override
            public int size() {
                return CTWhenImpl.this.sizeOfExtLstArray();
            }
        }

        synchronized (monitor()) {
            check_orphaned();
            return new ExtLstList();
        }
    }

/**
 * Gets array of all "extLst" elements
 */
    @Override
    @Deprecated
    public CTOfficeArtExtensionList[] getExtLstArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<CTOfficeArtExtensionList> targetList = new java.util.ArrayList<>();
            // Collects every extLst child in document order; none yields an empty array, not null.
            get_store().find_all_element_users(EXTLST, targetList);
            CTOfficeArtExtensionList[] result = new CTOfficeArtExtensionList[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

/**
 * Gets ith "extLst" element
 */
    @Override
    public CTOfficeArtExtensionList getExtLstArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTOfficeArtExtensionList target = null;
            // The index counts only extLst children.
            target = (CTOfficeArtExtensionList)get_store().find_element_user(EXTLST, i);
            if (target == null) {
              throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

/**
 * Returns number of "extLst" element
 */
    @Override
    public int sizeOfExtLstArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(EXTLST);
        }
    }

/**
 * Sets array of all "extLst" element
 */
    @Override
    public void setExtLstArray(CTOfficeArtExtensionList[] extLstArray) {
        check_orphaned();
        arraySetterHelper(extLstArray, EXTLST);
    }

/**
 * Sets ith "extLst" element
 */
    @Override
    public void setExtLstArray(int i, CTOfficeArtExtensionList extLst) {
        generatedSetterHelperImpl(extLst, EXTLST, i, (short)2);
    }

/**
 * Inserts and returns a new empty value (as xml) as the ith "extLst" element
 */
    @Override
    public CTOfficeArtExtensionList insertNewExtLst(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CTOfficeArtExtensionList target = null;
            target = (CTOfficeArtExtensionList)get_store().insert_element_user(EXTLST, i);
            return target;
        }
    }

/**
 * Appends and returns a new empty value (as xml) as the last "extLst" element
 */
    @Override
    public CTOfficeArtExtensionList addNewExtLst() {
        synchronized (monitor()) {
            check_orphaned();
            CTOfficeArtExtensionList target = null;
            target = (CTOfficeArtExtensionList)get_store().add_element_user(EXTLST);
            return target;
        }
    }

/**
 * Removes the ith "extLst" element
 */
    @Override
    public void removeExtLst(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the ith extLst; later ones shift down by one.
            get_store().remove_element(EXTLST, i);
        }
    }

/**
 * Gets the "name" attribute
 */
    @Override
    public String getName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user returns the attribute only when it is present on this element
            // and does not consult the schema.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME);
            if (target == null) {
                // When name is absent, the schema default for name is used instead; that lookup
                // can itself give null when no default exists.
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(NAME);
            }
            // Null here means there is neither an explicit value nor a default, so callers must
            // expect null from this getter.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

/**
 * Gets (as xml) the "name" attribute
 */
    @Override
    public org.apache.xmlbeans.XmlString xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME);
            if (target == null) {
                // The returned typed object may be the default and not an attribute in the
                // document, so it can be non-null while isSetName() is false.
                target = (org.apache.xmlbeans.XmlString)get_default_attribute_value(NAME);
            }
            return target;
        }
    }

/**
 * True if has "name" attribute
 */
    @Override
    public boolean isSetName() {
        synchronized (monitor()) {
            check_orphaned();
            // Tests only for an explicit attribute. A value that comes from a schema default makes
            // getName() non-null while this returns false.
            return get_store().find_attribute_user(NAME) != null;
        }
    }

/**
 * Sets the "name" attribute
 */
    @Override
    public void setName(String name) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME);
            if (target == null) {
                // Find-or-create keeps a single name attribute: a second setName overwrites the
                // first value and does not add another.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME);
            }
            target.setStringValue(name);
        }
    }

/**
 * Sets (as xml) the "name" attribute
 */
    @Override
    public void xsetName(org.apache.xmlbeans.XmlString name) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME);
            }
            // target.set copies name's value into the attribute; the object passed in stays
            // detached from this element.
            target.set(name);
        }
    }

/**
 * Unsets the "name" attribute
 */
    @Override
    public void unsetName() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getName() returns the schema default again, if there is one, and not
            // the last value set.
            get_store().remove_attribute(NAME);
        }
    }

/**
 * Gets the "axis" attribute
 */
    @Override
    public List getAxis() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AXIS);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(AXIS);
            }
            if (target == null) {
                return null;
            }
            // axis is read through getListValue, so the value comes back as a java.util.List with
            // one item per whitespace-separated token; an attribute holding two tokens yields a
            // two-item list.
            return target.getListValue();
        }
    }

/**
 * Gets (as xml) the "axis" attribute
 */
    @Override
    public STAxisTypes xgetAxis() {
        synchronized (monitor()) {
            check_orphaned();
            STAxisTypes target = null;
            // Typed as STAxisTypes, so callers can validate the list value or copy it as XML.
            target = (STAxisTypes)get_store().find_attribute_user(AXIS);
            if (target == null) {
                target = (STAxisTypes)get_default_attribute_value(AXIS);
            }
            return target;
        }
    }

/**
 * True if has "axis" attribute
 */
    @Override
    public boolean isSetAxis() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(AXIS) != null;
        }
    }

/**
 * Sets the "axis" attribute
 */
    @Override
    public void setAxis(List axis) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AXIS);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(AXIS);
            }
            // setListValue writes the items of axis into one list-valued attribute. The List
            // parameter is raw, so the types of its items are not checked at compile time.
            target.setListValue(axis);
        }
    }

/**
 * Sets (as xml) the "axis" attribute
 */
    @Override
    public void xsetAxis(STAxisTypes axis) {
        synchronized (monitor()) {
            check_orphaned();
            STAxisTypes target = null;
            target = (STAxisTypes)get_store().find_attribute_user(AXIS);
            if (target == null) {
                target = (STAxisTypes)get_store().add_attribute_user(AXIS);
            }
            target.set(axis);
        }
    }

/**
 * Unsets the "axis" attribute
 */
    @Override
    public void unsetAxis() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards isSetAxis() is false, and getAxis() falls back to the default or to null.
            get_store().remove_attribute(AXIS);
        }
    }

/**
 * Gets the "ptType" attribute
 */
    @Override
    public List getPtType() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PTTYPE);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(PTTYPE);
            }
            if (target == null) {
                return null;
            }
            // Same list handling as axis. The raw List that is returned carries no item type, so
            // callers cast each item.
            return target.getListValue();
        }
    }

/**
 * Gets (as xml) the "ptType" attribute
 */
    @Override
    public STElementTypes xgetPtType() {
        synchronized (monitor()) {
            check_orphaned();
            STElementTypes target = null;
            target = (STElementTypes)get_store().find_attribute_user(PTTYPE);
            if (target == null) {
                target = (STElementTypes)get_default_attribute_value(PTTYPE);
            }
            return target;
        }
    }

/**
 * True if has "ptType" attribute
 */
    @Override
    public boolean isSetPtType() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PTTYPE) != null;
        }
    }

/**
 * Sets the "ptType" attribute
 */
    @Override
    public void setPtType(List ptType) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PTTYPE);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PTTYPE);
            }
            // Replaces the whole ptType list in one write; to change one item, read the list, edit
            // it and set it back.
            target.setListValue(ptType);
        }
    }

/**
 * Sets (as xml) the "ptType" attribute
 */
    @Override
    public void xsetPtType(STElementTypes ptType) {
        synchronized (monitor()) {
            check_orphaned();
            STElementTypes target = null;
            target = (STElementTypes)get_store().find_attribute_user(PTTYPE);
            if (target == null) {
                target = (STElementTypes)get_store().add_attribute_user(PTTYPE);
            }
            target.set(ptType);
        }
    }

/**
 * Unsets the "ptType" attribute
 */
    @Override
    public void unsetPtType() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PTTYPE);
        }
    }

/**
 * Gets the "hideLastTrans" attribute
 */
    @Override
    public List getHideLastTrans() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(HIDELASTTRANS);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(HIDELASTTRANS);
            }
            if (target == null) {
                return null;
            }
            // Read through getListValue like axis, one list item per token in the attribute text.
            return target.getListValue();
        }
    }

/**
 * Gets (as xml) the "hideLastTrans" attribute
 */
    @Override
    public STBooleans xgetHideLastTrans() {
        synchronized (monitor()) {
            check_orphaned();
            STBooleans target = null;
            target = (STBooleans)get_store().find_attribute_user(HIDELASTTRANS);
            if (target == null) {
                target = (STBooleans)get_default_attribute_value(HIDELASTTRANS);
            }
            return target;
        }
    }

/**
 * True if has "hideLastTrans" attribute
 */
    @Override
    public boolean isSetHideLastTrans() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(HIDELASTTRANS) != null;
        }
    }

/**
 * Sets the "hideLastTrans" attribute
 */
    @Override
    public void setHideLastTrans(List hideLastTrans) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(HIDELASTTRANS);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(HIDELASTTRANS);
            }
            // Replaces any earlier hideLastTrans list in full, keeping one attribute.
            target.setListValue(hideLastTrans);
        }
    }

/**
 * Sets (as xml) the "hideLastTrans" attribute
 */
    @Override
    public void xsetHideLastTrans(STBooleans hideLastTrans) {
        synchronized (monitor()) {
            check_orphaned();
            STBooleans target = null;
            target = (STBooleans)get_store().find_attribute_user(HIDELASTTRANS);
            if (target == null) {
                target = (STBooleans)get_store().add_attribute_user(HIDELASTTRANS);
            }
            target.set(hideLastTrans);
        }
    }

/**
 * Unsets the "hideLastTrans" attribute
 */
    @Override
    public void unsetHideLastTrans() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(HIDELASTTRANS);
        }
    }

/**
 * Gets the "st" attribute
 */
    @Override
    public List getSt() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ST);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(ST);
            }
            if (target == null) {
                return null;
            }
            // st goes through the same explicit-then-default lookup as the other list attributes,
            // returning null only when neither exists.
            return target.getListValue();
        }
    }

/**
 * Gets (as xml) the "st" attribute
 */
    @Override
    public STInts xgetSt() {
        synchronized (monitor()) {
            check_orphaned();
            STInts target = null;
            target = (STInts)get_store().find_attribute_user(ST);
            if (target == null) {
                target = (STInts)get_default_attribute_value(ST);
            }
            return target;
        }
    }

/**
 * True if has "st" attribute
 */
    @Override
    public boolean isSetSt() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ST) != null;
        }
    }

/**
 * Sets the "st" attribute
 */
    @Override
    public void setSt(List st) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ST);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ST);
            }
            // The whole st list is written at once, replacing any earlier items.
            target.setListValue(st);
        }
    }

/**
 * Sets (as xml) the "st" attribute
 */
    @Override
    public void xsetSt(STInts st) {
        synchronized (monitor()) {
            check_orphaned();
            STInts target = null;
            target = (STInts)get_store().find_attribute_user(ST);
            if (target == null) {
                target = (STInts)get_store().add_attribute_user(ST);
            }
            target.set(st);
        }
    }

/**
 * Unsets the "st" attribute
 */
    @Override
    public void unsetSt() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ST);
        }
    }

/**
 * Gets the "cnt" attribute
 */
    @Override
    public List getCnt() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CNT);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(CNT);
            }
            if (target == null) {
                return null;
            }
            // cnt is read as a list through getListValue, falling back to the schema default the
            // same way as st.
            return target.getListValue();
        }
    }

/**
 * Gets (as xml) the "cnt" attribute
 */
    @Override
    public STUnsignedInts xgetCnt() {
        synchronized (monitor()) {
            check_orphaned();
            STUnsignedInts target = null;
            target = (STUnsignedInts)get_store().find_attribute_user(CNT);
            if (target == null) {
                target = (STUnsignedInts)get_default_attribute_value(CNT);
            }
            return target;
        }
    }

/**
 * True if has "cnt" attribute
 */
    @Override
    public boolean isSetCnt() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CNT) != null;
        }
    }

/**
 * Sets the "cnt" attribute
 */
    @Override
    public void setCnt(List cnt) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CNT);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CNT);
            }
            // Find-or-create, then setListValue replaces the full cnt list.
            target.setListValue(cnt);
        }
    }

/**
 * Sets (as xml) the "cnt" attribute
 */
    @Override
    public void xsetCnt(STUnsignedInts cnt) {
        synchronized (monitor()) {
            check_orphaned();
            STUnsignedInts target = null;
            target = (STUnsignedInts)get_store().find_attribute_user(CNT);
            if (target == null) {
                target = (STUnsignedInts)get_store().add_attribute_user(CNT);
            }
            target.set(cnt);
        }
    }

/**
 * Unsets the "cnt" attribute
 */
    @Override
    public void unsetCnt() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CNT);
        }
    }

/**
 * Gets the "step" attribute
 */
    @Override
    public List getStep() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(STEP);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(STEP);
            }
            if (target == null) {
                return null;
            }
            // step follows the same default-fallback rule; isSetStep() tells an explicit value
            // apart from a default one.
            return target.getListValue();
        }
    }

/**
 * Gets (as xml) the "step" attribute
 */
    @Override
    public STInts xgetStep() {
        synchronized (monitor()) {
            check_orphaned();
            STInts target = null;
            target = (STInts)get_store().find_attribute_user(STEP);
            if (target == null) {
                target = (STInts)get_default_attribute_value(STEP);
            }
            return target;
        }
    }

/**
 * True if has "step" attribute
 */
    @Override
    public boolean isSetStep() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(STEP) != null;
        }
    }

/**
 * Sets the "step" attribute
 */
    @Override
    public void setStep(List step) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(STEP);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(STEP);
            }
            // Writes the whole step list, creating the attribute when it is absent.
            target.setListValue(step);
        }
    }

/**
 * Sets (as xml) the "step" attribute
 */
    @Override
    public void xsetStep(STInts step) {
        synchronized (monitor()) {
            check_orphaned();
            STInts target = null;
            target = (STInts)get_store().find_attribute_user(STEP);
            if (target == null) {
                target = (STInts)get_store().add_attribute_user(STEP);
            }
            target.set(step);
        }
    }

/**
 * Unsets the "step" attribute
 */
    @Override
    public void unsetStep() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(STEP);
        }
    }

/**
 * Gets the "func" attribute
 */
    @Override
    public STFunctionType.Enum getFunc() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FUNC);
            // Unlike the attributes above, no schema default is consulted: an absent func gives
            // null.
            if (target == null) {
                return null;
            }
            // getEnumValue returns the enumeration constant that matches the attribute text, and
            // the cast narrows it to STFunctionType.Enum.
            return (STFunctionType.Enum)target.getEnumValue();
        }
    }

/**
 * Gets (as xml) the "func" attribute
 */
    @Override
    public STFunctionType xgetFunc() {
        synchronized (monitor()) {
            check_orphaned();
            STFunctionType target = null;
            target = (STFunctionType)get_store().find_attribute_user(FUNC);
            // Returns the attribute object or null, with no default fallback, so xgetFunc() !=
            // null tells whether func is present.
            return target;
        }
    }

/**
 * Sets the "func" attribute
 */
    @Override
    public void setFunc(STFunctionType.Enum func) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FUNC);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FUNC);
            }
            // Only setters exist for func in this class, with no isSetFunc or unsetFunc;
            // find-or-create keeps a single attribute.
            target.setEnumValue(func);
        }
    }

/**
 * Sets (as xml) the "func" attribute
 */
    @Override
    public void xsetFunc(STFunctionType func) {
        synchronized (monitor()) {
            check_orphaned();
            STFunctionType target = null;
            target = (STFunctionType)get_store().find_attribute_user(FUNC);
            if (target == null) {
                target = (STFunctionType)get_store().add_attribute_user(FUNC);
            }
            target.set(func);
        }
    }

/**
 * Gets the "arg" attribute
 */
    @Override
    public STVariableType.Enum getArg() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ARG);
            if (target == null) {
                // arg, unlike func and op, falls back to a schema default when absent, and it also
                // has isSet and unset calls.
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(ARG);
            }
            if (target == null) {
                return null;
            }
            // The constant is cast to STVariableType.Enum, while xgetArg exposes the same
            // attribute as STFunctionArgument, so the plain and typed views use different types.
            return (STVariableType.Enum)target.getEnumValue();
        }
    }

/**
 * Gets (as xml) the "arg" attribute
 */
    @Override
    public STFunctionArgument xgetArg() {
        synchronized (monitor()) {
            check_orphaned();
            STFunctionArgument target = null;
            target = (STFunctionArgument)get_store().find_attribute_user(ARG);
            if (target == null) {
                target = (STFunctionArgument)get_default_attribute_value(ARG);
            }
            return target;
        }
    }

/**
 * True if has "arg" attribute
 */
    @Override
    public boolean isSetArg() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ARG) != null;
        }
    }

/**
 * Sets the "arg" attribute
 */
    @Override
    public void setArg(STVariableType.Enum arg) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ARG);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ARG);
            }
            // setEnumValue stores the constant's text form in the arg attribute, creating the
            // attribute first when needed.
            target.setEnumValue(arg);
        }
    }

/**
 * Sets (as xml) the "arg" attribute
 */
    @Override
    public void xsetArg(STFunctionArgument arg) {
        synchronized (monitor()) {
            check_orphaned();
            STFunctionArgument target = null;
            target = (STFunctionArgument)get_store().find_attribute_user(ARG);
            if (target == null) {
                target = (STFunctionArgument)get_store().add_attribute_user(ARG);
            }
            target.set(arg);
        }
    }

/**
 * Unsets the "arg" attribute
 */
    @Override
    public void unsetArg() {
        synchronized (monitor()) {
            check_orphaned();
            // After unsetArg, getArg() returns the default again, if there is one.
            get_store().remove_attribute(ARG);
        }
    }

/**
 * Gets the "op" attribute
 */
    @Override
    public STFunctionOperator.Enum getOp() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OP);
            // No default fallback: an absent op gives null.
            if (target == null) {
                return null;
            }
            return (STFunctionOperator.Enum)target.getEnumValue();
        }
    }

/**
 * Gets (as xml) the "op" attribute
 */
    @Override
    public STFunctionOperator xgetOp() {
        synchronized (monitor()) {
            check_orphaned();
            STFunctionOperator target = null;
            target = (STFunctionOperator)get_store().find_attribute_user(OP);
            // Non-null exactly when op is on the element, since no default is substituted here.
            return target;
        }
    }

/**
 * Sets the "op" attribute
 */
    @Override
    public void setOp(STFunctionOperator.Enum op) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OP);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OP);
            }
            // Find-or-create, then the enum constant is stored; there is no unset call for op in
            // this class.
            target.setEnumValue(op);
        }
    }

/**
 * Sets (as xml) the "op" attribute
 */
    @Override
    public void xsetOp(STFunctionOperator op) {
        synchronized (monitor()) {
            check_orphaned();
            STFunctionOperator target = null;
            target = (STFunctionOperator)get_store().find_attribute_user(OP);
            if (target == null) {
                target = (STFunctionOperator)get_store().add_attribute_user(OP);
            }
            target.set(op);
        }
    }

/**
 * Gets the "val" attribute
 */
    @Override
    public Object getVal() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VAL);
            // An absent val gives null, with no default lookup.
            if (target == null) {
                return null;
            }
            // getObjectValue gives the value as a plain Object whose runtime class depends on the
            // stored content, so callers test it with instanceof before use.
            return target.getObjectValue();
        }
    }

/**
 * Gets (as xml) the "val" attribute
 */
    @Override
    public STFunctionValue xgetVal() {
        synchronized (monitor()) {
            check_orphaned();
            STFunctionValue target = null;
            target = (STFunctionValue)get_store().find_attribute_user(VAL);
            return target;
        }
    }

/**
 * Sets the "val" attribute
 */
    @Override
    public void setVal(Object val) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VAL);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VAL);
            }
            // Takes an untyped Object, so the compiler cannot check that val fits the attribute's
            // type; matching it to the type is left to setObjectValue at run time.
            target.setObjectValue(val);
        }
    }

/**
 * Sets (as xml) the "val" attribute
 */
    @Override
    public void xsetVal(STFunctionValue val) {
        synchronized (monitor()) {
            check_orphaned();
            STFunctionValue target = null;
            target = (STFunctionValue)get_store().find_attribute_user(VAL);
            if (target == null) {
                target = (STFunctionValue)get_store().add_attribute_user(VAL);
            }
            // Same find-or-create steps as every attribute setter here, so val never appears twice
            // on the element.
            target.set(val);
        }
    }
}
