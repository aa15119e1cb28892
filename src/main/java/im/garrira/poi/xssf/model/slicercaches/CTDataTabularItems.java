/*
 * Binds the items element: its count attribute plus every repeated i child, collected into a list.
 */
package im.garrira.poi.xssf.model.slicercaches;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CTDataTabularItems {

  @JacksonXmlProperty(isAttribute = true)
  public Integer count;

  /**
   * With useWrapping = false, the i elements sit directly under items and each becomes one
   * CTItemsI, in document order.
   */
  @JacksonXmlProperty(localName = "i")
  @JacksonXmlElementWrapper(useWrapping = false)
  public List<CTItemsI> ctItemsI;
}
