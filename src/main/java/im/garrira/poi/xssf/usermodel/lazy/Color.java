/*
 * Jackson mapping of a color element's attributes. Each field stays null when its attribute is
 * absent, except tint, which starts at 0.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class Color {
    @JacksonXmlProperty(isAttribute = true)
    public String auto;
    @JacksonXmlProperty(isAttribute = true)
    public Long indexed;
    @JacksonXmlProperty(isAttribute = true)
    public String rgb;
    @JacksonXmlProperty(isAttribute = true)
    public Long theme;
    @JacksonXmlProperty(isAttribute = true)
    public Double tint = 0d;
}
