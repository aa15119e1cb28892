/*
 * Binds an extLst root element and gathers each of its ext children into one list.
 */
package com.garrira.office.excel.modules.slicer.model.pivot;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "extLst")
public class PivotCacheDefinitionExtLst {

    /**
     * Unwrapped because the ext elements repeat directly under extLst; with wrapping on, Jackson
     * would expect an extra wrapper element around them.
     */
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "ext")
    public List<PivotCacheDefinitionExtLstExt> pivotCacheDefinitionExtLstExtList;

}
