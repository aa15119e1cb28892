/*
 * Converts a slide's color mapping between a ColorMap2 and the XML text kept in a binary data
 * record. Reading parses the record's XML and hands the parsed element to ColorMapHelper. Writing
 * serializes the slide source's map as an a:clrMap element and appends it to the saver's records
 * as a new binary data record.
 */
package com.aspose.slides;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.records5.BinaryDataRecord;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlTextReader;

class ColorMapXml {

    /**
     * Returns null when the slide has no color map record. Otherwise it always returns a new map.
     */
    static ColorMap2 readColorMap(SlideLoader slideLoader) {
        ColorMap2 colorMap = null;

        if (slideLoader.getSlideContainer().getColorMapRecord() == null) {
            return null;
        }

        String xml = slideLoader.getSlideContainer().getColorMapRecord().getText();

        MemoryStream2 stream = new MemoryStream2(Encoding.getUtf8().getBytes(xml));

        XmlTextReader reader = new XmlTextReader(stream);
        // With the resolver set to null, the reader does not fetch external resources while
        // parsing.
        reader.setXmlResolver(null);

        // The choice is a plain substring test on the raw text, so any mention of clrMapOvr in the
        // XML selects the override parser.
        if (StringExtensions.contains(xml, "clrMapOvr")) {
            ColorMapOverrideXmlElement clrMapOvr = new ColorMapOverrideXmlElement(reader);

            // Starts non-overriding, so a masterClrMapping override yields a map that inherits,
            // with default slots.
            colorMap = new ColorMap2(false);
            ColorMapHelper.applyMappingOverride(colorMap, clrMapOvr);
        } else {
            ColorMapElement clrMap = new ColorMapElement(reader);

            colorMap = new ColorMap2();
            ColorMapHelper.loadMapping(colorMap, clrMap);
        }

        return colorMap;
    }

    /**
     * Always writes a plain clrMap element, never a clrMapOvr, whatever the map's override flag
     * is.
     */
    public static void writeColorMap(ShapeSaveState slideSaver) {
        ColorMap2 colorMap = slideSaver.getSlideSource().getColorMap();

        MemoryStream2 stream = new MemoryStream2();

        RelationshipUriResolver uriResolver = new RelationshipUriResolver(stream, Encoding.getUtf8());
        uriResolver.setIndentation(4);
        uriResolver.setFormatting(1);
        uriResolver.setNamespaces(true);

        ColorMapElement clrMap = new ColorMapElement();
        ColorMapHelper.exportMapping(colorMap, clrMap);

        clrMap.writeXml(null, uriResolver, "a:clrMap");

        // The writer must be ended, flushed and closed before the stream is read. Otherwise the
        // text taken below could be incomplete.
        uriResolver.endDocument();
        uriResolver.flush();
        uriResolver.close();

        String text = Encoding.getUtf8().getString(stream.toArray());

        BinaryDataRecord binaryDataRecord = new BinaryDataRecord();
        binaryDataRecord.setText(text);

        slideSaver.getRecords().add(binaryDataRecord);
    }

}
