package com.garrira.office.shark.docx.common.run

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRPrOriginal

/** Tracked-change original run properties in their common form. */
class CommonOriginalRpr(from: CTRPrOriginal) : AttrsNode(from)
