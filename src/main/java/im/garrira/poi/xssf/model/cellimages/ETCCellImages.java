/*
 * Jackson XML binding that holds the etc:cellImage children of its element as a list and skips
 * unknown properties while reading.
 */
package im.garrira.poi.xssf.model.cellimages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ETCCellImages {
	/**
	 * Unwrapped, so each repeated etc:cellImage element becomes one list entry, and the prefix is
	 * part of the matched name.
	 */
	@JacksonXmlProperty(localName = "etc:cellImage")
	@JacksonXmlElementWrapper(useWrapping = false)
	private List<ETCCellImage> cellImage;

	public List<ETCCellImage> getCellImage() {
		return cellImage;
	}

	public void setCellImage(List<ETCCellImage> cellImage) {
		this.cellImage = cellImage;
	}

	@Override
	public String toString() {
		return "ETCCellImages{" + "cellImage=" + cellImage + '}';
	}
}
