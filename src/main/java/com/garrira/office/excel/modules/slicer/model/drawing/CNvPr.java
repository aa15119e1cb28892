/*
 * Jackson XML binding for an xdr:cNvPr element that keeps only its id and name attributes, as
 * strings, and ignores the rest.
 */
package com.garrira.office.excel.modules.slicer.model.drawing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CNvPr {

    @JacksonXmlProperty(isAttribute = true, localName = "id")
    public String id;

    @JacksonXmlProperty(isAttribute = true, localName = "name")
    public String name;
}
