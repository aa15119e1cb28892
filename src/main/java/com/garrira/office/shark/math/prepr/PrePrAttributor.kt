/*
 * Converts a math sPrePr element's control-run properties to and from a plain map. readAttrs turns
 * the ctrlPr's rPr into a nested map under the single key "ctrlPr" using the shared mapper.
 * applyAttrs takes that same map shape and writes it into a newly added ctrlPr and rPr, so the
 * output of readAttrs can be passed straight back in.
 */
package com.garrira.office.shark.math.prepr

import com.garrira.office.excel.common.utils.ExcelUtils
import com.garrira.office.shark.attributors.Attributor
import com.garrira.office.shark.attributors.core.mapper.XmlValueMapper
import com.garrira.office.shark.attributors.factory.AttrFactory
import com.garrira.office.shark.attributors.factory.AttrFactoryHolder
import org.openxmlformats.schemas.officeDocument.x2006.math.CTSPrePr

class PrePrAttributor : Attributor<CTSPrePr> {

    companion object Marker {
        /**
         * One mapper lives in the companion object, so every instance of this attributor shares
         * it.
         */
        private val mapper = XmlValueMapper()
    }

    override fun getElementName(): String {
        return "sPrePr"
    }

    override fun readAttrs(t: CTSPrePr): Map<String, Any?> {
        // This stays null when ctrlPr or its rPr is not set, so the result still has the "ctrlPr"
        // key, with a null value.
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
        return mapOf(
                "ctrlPr" to value
        )
    }

    override suspend fun applyAttrs(t: CTSPrePr, attr: Any?) {
        if (attr == null) {
            return
        }
        // This is an unchecked cast: an attr that is not a Map throws ClassCastException, and a
        // missing or null "ctrlPr" entry makes the method add nothing.
        val value = (attr as Map<String, Any?>)["ctrlPr"]
        if (value != null) {
            t.addNewCtrlPr().also { ctrlPr ->
                val newRPr = ctrlPr.addNewRPr()
                mapper.writeAttrs(
                        ExcelUtils.toCommonRPr(newRPr),
                        value as Map<String, Any?>
                ) {
                    // The rPr is set on ctrlPr again only when writeAttrs passes true to this
                    // callback.
                    if (it) {
                        ctrlPr.setRPr(newRPr)
                    }
                }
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
