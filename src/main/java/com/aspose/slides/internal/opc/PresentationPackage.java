/*
 * Sorts the parts of a presentation package into typed lists and single-part slots, then resolves
 * the table styles and theme parts. loadParts passes each incoming part to addPart, which chooses
 * a slot from the part's content-type object and, for ContentTypeBase types, from the position of
 * its content-type string in contentTypes. Once every part has been added, loadParts requires a
 * presentation part and follows its relationships to the table styles and theme parts, with fixed
 * paths as a fallback. The getters then expose what was collected.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.encoding.ProcessingStep;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

	public class PresentationPackage extends Package {
		public PresentationPackage() {
			initialize();
		}

		public PresentationPackage(Stream2 source, boolean leaveOpen, ProcessingStep step) {
			load(source, leaveOpen, step);
		}

		public PresentationPackage(Stream2 source, ProcessingStep step) {
			open(source, step);
		}

		/**
		 * The list is created by loadParts or addPart, so one of them must have run before any of
		 * the list getters is called.
		 */
		public final PackagePart2[] getSlides() {
			return slides.toArray(new PackagePart2[0]);
		}

		public final PackagePart2[] getSlideLayouts() {
			return slideLayouts.toArray(new PackagePart2[0]);
		}

		public final PackagePart2[] getSlideMasters() {
			return slideMasters.toArray(new PackagePart2[0]);
		}

		public final PackagePart2[] getNotesSlides() {
			return notesSlides.toArray(new PackagePart2[0]);
		}

		public final PackagePart2[] getNotesMasters() {
			return notesMasters.toArray(new PackagePart2[0]);
		}

		public final PackagePart2[] getHandoutMasters() {
			return handoutMasters.toArray(new PackagePart2[0]);
		}

		public final PackagePart2[] getOtherParts() {
			return otherParts.toArray(new PackagePart2[0]);
		}

		public final PackagePart2[] getDigitalSignatures() {
			return digitalSignatures.toArray(new PackagePart2[0]);
		}

		/**
		 * Each single-part slot stays null until addPart sees a matching part, and a later match
		 * replaces the earlier one.
		 */
		public final PackagePart2 getCustomPropertiesPart() {
			return customPropertiesPart;
		}

		public final PackagePart2 getCorePropertiesPart() {
			return corePropertiesPart;
		}

		public final PackagePart2 getExtendedPropertiesPart() {
			return extendedPropertiesPart;
		}

		/**
		 * Set only by a part whose content type is a VariantPartType; after loadParts returns
		 * normally this is never null.
		 */
		public final PackagePart2 getPresentationPart() {
			return presentationPart;
		}

		public final PackagePart2 getTableStylesPart() {
			return tableStylesPart;
		}

		/**
		 * Filled by loadParts from the presentation part's relationships, not by addPart, so it
		 * stays unset when parts are only added one by one.
		 */
		public final PackagePart2 getThemePart() {
			return themePart;
		}

		public final PackagePart2 getExtensionPart() {
			return extensionPart;
		}

		public final PackagePart2 getOtherPart() {
			return otherPart;
		}

		public final PackagePart2 getPresPropsPart() {
			return presPropsPart;
		}

		public final PackagePart2 getViewPropsPart() {
			return viewPropsPart;
		}

		private List<PackagePart2> slides;
		private List<PackagePart2> slideLayouts;
		private List<PackagePart2> slideMasters;
		private List<PackagePart2> notesSlides;
		private List<PackagePart2> notesMasters;
		private List<PackagePart2> handoutMasters;
		private List<PackagePart2> otherParts;
		private List<PackagePart2> vmlDrawings;
		private List<PackagePart2> tags;
		private List<PackagePart2> digitalSignatures;

		private PackagePart2 extendedPropertiesPart;
		private PackagePart2 corePropertiesPart;
		private PackagePart2 customPropertiesPart;
		private PackagePart2 presPropsPart;
		private PackagePart2 viewPropsPart;
		private PackagePart2 presentationPart;
		private PackagePart2 tableStylesPart;
		private PackagePart2 themePart;
		private PackagePart2 extensionPart;
		private PackagePart2 otherPart;

		/**
		 * Each string's position is the case number in addPart's switch, so reordering or
		 * inserting entries moves parts into the wrong slot. For example, the slide+xml string at
		 * position 5 sends a part to slides.
		 */
		private static final NameIndex contentTypes = new NameIndex("application/vnd.openxmlformats-officedocument.presentationml.slideMaster+xml",
				"application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml",
				"application/vnd.openxmlformats-officedocument.presentationml.notesSlide+xml",
				"application/vnd.openxmlformats-officedocument.presentationml.notesMaster+xml",
				"application/vnd.openxmlformats-officedocument.presentationml.handoutMaster+xml",
				"application/vnd.openxmlformats-officedocument.presentationml.slide+xml",
				"application/vnd.openxmlformats-officedocument.vmlDrawing",
				"application/vnd.openxmlformats-officedocument.presentationml.tags+xml",
				"application/vnd.openxmlformats-package.digital-signature-xmlsignature+xml",
				"application/vnd.openxmlformats-officedocument.extended-properties+xml",
				"application/vnd.openxmlformats-package.core-properties+xml",
				"application/vnd.openxmlformats-officedocument.custom-properties+xml",
				"application/vnd.openxmlformats-officedocument.presentationml.presProps+xml",
				"application/vnd.openxmlformats-officedocument.presentationml.viewProps+xml");

		@Override
		public void loadParts(IGenericList<PackagePart2> parts) {
			// Lists are created lazily and kept, so a second loadParts call adds to the parts
			// already gathered instead of starting over.
			if (otherParts == null) {
				otherParts = new List<PackagePart2>();
			}
			if (slides == null) {
				slides = new List<PackagePart2>();
			}
			if (slideLayouts == null) {
				slideLayouts = new List<PackagePart2>();
			}
			if (slideMasters == null) {
				slideMasters = new List<PackagePart2>();
			}
			if (notesSlides == null) {
				notesSlides = new List<PackagePart2>();
			}
			if (notesMasters == null) {
				notesMasters = new List<PackagePart2>();
			}
			if (handoutMasters == null) {
				handoutMasters = new List<PackagePart2>();
			}
			if (vmlDrawings == null) {
				vmlDrawings = new List<PackagePart2>();
			}
			if (tags == null) {
				tags = new List<PackagePart2>();
			}
			if (digitalSignatures == null) {
				digitalSignatures = new List<PackagePart2>();
			}
			// The finally block disposes the iterator when it implements IDisposable, including
			// when addPart throws partway through.
			Iterator<PackagePart2> p = parts.iterator();
			try {
				while (p.hasNext()) {
					addPart(p.next());
				}
			} finally {
				if (TypeChecks.implementsInterface(p, IDisposable.class)) {
					((IDisposable) p).dispose();
				}
			}

			// The check runs only after every part has been added, because the presentation part
			// can appear anywhere in the input.
			if (presentationPart == null) {
				throw new InvalidPackageException("Can't find presentation part.");
			}
			// Only the first table styles relationship is used. With none, the part is looked up
			// under a fixed default name.
			PackageRelationship2[] tableStylesRelationship = presentationPart.getTarget().getRelationshipsOfType(TableStylesPart.relationshipType);
			if (tableStylesRelationship.length > 0) {
				tableStylesPart = loadPartByName(tableStylesRelationship[0].getTarget());
			} else {
				tableStylesPart = loadPartByName("/ppt/tableStyles.xml");
			}

			// The theme is resolved the same way: the first relationship of the theme type wins,
			// and otherwise a fixed default name is used.
			PackageRelationship2[] themeRelationship = presentationPart.getTarget().getRelationshipsOfType(ThemePart.relationshipType);
			if (themeRelationship.length > 0) {
				themePart = loadPartByName(themeRelationship[0].getTarget());
			} else {
				themePart = loadPartByName("/ppt/theme/theme1.xml");
			}
		}

		@Override
		public void addPart(PackagePart2 part) {
			// addPart repeats the lazy list creation so that it also works when called directly,
			// without loadParts.
			if (otherParts == null) {
				otherParts = new List<PackagePart2>();
			}
			if (slides == null) {
				slides = new List<PackagePart2>();
			}
			if (slideLayouts == null) {
				slideLayouts = new List<PackagePart2>();
			}
			if (slideMasters == null) {
				slideMasters = new List<PackagePart2>();
			}
			if (notesSlides == null) {
				notesSlides = new List<PackagePart2>();
			}
			if (notesMasters == null) {
				notesMasters = new List<PackagePart2>();
			}
			if (handoutMasters == null) {
				handoutMasters = new List<PackagePart2>();
			}
			if (vmlDrawings == null) {
				vmlDrawings = new List<PackagePart2>();
			}
			if (tags == null) {
				tags = new List<PackagePart2>();
			}
			if (digitalSignatures == null) {
				digitalSignatures = new List<PackagePart2>();
			}
			// The branches are tested in order and the first matching content-type class wins, so
			// ContentTypeBase instances never reach the checks below.
			if (TypeChecks.isInstance(part.getContentType(), ContentTypeBase.class)) {
				// An index outside 0–13 matches no case and leaves the part unsorted by the
				// switch.
				switch (contentTypes.indexOf(part.getContentType().getContentType())) {
					case 0:
						this.slideMasters.addItem(part);
						break;
					case 1:
						this.slideLayouts.addItem(part);
						break;
					case 2:
						this.notesSlides.addItem(part);
						break;
					case 3:
						this.notesMasters.addItem(part);
						break;
					case 4:
						this.handoutMasters.addItem(part);
						break;
					case 5:
						this.slides.addItem(part);
						break;
					case 6:
						this.vmlDrawings.addItem(part);
						break;
					case 7:
						this.tags.addItem(part);
						break;
					case 8:
						this.digitalSignatures.addItem(part);
						break;
					case 9:
						this.extendedPropertiesPart = part;
						break;
					case 10:
						this.corePropertiesPart = part;
						break;
					case 11:
						this.customPropertiesPart = part;
						break;
					case 12:
						this.presPropsPart = part;
						break;
					case 13:
						this.viewPropsPart = part;
						break;
				}

				// This check runs whatever the switch did, so a part can be placed in a list and
				// also be recorded as the presentation part.
				if (TypeChecks.isInstance(part.getContentType(), VariantPartType.class))
				{
					this.presentationPart = part;
				}
			} else if (TypeChecks.isInstance(part.getContentType(), ThemeType.class)) {
				this.otherParts.addItem(part);
			} else if (TypeChecks.isInstance(part.getContentType(), PresentationType.class)) {
				this.extensionPart = part;
			} else if (TypeChecks.isInstance(part.getContentType(), VbaProjectSignaturePart.class)) {
				this.otherPart = part;
			} else if (part.getContentType() == null) {
				part.setContentType(new UnknownPart());
			}
		}
	}
