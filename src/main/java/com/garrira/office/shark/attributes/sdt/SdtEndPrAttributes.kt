package com.garrira.office.shark.attributes.sdt

import com.garrira.office.shark.attributes.RunAttributes
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtEndPr

/**
 * The run attributes of a content control's end mark.
 */
class SdtEndPrAttributes {
    /**
     * Only the first rPr is read. An end mark without one gives an empty map.
     */
    fun convert(sdtEndPr: CTSdtEndPr): Map<String, Any?> = RunAttributes.read(sdtEndPr.rPrList.firstOrNull())
}
