/*
 * Jackson mapping of a cell's formula element. Every attribute is kept as the raw string except
 * si, which is parsed as a Long, and the element text lands in content. LazySheet.parseFormula
 * also fills one field by field from StAX attributes.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

public class Formula
{
    @JacksonXmlProperty(isAttribute = true, localName = "t")
    public String t;
    @JacksonXmlProperty(isAttribute = true, localName = "aca")
    public String aca;
    @JacksonXmlProperty(isAttribute = true, localName = "ref")
    public String ref;
    @JacksonXmlProperty(isAttribute = true, localName = "dt2D")
    public String dt2D;
    @JacksonXmlProperty(isAttribute = true, localName = "dtr")
    public String dtr;
    @JacksonXmlProperty(isAttribute = true, localName = "del1")
    public String del1;
    @JacksonXmlProperty(isAttribute = true, localName = "del2")
    public String del2;
    @JacksonXmlProperty(isAttribute = true, localName = "r1")
    public String r1;
    @JacksonXmlProperty(isAttribute = true, localName = "r2")
    public String r2;
    @JacksonXmlProperty(isAttribute = true, localName = "ca")
    public String ca;
    /**
     * A Long rather than a primitive, so a missing si stays null, which parseFormula tests.
     */
    @JacksonXmlProperty(isAttribute = true, localName = "si")
    public Long si;
    @JacksonXmlProperty(isAttribute = true, localName = "bx")
    public String bx;

    @JacksonXmlText
    public String content;
}
