package com.garrira.office.shark.docx.common.run

import org.apache.xmlbeans.XmlObject

/**
 * Run properties seen through their common XML form: the wrapped element itself, so mappers that
 * read or write an XmlObject work on any of the run property types.
 */
open class AttrsNode(val node: XmlObject) : XmlObject by node
