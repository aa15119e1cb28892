/*
 * Binds an xdr:graphicFrame element: the macro attribute as a string, and the xdr:nvGraphicFramePr
 * child that leads to the cNvPr id and name.
 */
package com.garrira.office.excel.modules.slicer.model.drawing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GraphicFrame {

    @JacksonXmlProperty(isAttribute = true, localName = "macro")
    public String macro;

    @JacksonXmlProperty(localName = "xdr:nvGraphicFramePr")
    public NvGraphicFramePr graphicFramePr;

}
