/*
 * Binds xdr:nvGraphicFramePr, keeping only its xdr:cNvPr child and ignoring all other content.
 */
package com.garrira.office.excel.modules.slicer.model.drawing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NvGraphicFramePr {

    @JacksonXmlProperty(localName = "xdr:cNvPr")
    public CNvPr cNvPr;
}
