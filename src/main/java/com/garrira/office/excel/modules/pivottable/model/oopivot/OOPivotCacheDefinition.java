/*
 * Reads a pivot cache definition into a plain model: an identifier taken from the extension list
 * and one OOPivotCacheField per cache field, in document order. The order matters because
 * OOPivotCacheRecords resolves shared-item references by matching a value's position in a record
 * to a position in this list.
 */
package com.garrira.office.excel.modules.pivottable.model.oopivot;

import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.modules.slicer.model.pivot.PivotCacheDefinitionExtLstExt;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.apache.poi.xssf.usermodel.XSSFPivotCacheDefinition;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCacheField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCacheFields;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotCacheDefinition;

@Getter
@Setter
public class OOPivotCacheDefinition {

    //数透ID
    private String pivotCacheId = new String();
    //缓存列定义集合
    private List<OOPivotCacheField> cacheFieldList = new ArrayList<>();

    public static final class Factory {

        @NotNull
        public static OOPivotCacheDefinition parse(@NotNull XSSFPivotCacheDefinition poiCacheDefinition) {
            OOPivotCacheDefinition ooPivotCacheDefinition = new OOPivotCacheDefinition();
            CTPivotCacheDefinition pivotCacheDefinition = poiCacheDefinition.getCTPivotCacheDefinition();
            if (poiCacheDefinition.getCTPivotCacheDefinition() != null && poiCacheDefinition.getCTPivotCacheDefinition().getExtLst() != null) {
                // The extension list is serialized back to XML text and mapped onto
                // PivotCacheDefinitionExtLstExt, whose pivotCacheDefinition part supplies the
                // identifier.
                String text = poiCacheDefinition.getCTPivotCacheDefinition().getExtLst().xmlText();
                PivotCacheDefinitionExtLstExt ext = ExcelUtils.parseXml(text, PivotCacheDefinitionExtLstExt.class);
                if (ext != null && ext.pivotCacheDefinition != null) {
                    ooPivotCacheDefinition.setPivotCacheId(ext.pivotCacheDefinition.pivotCacheId);
                }
            }
            CTCacheFields cacheFields = pivotCacheDefinition.getCacheFields();
            if (cacheFields != null) {
                // Fields are appended in schema order, so index i of cacheFieldList is cache field
                // i of the definition.
                for (CTCacheField cacheField : cacheFields.getCacheFieldList()) {
                    OOPivotCacheField ooPivotCacheField = OOPivotCacheField.Factory.parse(cacheField);
                    ooPivotCacheDefinition.getCacheFieldList().add(ooPivotCacheField);
                }
            }
            return ooPivotCacheDefinition;
        }
    }
}
