/*
 * Wraps an IHtmlFormattingController and forwards the four write steps of HTML generation to it.
 * Instances come only from the factories: two build an HtmlSlideFormatter from template strings,
 * one for a plain document and one for a click-through slide show, and the third accepts any
 * non-null controller. The built-in templates form a complete page only when the calls run in this
 * order: document start, then start and end for each slide, then document end. The header template
 * opens body and the footer closes it.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;

public final class HtmlFormatter implements IHtmlFormatter
{
    private final IHtmlFormattingController controller;

    private HtmlFormatter(IHtmlFormattingController controller)
    {
        this.controller = controller;
    }

    public static HtmlFormatter createDocumentFormatter(String css, boolean showSlideTitle)
    {
        return new HtmlFormatter(createDocumentController(css, showSlideTitle));
    }
    
    public static HtmlFormatter createSlideShowFormatter(String css, boolean showSlideTitle)
    {
        return new HtmlFormatter(createSlideShowController(css, showSlideTitle));
    }
    
    public static HtmlFormatter createCustomFormatter(IHtmlFormattingController formattingController)
    {
        // A null controller is rejected here, so every HtmlFormatter holds a controller and the
        // forwarding methods never see null.
        if (formattingController == null)
            throw new ArgumentNullException("formattingController");
        return new HtmlFormatter(formattingController);
    }

    static HtmlSlideFormatter createDocumentController(String css, boolean showSlideTitle)
    {
        // The arguments after css and showSlideTitle are, in order, the page header, page footer,
        // per-slide opening and slide title templates, with numbered placeholders such as {0}. The
        // slide template opens a div that it does not close.
        return new HtmlSlideFormatter
        (
            css, 
            showSlideTitle,
            "<!DOCTYPE html>\n" + 
            "<html>\n" + 
            "<head>\n"+
            "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=9\" charset=\"utf-8\">" +
            "{0}" +
            "\n</head>\n" +
            "<body>",
            "</body>\n" +
            "</html>",
            "\n<div class=\"slide\" name=\"slide\" id=\"slide{1}\" {3}>{0}",
            "<div class=\"slideTitle\">{0}</div>"
        );
    }

    static HtmlSlideFormatter createSlideShowController(String css, boolean showSlideTitle)
    {
        // The script's braces are doubled because, in the composite-format style of these
        // templates, {{ and }} stand for literal braces. showSlide displays the element named
        // slide whose id matches its argument and hides the others, including the closing block
        // with id slideEnd. Onload shows slideIface1 first, each slide's onclick passes
        // placeholder {2}, and the closing block passes {0}.
        return new HtmlSlideFormatter
        (
            css, 
            showSlideTitle,
            "<!DOCTYPE html>\n" + 
            "<html>\n" + 
            "<head>\n" +
            "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=9\" charset=\"utf-8\">" +
            "{0}" +
            "\n<script type=\"text/javascript\">\n" +
            "function showSlide(slideId)\n" +
            "{{\n" +
            "var items = document.getElementsByName(\"slide\");\n" +
            "for(i = 0; i < items.length; i++)\n" +
            "items[i].style.display = items[i].id == slideId? \"block\" : \"none\";\n" +
            "}}\n" + 
            "</script>\n" +
            "</head>\n" +
            "<body onload=\"showSlide('slideIface1')\">", 

            "<div class=\"endShow\" name=\"slide\" id=\"slideEnd\" onclick=\"showSlide('{0}')\">\n" +
            "<svg class=\"endShowImage\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" viewBox=\"0 0 720 540\"><defs></defs><g text-rendering=\"geometricPrecision\" xml:space=\"preserve\" transform=\"scale(0.125,0.125)\">\n" +
            "<g transform=\"matrix(-0.2, 0, 0, 0.2, 1360, 1080)\">\n" +
            "<path stroke=\"#000000\" stroke-width=\"40\" fill=\"#808080\" d=\"M3394,1741 C3138,1381,2638,1298,2279,1554 C1919,1810,1836,2310,2092,2669 C2348,3029,2848,3112,3207,2856 C3258,2820,3304,2777,3346,2730 L3768,3099 C3275,3665,2416,3724,1849,3230 C1283,2737,1224,1878,1718,1311 C2211,745,3070,686,3637,1180 C3717,1250,3789,1329,3850,1416 L3850,1416 L4127,1218 L3982,2083 L3117,1938 z \" />\n" +
            "</g>\n" +
            "</g>\n" +
            "</svg>\n" +
            "</div>\n" +
            "</body>\n" +
            "</html>", 
            "\n<div class=\"slide\" name=\"slide\" id=\"{1}\" onclick=\"showSlide('{2}')\">{0}", 
            "<div class=\"slideTitle\">{0}</div>"
        );
    }

    final IHtmlFormattingController getController()
    {
        return controller;
    }

    final void writeDocumentStart(IHtmlGenerator generator, IPresentation presentation)
    {
        controller.writeDocumentStart(generator, presentation);
    }

    final void writeSlideStart(IHtmlGenerator generator, ISlide slide)
    {
        controller.writeSlideStart(generator, slide);
    }
    
    final void writeSlideEnd(IHtmlGenerator generator, ISlide slide)
    {
        controller.writeSlideEnd(generator, slide);
    }
    
    final void writeDocumentEnd(IHtmlGenerator generator, IPresentation presentation)
    {
        controller.writeDocumentEnd(generator, presentation);
    }
}
