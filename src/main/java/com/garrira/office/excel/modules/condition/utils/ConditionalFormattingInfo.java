/*
 * Holds one conditional-formatting block, meaning the text of its cell ranges and its list of
 * rules, which ConditionalFormattingUtil.buildExtConditions reads to build JSON rules.
 */
package com.garrira.office.excel.modules.condition.utils;

import java.util.ArrayList;
import java.util.List;

public class ConditionalFormattingInfo {
    /**
     * A space-separated range list such as "A1:B5 D2". It must be non-null whenever the rule list
     * is non-empty, because getFormattingRanges splits it.
     */
    private String sqref;

    /**
     * Starts empty rather than null. A null list set later is skipped by buildExtConditions, the
     * same as an empty one.
     */
    private List<CfRuleExtInfo> cfRuleExtInfoList = new ArrayList<>();

    public List<CfRuleExtInfo> getCfRuleExtInfoList() {
        return cfRuleExtInfoList;
    }

    public void setCfRuleExtInfoList(List<CfRuleExtInfo> cfRuleExtInfoList) {
        this.cfRuleExtInfoList = cfRuleExtInfoList;
    }

    public String getSqref() {
        return sqref;
    }

    public void setSqref(String sqref) {
        this.sqref = sqref;
    }
}
