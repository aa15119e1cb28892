package com.garrira.office.shark.docx.common.run

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTParaRPr

/** The run properties of a paragraph mark in their common form. */
class CommonParaRpr(from: CTParaRPr) : AttrsNode(from)
