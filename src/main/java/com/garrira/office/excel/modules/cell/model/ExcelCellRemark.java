/*
 * Holds a cell remark as rich text. The remark is built either from the XML rich string of a
 * comment, using the workbook theme, or from JSON with "content" and "richText" keys, which toJson
 * writes back. The XML path returns null instead of a remark when no text results.
 */
package com.garrira.office.excel.modules.cell.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.modules.cell.model.richtext.ExcelRichString;
import com.garrira.office.excel.modules.cell.model.richtext.ExcelRichText;
import com.garrira.office.excel.modules.cell.model.richtext.STRichText;

import java.util.List;

import org.apache.poi.xssf.model.ThemesTable;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRElt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;

/**
 * 单元格备注
 */
public class ExcelCellRemark {
    private ExcelRichText richText;

    /**
     * Requires richText to be set. content carries the plain text and richText carries the
     * STRichText JSON, the same keys that parse(String) reads.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        json.put("content", this.richText.getText());
        json.put("richText", STRichText.Factory.parse(this.richText).toJSON());
        return json.toJSONString();
    }

    public ExcelRichText getRichText() {
        return richText;
    }

    public void setRichText(ExcelRichText richText) {
        this.richText = richText;
    }

    public static final class Factory {

        /**
         * Null input, or a comment whose text comes out empty, gives null rather than an empty
         * remark.
         */
        public static ExcelCellRemark parse(CTRst ctCommentCTRst, ThemesTable themesTable) {
            if (ctCommentCTRst == null) {
                return null;
            }
            ExcelCellRemark remark = new ExcelCellRemark();
            // 评论文本
            ExcelRichText excelRichText = parseCommentRichText(ctCommentCTRst, themesTable);
            if (excelRichText != null) {
                remark.setRichText(excelRichText);
            } else {
                return null;
            }
            return remark;
        }

        /**
         * The JSON carries no theme, so the rich text is built with a null theme table; a missing
         * key hands null to STRichText.Factory.parse.
         */
        public static ExcelCellRemark parse(@NotNull String str) {
            ExcelCellRemark remark = new ExcelCellRemark();
            JSONObject json = JSON.parseObject(str);
            String defaultStr = json.getString("content");
            String richTextStr = json.getString("richText");
            STRichText stRichText = STRichText.Factory.parse(defaultStr, richTextStr);
            remark.setRichText(ExcelRichText.Factory.parse(stRichText, null));
            return remark;
        }

        /**
         * 解析批注中的文本
         */
        private static ExcelRichText parseCommentRichText(@NotNull CTRst ctCommentCTRst, ThemesTable themesTable) {
            ExcelRichText richText = new ExcelRichText();

            if (ctCommentCTRst.isSetT()) { // 文本
                String text = ctCommentCTRst.getT();
                // Text that starts with the thread-comment marker loses its first 120 characters
                // and then every space; text shorter than 120 characters makes substring throw.
                if (text != null && text.startsWith("[线程批注]\n\n")) {
                    // 线程批注：跳过固定长度的前缀
                    text = text.substring(120)
                            .replace(" ", ""); // 去掉空格
                }
                richText.appendText(text);
            } else { // 富文本
                // Without a plain t element, the runs are parsed one by one with the theme, and
                // their values are appended in document order.
                List<CTRElt> ctrEltList = ctCommentCTRst.getRList();
                for (CTRElt ctrElt : ctrEltList) {
                    ExcelRichString richString = ExcelRichString.Factory.parse(richText, ctrElt, themesTable);
                    richText.appendText(richString.getValue());
                }
            }
            // An empty result becomes null, which makes parse return null.
            return TextUtils.isNotEmpty(richText.getText()) ? richText : null;
        }
    }
}
