/*
 * SAX filter that passes parse events on to the next handler, except those of row elements and
 * everything inside them, so the downstream handler sees the sheet XML without its rows.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

public class XMLFilterSheetData extends XMLFilterImpl {

    /**
     * Set when a row starts and cleared when it ends; a plain flag, not a depth count.
     */
    private boolean skip;

    public XMLFilterSheetData(XMLReader reader) {
        super(reader);


    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {

        // Matches on localName only, ignoring namespace; the row's own start and end events are
        // dropped as well.
        if (localName.equals("row")) {
            skip = true;
            return;
        }
        if (!skip) {
            super.startElement(uri, localName, qName, atts);
        }

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equals("row")) {
            skip = false;
            return;
        }
        if (!skip) {
            super.endElement(uri, localName, qName);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Only start, end and character events are held back; other events such as
        // ignorableWhitespace still pass through inside rows.
        if (!skip) {
            super.characters(ch, start, length);
        }
    }

}
