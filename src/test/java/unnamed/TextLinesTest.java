package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextLinesTest
{
	@BeforeClass
	public static void startThePhoneForItsFonts()
	{
		// Fonts need the emulator running.
		Phone.start();
	}

	@Test
	public void breaksAtNewlinesAndBetweenWordsToFitTheWidth()
	{
		final Font font = Font.getDefaultFont();
		// The width fits "ab cd" exactly; one pixel less forces a break.
		final int width = font.stringWidth( "ab cd" );

		assertEquals( 1, new TextLines( "ab cd", font, width ).lineCount() );
		assertEquals( 2, new TextLines( "ab cd", font, width - 1 ).lineCount() );
		assertEquals( 2, new TextLines( "ab cd\nef", font, width ).lineCount() );

		// A word wider than the width stands on a line of its own, with no empty line before it.
		assertEquals( 2, new TextLines( "abcdefgh ij", font, 1 ).lineCount() );
	}
}
