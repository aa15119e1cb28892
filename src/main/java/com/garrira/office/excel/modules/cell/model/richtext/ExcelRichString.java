/*
 * Holds one styled run of rich text, its text and style, and converts it to and from the
 * spreadsheet XML run element. ExcelRichText.Factory.parse drives parse and passes in the owning
 * text, so the run is registered through addNewRichString before its value and style are set.
 * build appends one run to a CTRst, and ExcelRichText.Factory.build calls it once per run, in list
 * order.
 */
package com.garrira.office.excel.modules.cell.model.richtext;

import com.garrira.office.excel.common.utils.TextUtils;

import javax.xml.namespace.QName;

import org.apache.poi.xssf.model.ThemesTable;
import org.apache.xmlbeans.XmlCursor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRElt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRPrElt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STXstring;

public class ExcelRichString {
	private ExcelRichStyle excelRichStyle;
	private String value;
	
	public ExcelRichStyle getExcelRichStyle() {
		return excelRichStyle;
	}
	
	public void setExcelRichStyle(ExcelRichStyle excelRichStyle) {
		this.excelRichStyle = excelRichStyle;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public static final class Factory {
		/**
		 * The run is added to richText before it is filled, so the style set below is wrapped by
		 * the owner's tracking subtype and feeds its height. A run with no properties element
		 * yields a null style, which that subtype ignores.
		 */
		public static ExcelRichString parse(ExcelRichText richText, CTRElt next, ThemesTable themesTable) {
			ExcelRichString excelRichString = richText.addNewRichString();
			excelRichString.setValue(TextUtils.normalizeText(next.getT()));
			
			ExcelRichStyle excelRichStyle = ExcelRichStyle.Factory.parse(next.getRPr(), themesTable);
			excelRichString.setExcelRichStyle(excelRichStyle);
			
			return excelRichString;
		}
		
		public static CTRElt build(ExcelRichString excelRichString, CTRst ctRst) {
			CTRElt ctRElt = ctRst.addNewR();
			
			// 设置富文本内容
			STXstring stXstring = STXstring.Factory.newInstance();
			stXstring.setStringValue(excelRichString.getValue());
			// Values that contain whitespace get xml:space="preserve" on the text element, so
			// leading, trailing or repeated spaces are kept as written.
			if (TextUtils.containsWhitespace(excelRichString.getValue())) { // 如果包含空白字符
				XmlCursor xmlCursor = stXstring.newCursor();
				xmlCursor.toNextToken();
				xmlCursor.insertAttributeWithValue(new QName("http://www.w3.org/XML/1998/namespace", "space"),
						"preserve");
				// The cursor is disposed once the attribute is in place, before the string is
				// attached to the run.
				xmlCursor.dispose();
			}
			ctRElt.xsetT(stXstring);
			
			// 设置富文本的样式
			if (null != excelRichString.getExcelRichStyle()) {
				CTRPrElt rPrElt = ctRElt.addNewRPr();
				ExcelRichStyle.Factory.build(excelRichString.getExcelRichStyle(), rPrElt);
			}
			
			return ctRElt;
		}
	}
}
