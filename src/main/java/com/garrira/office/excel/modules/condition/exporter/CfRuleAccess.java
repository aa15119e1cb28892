package com.garrira.office.excel.modules.condition.exporter;

import org.apache.poi.ss.usermodel.ConditionType;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFConditionalFormattingRule;
import org.apache.xmlbeans.XmlCursor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfRule;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCfType;

/**
 * The cfRule element of a rule that is not yet added to a sheet. POI keeps it private, so it is
 * reached through the public color of a data bar or color scale child, which lives inside it.
 */
final class CfRuleAccess {

    private CfRuleAccess() {
    }

    static CTCfRule getCTCfRule(XSSFConditionalFormattingRule rule) {
        ConditionType type = rule.getConditionType();
        if (type == ConditionType.DATA_BAR) {
            // The color element sits two levels below cfRule (cfRule, then dataBar, then color),
            // which parentRule relies on.
            return parentRule(rule.getDataBarFormatting().getColor());
        }
        if (type == ConditionType.COLOR_SCALE) {
            return parentRule(rule.getColorScaleFormatting().getColors()[0]);
        }
        // a color scale added for a moment gives the way in; it is removed again and the type restored
        CTCfRule ctCfRule = parentRule(rule.createColorScaleFormatting().getColors()[0]);
        // Removing the temporary color scale leaves the rule without it. setType then overwrites
        // the type it set. Types other than cell value and icon set become expression.
        ctCfRule.unsetColorScale();
        if (type == ConditionType.CELL_VALUE_IS) {
            ctCfRule.setType(STCfType.CELL_IS);
        } else if (type == ConditionType.ICON_SET) {
            ctCfRule.setType(STCfType.ICON_SET);
        } else {
            ctCfRule.setType(STCfType.EXPRESSION);
        }
        return ctCfRule;
    }

    /**
     * Assumes the color is exactly two levels below a cfRule element. Otherwise the cast throws
     * ClassCastException.
     */
    private static CTCfRule parentRule(XSSFColor color) {
        XmlCursor cursor = color.getCTColor().newCursor();
        try {
            cursor.toParent();
            cursor.toParent();
            return (CTCfRule) cursor.getObject();
        } finally {
            cursor.dispose();
        }
    }
}
