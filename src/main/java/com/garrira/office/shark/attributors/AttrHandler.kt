package com.garrira.office.shark.attributors

import com.garrira.office.shark.attributors.factory.AttrFactory
import com.garrira.office.shark.attributors.factory.AttrFactoryHolder
import org.apache.poi.xwpf.usermodel.XWPFDocument

/**
 * The handler side of an attributor that works on a whole document or drawing part: its tag,
 * its name in the attribute map, and its document-level reader.
 */
interface AttrHandler {

    /**
     * Defaults to getName(), which itself is empty unless overridden.
     */
    fun getTagName(): String = getName()

    fun getName(): String = ""

    fun isContainer(): Boolean = false

    /**
     * Defaults to the Word converter's factory.
     */
    fun factory(): AttrFactory = AttrFactoryHolder

    /** The document-level value this handler reads (e.g. the page background), or null. */
    fun readBackground(xwpfDocument: XWPFDocument): Any? = null
}
