package com.garrira.office.shark.docx.common.section

import com.garrira.office.shark.docx.common.run.AttrsNode
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrBase

/** Tracked-change original section properties in their common XML form. */
class CommonSectPrBase(from: CTSectPrBase) : AttrsNode(from)
