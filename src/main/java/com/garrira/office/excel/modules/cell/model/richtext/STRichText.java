/*
 * Pairs a cell's plain text with a list of STRichString runs, built either from a JSON array
 * string or from an ExcelRichText. toJSON serializes only the runs, because text is excluded from
 * JSON by its annotation.
 */
package com.garrira.office.excel.modules.cell.model.richtext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class STRichText {
	@JSONField(serialize = false, deserialize = false)
	private String text;
	private List<STRichString> richStrings = new ArrayList<>();
	
	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public List<STRichString> getRichStrings() {
		return richStrings;
	}
	
	public void setRichStrings(List<STRichString> richStrings) {
		this.richStrings = richStrings;
	}
	
	public JSONArray toJSON() {
		// The cast holds because fastjson converts a List into a JSONArray.
		return (JSONArray) JSON.toJSON(getRichStrings());
	}
	
	public static final class Factory {
		
		public static STRichText parse(String text, String richText) {
			STRichText stRichText = new STRichText();
			stRichText.setText(text);
			// Whatever parseArray returns replaces the list, and ExcelRichText.Factory.parse
			// checks it for null before iterating. Text beyond the sum of the run lengths becomes
			// a final run there.
			stRichText.setRichStrings(JSON.parseArray(richText, STRichString.class));
			return stRichText;
		}
		
		public static STRichText parse(ExcelRichText excelRichText) {
			STRichText richText = new STRichText();
			// Copies the concatenated text, which only the XML parse of ExcelRichText fills.
			richText.setText(excelRichText.getText());
			
			List<STRichString> richStringList = new ArrayList<>();
			for (ExcelRichString excelRichString : excelRichText.getRichStrings()) {
				richStringList.add(STRichString.Factory.parse(excelRichString));
			}
			richText.setRichStrings(richStringList);
			
			return richText;
		}
	}
}
