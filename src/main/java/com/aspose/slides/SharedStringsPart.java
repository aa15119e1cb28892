/*
 * Represents the XML part that carries a SpreadsheetML shared string table. Its element factory
 * maps the "sst" element of the main namespace to CtSharedStringTable, so a loaded part yields
 * that type. getSharedStringTable then looks up the first such element and casts it.
 */
package com.aspose.slides;

class SharedStringsPart extends McXmlDocument {

    /**
     * Falls back to the markup element handlers for any name that is not registered below.
     */
    static ElementHandlerMap handlerMap = new ElementHandlerMap(
            "http://schemas.openxmlformats.org/spreadsheetml/2006/main", MarkupElement.getHandlerMap());

    static {
        handlerMap.registerKey("http://schemas.openxmlformats.org/spreadsheetml/2006/main", "sst",
                CtSharedStringTable.getFactory());

    }

    public SharedStringsPart(OpcPackage package1) {
        super(package1);
    }

    @Override
    protected ElementHandlerMap getElementFactory() {
        return handlerMap;
    }

    /**
     * The cast holds only because the handler map above builds "sst" elements as
     * CtSharedStringTable.
     */
    final CtSharedStringTable getSharedStringTable() {
        return (CtSharedStringTable) getFirstElementByTagName("sst",
                "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
    }
}
