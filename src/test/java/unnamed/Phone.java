package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator headless and works its display as a user would.
 */
final class Phone
{
	/**
	 * The centre pixel colours that tell the first and second splash image apart.
	 */
	static final int SPLASH_01 = 0xFF80C0;
	static final int SPLASH_02 = 0x8040C0;

	/** Starts a new Love Tester and waits for its splash. */
	static void start()
	{
		// Cleared so that the wait below sees the new MIDlet, not one from an earlier test.
		AppGlobals.app = null;
		// The MIDlet must share the test's classes, or the AppGlobals.app it sets would not be
		// seen here.
		Headless.main( new String[] { "--usesystemclassloader", "Application.ApplicationMidlet" } );
		waitFor( 3000, () -> AppGlobals.app != null && current() instanceof SlideshowCanvas && centerPixel() == SPLASH_01 );
	}

	/** Starts the MIDlet and waits until the splash has handed over to the main canvas. */
	static Gui startQuiz()
	{
		start();
		waitFor( 8000, () -> current() == AppGlobals.app.gui );
		return AppGlobals.app.gui;
	}

	static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess( AppGlobals.app ).getDisplayAccess();
	}

	static Displayable current()
	{
		return display().getCurrent();
	}

	/** Presses and releases a key, and waits until the display has taken it. */
	static void press( final int keyCode )
	{
		display().keyPressed( keyCode );
		display().keyReleased( keyCode );
		// callSerially is queued behind the key events, so the latch falls once they are handled;
		// after a second the press returns anyway.
		final CountDownLatch taken = new CountDownLatch( 1 );
		display().getDisplay().callSerially( taken::countDown );
		try { taken.await( 1, TimeUnit.SECONDS ); }
		catch ( final InterruptedException e ) {}
	}

	static void pressAction( final int gameAction, final int times )
	{
		// Game actions go through the canvas's own key codes, as a real key press would.
		for ( int i = 0; i < times; i++ ) press( AppGlobals.app.gui.getKeyCode( gameAction ) );
	}

	/** Paints what the display shows into an image and returns its pixels. */
	static int[] screen()
	{
		final Displayable d = current();
		final Image image = Image.createImage( d.getWidth(), d.getHeight() );
		final Graphics g = image.getGraphics();
		display().paint( g );
		final int[] rgb = new int[d.getWidth() * d.getHeight()];
		image.getRGB( rgb, 0, d.getWidth(), 0, 0, d.getWidth(), d.getHeight() );
		// Drops the alpha byte so pixels compare with 0xRRGGBB colours.
		for ( int i = 0; i < rgb.length; i++ ) rgb[i] &= 0xFFFFFF;
		return rgb;
	}

	static int centerPixel()
	{
		// Row-major index y * width + x: on 240 x 320 this is 160 * 240 + 120 = 38520.
		return screen()[( current().getHeight() / 2 ) * current().getWidth() + current().getWidth() / 2];
	}

	interface Condition
	{
		boolean holds();
	}

	/** Waits until the condition holds, failing after the time in milliseconds. */
	static void waitFor( final long ms, final Condition condition )
	{
		final long end = System.currentTimeMillis() + ms;
		while ( !condition.holds() )
		{
			// The condition is tested before the clock, so one that already holds passes even
			// after the time.
			if ( System.currentTimeMillis() > end ) throw new AssertionError( "timed out" );
			try { Thread.sleep( 20 ); }
			catch ( final InterruptedException e ) {}
		}
	}
}
