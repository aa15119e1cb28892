/*
 * Moves animation build lists between slide records and slide timing data. writeBuildLists walks
 * the build records of a slide, and for each paragraph, diagram or OLE chart record it creates a
 * "bldP", "bldDgm" or "bldOleChart" build through the build factory. It copies the shape id and a
 * mapped build type into that build. writeAnimationBuildList works the other way: it appends a new
 * container record to the slide atom and passes each build to a ConditionRuleWriter method chosen
 * by its tag name. The three type-code helpers add one to each known type and map anything else to
 * 0.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.AnimationBuildData;
import com.aspose.slides.internal.odf.BuildListData;
import com.aspose.slides.internal.odf.BuildParagraph;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.ShapeBuild;
import com.aspose.slides.internal.odf.SlideData;
import com.aspose.slides.internal.odf.SlideTimingElement;
import com.aspose.slides.internal.records5.ChildRecord;
import com.aspose.slides.internal.records5.ContainerRecord;
import com.aspose.slides.internal.records.DiagramRecord;
import com.aspose.slides.internal.records.OleChartRecord;
import com.aspose.slides.internal.records.ParagraphBuildRecord;
import com.aspose.slides.internal.records5.Record;
import com.aspose.slides.internal.records.SlideContainerRecord;
import com.aspose.slides.internal.util.Interfaces;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

class AnimationBuildListWriter
{	 	
    /**
     * The order of the names sets the indexes 0, 1 and 2 that the switch in
     * writeAnimationBuildList relies on.
     */
    private static final NameIndex buildTagNames = new NameIndex("bldP", "bldDgm", "bldOleChart");

    public static void writeBuildLists(SlideData toOdfSlide, SlideLoader fromPptSlide)
    {
		// The object from getColorScheme is cast to SlideContainerRecord; when it is null, nothing
		// is written.
		if (fromPptSlide.getColorScheme() == null)
		{
			return;
		}
		
		SlideContainerRecord mainSlide = (SlideContainerRecord)fromPptSlide.getColorScheme();
		
        // If any level of the build container is missing, or it has no children, the build list is
        // left untouched.
        if (mainSlide.getMasterAtom() == null ||
        	mainSlide.getMasterAtom().getBuildContainer() == null ||
            mainSlide.getMasterAtom().getBuildContainer().getChildRecords() == null ||
            mainSlide.getMasterAtom().getBuildContainer().getChildRecords().length == 0)
        {
            return;
        }
        
        BuildListData buildList = toOdfSlide.getTiming().getExtList().getBuildList();
        
		for (ChildRecord build : mainSlide.getMasterAtom().getBuildContainer().getChildRecords())
		{
	        // Each record is tested against all three record types in turn, and the null checks
	        // select the branch that matches.
	        ParagraphBuildRecord pb = Interfaces.cast(build, ParagraphBuildRecord.class);
	        
	        // Paragraph builds are kept only if their shape id is among the slide's shapes;
	        // diagram and chart builds are not checked this way.
	        if (pb != null && fromPptSlide.getShapesById().containsKey(pb.getShapeAtom().getShapeId()))
	        {
	            BuildParagraph ap = (BuildParagraph)buildList.getBuildFactory().createBuild("bldP").getBuild();

	            ap.setBuild(toBuildTypeCode(pb.getBuildAtom().getBuildType()));
	            ap.setSpid(XmlNumberConverter.toStringValue(pb.getShapeAtom().getShapeId()));

	            // Only the low byte is compared with 1; for example, flags 0x101 give true and
	            // 0x102 give false.
	            ap.setAnimBg((pb.getBuildAtom().getFlags() & 0xFF) == 1);
	            ap.setBldLvl(pb.getBuildAtom().getLevel());
	            ap.setRev((pb.getBuildAtom().getRevFlags() & 0xFF) == 1);					            

	            ap.addBuild(pb.getShapeAtom().getGroupId());
	        }

			DiagramRecord db = Interfaces.cast(build, DiagramRecord.class);
			if (db != null)
			{
				ShapeBuild dgmBuild = (ShapeBuild)buildList.getBuildFactory().createBuild("bldDgm").getBuild();
				dgmBuild.setSpid(XmlNumberConverter.toStringValue(db.getShapeAtom().getShapeId()));
				dgmBuild.setBuild(toDiagramTypeCode(db.getBuildAtom().getBuildType()));
			}

			OleChartRecord ocb = Interfaces.cast(build, OleChartRecord.class);
			if (ocb != null)
			{
				AnimationBuildData chartBuild = (AnimationBuildData)buildList.getBuildFactory().createBuild("bldOleChart").getBuild();
				chartBuild.setShapeId(XmlNumberConverter.toStringValue(ocb.getShapeAtom().getShapeId()));
				chartBuild.setBuild(toChartTypeCode(ocb.getBuildAtom().getBuildType()));
			}
		}
    }

    /**
     * Paragraph build types 0 to 3 become 1 to 4; for example, 2 gives 3 and 7 gives 0.
     */
    private static int toBuildTypeCode(long type)
	{
        switch ((int)type)
        {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;

            case 3:
                return 4;
            default:
                return 0;
        }
    }
	
	
	
    /**
     * Diagram build types 0 to 16 become 1 to 17, and any other value gives 0.
     */
    private static int toDiagramTypeCode(long type)
	{
        switch ((int)type)
        {
            case 0:
                return 1;
			case 1:
                return 2;
			case 2:
                return 3;
			case 3:
                return 4;
			case 4:
                return 5;
			case 5:
                return 6;
			case 6:
                return 7;
			case 7:
                return 8;
			case 8:
                return 9;
			case 9:
                return 10;
			case 10:
                return 11;
			case 11:
                return 12;
			case 12:
                return 13;
			case 13:
                return 14;
			case 14:
                return 15;
			case 15:
                return 16;
			case 16:
                return 17;
			default:
                return 0;
        }
    }


    /**
     * Chart build types 0 to 4 become 1 to 5, and any other value gives 0.
     */
    private static int toChartTypeCode(long type)
	{
	
        switch ((int)type)
        {
            case 0:
                return 1;
			case 1:
                return 2;
			case 2:
                return 3;
			case 3:
                return 4;
			case 4:
                return 5;
			default:
                return 0;
        }
    }
    
    public static void writeAnimationBuildList(SlideTimingElement buildList,
    		Record slideAtom, AudioLookup lookup)
	 {
         // A null or empty build list returns before the container is created, so the slide atom
         // is left unchanged.
         if (buildList == null)
         {
             return;
         }

         if (buildList.getBuildList() == null || buildList.getBuildList().getBuilds().length == 0)
         {
             return;
         }

         // The container is attached to the slide atom before any rule is written into it, so it
         // stays attached even if all builds are skipped.
         ContainerRecord listAtom = new ContainerRecord();
         
         slideAtom.getChildren().addItem(listAtom);
         
         // The shape id is carried from one paragraph build to the next through a one-element
         // array, which writeFilterRule may update.
         long shapeId = 0L;

         for (NamedElement2 build : buildList.getBuildList().getBuilds())
         {
         	final int index = buildTagNames.getIndex(build.getName());
			
			// A name outside the three known tags logs an entry with code 1 and is skipped, while
			// the remaining builds are still written.
			if (index < 0 || index > 2)
            {
                lookup.setAudioEntry("Writing of the animation build list failed.", 1); 
                continue;
            }

         	switch (index)
         	{
         	
         		case 0:
						BuildParagraph ap = (BuildParagraph)build.getContent();
						long[] shapeIdRef = new long[] { shapeId };
						ConditionRuleWriter.writeFilterRule(ap, listAtom, shapeIdRef, lookup);
						shapeId = shapeIdRef[0];
						break;
				case 1:
						ShapeBuild dgm = (ShapeBuild)build.getContent();
                     	ConditionRuleWriter.writeCellRule(dgm, listAtom, lookup);
                     break;
				case 2:
						AnimationBuildData chart = (AnimationBuildData)build.getContent();
                     ConditionRuleWriter.writeConstRule(chart, listAtom, lookup);
                     break;
         	}
         	
         }

     }
}
