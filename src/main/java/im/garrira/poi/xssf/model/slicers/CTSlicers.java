/*
 * Binds the root of a slicers document: every slicer child is collected, in order, into a list of
 * CTSlicer.
 */
package im.garrira.poi.xssf.model.slicers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CTSlicers {
  /**
   * With no wrapper, the slicer elements sit directly under the root. The list stays null when
   * there are none.
   */
  @JacksonXmlProperty(localName = "slicer")
  @JacksonXmlElementWrapper(useWrapping = false)
  private List<CTSlicer> slicers;

  public List<CTSlicer> getSlicers() {
    return slicers;
  }

  /**
   * Stores the given reference as is, so getSlicers returns that same list.
   */
  public void setSlicer(List<CTSlicer> slicers) {
    this.slicers = slicers;
  }

  @Override
  public String toString() {
    // Each entry is rendered through CTSlicer.toString by way of List.toString.
    return "XSSFSlicers{" + "slicers=" + slicers + '}';
  }
}
