package com.garrira.office.shark.docx.common.section

import com.garrira.office.shark.docx.common.run.AttrsNode
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr

/** Section properties in their common XML form. */
class CommonSectPr(from: CTSectPr) : AttrsNode(from)
