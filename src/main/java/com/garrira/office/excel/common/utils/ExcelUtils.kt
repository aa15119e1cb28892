/*
 * Converts DrawingML and SpreadsheetML colour elements into hex strings, and parses hex and
 * "rgb(...)" strings back into bytes or POI colours. It also sets nested properties through
 * reflection and merges touching or nested cell ranges. Further helpers read DOM nodes, collect
 * each column's distinct typed values from a table area, format area references, load localized
 * import/export messages and build bearer authorization headers. Every helper is a static
 * companion function with no required call order. The only shared state is the per-thread time
 * logger.
 */
package com.garrira.office.excel.common.utils

import com.ctc.wstx.stax.WstxInputFactory
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.garrira.model.element.ExcelElement
import com.garrira.office.excel.common.locale.LocaleManager
import com.garrira.office.excel.common.logger.Logger
import com.garrira.office.excel.framework.exporter.model.ExportCell
import com.garrira.office.excel.framework.exporter.model.SheetAccessor
import com.garrira.office.excel.modules.cell.model.ExcelCell
import com.garrira.office.excel.modules.cell.model.ExcelCellType
import com.garrira.office.excel.modules.sheet.exporter.ExportExcelCellBuilder
import com.garrira.office.shark.docx.common.run.AttrsNode
import com.garrira.office.shark.docx.common.run.CommonOriginalParaRpr
import com.garrira.office.shark.docx.common.run.CommonOriginalRpr
import com.garrira.office.shark.docx.common.run.CommonParaRpr
import com.garrira.office.shark.docx.common.section.CommonSectPr
import com.garrira.office.shark.docx.common.section.CommonSectPrBase
import com.garrira.office.shark.utils.DefaultTimeLogger
import com.garrira.office.shark.utils.Loggers
import com.garrira.office.shark.utils.TimeLogger
import org.apache.commons.lang3.StringUtils
import org.apache.commons.lang3.Validate
import org.apache.commons.lang3.reflect.FieldUtils
import org.apache.commons.text.StringEscapeUtils
import org.apache.poi.sl.draw.DrawPaint
import org.apache.poi.sl.usermodel.PresetColor
import org.apache.poi.ss.usermodel.DateUtil
import org.apache.poi.ss.usermodel.IndexedColors
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.AreaReference
import org.apache.poi.ss.util.CellRangeAddress
import org.apache.poi.ss.util.CellRangeUtil
import org.apache.poi.ss.util.CellReference
import org.apache.poi.xssf.model.ThemesTable
import org.apache.poi.xssf.usermodel.XSSFColor
import org.openxmlformats.schemas.drawingml.x2006.main.CTHslColor
import org.openxmlformats.schemas.drawingml.x2006.main.CTPresetColor
import org.openxmlformats.schemas.drawingml.x2006.main.CTSRgbColor
import org.openxmlformats.schemas.drawingml.x2006.main.CTScRgbColor
import org.openxmlformats.schemas.drawingml.x2006.main.CTSchemeColor
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties
import org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties
import org.openxmlformats.schemas.drawingml.x2006.main.CTSystemColor
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTParaRPr
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTParaRPrOriginal
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRPr
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRPrOriginal
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrBase
import org.w3c.dom.NamedNodeMap
import org.w3c.dom.Node
import java.awt.Color
import java.io.File
import java.io.StringReader
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.ResourceBundle
import javax.xml.stream.XMLInputFactory
import kotlin.concurrent.getOrSet
import kotlin.math.abs

open class ExcelUtils {
    var text: String? = null
    var kind: String? = null
    var tag: String? = null
    var label: String? = null
    var note: String? = null

