/*
 * Binds one i item element, reading its x and s attributes as Integers. Either one stays null when
 * its attribute is absent.
 */
package im.garrira.poi.xssf.model.slicercaches;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CTItemsI {

  @JacksonXmlProperty(isAttribute = true)
  public Integer x;

  @JacksonXmlProperty(isAttribute = true)
  public Integer s;
}
