/*
 * Runs the splash through Phone's headless emulator. It checks that the slideshow shows its second
 * image and then hands over to the main canvas, that a pause holds the first image until the
 * MIDlet starts again, and that typed digit sequences make red pixels appear and disappear.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SplashTest
{
	@Test
	public void showsItsImagesInTurnThenTheMainCanvas() throws Exception
	{
		Phone.start();
		Phone.waitFor( 3000, () -> Phone.centerPixel() == Phone.SPLASH_02 );
		Phone.waitFor( 3000, () -> Phone.current() == AppGlobals.app.gui );
	}

	@Test
	public void pausedAndStartedAgainGoesOn() throws Exception
	{
		Phone.start();
		MIDletBridge.getMIDletAccess( AppGlobals.app ).pauseApp();
		// Waits longer than the 2000 that ApplicationMidlet passes to the splash, so only a held
		// pause still shows the first image.
		Thread.sleep( 2500 );
		assertTrue( Phone.current() instanceof SlideshowCanvas );
		assertEquals( Phone.SPLASH_01, Phone.centerPixel() );

		MIDletBridge.getMIDletAccess( AppGlobals.app ).startApp();
		Phone.waitFor( 3000, () -> Phone.centerPixel() == Phone.SPLASH_02 );
		Phone.waitFor( 3000, () -> Phone.current() == AppGlobals.app.gui );
	}

	@Test
	public void debugKeysShowTheScreenSizeAndTheDebugTextInRed()
	{
		Phone.start();
		typeDigits( "1397" );
		Phone.waitFor( 1000, () -> redPixels() > 0 );
		typeDigits( "793" );
		Phone.waitFor( 1000, () -> redPixels() == 0 );
		typeDigits( "1" );
		Phone.waitFor( 1000, () -> redPixels() > 0 );
		assertTrue( AppGlobals.app.getDebugText().matches( "\\d+ / \\d+" ) );
	}

	private static void typeDigits( final String digits )
	{
		// A char widens to its code, so '1' presses 49, the MIDP code of the number key 1.
		for ( int i = 0; i < digits.length(); i++ ) Phone.press( digits.charAt( i ) );
	}

	private static int redPixels()
	{
		int count = 0;
		// Phone.screen masks off alpha, so pure red reads exactly 0xFF0000.
		for ( final int pixel : Phone.screen() ) if ( pixel == 0xFF0000 ) count++;
		return count;
	}
}