    companion object {
        /**
         * 提取形状的 DrawingML 线色（`<a:ln><a:solidFill>`），返回 "#RRGGBBAA"（大写）。
         * 找不到线色返回 null；线条为无填充时返回 "transparent"。
         */
        @JvmStatic fun lineColor(shapePr: CTShapeProperties?, table: ThemesTable?): String? {
            // A missing shape-properties object and a missing <a:ln> both give null. noFill is
            // tested before solidFill, so a line element that sets both reports "transparent".
            if (shapePr == null) return null
            val ln = shapePr.ln ?: return null
            if (ln.isSetNoFill) return "transparent"
            return solidFillToHex(ln.solidFill, table)
        }

        /**
         * 提取形状的 DrawingML 填充色（`<a:solidFill>`），返回 "#RRGGBBAA"（大写）。
         * 找不到填充返回 null；无填充（`<a:noFill>`）返回 "transparent"。
         */
        @JvmStatic fun shapeFillColor(shapePr: CTShapeProperties?, table: ThemesTable?): String? {
            if (shapePr == null) return null
            // Only <a:solidFill> is read, so a shape whose fill is of any other kind gets null
            // from solidFillToHex.
            if (shapePr.isSetNoFill) return "transparent"
            return solidFillToHex(shapePr.solidFill, table)
        }

        /**
         * Walks the colour children of a solid fill, turns each recognized kind into a
         * java.awt.Color, and formats the last result as "#RRGGBBAA". Alpha values in OOXML are
         * stored as 1/1000 of a percent, so 100000 means fully opaque.
         */
        private fun solidFillToHex(fill: CTSolidColorFillProperties?, table: ThemesTable?): String? {
            if (fill == null) return null
            // 遍历 <a:solidFill> 内的颜色子节点
            var color: Color? = null
            // Every recognized child overwrites color, so when several colour children are present
            // the last recognized one wins. Children of any other type are ignored.
            for (choice in fill.selectPath("*")) {
                when (choice) {
                    is CTHslColor -> {
                        // HSL2RGB takes alpha as a fraction, so here it stays in 0..1; for
                        // example, val 50000 gives 0.5.
                        val alpha = if (choice.alphaArray?.isNotEmpty() == true) {
                            choice.alphaArray[0].`val` / 100000.0
                        } else {
                            1.0
                        }
                        // Hue is stored in 60000ths of a degree, so 7200000 gives 120. Saturation
                        // and luminance are divided by 1000 into percent, so 100000 gives 100.
                        color = DrawPaint.HSL2RGB(
                            choice.hue2 / 60000.0,
                            choice.sat2 / 1000.0,
                            choice.lum2 / 1000.0,
                            alpha
                        )
                    }
                    is CTPresetColor -> {
                        // 取 OOXML ID 字符串
                        val valStr = choice.`val`.toString()
                        // An unknown preset id leaves color as it was: null, or the value set by
                        // an earlier child.
                        val preset = PresetColor.valueOfOoxmlId(valStr)
                        if (preset != null) {
                            color = preset.color
                        }
                    }
                    is CTSchemeColor -> {
                        val schemeName = choice.`val`.toString()
                        // Without a theme table a scheme colour is skipped. The lookup index is -1
                        // when the name matches no theme element.
                        val themeColor = table?.getThemeColor(themeColorIndex(schemeName))
                        if (themeColor != null) {
                            if (choice.tintArray?.isNotEmpty() == true) {
                                // Tint val 40000 becomes setTint(0.6).
                                themeColor.setTint(1.0 - choice.tintArray[0].`val` / 100000.0)
                            }
                            if (choice.shadeArray?.isNotEmpty() == true) {
                                // Shade is applied after tint, so when both are present the shade
                                // value replaces the tint. For example, shade val 25000 becomes
                                // setTint(-0.75).
                                themeColor.setTint(-1.0 + choice.shadeArray[0].`val` / 100000.0)
                            }
                            // Alpha is scaled to 0..255 and truncated, so val 50000 gives 127.
                            val alpha = if (choice.alphaArray?.isNotEmpty() == true) {
                                (255.0 * (choice.alphaArray[0].`val` / 100000.0)).toInt()
                            } else {
                                255
                            }
                            val rgb = themeColor.rgbWithTint
                            // Masking with 0xFF turns the signed bytes from rgbWithTint into
                            // 0..255 channel values.
                            color = Color(rgb[0].toInt() and 0xFF, rgb[1].toInt() and 0xFF, rgb[2].toInt() and 0xFF, alpha)

                            // lumMod/lumOff 以 1/1000 百分点存储，换算为百分比 (/1000) 后再套公式
                            var lumMod = 100.0
                            var lumOff = 0.0
                            if (choice.lumModArray?.isNotEmpty() == true) lumMod = choice.lumModArray[0].`val` / 1000.0
                            if (choice.lumOffArray?.isNotEmpty() == true) lumOff = choice.lumOffArray[0].`val` / 1000.0
                            // The tolerance check leaves the colour untouched for the defaults
                            // (100, 0). Any real lumMod or lumOff, such as lumMod val 75000
                            // (75.0), sends it through applyTint.
                            if (abs(lumMod - 100.0) > 1e-7 || abs(lumOff) > 1e-7) {
                                color = applyTint(color, lumMod, lumOff)
                            }
                        }
                    }
                    is CTScRgbColor -> {
                        // scrgbClr：线性百分比分量 → sRGB
                        val alpha = if (choice.alphaArray?.isNotEmpty() == true) {
                            (255.0 * (choice.alphaArray[0].`val` / 100000.0)).toInt()
                        } else {
                            255
                        }
                        // Each channel is passed through DrawPaint.lin2srgb, scaled to 0..255 and
                        // rounded.
                        val r = Math.round(DrawPaint.lin2srgb(choice.r) * 255f)
                        val g = Math.round(DrawPaint.lin2srgb(choice.g) * 255f)
                        val b = Math.round(DrawPaint.lin2srgb(choice.b) * 255f)
                        color = Color(r, g, b, alpha)
                    }
                    is CTSRgbColor -> {
                        // srgbClr 为 3-byte（RGB 值，byte 转无符号到 0..255）
                        val rgb = choice.`val`
                        val alpha = if (choice.alphaArray?.isNotEmpty() == true) {
                            (255.0 * (choice.alphaArray[0].`val` / 100000.0)).toInt()
                        } else {
                            255
                        }
                        // The three value bytes are signed, so each is masked with 0xFF; the alpha
                        // comes from the child's alpha element or defaults to 255.
                        color = Color(rgb[0].toInt() and 0xFF, rgb[1].toInt() and 0xFF, rgb[2].toInt() and 0xFF, alpha)
                    }
                    is CTSystemColor -> {
                        // sysClr：优先用 lastClr 快照，回退到预设近似值
                        val alpha = if (choice.alphaArray?.isNotEmpty() == true) {
                            (255.0 * (choice.alphaArray[0].`val` / 100000.0)).toInt()
                        } else {
                            255
                        }
                        if (choice.isSetLastClr) {
                            val last = choice.lastClr // 3 个带符号 byte（近似 RGB）
                            color = Color(last[0].toInt() and 0xFF, last[1].toInt() and 0xFF, last[2].toInt() and 0xFF, alpha)
                        } else {
                            val sysName = choice.`val`.toString() // "windowText"/"window"/...
                            val preset = PresetColor.valueOfOoxmlId(sysName)
                            if (preset != null) {
                                color = preset.color
                            }
                            // The black fallback applies only when nothing earlier set color. If
                            // an earlier child already produced a colour and the preset lookup
                            // misses, that earlier colour is kept.
                            if (color == null) {
                                color = Color.black // 无映射时回退为黑色
                            }
                        }
                    }
                }
            }
            // Null means no recognized colour child produced a value. This includes a scheme
            // colour when no theme table is given.
            if (color == null) return null
            // The alpha is appended after the RGB digits; for example, Color(255, 0, 0, 128)
            // becomes "#FF000080".
            val rgb = color.rgb and 0xFFFFFF
            val a = color.alpha and 0xFF
            return String.format("#%06X%02X", rgb, a)
        }

        // DrawingML 用 tx1/bg1/tx2/bg2 引用主题色，主题元素名为 dk1/lt1/dk2/lt2：tx1↔dk1、tx2↔dk2、bg1↔lt1、bg2↔lt2
        // 找不到回 -1
        private fun themeColorIndex(name: String): Int {
            val mapped = when (name) {
                "tx1" -> "dk1"
                "tx2" -> "dk2"
                "bg1" -> "lt1"
                "bg2" -> "lt2"
                else -> name
            }
            // Names are compared without regard to case, so "ACCENT1" still finds the accent1
            // element, and the element's idx is returned.
            for (element in ThemesTable.ThemeElement.values()) {
                val n = element.name ?: continue
                if (n.equals(mapped, ignoreCase = true)) return element.idx
            }
            return -1
        }

        // 按通道近似实现 lumMod/lumOff：lumOff > 0 时向白色提亮，否则按 lumMod 等比例压暗
        private fun applyTint(color: Color, lumMod: Double, lumOff: Double): Color {
            // When lumOff is positive, lumMod is ignored. For example, red 200 with lumOff 25
            // gives 200 + 55 × 0.25 = 213.75, rounded to 214. Otherwise each channel is scaled, so
            // red 200 with lumMod 75 gives 150. Alpha is carried over unchanged.
            return if (lumOff > 0) {
                Color(
                    Math.round(color.red + (255.0 - color.red) * lumOff / 100.0).toInt(),
                    Math.round(color.green + (255.0 - color.green) * lumOff / 100.0).toInt(),
                    Math.round(color.blue + (255.0 - color.blue) * lumOff / 100.0).toInt(),
                    color.alpha
                )
            } else {
                Color(
                    Math.round(color.red * lumMod / 100.0).toInt(),
                    Math.round(color.green * lumMod / 100.0).toInt(),
                    Math.round(color.blue * lumMod / 100.0).toInt(),
                    color.alpha
                )
            }
        }

        /**
         * FieldUtils.getAllFieldsList returns declared fields of the class and all its
         * superclasses, at any visibility. The result keeps that order and drops every field that
         * carries the given annotation.
         */
        @JvmStatic fun getFieldsWithoutAnnotation(type: Class<*>, annotationCls: Class<out Annotation>): List<Field> {
            Validate.isTrue(true, "The annotation class must not be null")
            val allFields = FieldUtils.getAllFieldsList(type)
            val result: MutableList<Field> = ArrayList()
            for (field in allFields) {
                if (field.getAnnotation(annotationCls) == null) {
                    result.add(field)
                }
            }
            return result
        }

        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        @JvmStatic fun setNestedProperty(target: Any?, property: String, value: Any?) {
            // For property "a.b.c", the loop calls getA() on target, then getB() on that result,
            // and finally setC(value). A property with no dots goes straight to the setter on
            // target.
            val paths = StringUtils.split(property, ".")
            var obj: Any? = target
            for (j in paths.indices) {
                if (j < paths.size - 1) {
                    val getterName = "get" + StringUtils.capitalize(paths[j])
                    // Getters are looked up with no parameter types, so only a zero-argument
                    // get<Name> matches. A null intermediate result fails in findDeclaredMethod's
                    // notNull check.
                    val getter = findDeclaredMethod(obj, getterName)
                        ?: throw IllegalArgumentException("Could not find method [$getterName] on target [$obj]")
                    obj = getter.invoke(obj)
                } else {
                    // The setter is chosen by name alone through invokeMethod, so on an overloaded
                    // setter the first declared match is used, whatever its parameter types.
                    invokeMethod(obj, "set" + StringUtils.capitalize(paths[j]), value);
                }
            }
        }

        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        @JvmStatic fun invokeMethod(target: Any?, methodName: String, vararg parameters: Any?): Any? {
            // The method is matched by name only; if the supplied parameters do not fit the found
            // method's signature, Method.invoke throws.
            val method: Method = findMethodByName(target, methodName) ?: throw IllegalArgumentException("Could not find method [$methodName] on target [$target]")
            return method.invoke(target, *parameters)
        }

        @JvmStatic fun findDeclaredMethod(`object`: Any?, methodName: String?, vararg parameterTypes: Class<*>): Method? {
            Validate.notNull(`object`, "object can't be null")
            Validate.notBlank(methodName, "methodName can't be blank")
            // The search climbs superclasses and stops before Object, so methods declared only on
            // Object or on interfaces are never found. The first class declaring an exact
            // name-and-parameter match wins.
            var clazz: Class<*> = `object`!!.javaClass
            while (clazz != Any::class.java) {
                try {
                    val method = clazz.getDeclaredMethod(methodName, *parameterTypes)
                    makeAccessible(method)
                    return method
                } catch (e: NoSuchMethodException) {
                    clazz = clazz.superclass
                }
            }
            return null
        }

        @JvmStatic fun findMethodByName(`object`: Any?, methodName: String?): Method? {
            Validate.notNull(`object`, "object can't be null")
            Validate.notBlank(methodName, "methodName can't be blank")
            var clazz: Class<*> = `object`!!.javaClass
            while (clazz != Any::class.java) {
                // getDeclaredMethods returns methods in no defined order, so with overloads the
                // method picked within one class is not fixed.
                for (method in clazz.declaredMethods) {
                    if (method.name == methodName) {
                        makeAccessible(method)
                        return method
                    }
                }
                clazz = clazz.superclass
            }
            return null
        }

        @JvmStatic fun makeAccessible(method: Method) {
            // Accessibility is forced only when the method or its declaring class is not public;
            // public methods of public classes are returned untouched.
            if (!Modifier.isPublic(method.modifiers) || !Modifier.isPublic(method.declaringClass.modifiers)) {
                if (!method.isAccessible()) {
                    method.isAccessible = true
                }
            }
        }

        @JvmStatic fun isTrue(value: String?): Boolean {
            // Only the exact string "t" counts as true; "true", "T" and null all give false.
            return value != null && value == "t"
        }

        /**
         * For example, ("xl/media/a.png", "xl/") gives "media/a.png"; when the prefix does not
         * match, the result is null, as with a null input.
         */
        @JvmStatic fun stripPrefixSafe(input: String?, prefix: String): String? {
            if (input == null) return null
            return stripPrefix(input, prefix)
        }

        // 依次尝试前两个前缀；返回 null 表示两个前缀都不匹配
        @JvmStatic fun stripFirstPrefix(input: String?, prefixes: Array<String>): String? {
            if (input == null) return null
            // The prefixes array must hold at least two entries. The first of the two that matches
            // wins, so prefixes ["a", "ab"] on "abc" give "bc".
            for (i in 0 until 2) {
                val rest = stripPrefix(input, prefixes[i])
                if (rest != null) return rest
            }
            return null
        }

        private fun stripPrefix(input: String, prefix: String): String? {
            return if (input.startsWith(prefix)) {
                input.substring(prefix.length)
            } else {
                null
            }
        }

        /**
         * Only the first three bytes are used; missing ones stay 0 and further ones are ignored.
         * The output is lowercase, so [-1, 0, 16] gives "#ff0010", and a null array gives null.
         */
        @JvmStatic fun rgbToHex(bytes: ByteArray?): String? {
            if (bytes != null) {
                var r = 0
                var g = 0
                var b = 0
                for (i in bytes.indices) {
                    // 高低 nibble 分别掩码后相加，还原带符号 byte 对应的无符号值 (0..255)
                    val value = (((bytes[i].toInt() and 0xf0) ushr 4) shl 4) + (bytes[i].toInt() and 0x0f)
                    if (i == 0) {
                        r = value
                    } else if (i == 1) {
                        g = value
                    } else if (i == 2) {
                        b = value
                    }
                }
                return String.format("#%02x%02x%02x", r, g, b)
            }
            return null
        }

        @JvmStatic fun colorToHex(color: XSSFColor?, themesTable: ThemesTable?, defaultColorHex: String?): String? {
            // "#2b2b2b" fills the auto-colour slot of colorToHexOrDefault, so automatic colours
            // always yield "#2b2b2b". The caller's defaultColorHex is returned only when no colour
            // can be resolved.
            return colorToHexOrDefault(color, themesTable, "#2b2b2b", defaultColorHex)
        }

        @JvmStatic fun colorToHexOrDefault(color: XSSFColor?, themesTable: ThemesTable?, defaultColorHex: String?, errorColorHex: String?): String? {
            var colorHex: String? = null
            try {
                if (color != null) {
                    // Checks run in the order auto, RGB, themed, indexed. Themed colours go
                    // through resolveThemeRgb with the colour's own tint, and RGB colours use
                    // POI's rgbWithTint.
                    if (color.isAuto) {
                        //auto color
                        return defaultColorHex
                    } else if (color.isRGB) {
                        colorHex = rgbToHex(color.rgbWithTint)
                    } else if (color.isThemed) {
                        colorHex = rgbToHex(resolveThemeRgb(themesTable, color.ctColor))
                    } else if (color.isIndexed) {
                        colorHex = rgbToHex(color.rgb)
                    }
                }
            } catch (e: Exception) {
            }
            // A null colour, a colour of none of the four kinds, an unresolvable theme and any
            // swallowed exception all end here and return errorColorHex.
            return if (colorHex == null) {
                errorColorHex
            } else {
                colorHex
            }
        }

        @JvmStatic fun parseRgbFunction(color: String): ByteArray {
            val rgbBytes = ByteArray(3)
            // Takes the text between the first "(" and the last ")" and uses its first three
            // comma-separated numbers. So "rgb(255, 0, 0)" gives bytes [-1, 0, 0], since values
            // above 127 wrap to negative bytes. Extra parts such as an alpha are ignored.
            val rgbStr = color.substring(color.indexOf("(") + 1, color.lastIndexOf(")"))
            val rgb = rgbStr.split(",").toTypedArray()
            rgbBytes[0] = rgb[0].trim { it <= ' ' }.toInt().toByte()
            rgbBytes[1] = rgb[1].trim { it <= ' ' }.toInt().toByte()
            rgbBytes[2] = rgb[2].trim { it <= ' ' }.toInt().toByte()
            return rgbBytes
        }

        private fun parseHexColor(color: String): Color {
            var colorStr = color
            if (colorStr.startsWith("#")) {
                colorStr = colorStr.substring(1)
            }
            var hasAlpha = false
            // Three-digit shorthand is expanded by doubling each digit, so "f0a" becomes "ff00aa".
            if (colorStr.length == 3) {
                val builder = StringBuilder()
                for (i in 0 until colorStr.length) {
                    val c = colorStr[i]
                    builder.append(c)
                    builder.append(c)
                }
                colorStr = builder.toString()
            } else if (colorStr.length == 8) {
                hasAlpha = true
                // Input "RRGGBBAA" is reordered to "AARRGGBB", the layout Color(int, true)
                // expects. For example, "#FF000080" becomes "80FF0000", which is red with alpha
                // 0x80.
                colorStr = colorStr.substring(6, 8) + colorStr.substring(0, 6)
            }
            // parseUnsignedInt is needed because an AARRGGBB value with alpha 0x80 or more is
            // larger than Int.MAX_VALUE.
            return Color(Integer.parseUnsignedInt(colorStr, 16), hasAlpha)
        }

        @JvmStatic fun hexOrRgbToBytes(colorStr: String?): ByteArray {
            try {
                // Strings starting with "rgb" are parsed as a function; anything else is read as a
                // hex colour.
                if (StringTools.startsWith(colorStr, "rgb")) {
                    return parseRgbFunction(colorStr!!)
                }
                val rgbBytes = ByteArray(3)
                // Only red, green and blue are copied, so an alpha given in an 8-digit hex string
                // is dropped.
                val color = parseHexColor(colorStr!!)
                rgbBytes[0] = color.red.toByte()
                rgbBytes[1] = color.green.toByte()
                rgbBytes[2] = color.blue.toByte()
                return rgbBytes
            } catch (e: Exception) {
                e.printStackTrace()
                // Any parse failure prints the stack trace and returns three zero bytes, the same
                // as black.
                return ByteArray(3)
            }
        }

        @JvmStatic fun hexToXssfColor(colorStr: String): XSSFColor {
            val color = parseHexColor(colorStr)
            // The colour is rebuilt from its RGB channels only, so the XSSFColor is always fully
            // opaque.
            return XSSFColor(Color(color.red, color.green, color.blue))
        }

        @JvmStatic fun indexedColorIndex(name: String): Int {
            for (colors in IndexedColors.values()) {
                // Enum names are lowercased, but the argument is not, so "red" matches
                // IndexedColors.RED and "RED" does not. 0 is returned both for no match and for
                // any colour whose index is 0.
                if (name == colors.name.lowercase(Locale.ROOT)) {
                    return colors.getIndex().toInt()
                }
            }
            return 0
        }

        @JvmStatic fun ctColorToHex(themesTable: ThemesTable?, ctColor: CTColor): String? {
            // An explicit rgb attribute takes priority; the theme is consulted only when that
            // attribute is absent.
            var rgb = ctColor.rgb
            if (rgb == null) {
                rgb = resolveThemeRgb(themesTable, ctColor)
            }

            // 带 alpha 的 ARGB 只取后三字节
            if (rgb != null && rgb.size > 3) {
                rgb = rgb.copyOfRange(rgb.size - 3, rgb.size);
            }
            return if (rgb != null) rgbToHex(rgb) else null
        }

        private fun resolveThemeRgb(themesTable: ThemesTable?, ctColor: CTColor): ByteArray? {
            var rgb: ByteArray? = null
            if (themesTable != null) {
                // The theme attribute is the index into the theme table, and the colour's tint is
                // applied to the theme colour's bytes.
                val themeColor = themesTable.getThemeColor(ctColor.theme.toInt())
                if (themeColor != null) {
                    rgb = applyTintToRgb(themeColor, ctColor.tint)
                }
            }
            return rgb
        }

        @JvmStatic fun applyTintToRgb(themeColor: XSSFColor, tint: Double): ByteArray? {
            // rgbWithTint is preferred, and raw rgb is used only when it returns null. The
            // returned array is then changed in place.
            var rgb = themeColor.rgbWithTint
            if (rgb == null) {
                rgb = themeColor.rgb
            }
            if (rgb != null) {
                val intValues = IntArray(3)
                for (i in 0..2) {
                    // Signed bytes are made unsigned before scaling; for example, -56 becomes 200.
                    if (rgb[i] < 0) {
                        intValues[i] = 256 + rgb[i]
                    } else {
                        intValues[i] = rgb[i].toInt()
                    }
                }

                if (tint != 0.0) {
                    if (tint < 0) { //darker
                        for (i in 0..2) {
                            // Darkening scales by (1 + tint) and truncates: 200 with tint -0.25
                            // gives 150.
                            rgb[i] = (intValues[i] * (tint + 1.0)).toInt().toByte()
                        }
                    } else if (tint > 0) { //lighter
                        for (i in 0..2) {
                            // Lightening moves toward 255: 200 with tint 0.5 gives 200 × 0.5 +
                            // 127.5 = 227.5, truncated to 227.
                            rgb[i] = (intValues[i] * (1.0 - tint) + (255.0 - (255.0 * (1.0 - tint)))).toInt().toByte()
                        }
                    }
                }
            }
            return rgb
        }

        @JvmStatic fun tempDirectory(): File {
            // The path is read from the java.io.tmpdir system property on every call.
            return File(System.getProperty("java.io.tmpdir"))
        }

        @JvmStatic fun stripHtml(input: String?): String? {
            if (input == null) return null
            // Any exception while unescaping or parsing gives null, never partial text.
            try {
                // html 中可能含 &lt; / &gt; 等实体，先反转义
                val html = StringEscapeUtils.unescapeHtml4(input)
                val parser = HtmlTextParser()
                val r = StringReader(html)
                parser.parse(r)
                r.close()
                return parser.getText()
            } catch (e: Exception) {
                return null;
            }
        }

        /**
         * Works on the given list in place and returns that same list. A pass compares every pair:
         * ranges sharing an exact border are replaced by their enclosing range, and a range inside
         * another is dropped in favour of the outer one. Passes repeat until one merges nothing;
         * each merge shortens the list, so the loop ends.
         */
        @JvmStatic fun mergeOverlappingRanges(ranges: MutableList<CellRangeAddress>): List<CellRangeAddress> {
            while (ranges.size > 1) {
                var hasMerged = false
                var i = 0
                while (i < ranges.size) {
                    var crA = ranges[i]
                    var j = i + 1
                    while (j < ranges.size) {
                        val crB = ranges[j]
                        val fullMerges: Array<CellRangeAddress>?
                        val intersection = CellRangeUtil.intersect(crA, crB)
                        when (intersection) {
                            // For example, A1:B2 and C1:D2 share a full border and become A1:D2.
                            // Ranges that merely sit apart stay separate.
                            CellRangeUtil.NO_INTERSECTION -> fullMerges = if (CellRangeUtil.hasExactSharedBorder(crA, crB)) {
                                arrayOf(CellRangeUtil.createEnclosingCellRange(crA, crB))
                            } else null

                            // INSIDE means crB lies within crA, so crA alone is kept.
                            CellRangeUtil.INSIDE -> fullMerges = arrayOf(crA)
                            // ENCLOSES means crB contains crA, so crB replaces it.
                            CellRangeUtil.ENCLOSES -> fullMerges = arrayOf(crB)
                            // Partly overlapping ranges are left as two separate entries; they are
                            // never combined.
                            CellRangeUtil.OVERLAP -> fullMerges = null
                            else -> throw RuntimeException("unexpected intersection result ($intersection)")
                        }
                        if (fullMerges != null) {
                            hasMerged = true
                            crA = fullMerges[0]
                            // The merged range replaces index i and the partner is removed. j is
                            // stepped back so that the element shifted into slot j is not skipped.
                            ranges[i] = crA
                            ranges.removeAt(j)
                            j--
                            var k = 1
                            while (k < fullMerges.size) {
                                ranges.add(j + 1, fullMerges[k])
                                k++
                                j++
                            }
                        }
                        j++
                    }
                    i++
                }
                // A pass that merged nothing proves no pair can be combined, so the outer loop
                // stops.
                if (!hasMerged) {
                    break
                }
            }
            return ranges
        }

        @JvmStatic fun toRangeArray(list: List<CellRangeAddress>): Array<CellRangeAddress?> {
            return list.toTypedArray<CellRangeAddress?>()
        }

        private fun getResourceMessage(prop: String, language: String): String {
            // Messages come from the "message" bundle for the locale LocaleManager maps the
            // language to. A missing key makes getString throw MissingResourceException.
            val bundle = ResourceBundle.getBundle("message", LocaleManager.getInstance().getLocale(language))
            return bundle.getString(prop)
        }

        private fun formatResourceMessage(prop: String, language: String, parameters: Map<String, String>?): String {
            val msg = getResourceMessage(prop, language)
            // The no-parameter overloads pass null here, and MessageFormatter formats the message
            // with that parameter map.
            return MessageFormatter.getInstance().format(msg, parameters)
        }

        @JvmStatic fun getImportMessage(prop: Any, language: String): String {
            // The key is "IMPORT_" plus prop.toString(), so an enum constant FILE_EMPTY reads key
            // IMPORT_FILE_EMPTY.
            return formatResourceMessage("IMPORT_" + prop.toString(), language, null)
        }

        @JvmStatic fun getImportMessage(prop: Any, language: String, parameters: Map<String, String>?): String {
            return formatResourceMessage("IMPORT_" + prop.toString(), language, parameters)
        }

        @JvmStatic fun getExportMessage(prop: Any, language: String): String {
            return formatResourceMessage("EXPORT_" + prop.toString(), language, null)
        }

        @JvmStatic fun getExportMessage(prop: Any, language: String, parameters: Map<String, String>?): String {
            return formatResourceMessage("EXPORT_" + prop.toString(), language, parameters)
        }

        @JvmStatic fun getRawExportMessage(prop: Any, language: String): String {
            // The pattern is returned unformatted, so any placeholders stay in the text.
            return getResourceMessage("EXPORT_" + prop.toString(), language)
        }

        @JvmStatic fun getChildText(node: Node, localName: String?): String? {
            // Combines findChildElement and getNodeText: only the first direct child with the
            // local name is used, and null means no such child.
            val childElem = findChildElement(node, localName)
            if (childElem != null) {
                return getNodeText(childElem)
            }
            return null
        }

        @JvmStatic fun findChildElement(node: Node, localName: String?): Node? {
            // Only direct children are checked, not deeper descendants. localName must be non-null
            // because of the !! below, and text nodes have no local name, so they never match.
            val children = node.childNodes
            if (children != null) {
                for (i in 0 until children.length) {
                    val child = children.item(i)
                    if (localName!! == child.getLocalName()) {
                        return child
                    }
                }
            }
            return null
        }

        @JvmStatic fun getNodeText(node: Node): String? {
            // Only the first child's value is returned, so <a>x<b/>y</a> gives "x". A first child
            // that is an element gives that element's node value.
            val firstChild = node.firstChild
            if (firstChild != null) {
                return firstChild.nodeValue
            }
            return null
        }

        @JvmStatic fun getAttributeValue(node: Node, attrName: String?): String? {
            // Attributes are matched by local name, so a namespace prefix on the attribute does
            // not affect the match.
            val attrs: NamedNodeMap = node.attributes
            for (i in 0 until attrs.length) {
                val attr = attrs.item(i)
                val name = attr.getLocalName()
                if (name!! == attrName) {
                    return attr.getNodeValue()
                }
            }
            return null
        }

        /**
         * Builds one list per column of the area, indexed by offset from the first column. Each
         * list holds distinct {type, value} maps in row order, taken from rows after the area's
         * first row. Only columns whose offset is in includedColumns are read, and the result is
         * padded so its size always equals the area's column count.
         */
        @JvmStatic fun toCellMatrix(
            numberFormatter: NumericFormatter,
            sheetAccessor: SheetAccessor,
            tableArea: AreaReference,
            includedColumns: MutableList<Int>
        ): MutableList<MutableList<MutableMap<String, String?>>> {
            val result = ArrayList<MutableList<MutableMap<String, String?>>>()
            val seenKeys = HashMap<String, Boolean>()
            val firstRow = tableArea.firstCell.row
            val startColumn = tableArea.firstCell.col
            val lastRow = tableArea.lastCell.row
            val lastColumn = tableArea.lastCell.col
            // The loop starts one row below the area's first row, so that first row is never
            // collected, and rows the accessor does not have are skipped.
            for (rowNum in firstRow + 1..lastRow) {
                if (!sheetAccessor.hasRow(rowNum)) {
                    continue
                }
                for (columnNum in startColumn..lastColumn) {
                    val columnOffset = columnNum - startColumn
                    var cell: ExportCell? = null
                    // 只取列表中包含的列
                    if (includedColumns.contains(columnOffset)) {
                        // includedColumns holds offsets from the area's first column, not sheet
                        // column numbers; for an area starting at C, offset 0 is column C.
                        cell = sheetAccessor.getCell(rowNum, columnNum)
                    }
                    if (cell != null) {
                        // Lists are padded up to this column offset, so result[columnOffset] exists before
                        // it is indexed.
                        padWithEmptyLists(result, columnOffset + 1 - result.size)
                        val excelCell = ExportExcelCellBuilder.newBuilder().build(cell)
                        val item = HashMap<String, String?>()
                        val text = excelCell.text
                        val format = excelCell.format
                        val type: String
                        when (excelCell.cellType) {
                            // Type codes are n number, d date, s string, e error, b boolean and m
                            // for any other cell type. A numeric cell with no format is always
                            // "n".
                            ExcelCellType.NUMERIC -> if (!StringTools.isNotEmpty(format)) {
                                type = "n"
                            } else {
                                val formatIndex: Int = numberFormatter.getFormatIndex(format!!)
                                // A numeric cell counts as a date only when DateUtil recognizes
                                // its format string together with the index numberFormatter gives
                                // for it.
                                if (DateUtil.isADateFormat(formatIndex, format)) {
                                    type = "d"
                                } else {
                                    type = "n"
                                }
                            }

                            ExcelCellType.STRING -> type = "s"
                            ExcelCellType.ERROR -> type = "e"
                            ExcelCellType.BOOLEAN -> type = "b"
                            else -> type = "m"
                        }
                        item["type"] = type
                        item["value"] = text
                        val target = result[columnOffset]
                        val t = item["type"]
                        val v: String? = item["value"]
                        // 考虑到 v 可能是空，所以用空字符串表示
                        val key = "$columnOffset" + "_" + (t ?: "null") + "_" + (if (v == null) "" else v.uppercase(Locale.ROOT))
                        // Values are compared after uppercasing, so in column offset 2 the strings
                        // "abc" and "ABC" both make key "2_s_ABC" and only the first is kept.
                        // Cells of different types with the same text stay separate.
                        val isDup = seenKeys[key]
                        if (isDup == null || !isDup) {
                            seenKeys[key] = true
                            target.add(item)
                        }
                    }
                }
            }
            // Columns after the last collected cell get empty lists here. For example, a 5-column
            // area whose last non-null cell was at offset 2 gets two more lists.
            padWithEmptyLists(result, (lastColumn - startColumn + 1) - result.size)
            return result
        }

        private fun padWithEmptyLists(result: MutableList<MutableList<MutableMap<String, String?>>>, emptyCellsSize: Int) {
            // A zero or negative count adds nothing, so callers can pass a computed shortfall
            // without checking it first.
            var i = emptyCellsSize
            while (i > 0) {
                i--
                result.add(ArrayList())
            }
        }

        @JvmStatic fun clampRow(ref: CellReference, maxRowIndex: Int): CellReference {
            // Only the row changes; sheet name, column and both absolute flags are kept. For
            // example, row 1048576 with maxRowIndex 1048575 becomes row 1048575.
            return if (ref.row > maxRowIndex) {
                CellReference(ref.sheetName, maxRowIndex, ref.col.toInt(), ref.isRowAbsolute, ref.isColAbsolute)
            } else {
                ref
            }
        }

        @JvmStatic fun toAbsoluteReference(ref: CellReference): CellReference {
            // Both the row and the column become absolute, as in $B$3; toRelativeReference clears
            // both flags again.
            return CellReference(ref.sheetName, ref.row, ref.col.toInt(), true, true)
        }

        @JvmStatic fun toRelativeReference(ref: CellReference): CellReference {
            return CellReference(ref.sheetName, ref.row, ref.col.toInt(), false, false)
        }

        @JvmStatic fun formatAreaReference(areaReference: AreaReference): String {
            // The first cell is written in full, including any sheet name. When the last cell also
            // has a sheet name, only its column and row are appended, which gives "Sheet1!A1:B2"
            // rather than "Sheet1!A1:Sheet1!B2".
            val sb = StringBuffer(32)
            sb.append(areaReference.firstCell.formatAsString())
            if (!areaReference.isSingleCell) {
                sb.append(':')
                if (areaReference.lastCell.sheetName == null) {
                    sb.append(areaReference.lastCell.formatAsString())
                } else {
                    // 末单元格带工作表名时只追加列、行部分
                    val lastCellRef = areaReference.lastCell
                    // A column of -1 marks a whole-row reference, so no column letters are
                    // written.
                    if (lastCellRef.col.toInt() != -1) {
                        if (lastCellRef.isColAbsolute) {
                            sb.append('$')
                        }
                        sb.append(CellReference.convertNumToColString(lastCellRef.col.toInt()))
                    }
                    if (lastCellRef.row != -1) {
                        if (lastCellRef.isRowAbsolute) {
                            sb.append('$')
                        }
                        // Rows are stored 0-based, so row 4 is written as "5".
                        sb.append(lastCellRef.row + 1)
                    }
                }
            }
            return sb.toString();
        }

        @JvmStatic fun writeAuthorizationHeaders(identifier: String): Map<String, String> {
            // Signs with the write key and app id from ConfigUtils; altAuthorizationHeaders uses
            // the same payload with the alternative key and app id.
            return buildAuthorizationHeader(identifier, ConfigUtils.getWriteKey(), ConfigUtils.getWriteAppId())
        }

        // The program's table of hidden strings is not in the tree; its entries are not rebuilt here.
        @JvmStatic fun lookup(index: Int): String {
            throw UnsupportedOperationException("hidden string $index is not available")
        }

        @JvmStatic fun altAuthorizationHeaders(identifier: String): Map<String, String> {
            return buildAuthorizationHeader(identifier, ConfigUtils.getAltKey(), ConfigUtils.getAltAppId())
        }

        // 以签名令牌构造 bearer 形式的 authorization 请求头
        private fun buildAuthorizationHeader(identifier: String, key: String, appId: String): Map<String, String> {
            // Both header builders use scope "write" under "s", put the caller's identifier under
            // "u" and the app id under "c". Only the signing key and app id differ between them.
            val payload: MutableMap<String, Any> = HashMap(3)
            payload["s"] = "write"
            payload["u"] = identifier
            payload["c"] = appId

            val token = TokenGenerator.generate(payload, key)
            val headers: MutableMap<String, String> = HashMap(1)
            headers["authorization"] = "bearer $token"
            return headers
        }

        @JvmStatic fun <T> parseXml(xml: String, clazz: Class<T>?): T? {
            try {
                // The reader is not namespace-aware and does not resolve external entities, so
                // prefixed names reach Jackson as plain names and external entity references are
                // not loaded.
                val f = WstxInputFactory()
                f.setProperty("javax.xml.stream.isNamespaceAware", false)
                f.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false)
                val mapper = XmlMapper(f)
                return mapper.readValue(xml, clazz)
            } catch (e: Exception) {
                // Any failure is logged as a new generic exception without the original cause, and
                // the caller gets null.
                Logger.printError(Exception("failed xml to obj"))
            }
            return null
        }

