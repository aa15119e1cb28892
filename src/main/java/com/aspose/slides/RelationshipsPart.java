/*
 * Parses a spreadsheet workbook XML part, mapping the SpreadsheetML main namespace's workbook and
 * definedName elements to their handler factories so getWorkbookElement can return the workbook
 * element.
 */
package com.aspose.slides;

class RelationshipsPart extends McXmlDocument {
    static ElementHandlerMap spreadsheetNamespace = new ElementHandlerMap("http://schemas.openxmlformats.org/spreadsheetml/2006/main", MarkupElement.getDefaultNamespace());
    static {
        spreadsheetNamespace.register("workbook", WorkbookPart.createFactory());
        spreadsheetNamespace.register("definedName", NameElement.createFactory());
    }

    public RelationshipsPart(OpcPackage pkg) {
        super(pkg);
    }

    @Override
    protected ElementHandlerMap getElementFactory() {
        return spreadsheetNamespace;
    }

    final WorkbookPart getWorkbookElement() {
        return (WorkbookPart)getFirstElementByTagName("workbook", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
    }
}
