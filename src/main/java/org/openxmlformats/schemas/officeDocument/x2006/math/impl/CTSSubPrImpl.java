/*
 * Gives access to one optional ctrlPr child in the Office math namespace, held in the XmlBeans
 * element store. Reads, additions and removals run under the document monitor after an attachment
 * check, while the setter hands off to the inherited helper. Every call targets the child through
 * the same qualified name.
 */
package org.openxmlformats.schemas.officeDocument.x2006.math.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTCtrlPr;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTSSubPr;

public class CTSSubPrImpl extends XmlComplexContentImpl implements CTSSubPr {
    private static final long serialVersionUID = 1L;
    private static final QName CTRL_PR_NAME =
        new QName("http://schemas.openxmlformats.org/officeDocument/2006/math", "ctrlPr");

    public CTSSubPrImpl(SchemaType sType) { super(sType); }

    public CTCtrlPr getCtrlPr() {
        synchronized (monitor()) {
            check_orphaned();
            CTCtrlPr ctCtrlPr = (CTCtrlPr)get_store().find_element_user(CTRL_PR_NAME, 0);
            if (ctCtrlPr == null) { return null; }
            return ctCtrlPr;
        }
    }

    public boolean isSetCtrlPr() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts every ctrlPr child, so the result is true whenever there is one or more.
            return get_store().count_elements(CTRL_PR_NAME) != 0;
        }
    }

    public void setCtrlPr(CTCtrlPr ctrlPr) {
        generatedSetterHelperImpl(ctrlPr, CTRL_PR_NAME, 0, (short) 1);
    }

    public CTCtrlPr addNewCtrlPr() {
        synchronized (monitor()) {
            check_orphaned();
            return (CTCtrlPr)get_store().add_element_user(CTRL_PR_NAME);
        }
    }

    public void unsetCtrlPr() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the child at index 0; any later ctrlPr children remain.
            get_store().remove_element(CTRL_PR_NAME, 0);
        }
    }
}