        @JvmStatic fun registerDateFormatCache(format: String, formatIndex: Int, isDate: Boolean) {
            try {
                // Calls POI's non-public static DateUtil.cache through reflection; if the method
                // is not found or the call fails, the stack trace is printed and nothing else
                // happens.
                val declaredMethod = DateUtil::class.java.getDeclaredMethod(
                    "cache",
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType
                )
                // cache 为静态方法，invoke 时传 null
                declaredMethod.isAccessible = true
                declaredMethod.invoke(null, format, formatIndex, true)
            } catch (e: ReflectiveOperationException) {
                e.printStackTrace()
            }
        }

        @JvmStatic fun prefixCellPosition(cell: ExcelCell?, message: String): String {
            var message = message
            if (cell != null) {
                // For example, a cell at row 3, col 4 with message "bad value" gives " row: 3 col:
                // 4 bad value".
                message = " row: " + cell.row + " col: " + cell.col + " " + message
            }
            return message
        }

        @JvmStatic fun prefixSheetName(sheet: Sheet?, message: String): String {
            var message = message
            if (sheet != null) {
                val sheetName = sheet.getSheetName()
                if (sheetName != null) {
                    // Applied after prefixCellPosition, the result reads " sheet: Data  row: 3
                    // col: 4 bad value", with two spaces because both prefixes start with a space.
                    message = " sheet: $sheetName $message"
                }
            }
            return message
        }

