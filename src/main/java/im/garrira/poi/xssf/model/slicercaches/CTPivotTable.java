/*
 * Binds the tabId and name attributes as strings. There is no ignoreUnknown here, so under
 * Jackson's default any other attribute makes deserialization fail.
 */
package im.garrira.poi.xssf.model.slicercaches;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class CTPivotTable {
  @JacksonXmlProperty(isAttribute = true)
  public String tabId;

  @JacksonXmlProperty(isAttribute = true)
  public String name;
}
