/*
 * Describes one package part type by fixed values: the content type string it reports, the
 * relationship type that links to it, and a part name built once from the segment array when the
 * class loads.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.naming.PartName;

	public class InkXmlPart extends ContentTypeBase {
		public final static RelationshipType inkXmlRelationshipType = new RelationshipType("http://schemas.microsoft.com/office/2007/relationships/inkXml");
		public final static String[] partNameSegments = new String[] {""};
		/**
		 * Static fields initialise in the order they are written, so partNameSegments must stay
		 * above this line or createPartName would receive null.
		 */
		public final static PartName partName = createPartName(partNameSegments);

		@Override
		public String getContentType() {
			return "application/vnd.ms-office.DrsInk+xml";
		}

		@Override
		public RelationshipType getRelationshipType() {
			return inkXmlRelationshipType;
		}

		@Override
		public PartName getPartName() {
			return partName;
		}
	}
