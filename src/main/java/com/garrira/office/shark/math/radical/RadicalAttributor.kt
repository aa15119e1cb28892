/*
 * Converts a math radical's radPr properties to and from a plain map with two keys. "ctrlPr" holds
 * the control run's rPr as a nested map built by the shared mapper. "degHide" holds a Boolean read
 * from the degHide element's XML text. applyAttrs reverses readAttrs: it adds a new ctrlPr with an
 * rPr, then a degHide element whose on/off value comes from AttrConstants.onOffEnums().
 */
package com.garrira.office.shark.math.radical

import com.garrira.office.excel.common.utils.ExcelUtils
import com.garrira.office.shark.attributors.Attributor
import com.garrira.office.shark.attributors.core.mapper.XmlValueMapper
import com.garrira.office.shark.attributors.factory.AttrFactory
import com.garrira.office.shark.attributors.factory.AttrFactoryHolder
import com.garrira.office.shark.utils.AttrConstants
import com.garrira.office.shark.utils.isTrue
import org.openxmlformats.schemas.officeDocument.x2006.math.CTRadPr

class RadicalAttributor : Attributor<CTRadPr> {

    companion object Marker {
        private val mapper = XmlValueMapper()
    }

    override fun getElementName(): String {
        return "radPr"
    }

    override fun readAttrs(t: CTRadPr): Map<String, Any?> {
        // This stays null when ctrlPr or its rPr is absent, and the result then maps "ctrlPr" to
        // null.
        var value: Map<String, Any?>? = null
        if (t.isSetCtrlPr) {
            t.ctrlPr.also {
                if (it.isSetRPr) {
                    value = mapper.toMap(
                            ExcelUtils.toCommonRPr(it.rPr)
                    )
                }
            }
        }
        // An absent degHide element reads as false, so the map always holds a Boolean here and
        // never null.
        var degHide = false
        if (t.isSetDegHide) {
            degHide = t.degHide.xmlText().isTrue()
        }

        return mapOf(
                "ctrlPr" to value,
                "degHide" to degHide
        )
    }

    override suspend fun applyAttrs(t: CTRadPr, attr: Any?) {
        if (attr == null) {
            return
        }
        // The cast to Map is unchecked; a non-map attr throws ClassCastException before anything
        // is written.
        val value = (attr as Map<String, Any?>)["ctrlPr"]
        if (value != null) {
            t.addNewCtrlPr().also { ctrlPr ->
                val newRPr = ctrlPr.addNewRPr()
                mapper.writeAttrs(
                        ExcelUtils.toCommonRPr(newRPr),
                        value as Map<String, Any?>
                ) {
                    // The new rPr is set on ctrlPr again only when writeAttrs passes true to the
                    // callback.
                    if (it) {
                        ctrlPr.setRPr(newRPr)
                    }
                }
            }
        }

        // readAttrs always stores a Boolean, so applying its own output always adds a degHide
        // element, even when the value is false.
        if (attr["degHide"] != null) {
            t.addNewDegHide().also {
                // The value must be a Boolean: true picks key 1L from onOffEnums() and false picks
                // 0L, while any other type throws ClassCastException.
                val enum = if (attr["degHide"] as Boolean) {
                    AttrConstants.onOffEnums()[1L]
                } else {
                    AttrConstants.onOffEnums()[0L]
                }
                it.setVal(enum)
            }
        }
    }

    override fun isPlainValue(): Boolean {
        return false
    }

    override fun getPropertyType(): AttrFactory {
        return AttrFactoryHolder
    }
}
