/*
 * Turns an XML fragment into a TimeNodeElement. It wraps the fragment in a par element that
 * declares the p and a prefixes, serializes the wrapper, and reads it back with a text reader
 * positioned on its content.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.TimeNodeElement;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlTextReader;

class ParagraphXmlParser {
    public static TimeNodeElement parseParagraphXml(String paragraphXml) {
        ProcessingContext output =
                new ProcessingContext(null, InterruptionToken.getNone());
        new ContextWriter(output, null);

        XmlDocument root = new XmlDocument();
        root.createElement("par");

        XmlElement par = root.createElement("par");
        // Declaring both prefixes on the wrapper lets a fragment that uses p: and a: names be set
        // as inner XML.
        par.setAttribute("xmlns:p", "http://schemas.openxmlformats.org/presentationml/2006/main");
        par.setAttribute("xmlns:a", "http://schemas.openxmlformats.org/drawingml/2006/main");
        par.setInnerXml(paragraphXml);
        XmlTextReader reader = new XmlTextReader(par.getOuterXml(), 1, null);
        reader.moveToContent();

        return new TimeNodeElement(reader);
    }
}
