package im.garrira.poi.xssf.model.cellimages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.Map;

/**
 * One etc:cellImage entry; its xdr:pic stays an untyped map keyed by the prefixed names
 * (xdr:nvPicPr, xdr:blipFill, xdr:spPr, ...).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ETCCellImage {

	@JacksonXmlProperty(localName = "xdr:pic")
	private Map picture;

	public Map getPicture() {
		return picture;
	}

	public void setPicture(Map picture) {
		this.picture = picture;
	}

	@Override
	public String toString() {
		return "ETCCellImage{" + "picture=" + picture + '}';
	}
}
