/*
 * Jackson XML binding for an mc:Choice element that keeps only its xdr:graphicFrame child and
 * ignores everything else.
 */
package com.garrira.office.excel.modules.slicer.model.drawing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlternateContentMcChoice {

    @JacksonXmlProperty(localName = "xdr:graphicFrame")
    public GraphicFrame graphicFrame;
}
