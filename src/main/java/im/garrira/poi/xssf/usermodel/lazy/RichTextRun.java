/*
 * Holds one rich text run's text and optional rPr formatting; getT turns a missing t into an empty
 * string.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class RichTextRun {

    @JacksonXmlProperty
    private String t;

    @JacksonXmlProperty
    public RichTextRunProperties rPr;

    public String getT() {
        if (t != null) {
            return t;
        }
        return "";
    }

}
