/*
 * Writes the JavaScript for slide navigation in an HTML slideshow, with the slide count and three
 * boolean options from the template context written into the script text. The global value
 * "navigationEnabled" decides whether the thumbnail navigation is set up, "animateTransitions"
 * whether slide changes play a transition, and "animateShapes" whether shape animations are
 * paused, restored and replayed. The literal pieces and values are written in a fixed order, so
 * each writeValue call lands inside the if condition that follows it.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.Booleans;
import com.aspose.slides.ms.System.StringUtil;

class SlideShowScriptTemplate extends TemplateWriter<Presentation> {
  public SlideShowScriptTemplate(TemplateContext<Presentation> context, com.aspose.slides.internal.io.TemplateData templateData)
  {
    super(context, templateData); 
  }

  @Override
  public void writeContent()
    {
        // The context object is the presentation being exported; only its slide count is used.
        Presentation metadata = (Presentation) getContext().getObject();        
        // Each global option is read as a Boolean and turned into script boolean text for
        // writeValue.
        String animateTransitionEffects =  StringUtil.toBoolString(Booleans.booleanValue((Boolean) getContext().getGlobal().get("navigationEnabled")));        
        String animateSlideTransitions =  StringUtil.toBoolString(Booleans.booleanValue((Boolean) getContext().getGlobal().get("animateTransitions")));        
        String effectsEnabled =  StringUtil.toBoolString(Booleans.booleanValue((Boolean) getContext().getGlobal().get("animateShapes")));        
        // Written as maxVisiblePage, the highest slide number the script uses.
        int  slidesCount = metadata.getSlides().size();
        
        // Slides are numbered from 1 in the script; currentVisiblePage starts at 0 so the first
        // ShowSlide(1) counts as a change.
        writeLiteral("\r\n\r\nvar currentVisiblePage = 0;\r\nvar maxVisiblePage = ");
        writeInt( slidesCount);
        writeLiteral(";\r\n\r\n$(document).ready(function(){\r\n      \r\n    if (");
        // Navigation is set up on document ready only when "navigationEnabled" is true.
        writeValue(animateTransitionEffects);
        writeLiteral(")\r\n        InitNavigation();\r\n    \r\n    if (!");
        // Without transitions, slide 1 is shown through ShowSlide; with them, currentVisiblePage
        // is set to 1 directly and ShowSlide is skipped.
        writeValue(animateSlideTransitions);
        writeLiteral(")\r\n        ShowSlide(1);\r\n    else\r\n        currentVisiblePage = 1;\r\n    ChangeThumbSelection(1);\r\n});\r\n\r\nfunction InitNavigation() {\r\n      \r\n    if ($(\".navigationArea\")[0].scrollHeight <= $(\".navigationArea\")[0].clientHeight) {\r\n        $(\".navigationArea\").css('width', '222');    \r\n        $('.navigationArea').addClass('navigationAreaBorder');\r\n    }\r\n    else {\r\n        $(\".navigationArea\").css('width', '');    \r\n        $('.navigationArea').removeClass('navigationAreaBorder');\r\n    }\r\n    \r\n    SetThumbnailClickHandler();\r\n}\r\n\r\nfunction RemoveThumbnailClickHandler() {\r\n    $(\".slideThumb\").unbind();\r\n}\r\n\r\nfunction SetThumbnailClickHandler() {\r\n    RemoveThumbnailClickHandler();\r\n    $(\".slideThumb\").click(function(){ ShowSlide($(this).data('number')); });\r\n}\r\n\r\nfunction ShowSlide(nextVisiblePage) {\r\n    \r\n    if (nextVisiblePage != currentVisiblePage) {         \r\n        ChangeThumbSelection(nextVisiblePage);\r\n        var prevSlideId = '#slide-' + currentVisiblePage;\r\n        var slideId = '#slide-' + nextVisiblePage;\r\n        currentVisiblePage = nextVisiblePage;\r\n        \r\n        if (");
        // Chooses between playing a transition from the previous slide and swapping the two slides
        // by hiding and showing them.
        writeValue(animateSlideTransitions);
        writeLiteral(") {\r\n            if (");
        writeValue(effectsEnabled);
        writeLiteral(")\r\n                PauseAllEffects(animations);\r\n            \r\n            PrepareAndPlayTransition(slideId, prevSlideId);\r\n        }\r\n        else {\r\n            StackSlides(slideId, prevSlideId);\r\n            $(prevSlideId).hide();\r\n            $(slideId).show();\r\n            \r\n            if (");
        // When slides are swapped without a transition, shape animations of the previous slide are
        // reset and those of the new slide are started.
        writeValue(effectsEnabled);
        writeLiteral(") {\r\n                PauseAllEffects(prevAnimations);\r\n                RestoreAllEffects(prevAnimations);\r\n                AnimateShapes(slideId);\r\n                PlayNextAnimationsForTarget('slide');\r\n            }\r\n        }\r\n    }\r\n    else {\r\n        \r\n        if (");
        // Showing the slide that is already visible restarts its shape animations instead of
        // changing slides.
        writeValue(effectsEnabled);
        writeLiteral(") {\r\n            PauseAllEffects(animations);\r\n            RestoreAllEffects(animations);\r\n            PrepareAllEffects(animations);\r\n            ResetAnimationIndicies();\r\n            PlayNextAnimationsForTarget('slide');\r\n        }\r\n    }\r\n}\r\n\r\nfunction ChangeThumbSelection(nextVisiblePage) {\r\n    $('.slideThumb').removeClass('navigationSelected');\r\n    $('#slideThumb-' + nextVisiblePage).addClass('navigationSelected');\r\n}");
    }
}
