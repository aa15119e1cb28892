/*
 * Models a cell's rich text as an ordered list of styled runs, a concatenated text string, a row
 * height and an optional whole-cell link. It converts from spreadsheet XML, to XML, and from the
 * JSON-backed STRichText form. Runs are created only through addNewRichString or
 * insertNewRichString, which return an inner subclass that wraps every style set on it in a
 * height-tracking copy. Each size set on such a copy raises the owner's height to the largest line
 * height seen. The XML parse appends each run's value to text, while the STRichText parse fills
 * only the runs and leaves text empty.
 */
package com.garrira.office.excel.modules.cell.model.richtext;

import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.common.utils.ConfigUtils;
import com.garrira.office.excel.common.utils.MentionUtils;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.common.utils.file.FileLocation;
import com.garrira.office.excel.modules.cell.model.ExcelCellStyle;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xssf.model.ThemesTable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRElt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;

public class ExcelRichText {
	/**
	 * Largest FileLocation.lineHeight over every size set on a tracked style. It stays 0 until a
	 * style is set.
	 */
	private short height;
	private String text = "";
	private String cellLink; // 单元格一级链接
	private List<ExcelRichString> richStrings = new ArrayList<>();
	
	public short getHeight() {
		return height;
	}
	
	/**
	 * Keeps the maximum, so a smaller size after a larger one leaves the height unchanged.
	 */
	private void setHeight(short height) {
		int newHeight = FileLocation.lineHeight(height);
		if (newHeight > this.height) {
			this.height = (short) newHeight;
		}
	}
	
	public String getCellLink() {
		return cellLink;
	}
	
	public void setCellLink(String cellLink) {
		this.cellLink = cellLink;
	}
	
	public String getText() {
		return text;
	}
	
	public void appendText(String text) {
		this.text += text;
	}
	
	public List<ExcelRichString> getRichStrings() {
		return richStrings;
	}
	
	private void addRichString(ExcelRichString richString) {
		richStrings.add(richString);
	}
	
	public ExcelRichString addNewRichString() {
		ExcelRichString excelRichString = new TrackingRichString();
		addRichString(excelRichString);
		return excelRichString;
	}
	
	/**
	 * The index follows List.add rules, so a value outside 0..size() throws
	 * IndexOutOfBoundsException.
	 */
	public ExcelRichString insertNewRichString(int index) {
		ExcelRichString excelRichString = new TrackingRichString();
		richStrings.add(index, excelRichString);
		return excelRichString;
	}
	
	/**
	 * Copy of a style that reports its size to the enclosing text. The field initializer assigns
	 * owner before the constructor body runs, so the setSize call at the end already reaches the
	 * override. charset is not copied and keeps its default.
	 */
	final class HeightTrackingStyle extends ExcelRichStyle {
		private ExcelRichText owner = ExcelRichText.this;
		
		private HeightTrackingStyle(ExcelRichStyle excelRichStyle) {
			setBold(excelRichStyle.isBold());
			setItalic(excelRichStyle.isItalic());
			setStrike(excelRichStyle.isStrike());
			setUnderline(excelRichStyle.getUnderline());
			setVertAlign(excelRichStyle.getVertAlign());
			setColor(excelRichStyle.getColor());
			setFont(excelRichStyle.getFont());
			setFamily(excelRichStyle.getFamily());
			setSize(excelRichStyle.getSize());
		}
		
		/**
		 * The owner's height is updated before the size is stored. Even a size of 0 passes through
		 * lineHeight.
		 */
		@Override
		public final void setSize(short size) {
			owner.setHeight(size);
			super.setSize(size);
		}
	}
	
	final class TrackingRichString extends ExcelRichString {
		private ExcelRichText owner = ExcelRichText.this;
		
		// 为空时保留原样式
		@Override
		public final void setExcelRichStyle(ExcelRichStyle excelRichStyle) {
			if (excelRichStyle != null) {
				super.setExcelRichStyle(owner.new HeightTrackingStyle(excelRichStyle));
			}
		}
	}
	
	public static final class Factory {
		
		/**
		 * Returns null for a plain string, where t is set, and when the joined text of all runs is
		 * empty. Each run is both added to the list and appended to text.
		 */
		public static ExcelRichText parse(@NotNull CTRst ctRst, ThemesTable themesTable) {
			if (ctRst.isSetT()) {
				return null;
			}
			ExcelRichText excelRichText = new ExcelRichText();
			List<CTRElt> rList = ctRst.getRList();
			if (rList != null) {
				for (CTRElt next : rList) {
					excelRichText.appendText(ExcelRichString.Factory.parse(excelRichText, next, themesTable).getValue());
				}
			}
			if (TextUtils.isNotEmpty(excelRichText.getText())) {
				return excelRichText;
			}
			return null;
		}
		
