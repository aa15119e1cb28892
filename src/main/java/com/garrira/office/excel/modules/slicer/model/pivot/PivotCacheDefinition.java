/*
 * Binds an x14:pivotCacheDefinition element, keeping only its pivotCacheId attribute as a string
 * and ignoring the rest.
 */
package com.garrira.office.excel.modules.slicer.model.pivot;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PivotCacheDefinition {

    @JacksonXmlProperty(isAttribute = true, localName = "pivotCacheId")
    public String pivotCacheId;
}
