package com.garrira.office.shark.docx.common.run

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTParaRPrOriginal

/** Tracked-change original paragraph mark run properties in their common form. */
class CommonOriginalParaRpr(from: CTParaRPrOriginal) : AttrsNode(from)
