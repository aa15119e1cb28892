/*
 * A callback that receives a dictionary along with page-number and global object-reference maps.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.collections.IndexMap;

interface NodeVisitor
{
	void visit(PdfDictionary dictionary, IndexMap pageNumbers,
			IndexMap globalObjectRefMap);
}
