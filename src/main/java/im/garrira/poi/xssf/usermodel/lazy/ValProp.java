/*
 * Holds the val attribute of a formatting element such as b.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class ValProp {

    @JacksonXmlProperty(isAttribute = true)
    public String val;

}
