/*
 * Maps an OMML function-properties element onto one optional ctrlPr child, read and changed
 * through the XMLBeans store. Each accessor locks the document monitor and checks that this object
 * is still attached before it touches the store, so calls on one document run one at a time. A
 * caller can test for the child with isSetCtrlPr, then fetch it, create one with addNewCtrlPr,
 * replace it with setCtrlPr or drop it with unsetCtrlPr.
 */
package org.openxmlformats.schemas.officeDocument.x2006.math.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTCtrlPr;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTFuncPr;

public class CTFuncPrImpl extends XmlComplexContentImpl implements CTFuncPr {
    private static final long serialVersionUID = 1L;
    /**
     * Element name in the OMML math namespace that every accessor uses to find the ctrlPr child.
     */
    private static final QName CTRL_PR_QNAME = new QName(
            "http://schemas.openxmlformats.org/officeDocument/2006/math", "ctrlPr");

    public CTFuncPrImpl(SchemaType sType) {
        super(sType);
    }

    @Override
    public CTCtrlPr getCtrlPr() {
        synchronized (monitor()) {
            check_orphaned();
            CTCtrlPr target;
            // Index 0 means only the first ctrlPr child is looked at; when there is none, the
            // store gives null and the caller gets null.
            target = (CTCtrlPr) get_store().find_element_user(CTRL_PR_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public boolean isSetCtrlPr() {
        synchronized (monitor()) {
            check_orphaned();
            // Any count above zero counts as set, so two children would still read as true.
            return get_store().count_elements(CTRL_PR_QNAME) != 0;
        }
    }

    @Override
    public void setCtrlPr(CTCtrlPr ctrlPr) {
        // Hands replace-or-create of the child at position 0 to the base-class helper, which does
        // its own locking.
        generatedSetterHelperImpl(ctrlPr, CTRL_PR_QNAME, 0, (short) 1);
    }

    @Override
    public CTCtrlPr addNewCtrlPr() {
        synchronized (monitor()) {
            check_orphaned();
            CTCtrlPr target;
            // Creates a new ctrlPr child on every call without looking at existing ones, so
            // callers wanting a single child should test isSetCtrlPr first.
            target = (CTCtrlPr) get_store().add_element_user(CTRL_PR_QNAME);
            return target;
        }
    }

    @Override
    public void unsetCtrlPr() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CTRL_PR_QNAME, 0);
        }
    }
}
