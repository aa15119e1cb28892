/*
 * Holds a spreadsheet styles document. Its element map builds CellXf objects for xf and
 * NumberFormatElement objects for numFmt, and plain markup elements for the cellXfs and numFmts
 * containers; other element names use the map's default. The two getters return the first cellXfs
 * or numFmts element in that namespace.
 */
package com.aspose.slides;

class StylesPart extends com.aspose.slides.McXmlDocument {
    /**
     * Static, so every instance shares one map, filled once by the static block below.
     */
    static ElementHandlerMap spreadsheetNames = new ElementHandlerMap("http://schemas.openxmlformats.org/spreadsheetml/2006/main", MarkupElement.createDefault());

    static {
        spreadsheetNames.registerKey("http://schemas.openxmlformats.org/spreadsheetml/2006/main", "xf", CellXf.createFactory());
        spreadsheetNames.registerKey("http://schemas.openxmlformats.org/spreadsheetml/2006/main", "numFmt", NumberFormatElement.createFactory());
        spreadsheetNames.registerKey("http://schemas.openxmlformats.org/spreadsheetml/2006/main", "cellXfs", MarkupElement.createDefault());
        spreadsheetNames.registerKey("http://schemas.openxmlformats.org/spreadsheetml/2006/main", "numFmts", MarkupElement.createDefault());
    }

    @Override
    protected ElementHandlerMap getElementFactory() {
        return spreadsheetNames;
    }

    public StylesPart() {
        super(null);
    }

    final MarkupElement getCellXfsTable() {
        return getFirstElementByTagName("cellXfs", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
    }

    final MarkupElement getNumFmtsTable() {
        return getFirstElementByTagName("numFmts", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
    }
}
