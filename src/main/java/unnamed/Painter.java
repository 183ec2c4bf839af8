/*
 * Static drawing helpers: a per-step RGB colour delta used for colour fades, and text drawn with a
 * one-pixel outline.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Painter
{
	/**
	 * Each 8-bit channel difference is divided by steps on its own, then the results are packed
	 * back together. For example, 0x000000 to 0x0000FF over 5 steps gives 0x000033 (51). A steps
	 * value of zero throws ArithmeticException.
	 */
	public static int colorStep( final int color1, final int color2, final int steps )
	{
		int b = ( ( color2 & 0x000000FF ) - ( color1 & 0x000000FF ) ) / steps;
		int g = ( ( ( color2 >> 8 ) & 0x000000FF ) - ( ( color1 >> 8 ) & 0x000000FF ) ) / steps;
		int r = ( ( ( color2 >> 16 ) & 0x000000FF ) - ( ( color1 >> 16 ) & 0x000000FF ) ) / steps;
		
		return b + ( g << 8 ) + ( r << 16 );
	}
	
	/**
	 * Draws text with an outline around.  
	 */
	public static void drawOutlinedText(Graphics g, Font f, String text, int x, int y, int anchor, int inline, int outline)
	{
		// The outline colour is drawn first at the four diagonal offsets, so the inline text drawn
		// last covers the centre.
		g.setFont(f);
		g.setColor(outline);
		g.drawString(text, x - 1, y - 1, anchor);
		g.drawString(text, x + 1, y + 1, anchor);
		g.drawString(text, x - 1, y + 1, anchor);
		g.drawString(text, x + 1, y - 1, anchor);
		
        g.setColor(inline);
        g.drawString(text, x, y, anchor);
	}
}
