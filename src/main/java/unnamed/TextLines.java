package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text broken into lines that fit a width in a font.
 */
public final class TextLines
{
	/** The lines of the text. */
	private final Vector lines = new Vector();

	/**
	 * Breaks the text at '\n' and between words into lines that fit the width.
	 */
	public TextLines( final String text, final Font font, final int width )
	{
		int start = 0;
		
		while ( true )
		{
			// Break each paragraph on its own.
			int end = text.indexOf( '\n', start );
			// The last paragraph runs to the end, so empty text or a trailing '\n' adds one empty
			// line.
			if ( end < 0 ) end = text.length();
			
			breakParagraph( text.substring( start, end ), font, width );
			
			if ( end == text.length() ) return;
			start = end + 1;
		}
	}
	
	/**
	 * Adds the words of a paragraph line by line, a new line where the next word would pass the width.
	 */
	private void breakParagraph( final String paragraph, final Font font, final int width )
	{
		String line = "";
		int start = 0;
		
		while ( start < paragraph.length() )
		{
			// Take the next word.
			int end = paragraph.indexOf( ' ', start );
			if ( end < 0 ) end = paragraph.length();
			
			final String word = paragraph.substring( start, end );
			final String joined = ( line.length() == 0 ) ? word : line + ' ' + word;
			
			// Start a new line if the word doesn't fit on this one.
			if ( line.length() > 0 && font.stringWidth( joined ) > width )
			{
				// The test on line.length() keeps a word wider than the width from leaving an
				// empty line before it.
				lines.addElement( line );
				line = word;
			}
			else line = joined;
			
			// Skips the space; two spaces in a row give an empty word, which leaves an extra space
			// in the line.
			start = end + 1;
		}
		
		// Always added, so an empty paragraph still counts as one line.
		lines.addElement( line );
	}
	
	public final int lineCount()
	{
		return lines.size();
	}
	
	/**
	 * Draws the lines first to last, each lineHeight below the one before.
	 */
	public final void drawLines( final Graphics g, final int first, final int last, final int x, final int y,
			final int lineHeight, final int anchor )
	{
		// first and last are both drawn; callers pass lineCount() - 1 as last.
		for ( int i = first; i <= last; i++ )
			g.drawString( ( String ) lines.elementAt( i ), x, y + ( ( i - first ) * lineHeight ), anchor );
	}
}
