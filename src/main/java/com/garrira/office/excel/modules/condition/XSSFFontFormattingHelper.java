/*
 * Sets strikethrough on a conditional-format font by reaching the private "_font" field of
 * XSSFFontFormatting through reflection. The field is looked up once when the class loads. If that
 * lookup fails, setStrike does nothing.
 */
package com.garrira.office.excel.modules.condition;

import com.sun.istack.NotNull;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFFontFormatting;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBooleanProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFont;

public class XSSFFontFormattingHelper {
    /**
     * Stays null when the reflective lookup throws, which turns every setStrike call into a no-op.
     */
    private static Field fontField = null;

    static {
        try {
            Field declaredField = XSSFFontFormatting.class.getDeclaredField("_font");
            if (declaredField != null) {
                declaredField.setAccessible(true);
            }
            fontField = declaredField;
        } catch (Exception e) {
            // 字段不可访问时不支持设置删除线
        }

    }

    public static void setStrike(@NotNull XSSFFontFormatting formatting, boolean strike) {
        // Only a true flag acts; false never removes a strike that is already there.
        if (fontField != null && strike) {
            try {
                CTFont font = (CTFont) fontField.get(formatting);
                List<CTBooleanProperty> strikes = font.getStrikeList();
                CTBooleanProperty strikeProperty;
                // The first existing strike element is reused, and one is added only when none
                // exists, so repeated calls do not pile up elements.
                if (strikes.isEmpty()) {
                    strikeProperty = font.addNewStrike();
                } else {
                    strikeProperty = strikes.get(0);
                }

                strikeProperty.setVal(strike);
            } catch (Exception e) {
            }
        }

    }
}
