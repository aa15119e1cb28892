/*
 * Holds a sheet's four print-related worksheet elements as XML text so they can be carried as
 * JSON. Factory.parse captures them from a CTWorksheet. toJSON and newFromCSString convert the
 * object to and from JSON. replaceXmlns strips namespace declarations and relationship ids, both
 * when fragments are captured and again before the export handler parses them back.
 */
package com.garrira.office.excel.modules.printSetting.model;

import com.alibaba.fastjson.JSONObject;
import com.garrira.common.json.JsonUtils;

import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTHeaderFooter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPageMargins;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPageSetup;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPrintOptions;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;

public class CSPrintSetting {

    /**
     * Each of the four fields holds one element's xmlText after replaceXmlns, or null when the
     * worksheet had no such element.
     */
    private String printOptions;

    private String pageMargins;

    private String pageSetup;

    private String headerFooter;

    /**
     * fastjson serialises through the public getters, so each non-null fragment appears under its
     * property name; null fields are left out by default.
     */
    public String toJSON() {
        return JSONObject.toJSONString(this);
    }

    /**
     * Each pattern removes one whole attribute at a time, an xmlns: declaration whose prefix no
     * later tag uses or an r:id= reference with its quoted value, and leaves the other attributes
     * in place. A null value throws NullPointerException.
     */
    public static String replaceXmlns(String value) {
        // Example: on <x xmlns:r="R" r:id="rId1" scale="90"/> the first pass drops xmlns:r="R"
        // because no later tag starts with r:. The second pass drops r:id="rId1". The result is <x
        // scale="90"/>, with the surrounding spaces kept.
        return value.replaceAll("xmlns:([^=\\s]*)=\"[^\"]*\"(?![\\s\\S]*</?\\1:)", "").replaceAll("r:id=\"[^\"]*\"", "");
    }

    public String getPrintOptions() {
        return printOptions;
    }

    public void setPrintOptions(String printOptions) {
        this.printOptions = printOptions;
    }

    public String getPageMargins() {
        return pageMargins;
    }

    public void setPageMargins(String pageMargins) {
        this.pageMargins = pageMargins;
    }

    public String getPageSetup() {
        return pageSetup;
    }

    public void setPageSetup(String pageSetup) {
        this.pageSetup = pageSetup;
    }

    public String getHeaderFooter() {
        return headerFooter;
    }

    public void setHeaderFooter(String headerFooter) {
        this.headerFooter = headerFooter;
    }

    public static class Factory {

        public static CSPrintSetting parse(@NotNull CTWorksheet ctWorksheet) {
            // Fields are filled in the order printOptions, pageMargins, pageSetup, headerFooter. A
            // missing element leaves its field null, and a new object is returned even when all
            // four are absent.
            CSPrintSetting printSetting = new CSPrintSetting();
            CTPrintOptions printOptions = ctWorksheet.getPrintOptions();
            if (printOptions != null) {
                printSetting.setPrintOptions(replaceXmlns(printOptions.xmlText()));
            }
            CTPageMargins pageMargins = ctWorksheet.getPageMargins();
            if (pageMargins != null) {
                printSetting.setPageMargins(replaceXmlns(pageMargins.xmlText()));
            }
            CTPageSetup pageSetup = ctWorksheet.getPageSetup();
            if (pageSetup != null) {
                printSetting.setPageSetup(replaceXmlns(pageSetup.xmlText()));
            }

            CTHeaderFooter headerFooter = ctWorksheet.getHeaderFooter();
            if(headerFooter != null) {
                printSetting.setHeaderFooter(replaceXmlns(headerFooter.xmlText()));
            }
            return printSetting;
        }

        public static CSPrintSetting newFromCSString(String val) {
            return JsonUtils.fromJson(val, CSPrintSetting.class);
        }
    }
}
