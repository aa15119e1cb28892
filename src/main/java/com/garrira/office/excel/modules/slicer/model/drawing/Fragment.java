/*
 * Jackson XML binding for a drawing anchor. It reads editAs and the xmlns:a and xmlns:xdr
 * declarations as plain string attributes. It follows mc:AlternateContent through mc:Choice and
 * xdr:graphicFrame down to the cNvPr id and name. Each getter and setter reads or writes the
 * public field of the same name, so both routes reach one value.
 */
package com.garrira.office.excel.modules.slicer.model.drawing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTMarker;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Fragment {

    /**
     * Carries no XML annotation, so Jackson maps it as an element under its own field name,
     * zIndex.
     */
    public Integer zIndex;

    @JacksonXmlProperty(isAttribute = true, localName = "editAs")
    public String editAs;

    @JacksonXmlProperty(isAttribute = true, localName = "xmlns:a")
    public String xmlnsA;

    @JacksonXmlProperty(isAttribute = true, localName = "xmlns:xdr")
    public String xmlnsXdr;

    @JacksonXmlProperty(localName = "mc:AlternateContent")
    public FragmentAlternateContent alternateContent;

    /**
     * The from and to anchors use the XMLBeans CTMarker type and carry no XML annotation, unlike
     * the fields above.
     */
    public CTMarker ctMarkerFrom;
    public CTMarker ctMarkerTo;

    public String getEditAs() {
        return editAs;
    }

    public void setEditAs(String editAs) {
        this.editAs = editAs;
    }

    public String getXmlnsA() {
        return xmlnsA;
    }

    public void setXmlnsA(String xmlnsA) {
        this.xmlnsA = xmlnsA;
    }

    public String getXmlnsXdr() {
        return xmlnsXdr;
    }

    public void setXmlnsXdr(String xmlnsXdr) {
        this.xmlnsXdr = xmlnsXdr;
    }

    public FragmentAlternateContent getAlternateContent() {
        return alternateContent;
    }

    public void setAlternateContent(FragmentAlternateContent alternateContent) {
        this.alternateContent = alternateContent;
    }

    public CTMarker getCtMarkerFrom() {
        return ctMarkerFrom;
    }

    public void setCtMarkerFrom(CTMarker ctMarkerFrom) {
        this.ctMarkerFrom = ctMarkerFrom;
    }

    public CTMarker getCtMarkerTo() {
        return ctMarkerTo;
    }

    public void setCtMarkerTo(CTMarker ctMarkerTo) {
        this.ctMarkerTo = ctMarkerTo;
    }
}
