/*
 * Carries the font properties of one rich text run and moves them between three forms. parse and
 * build convert to and from the run properties element of the spreadsheet XML. newInstance builds
 * a style from an attribute map (font-family, bold, italic, strike, underline, font-size, color),
 * falling back to an optional parent cell style. Properties missing from the source keep the field
 * defaults of false, zero or null. vertAlign, family and charset have accessors, but neither parse
 * nor build reads or writes them.
 */
package com.garrira.office.excel.modules.cell.model.richtext;

import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.common.utils.file.FileLocation;
import com.garrira.office.excel.modules.cell.model.ExcelCellStyle;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.poi.xssf.model.ThemesTable;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBooleanProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontSize;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRPrElt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTUnderlineProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STFontScheme;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STUnderlineValues;

public class ExcelRichStyle {
	private boolean isBold;
	private boolean isItalic;
	private boolean isStrike;
	/**
	 * Numeric code of the XML underline enumeration. newInstance stores only 0 or 1, and build
	 * writes the value only when it is above 0.
	 */
	private short underline;
	private String vertAlign;
	/**
	 * Font size in points. parse clamps it to 9..36, and 0 means unset, which build skips.
	 */
	private short size;
	private String color;
	private String font;
	private short family;
	private short charset = 0x86;
	
	public boolean isBold() {
		return isBold;
	}
	
	public void setBold(boolean bold) {
		isBold = bold;
	}
	
	public boolean isItalic() {
		return isItalic;
	}
	
	public void setItalic(boolean italic) {
		isItalic = italic;
	}
	
	public boolean isStrike() {
		return isStrike;
	}
	
	public void setStrike(boolean strike) {
		isStrike = strike;
	}
	
	public short getUnderline() {
		return underline;
	}
	
	public void setUnderline(short underline) {
		this.underline = underline;
	}
	
	public String getVertAlign() {
		return vertAlign;
	}
	
	public void setVertAlign(String vertAlign) {
		this.vertAlign = vertAlign;
	}
	
	public short getSize() {
		return size;
	}
	
	public void setSize(short size) {
		this.size = size;
	}
	
	public String getColor() {
		return color;
	}
	
	public void setColor(String color) {
		this.color = color;
	}
	
	public String getFont() {
		return font;
	}
	
	public void setFont(String font) {
		this.font = font;
	}
	
	public short getFamily() {
		return family;
	}
	
	public void setFamily(short family) {
		this.family = family;
	}
	
	public short getCharset() {
		return charset;
	}
	
	public void setCharset(short charset) {
		this.charset = charset;
	}

	public static final class Factory {
		
		/**
		 * Returns null when the run has no properties element. Otherwise only the first entry of
		 * each repeated property is read, and any property that is absent keeps its default.
		 */
		public static ExcelRichStyle parse(CTRPrElt ctrPrElt, ThemesTable themesTable) {
			if (null != ctrPrElt) {
				ExcelRichStyle richStyle = new ExcelRichStyle();
				
				// 字体
				List<CTFontName> rFontList = ctrPrElt.getRFontList();
				if (null != rFontList && rFontList.size() > 0) {
					richStyle.setFont(rFontList.get(0).getVal());
				}
				
				// 加粗
				CTBooleanProperty[] bArray = ctrPrElt.getBArray();
				if (null != bArray && bArray.length > 0) {
					richStyle.setBold(bArray[0].getVal());
				}
				
				// 斜体
				CTBooleanProperty[] iArray = ctrPrElt.getIArray();
				if (null != iArray && iArray.length > 0) {
					richStyle.setItalic(iArray[0].getVal());
				}
				
				// 删除线
				CTBooleanProperty[] strikeArray = ctrPrElt.getStrikeArray();
				if (null != strikeArray && strikeArray.length > 0) {
					richStyle.setStrike(strikeArray[0].getVal());
				}
				
				// 下划线
				CTUnderlineProperty[] uArray = ctrPrElt.getUArray();
				if (null != uArray && uArray.length > 0) {
					// Stores the enumeration's int code narrowed to short. build turns it back
					// into the enum through forInt.
					richStyle.setUnderline((short) uArray[0].getVal().intValue());
				}
				
				// 字号（磅）
				CTFontSize[] szArray = ctrPrElt.getSzArray();
				if (null != szArray && szArray.length > 0) {
					// Clamps to 9..36 points and then truncates. For example, 8 becomes 9, 48
					// becomes 36, and 11.5 becomes 11 after the cast.
					richStyle.setSize((short) Math.max(9, Math.min(36, szArray[0].getVal())));
				}
				
				// 颜色
				CTColor[] colorArray = ctrPrElt.getColorArray();
				if (null != colorArray && colorArray.length > 0) {
					XSSFColor from = XSSFColor.from(colorArray[0], null);
					// Hands the color and the theme table to colorToHex, with "#000000" as the
					// fallback value.
					richStyle.setColor(ExcelUtils.colorToHex(from, themesTable, "#000000"));
				}
				
				return richStyle;
			}
			
			return null;
		}
		
