/*
 * Stand-in for GlideLoader of the image selector library (www.my.myselector.main), written from the
 * app's callers: the thumbnail loader handed to ImageConfig.Builder. The stand-in selector shows no
 * screen, so it draws nothing.
 */
package www.my.myselector.main;

public class GlideLoader {
}
