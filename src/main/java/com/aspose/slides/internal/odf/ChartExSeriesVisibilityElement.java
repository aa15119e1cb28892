/*
 * Carries five optional on/off flags for the parts of a series that are shown, read from and
 * written as attributes of a single element. Each flag is a byte with three states: -1 for absent,
 * 1 for on, and any other value for off. setDefaults sets all five to -1, readAttributes fills
 * them through parseBoolean, and writeXml writes only those that are not -1. Child elements are
 * read past and dropped.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChartExSeriesVisibilityElement extends ElementBase {
    private byte connectorLines;
    private byte meanLine;
    private byte meanMarker;
    private byte nonOutliers;
    private byte outliers;
    /**
     * Holds the five attribute names; positions 0 to 4 are the case numbers in readAttributes.
     * nonoutliers is spelled in lower case both here and in writeXml.
     */
    private static final com.aspose.slides.internal.common.NameIndex elementIds = new com.aspose.slides.internal.common.NameIndex("connectorLines",
            "meanLine", "meanMarker", "nonoutliers", "outliers");


    @Override
    protected void readContent(XmlReader reader) {
        // Captured before readAttributes moves among the attributes, so the loop stops at this
        // element's own end tag.
        String elementName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // read is true after skip(), which already leaves the reader on the next node, so the loop
        // condition must not call read() again.
        boolean read = false;
        while (read || (read = reader.read())) {
            read = false;
            // 15 = end element
            if (reader.getNodeType() == 15) {
                if (StringExtensions.equals(reader.getName(), elementName)) {
                    break;
                }
            }
            // 1 = element
            else if (reader.getNodeType() == 1) {
                // The switch has no cases, so every child element is skipped whole.
                switch (ChartExSeriesVisibilityElement.elementIds.indexOf(reader.getName())) {

                    default: {
                        reader.skip();
                        read = true;
                        break;
                    }

                }


            }
        }

    }

    private void readAttributes(XmlReader reader) {
        boolean bRead;
        while (reader.moveToNextAttribute()) {
            // Namespace declarations hold no flag and are passed over.
            if ("xmlns".equals(reader.getAttributeName())) {
            	continue;
			}
            bRead = true;
            // The local name is tried first; only when it matches none of the five does the
            // fallback retry with the name from resolveName.
            switch (ChartExSeriesVisibilityElement.elementIds.indexOf(reader.getAttributeLocalName())) {
                case 0: {
                    // parseBoolean supplies the byte stored as the flag, and writeXml later
                    // compares that byte with 1 and -1.
                    connectorLines = parseBoolean(reader.getAttributeValue());
                    break;
                }

                case 1: {
                    meanLine = parseBoolean(reader.getAttributeValue());
                    break;
                }

                case 2: {
                    meanMarker = parseBoolean(reader.getAttributeValue());
                    break;
                }

                case 3: {
                    nonOutliers = parseBoolean(reader.getAttributeValue());
                    break;
                }

                case 4: {
                    outliers = parseBoolean(reader.getAttributeValue());
                    break;
                }

                default: {
                    bRead = false;
                    break;
                }


            }
            if (!bRead) {
                switch (ChartExSeriesVisibilityElement.elementIds.indexOf(resolveName(reader))) {
                    case 0: {
                        connectorLines = parseBoolean(reader.getAttributeValue());
                        break;
                    }

                    case 1: {
                        meanLine = parseBoolean(reader.getAttributeValue());
                        break;
                    }

                    case 2: {
                        meanMarker = parseBoolean(reader.getAttributeValue());
                        break;
                    }

                    case 3: {
                        nonOutliers = parseBoolean(reader.getAttributeValue());
                        break;
                    }

                    case 4: {
                        outliers = parseBoolean(reader.getAttributeValue());
                        break;
                    }

                }


            }

        }
        // Moves the reader back to the element node, so readContent's isEmptyElement and read()
        // calls act on the element.
        reader.moveToElement();
    }

    /** 
     Reads ChartExSeriesVisibilityElement from XML.
     
             @param reader Reader.
    */
    public ChartExSeriesVisibilityElement(XmlReader reader) {
        readFrom(reader);
    }

    /** 
     Creates ChartExSeriesVisibilityElement instance.
    */
    public ChartExSeriesVisibilityElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // -1 marks each flag as unset, so a fresh element writes no attributes, only the bare tag.
        connectorLines = (byte)-1;
        meanLine = (byte)-1;
        meanMarker = (byte)-1;
        nonOutliers = (byte)-1;
        outliers = (byte)-1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver relationshipResolver, String tagName) {
        relationshipResolver.addRelationship(ns, tagName, null);
        // Only flags that were set are written. The value 1 becomes "1" and any other set value
        // becomes "0", so outliers = 0 writes outliers="0", and so does outliers = 5.
        if (connectorLines != (byte)-1) {
            relationshipResolver.setAttributeValue("connectorLines", connectorLines == 1 ? "1" : "0");
        }
        if (meanLine != (byte)-1) {
            relationshipResolver.setAttributeValue("meanLine", meanLine == 1 ? "1" : "0");
        }
        if (meanMarker != (byte)-1) {
            relationshipResolver.setAttributeValue("meanMarker", meanMarker == 1 ? "1" : "0");
        }
        if (nonOutliers != (byte)-1) {
            relationshipResolver.setAttributeValue("nonoutliers", nonOutliers == 1 ? "1" : "0");
        }
        if (outliers != (byte)-1) {
            relationshipResolver.setAttributeValue("outliers", outliers == 1 ? "1" : "0");
        }
        // Closes the element after all attributes are set; no children are ever written.
        relationshipResolver.finish();
    }

    /** 
     Whether to display connector lines.
    */
    public final byte getConnectorLines() {
        // Returns -1 when the attribute was absent or never set, 1 when on, and any other value
        // when off.
        return connectorLines;
    }

    /** 
     Whether to display connector lines.
    */
    public final void setConnectorLines(byte value) {
        connectorLines = value;
    }

    public final byte getMeanLine() {
        return meanLine;
    }

    public final void setMeanLine(byte value) {
        meanLine = value;
    }

    public final byte getMeanMarker() {
        return meanMarker;
    }

    public final void setMeanMarker(byte value) {
        meanMarker = value;
    }

    /** 
     Whether to display non-outlier points.
    */
    public final byte getNonOutliers() {
        return nonOutliers;
    }

    /** 
     Whether to display non-outlier points.
    */
    public final void setNonOutliers(byte value) {
        nonOutliers = value;
    }

    /** 
     Whether to display outliers.
    */
    public final byte getOutliers() {
        return outliers;
    }

    /** 
     Whether to display outliers.
    */
    public final void setOutliers(byte value) {
        outliers = value;
    }

    public static abstract class Getter extends ConversionBase {
    }


    public static abstract class Setter extends ConversionBase {
        /**
         * Takes a finished visibility element and applies it wherever the implementer places it.
         */
        public abstract void apply(ChartExSeriesVisibilityElement elem);
    }


}
