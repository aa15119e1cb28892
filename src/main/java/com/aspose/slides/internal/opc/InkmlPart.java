/*
 * Describes one package part type by fixed values: an InkML content type that is reached through
 * the customXml relationship type, with a part name built once from the segment array.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.naming.PartName;

	public class InkmlPart extends ContentTypeBase {
		public final static RelationshipType customXmlRelationshipType = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/customXml");
		public final static String[] partNameSegments = new String[] {"Inkml.xsd"};
		/**
		 * This depends on partNameSegments being declared first, because static initialisers run
		 * top to bottom and a later declaration would still be null here.
		 */
		public final static PartName partName = createPartName(partNameSegments);

		@Override
		public String getContentType() {
			return "application/inkml+xml";
		}

		@Override
		public RelationshipType getRelationshipType() {
			return customXmlRelationshipType;
		}

		@Override
		public PartName getPartName() {
			return partName;
		}
	}
