/*
 * Binds one ext element of an extLst: its uri attribute, named after the field, and its
 * x14:pivotCacheDefinition child, which stays null when absent.
 */
package com.garrira.office.excel.modules.slicer.model.pivot;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PivotCacheDefinitionExtLstExt {

    @JacksonXmlProperty(isAttribute = true)
    public String uri;

    @JacksonXmlProperty(localName = "x14:pivotCacheDefinition")
    public PivotCacheDefinition pivotCacheDefinition;
}