		/**
		 * Appends child elements to the element the caller supplies and returns that same element.
		 * Calling it twice on one element adds each property twice.
		 */
		public static CTRPrElt build(ExcelRichStyle excelRichStyle, CTRPrElt ctrPrElt) {
			CTBooleanProperty defaultVal = CTBooleanProperty.Factory.newInstance();
			defaultVal.setVal(true);
			
			// 字体
			if (TextUtils.isNotBlank(excelRichStyle.getFont())) {
				ctrPrElt.addNewRFont().setVal(excelRichStyle.getFont());
				// When the font is named 等线, a minor font scheme element is added next to the font
				// name.
				if ("等线".equals(excelRichStyle.getFont())) {
					ctrPrElt.addNewScheme().setVal(STFontScheme.Enum.forInt(STFontScheme.INT_MINOR));
				}
			}
			
			// 加粗
			if (excelRichStyle.isBold()) {
				ctrPrElt.addNewB().setVal(true);
			}
			
			// 斜体
			if (excelRichStyle.isItalic()) {
				ctrPrElt.addNewI().setVal(true);
			}
			
			// 删除线
			if (excelRichStyle.isStrike()) {
				ctrPrElt.addNewStrike().setVal(true);
			}
			
			// 下划线
			if (excelRichStyle.getUnderline() > 0) {
				ctrPrElt.addNewU().setVal(STUnderlineValues.Enum.forInt(excelRichStyle.getUnderline()));
			}
			
			// 字号（磅）
			if (excelRichStyle.getSize() > 0) {
				ctrPrElt.addNewSz().setVal(excelRichStyle.getSize());
			}
			
			// 颜色
			if (TextUtils.isNotBlank(excelRichStyle.getColor())) {
				// The stored hex or rgb string is turned into bytes for the rgb attribute.
				ctrPrElt.addNewColor().setRgb(ExcelUtils.hexOrRgbToBytes(excelRichStyle.getColor()));
			}
			
			return ctrPrElt;
		}
		
		/**
		 * Each property comes from the attribute map when the key is present, otherwise from
		 * parentCellStyle, otherwise from a fixed default: 等线, false, size 9 or #000000. A null
		 * map leaves everything to the fallbacks. For example, attributes {bold: true} with a null
		 * parent give bold, not italic, size 9 and color #000000.
		 */
		public static ExcelRichStyle newInstance(Map<String, Object> attribute, ExcelCellStyle parentCellStyle) {
			ExcelRichStyle excelRichStyle = new ExcelRichStyle();
			excelRichStyle.setFont(FileLocation.getOrDefault(MapUtils.getString(attribute, "font-family")
					, parentCellStyle != null ? parentCellStyle.getFontFamily() : "等线"));
			excelRichStyle.setBold(MapUtils.getBooleanValue(attribute, "bold", parentCellStyle != null ? parentCellStyle.isBold() : false));
			excelRichStyle.setItalic(MapUtils.getBooleanValue(attribute, "italic", parentCellStyle != null ? parentCellStyle.isItalic() : false));
			excelRichStyle.setStrike(MapUtils.getBooleanValue(attribute, "strike", parentCellStyle != null ? parentCellStyle.isStrike() : false));
			// The boolean underline flag becomes code 1 or 0.
			excelRichStyle.setUnderline((short) (MapUtils.getBooleanValue(attribute, "underline", parentCellStyle != null ? parentCellStyle.isUnderline() : false) ? 1 : 0));
			// The parent's font size is narrowed to short before it serves as the default.
			Short size = MapUtils.getShort(attribute, "font-size", Short.valueOf(parentCellStyle != null ? (short) parentCellStyle.getFontSize() : 9));
			excelRichStyle.setSize(size == null ? 0 : size);
			excelRichStyle.setColor(MapUtils.getString(attribute, "color", parentCellStyle != null ? parentCellStyle.getColor() : "#000000"));
			
			return excelRichStyle;
		}
		
		public static ExcelRichStyle newInstance(ExcelCellStyle parentCellStyle) {
			return newInstance(null, parentCellStyle);
		}
		
		public static ExcelRichStyle newInstance() {
			return newInstance(null, null);
		}
	}
}