		/**
		 * Null in gives null out. Otherwise there is one r element per run, in list order.
		 */
		public static CTRst build(ExcelRichText excelRichText) {
			if (null != excelRichText) {
				CTRst ctRst = CTRst.Factory.newInstance();
				for (ExcelRichString richString : excelRichText.getRichStrings()) {
					ExcelRichString.Factory.build(richString, ctRst);
				}
				return ctRst;
			}
			return null;
		}
		
		/**
		 * Each entry's data is a character count taken from the front of the remaining text. For
		 * example, "Hello world" with counts 5 and 6 gives the runs "Hello" and " world". A count
		 * larger than what remains is skipped, and its characters end up in the final run, which
		 * is styled from the parent alone.
		 */
		public static ExcelRichText parse(STRichText stRichText, ExcelCellStyle parentCellStyle) {
			ExcelRichText excelRichText = new ExcelRichText();
			
			String strTemp = stRichText.getText();
			List<STRichString> richStrings = stRichText.getRichStrings();
			if (null != richStrings) {
				for (STRichString richString : richStrings) {
					if (strTemp.length() >= richString.getData()) {
						// Once a whole-cell link is found, the caller's parentCellStyle gets color
						// #0066cc, and every later run that falls back to the parent color picks
						// it up.
						buildCellLink(richString, stRichText, excelRichText);
						if (StringUtils.isNotBlank(excelRichText.getCellLink())) {
							parentCellStyle.setColor("#0066cc");
						}
						String mentionLink = getMentionLink(richString.getAttributes());
						
						String value = strTemp.substring(0, richString.getData());
						ExcelRichString excelRichString = excelRichText.addNewRichString();
						// The mention or link target is appended in parentheses, as in
						// "Doc(target)", unless the cell has a link, in which case the value is
						// kept bare.
						excelRichString.setValue(mentionLink == null || StringUtils.isNotBlank(excelRichText.getCellLink()) ? value : value + "(" + mentionLink + ")");
						excelRichString.setExcelRichStyle(ExcelRichStyle.Factory.newInstance(richString.getAttributes(), parentCellStyle));
						strTemp = strTemp.substring(richString.getData());
					}
				}
			}
			
			if (TextUtils.isNotEmpty(strTemp)) {
				ExcelRichString excelRichString = excelRichText.addNewRichString();
				excelRichString.setValue(strTemp);
				excelRichString.setExcelRichStyle(ExcelRichStyle.Factory.newInstance(parentCellStyle));
			}
			
			return excelRichText;
		}
		
		/**
		 * STRichText构建CellLink
		 */
		public static void buildCellLink(STRichString richString, STRichText richText, ExcelRichText excelRichText) {
			// Only an entry whose count equals the full text length can set the link, and only
			// when extension.type is "link" and extension.data exists. Any missing step returns
			// without changes.
			if (richString.getData() == richText.getText().length()) { 
				JSONObject attributes = richString.getAttributes();
				if (attributes == null) {
					return;
				}
				JSONObject extension = attributes.getJSONObject("extension");
				if (extension == null) {
					return;
				}
				String type = extension.getString("type");
				if (!StringUtils.equals(type, "link")) {
					return;
				}
				JSONObject linkData = extension.getJSONObject("data");
				if (linkData == null) {
					return;
				}
				excelRichText.setCellLink(linkData.getString("link"));
			}
		}
		
		@Nullable
		private static String getMentionLink(@Nullable JSONObject attributes) {
			if (attributes == null) {
				return null;
			}
			JSONObject extension = attributes.getJSONObject("extension");
			if (extension == null) {
				return null;
			}
			String type = extension.getString("type");
			if (StringUtils.equals(type, "link")) {
				JSONObject linkData = extension.getJSONObject("data");
				if (linkData == null) {
					return null;
				}
				return linkData.getString("link");
			}
			if (!"mention".equalsIgnoreCase(type)) {
				return null;
			}
			
			JSONObject data = extension.getJSONObject("data");
			if (data == null) {
				return null;
			}
			
			String fullUrl = data.getString("fullUrl");
			if (StringUtils.isNotBlank(fullUrl)) {
				return fullUrl;
			}
			
			String guid = data.getString("guid");
			if (guid == null) {
				return null;
			}
			
			String mentionType = data.getString("type");
			MentionUtils.MentionTarget mentionTarget = MentionUtils.findTarget(mentionType);
			
			StringBuilder stringBuilder = new StringBuilder();
			String baseUrl = ConfigUtils.getBaseUrl();
			baseUrl = baseUrl == null ? "" : baseUrl;
			stringBuilder.append(baseUrl);
			if (!baseUrl.endsWith("/")) {
				stringBuilder.append("/");
			}
			if (mentionTarget != null) {
				stringBuilder.append(mentionTarget.getPath()).append("/");
			}
			stringBuilder.append(guid);
			return stringBuilder.toString();
		}
	}
	
}
