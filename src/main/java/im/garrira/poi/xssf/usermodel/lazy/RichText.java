/*
 * Jackson XML target for one si item: its plain t text and, for rich text, its r runs, which sit
 * directly under si without a wrapper element.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.util.ArrayList;
import java.util.List;

@JacksonXmlRootElement(localName = "si")
public class RichText {

    @JacksonXmlProperty
    public String t;

    @JacksonXmlProperty(localName = "r")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<RichTextRun> rList;

    /**
     * Appends rather than replaces, so repeated calls collect runs in call order; the list is
     * created on the first call, leaving getRList null until then.
     */
    public void setR(RichTextRun r) {
        if (rList == null) {
            rList = new ArrayList<>();
        }
        rList.add(r);
    }

    public List<RichTextRun> getRList() {
        return rList;
    }
}
