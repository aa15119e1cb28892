/*
 * Int constants for a video's play mode, registered by name with EnumBase in a static block so the
 * values can be handled like an enumeration.
 */
package com.aspose.slides;

public final class VideoPlayModePreset extends com.aspose.slides.ms.System.EnumBase
{
    /// 
    /// Play mode is mixed.
    /// 
    public static final int Mixed = -1;
    
    public static final int Auto = 0x00000000;    
    
    /// 
    /// Video clip is started by a single click of the object.
    /// 
    public static final int OnClick = 0x00000001;    
    
    /**
     * VideoFrame.setPlayMode builds the same timeline for AllSlides as for Auto.
     */
    public static final int AllSlides = 0x00000002;    
    
    public static final int InClickSequence = 0x00000003;    

    static
    {
        com.aspose.slides.ms.System.EnumBase.register(new com.aspose.slides.ms.System.EnumBase.EnumRegistration(VideoPlayModePreset.class, Integer.class) {
            { addConstant("Mixed", (long)Mixed); }
            { addConstant("Auto", (long)Auto); }
            { addConstant("OnClick", (long)OnClick); }
            { addConstant("AllSlides", (long)AllSlides); }
            { addConstant("InClickSequence", (long)InClickSequence); }
        });
    }
    /**
     * The private constructor keeps the class to constants only.
     */
    private VideoPlayModePreset(){}
}
