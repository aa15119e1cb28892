/*
 * Exposes an optional ctrlPr child from the Office math namespace on top of the XmlBeans element
 * store. Each accessor except the setter locks the document monitor and checks the object is still
 * attached before reading or changing the store. All of them address the child by one shared
 * qualified name.
 */
package org.openxmlformats.schemas.officeDocument.x2006.math.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTCtrlPr;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTSPrePr;

public class CTSPrePrImpl extends XmlComplexContentImpl implements CTSPrePr {
    private static final long serialVersionUID = 1L;
    private static final QName CTRL_PR_NAME =
        new QName("http://schemas.openxmlformats.org/officeDocument/2006/math", "ctrlPr");

    public CTSPrePrImpl(SchemaType sType) { super(sType); }

    public CTCtrlPr getCtrlPr() {
        synchronized (monitor()) {
            check_orphaned();
            // Looks up only the first ctrlPr child and returns null when there is none.
            CTCtrlPr ctCtrlPr = (CTCtrlPr)get_store().find_element_user(CTRL_PR_NAME, 0);
            if (ctCtrlPr == null) { return null; }
            return ctCtrlPr;
        }
    }

    public boolean isSetCtrlPr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CTRL_PR_NAME) != 0;
        }
    }

    public void setCtrlPr(CTCtrlPr ctrlPr) {
        generatedSetterHelperImpl(ctrlPr, CTRL_PR_NAME, 0, (short) 1);
    }

    public CTCtrlPr addNewCtrlPr() {
        synchronized (monitor()) {
            check_orphaned();
            // Appends without checking for an existing child, so a second call leaves two children
            // and getCtrlPr keeps returning the first.
            return (CTCtrlPr)get_store().add_element_user(CTRL_PR_NAME);
        }
    }

    public void unsetCtrlPr() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CTRL_PR_NAME, 0);
        }
    }
}
