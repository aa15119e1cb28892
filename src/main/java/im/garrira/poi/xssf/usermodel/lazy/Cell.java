/*
 * Jackson mapping of one worksheet cell element: r, t, s, cm, vm and ph come from attributes, and
 * v, f and is come from child elements. LazySheet.getCellAt fills one from each indexed cell
 * slice.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

@JacksonXmlRootElement(localName = "c")
public class Cell
{
    @JacksonXmlProperty(isAttribute = true, localName = "r")
    public String r;
    @JacksonXmlProperty(isAttribute = true, localName = "t")
    public String t;
    /**
     * s, cm and vm are primitive longs, so an absent attribute leaves 0.
     */
    @JacksonXmlProperty(isAttribute = true, localName = "s")
    public long s;
    @JacksonXmlProperty(isAttribute = true, localName = "cm")
    public long cm;
    @JacksonXmlProperty(isAttribute = true, localName = "vm")
    public long vm;
    @JacksonXmlProperty(isAttribute = true, localName = "ph")
    public String ph;
        
    @JacksonXmlProperty(localName = "v")
    public String v;
    @JacksonXmlProperty(localName = "f")
    public Formula f;
    @JacksonXmlProperty(localName = "is")
    public RichText is;
}
