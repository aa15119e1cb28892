package im.garrira.poi.xssf.util;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;

/**
 * A text that is not well-formed XML throws DocumentException; nothing is returned then.
 */
public class DocumentUtils {

    /**
     * Parses an XML text (e.g. one cached cell) into a dom4j document.
     */
    public static Document parseText(String text) throws DocumentException {
        return DocumentHelper.parseText(text);
    }
}
