/*
 * Binds the extLst element as a flat list of its x:ext children, skipping anything else.
 */
package im.garrira.poi.xssf.model.slicercaches;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CTSlicerCacheExtLst {
  /**
   * The prefixed name is matched literally. Without wrapping, each x:ext directly under extLst
   * becomes one list entry, in order.
   */
  @JacksonXmlElementWrapper(useWrapping = false)
  @JacksonXmlProperty(localName = "x:ext")
  public List<CTSlicerCacheExtLstExt> ctSlicerCacheExtLstExts;
}
