/*
 * Recognises an ODF text box whose content is a run of single-item lists, and flattens those lists
 * into their inner elements. isListTextBoxFrame returns false unless the frame attributes match,
 * the generator string begins with the 680m prefix and every child list has the expected
 * single-item shape. collectListItems enforces the same list shape but throws instead of returning
 * false. For each list it keeps only the sole inner paragraph or nested list.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.odf.FrameElement2;
import com.aspose.slides.internal.odf.ListElement;
import com.aspose.slides.internal.odf.ListItem;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.TextBoxElement;
import com.aspose.slides.internal.odf.TextElementContent;
import com.aspose.slides.ms.System.StringUtil;

class OpenOfficeListHelper {

    /**
     * A null or empty generator counts as version 4. Otherwise the string must start with one of
     * the two version-4 prefixes, e.g. "OpenOffice/4.1" gives true and "OpenOffice/3.2" gives
     * false.
     */
    public static boolean isOpenOffice4(String generator) {
        if (StringUtil.isNullOrEmpty(generator))
            return true;

        if (!StringUtil.startsWith(generator, "OpenOffice/4") && !StringUtil.startsWith(generator, "OpenOffice.org_project/4"))
            return false;

        return true;
    }

    public static boolean isOpenOffice680m(String generator) {
        if (StringUtil.startsWith(generator, "OpenOffice.org_project/680m"))
            return true;
        return false;
    }


    public static boolean isListTextBoxFrame(FrameElement2 frameElementData, TextBoxElement textBoxElement, String generator) {
        if (frameElementData == null)
            throw new ArgumentNullException("frameElementData");
        if (textBoxElement == null)
            throw new ArgumentNullException("textBoxElement");

        // only frames with these raw attribute codes qualify
        if (frameElementData.getUserTransformed() != 1)
            return false;
        if (frameElementData.getPresentationClass() != 2)
            return false;

        // A null or empty generator counts as version 4 and is rejected here, so the 680m prefix
        // test below only receives non-empty strings.
        if (OpenOfficeListHelper.isOpenOffice4(generator))
            return false;
        if (!OpenOfficeListHelper.isOpenOffice680m(generator))
            return false;

        // An empty text box never qualifies as a list frame.
        if (textBoxElement.getElements().length == 0)
            return false;
        // Each child must be a list with exactly one item, and that item must hold exactly one
        // element.
        for (NamedElement2 listUnit : textBoxElement.getElements()) {
            if (!"list".equals(listUnit.getName()))
                return false;
            ListElement listUnitData = (ListElement) listUnit.getContent();
            if (listUnitData.getListItems().length != 1)
                return false;
            ListItem listItem = listUnitData.getListItems()[0];
            if (listItem.getItems().length != 1)
                return false;
            // A paragraph whose first child is named "_TEXT" disqualifies the whole frame. A
            // nested list, or a paragraph starting with any other child, passes.
            if ("p".equals(listItem.getItems()[0].getName())) {
                TextElementContent content = (TextElementContent) listItem.getItems()[0].getContent();
                if (content.getChildren().length >= (1))
                    if ("_TEXT".equals(content.getChildren()[0].getName()))
                        return false;
            }
        }
        return true;
    }

    /**
     * Requires a non-null, non-empty array. Any list without exactly one item holding one
     * paragraph or nested list raises InvalidOperationException.
     */
    public static NamedElement2[] collectListItems(NamedElement2[] elementsList) {
        if (elementsList == null)
            throw new ArgumentNullException("elementsList");
        if (elementsList.length == 0)
            throw new ArgumentException("elementsList");

        // The capacity equals the input length because each list adds exactly one element.
        List<NamedElement2> items = new List<NamedElement2>(elementsList.length);
        for (NamedElement2 listUnit : elementsList) {
            if (!"list".equals(listUnit.getName()))
                throw new InvalidOperationException();
            ListElement listUnitData = (ListElement) listUnit.getContent();
            if (listUnitData.getListItems().length != 1)
                throw new InvalidOperationException();

            ListItem listItem = listUnitData.getListItems()[0];
            if (listItem.getItems().length != 1)
                throw new InvalidOperationException();
            if (listItem.getItems().length != 1)
                throw new InvalidOperationException();
            if (!"p".equals(listItem.getItems()[0].getName()) && !"list".equals(listItem.getItems()[0].getName()))
                throw new InvalidOperationException();

            // A nested list takes the outer list's style name, which changes the content object
            // reachable from the input. Its formatting is kept once the wrapper is dropped.
            if ("list".equals(listItem.getItems()[0].getName()))
                ((ListElement) listItem.getItems()[0].getContent()).setStyleName(listUnitData.getStyleName());
            items.addItem(listItem.getItems()[0]);
        }
        // Elements come back in the same order as their enclosing lists.
        return (NamedElement2[]) items.toArray(new NamedElement2[0]);
    }
}