        @JvmStatic fun getOrder(element: ExcelElement, defaultOrder: Float): Float {
            // A missing order attribute yields defaultOrder. valueClass.cast throws when the
            // attribute is not a Number.
            return getTypedAttribute("order", element, Number::class.java)?.toFloat() ?: defaultOrder
        }

        @JvmStatic fun <V> getTypedAttribute(name: String?, element: ExcelElement, valueClass: Class<V>): V? {
            // A map with no entry for the name gives null. A value of another type makes
            // Class.cast throw ClassCastException.
            if (element.getAttributes() == null) {
                return null
            }
            return valueClass.cast(element.getAttributes().get(name))
        }

        @JvmStatic fun <V> getTypedMapValue(name: String?, obj: Map<String?, Any?>?, valueClass: Class<V>): V? {
            // A null map and a missing key both give null; values are cast the same way as in
            // getTypedAttribute.
            if (obj == null) {
                return null
            }
            return valueClass.cast(obj.get(name))
        }

        @JvmStatic fun newAttributeMap(): Map<String, Any?> {
            // LinkedHashMap keeps attributes in insertion order.
            return LinkedHashMap()
        }

        @JvmStatic fun toCommonRPr(from: CTParaRPr): CommonParaRpr {
            // The toCommonRPr and toCommon overloads each wrap one OOXML type in its matching
            // common wrapper, and the argument's static type picks the overload.
            return CommonParaRpr(from)
        }

        @JvmStatic fun toCommonRPr(from: CTRPr): AttrsNode {
            return AttrsNode(from)
        }

        @JvmStatic fun toCommonRPr(from: CTRPrOriginal): CommonOriginalRpr {
            return CommonOriginalRpr(from)
        }

        @JvmStatic fun toCommonRPr(from: CTParaRPrOriginal): CommonOriginalParaRpr {
            return CommonOriginalParaRpr(from)
        }

        @JvmStatic fun toCommon(from: CTSectPr): CommonSectPr {
            return CommonSectPr(from)
        }

        @JvmStatic fun toCommon(from: CTSectPrBase): CommonSectPrBase {
            return CommonSectPrBase(from)
        }

        // 取当前线程的计时日志器，没有则创建默认实现
        @JvmStatic fun getThreadTimeLogger(): TimeLogger {
            // getOrSet creates the logger on a thread's first call, and later calls on that thread
            // return the same instance.
            return Loggers.threadTimeLogger.getOrSet { DefaultTimeLogger() }
        }
    }
}
