package Application;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AppGlobals;
import unnamed.Gui;
import unnamed.SlideshowCanvas;

/**
 * The Love Tester MIDlet: a splash slideshow, then the quiz on the main canvas.
 */
public final class ApplicationMidlet extends MIDlet
{
	/** The main canvas. */
	public Gui gui;
	
	/** The splash slideshow while it plays. */
	private SlideshowCanvas splash;
	
	protected void startApp()
	{
		// Upon first start, create the main canvas and open the splash.
		if ( gui == null )
		{
			// Set before the canvases are made, so that Gui and anything else reaching the MIDlet
			// through AppGlobals finds it from the start.
			AppGlobals.app = this;
			gui = new Gui();
			
			splash = new SlideshowCanvas( this, 2000, "splash/", false );
			splash.resume();
		}
		// Else, go on where the application was paused.
		else if ( splash != null ) splash.resume();
		else Display.getDisplay( this ).setCurrent( gui );
	}
	
	protected void pauseApp()
	{
		// Only the splash is paused here; the main canvas has no pause step.
		if ( splash != null ) splash.pause();
	}
	
	protected void destroyApp( final boolean unconditional )
	{
	}
	
	/**
	 * The splash is over: lets go of it and shows the main canvas.
	 */
	public void slideshowScreenClosed( final SlideshowCanvas canvas )
	{
		// With splash cleared, a later startApp shows the main canvas instead of resuming the
		// slideshow.
		splash = null;
		Display.getDisplay( this ).setCurrent( gui );
	}
	
	/**
	 * Returns the debug text: the free and the total memory.
	 */
	public String getDebugText()
	{
		final Runtime runtime = Runtime.getRuntime();
		
		return runtime.freeMemory() + " / " + runtime.totalMemory();
	}
}
