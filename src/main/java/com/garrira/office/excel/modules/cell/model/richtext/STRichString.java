/*
 * One run in the JSON rich text form. data is the run's length in characters, and attributes holds
 * its style map. The factory derives both from an ExcelRichString, using the attribute names that
 * ExcelRichStyle.Factory.newInstance reads back.
 */
package com.garrira.office.excel.modules.cell.model.richtext;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.common.utils.file.FileLocation;

public class STRichString {
	private int data;
	private JSONObject attributes;
	
	@JSONField(serialize = false, deserialize = false)
	private String text;

	public int getData() {
		return data;
	}
	
	public void setData(int data) {
		this.data = data;
	}
	
	public JSONObject getAttributes() {
		return attributes;
	}
	
	public void setAttributes(JSONObject attributes) {
		this.attributes = attributes;
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}

	public static final class Factory {
		
		/**
		 * A run without a style gets null attributes, which newInstance treats as all fallbacks.
		 * Underline becomes true only for code 1, a blank color becomes #000000, and an unset size
		 * of 0 becomes 9.
		 */
		public static STRichString parse(ExcelRichString excelRichString) {
			STRichString richString = new STRichString();
			
			// 构建一个样式
			if (null != excelRichString.getExcelRichStyle()) {
				ExcelRichStyle excelRichStyle = excelRichString.getExcelRichStyle();
				
				JSONObject attributes = new JSONObject();
				attributes.put("font-family", FileLocation.toFontFamily(excelRichStyle.getFont())); // 字体
				attributes.put("bold", excelRichStyle.isBold()); // 加粗
				attributes.put("italic", excelRichStyle.isItalic()); // 斜体
				attributes.put("strike", excelRichStyle.isStrike()); // 删除线
				attributes.put("underline", 1 == excelRichStyle.getUnderline()); // 下划线
				attributes.put("color", TextUtils.isNotBlank(excelRichStyle.getColor()) ?
						excelRichStyle.getColor() : "#000000"); // 颜色
				attributes.put("font-size", excelRichStyle.getSize() > 0 ? excelRichStyle.getSize() : 9); // 字号
				
				richString.setAttributes(attributes);
			}
			
			// The length is counted in UTF-16 chars, the same unit substring uses when
			// ExcelRichText splits the text back into runs.
			richString.setData(excelRichString.getValue().length());
			
			return richString;
		}
	}
}
