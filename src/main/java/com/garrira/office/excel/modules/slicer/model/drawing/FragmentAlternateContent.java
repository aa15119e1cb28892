/*
 * Binds an mc:AlternateContent element: its xmlns:mc declaration is read as an ordinary string
 * attribute, and its mc:Choice child is kept.
 */
package com.garrira.office.excel.modules.slicer.model.drawing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FragmentAlternateContent {

    @JacksonXmlProperty(isAttribute = true, localName = "xmlns:mc")
    public String contentMc;

    @JacksonXmlProperty(localName = "mc:Choice")
    public AlternateContentMcChoice contentMcChoice;
}
