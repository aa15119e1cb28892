/*
 * Represents one pivot cache value parsed from an XML element: the element's local name gives the
 * type code listed in ItemType, the v attribute gives the raw value and a non-blank f attribute
 * marks it as calculated.
 */
package com.garrira.office.excel.modules.pivottable.model.oopivot;

import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.TextUtils;

import lombok.Getter;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Node;

@Getter
@Setter
public class OOPivotCell {

    /**
     * The codes match the local names of the cache value elements, so type can be compared with
     * these constants directly.
     */
    public interface ItemType {
        //缺失值
        String M = "m";
        //数字
        String N = "n";
        //布尔值
        String B = "b";
        //错误值
        String E = "e";
        //文本
        String S = "s";
        //日期
        String D = "d";
        //共享项索引
        String X = "x";
    }

    //类型
    private String type;
    //值
    private String value;
    //显示值
    private String showValue;
    //是否是计算字段
    private boolean calculatedItem = false;

    public static final class Factory {

        @NotNull
        public static OOPivotCell parse(@NotNull Node node) {
            OOPivotCell cell = new OOPivotCell();
            cell.setType(node.getLocalName());
            cell.setValue(ExcelUtils.getAttributeValue(node, "v"));
            // Numeric values have all spaces removed, e.g. "1 234.5" becomes "1234.5"; other types
            // keep their text as read.
            if (cell.type.equals(ItemType.N) && cell.value != null) {
                cell.setValue(cell.value.replace(" ", ""));
            }
            String formula = ExcelUtils.getAttributeValue(node, "f");
            cell.setCalculatedItem(TextUtils.isNotBlank(formula));
            return cell;
        }
    }
}
