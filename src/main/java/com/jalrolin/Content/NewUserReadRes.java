/*
 * Novice guide image URLs for three roles, each built as CommContent.IP plus PATH plus a file
 * name.
 */
package com.jalrolin.Content;

public interface NewUserReadRes
{
    String PATH = "/dazong/data/attach/novice_guidance_img/";
    String CONSIGNOR = CommContent.IP + PATH + "novice_ship.jpg";
    String MANAGER = CommContent.IP + PATH + "novice_carrier.jpg";
    String DIVER = CommContent.IP + PATH + "novice_vehicle.jpg";

    /**
     * Format template where %s takes an image URL and %d a width, for example String.format(HTML,
     * CONSIGNOR, 720); the zero body margin lets the image reach the page edges.
     */
    String HTML = "<html><body>" +
            "   <style type=\"text/css\">" +
            "    body{" +
            "     margin:0px;" +
            "    }" +
            "    </style>" +
            "  <img id=\"img\" src=\"%s\" width=\"%d\"/></body></html>";
}
