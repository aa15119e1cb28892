/*
 * Binds one slicer element's attributes into private fields with read-only getters. Jackson fills
 * the fields directly because each one is explicitly annotated. Unknown attributes are ignored,
 * and absent ones stay null. CTSlicers collects these objects from a slicers document.
 */
package im.garrira.poi.xssf.model.slicers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CTSlicer {
  @JacksonXmlProperty(isAttribute = true)
  private String name;
  
  /**
   * Literal prefixed name, matched because the reader is not namespace-aware.
   */
  @JacksonXmlProperty(localName = "xr10:uid", isAttribute = true)
  private String uid;
  
  @JacksonXmlProperty(isAttribute = true)
  private String cache;
  
  @JacksonXmlProperty(isAttribute = true)
  private String caption;
  
  /**
   * Integer rather than int, so an absent attribute stays null instead of defaulting to 0.
   */
  @JacksonXmlProperty(isAttribute = true)
  private Integer rowHeight;
  
  @JacksonXmlProperty(isAttribute = true)
  private String style;
  
  @JacksonXmlProperty(isAttribute = true)
  private Integer columnCount;
  
  /**
   * Numeric, not Boolean, so the attribute text must parse as an integer, for example "1" becomes
   * 1.
   */
  @JacksonXmlProperty(isAttribute = true)
  private Integer showCaption;

  @JacksonXmlProperty(isAttribute = true)
  private String level;

  public String getName() {
    return name;
  }

  public String getUid() {
    return uid;
  }

  public String getCache() {
    return cache;
  }

  public String getCaption() {
    return caption;
  }

  public Integer getRowHeight() {
    return rowHeight;
  }

  public String getStyle() {
    return style;
  }

  public Integer getColumnCount() {
    return columnCount;
  }

  public Integer getShowCaption() {
    return showCaption;
  }

  @Override
  public String toString() {
    // Quotes the string fields but not the numeric ones, and absent fields print as null, for
    // example name='S1', rowHeight=null.
    return "XSSFSlicer{" + "name='" + name + '\'' + ", uid='" + uid + '\'' + ", cache='" + cache
        + '\'' + ", caption='" + caption + '\'' + ", rowHeight=" + rowHeight + ", style='" + style
        + '\'' + ", columnCount=" + columnCount + ", showCaption=" + showCaption + ", level='"
        + level + '\'' + '}';
  }

  public String getLevel() {
    return level;
  }
}
