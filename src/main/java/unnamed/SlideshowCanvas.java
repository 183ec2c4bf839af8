package unnamed;

import Application.ApplicationMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The canvas for the slideshow screen.
 */
public final class SlideshowCanvas extends GameCanvas implements Runnable
{
    private ApplicationMidlet app;

	/** The slideshow timing thread. */
	private Thread thread;
	
	/** The running state of the thread. */
	private boolean running;
	
	/** The first run flag that causes the thread to initialize the slideshow. */
	private boolean firstRun;
	
	/** The slideshow. */
	private Slideshow slideshow;
	
	/** The current image of the slideshow. */
	private Image image;
	/**
	 * Set by paint on the UI thread. run waits for it before preloading, so the next image loads
	 * only after the current one is on screen.
	 */
	private boolean imageDrawn;
	
	/** Image display interval in milliseconds. */
	private int intervalMs;
	
	/** The folder containing images for the slideshow. */
	private String imageFolder;
	
	private boolean looping;
	
	/**
	 * Set by pause when an image was shown, so the first tick after resume repaints that image
	 * instead of advancing past it.
	 */
	private boolean skipNext;
	
	// Debug stuff.
	private int keyBuffer = 0;
	    
    /**
     * Constructs the class. Starts the thread.
     * 
     * @param parent		The parent application.
     * @param intervalMs	The image display interval time.
     * @param imageFolder	The folder containing images for the slideshow.
     * @param looping		The looping flag.
     */
    public SlideshowCanvas( final ApplicationMidlet parent, final int intervalMs, final String imageFolder, final boolean looping )
    {
        super( false );
        setFullScreenMode( true );

        // Set the parent application.
        app = parent;
        
        // Set the interval.
        this.intervalMs = intervalMs;
        
        // Set the image folder path.
        this.imageFolder = imageFolder;
        
        // Looping or not, that is the question.
        this.looping = looping;
        
        // Initialize.
        image = null;
    	skipNext = false;
    	firstRun = true;
        running = true;
        
        // Create and start the timing thread.
        thread = new Thread( this );
        // This first thread only builds the slideshow and preloads; nothing is shown until resume
        // starts another thread.
        thread.start();
    }  
    
    /**
     * Resumes the threaded slideshow.
     */
    public final void resume()
    {
    	// Waits for the previous thread, including the first-run one that creates slideshow, which
    	// the check below needs.
    	try { thread.join(); }
		catch ( final InterruptedException e ) {}
		
    	// Exit the screen if there are no more images.
    	if ( !skipNext && !slideshow.isNextReady() )
    	{
    		finish();
    		return;
    	}
    	
    	Display.getDisplay( app ).setCurrent( this );
    	
		running = true;
    	// A Thread cannot be started twice, so each resume makes a new one.
    	thread = new Thread( this );
        thread.start();
    }
    
    /**
     * Pauses the threaded slideshow.
     */
    public final void pause()
    {
    	if ( running )
    	{
    		// Clearing running first lets the loop exit so that join returns, at the latest after
    		// the current sleep.
    		running = false;
    		
    		try { thread.join(); }
    		catch ( final InterruptedException e ) {}
    	}
    	
    	// Skip the next image after resume.
    	if ( image != null ) skipNext = true;
    }
    
    /**
     * Performs the threaded slideshow.
     */
    public final void run()
    {
		// Store the time after the previous update.
		long lastAdvanceTime = 0;
		
		// A sleep period for a single run of the thread.
		long sleepPeriod = 0;

		// Upon first run, create a new slideshow and immediately start preloading the next image.
		if ( firstRun )
		{
			// Only the constructor's thread gets here, and it returns without entering the loop.
			// Threads started by resume run the loop, and their lastAdvanceTime of 0 makes the
			// first pass advance at once.
			slideshow = new Slideshow( imageFolder, looping );
			slideshow.preloadNext();
			
			firstRun = false;
			
			return;
		}

		// Until the user returns to the previous screen.
		while ( running )
		{
			// Get the current time in milliseconds.
			final long now = System.currentTimeMillis();
		
			// Find out how long ago was the image last updated.
			final long passedTime = now - lastAdvanceTime;
			
			// If it's time for an update.
			if ( passedTime > intervalMs )
			{
				// Exit the screen if there are no more images.
				if ( !skipNext && !slideshow.isNextReady() )
				{
					// Ends the show when the preloaded slot holds no image; finish then runs on
					// this thread.
					running = false;
					finish();
				}
				else
				{
					// If skipping an image after resuming from background.
					if ( skipNext ) skipNext = false;
					else
					{
						// Update the current image.
						slideshow.advance();
						// advance promotes the preloaded image, so getCurrentImage returns it
						// without loading.
						image = slideshow.getCurrentImage();
					}
					
					// New image not drawn.
					imageDrawn = false;
	
					// Repaint with a new image.
					repaint();
					
					// Remember the last time the image was updated.
					lastAdvanceTime = now;
					
					// Let the thread sleep for a bit.
					sleepPeriod = 500;
				}
			}
			// Else, preload the next image.
			else if ( !slideshow.nextLoaded && imageDrawn )
			{
				// Loads on this thread right after the current image was painted, then checks
				// again without sleeping.
				slideshow.preloadNext();
				
				// Proceed immediately.
				sleepPeriod = 0;
			}
			else if ( !slideshow.nextLoaded )
			{
				// Let the thread sleep for a bit.
				sleepPeriod = 250;
			}
			// Else, wait until it's time for the next update.
			else
			{
				// Never negative, because this branch is reached only when passedTime is at most
				// intervalMs.
				sleepPeriod = intervalMs - passedTime;
			}
			
			if ( running && sleepPeriod > 0 ) 
			{
				try { Thread.sleep( sleepPeriod ); }
				catch ( final InterruptedException e ) {}
			}
		}
	}

	/**
	 * Called from run or resume. It drops references, then hands control back through
	 * slideshowScreenClosed.
	 */
	private void finish()
	{
		// Free up resources.
        thread = null;
        image = null;
        slideshow.releaseImages();
        slideshow = null;
        
		// Go back to the previous screen.
		app.slideshowScreenClosed( this );
		
		app = null;
	}
    
	/**
	 * Paints the slideshow canvas.
	 */
	public final void paint( final Graphics g )
    {
    	// Clear the canvas.
        final int cW = this.getWidth();
        final int cH = this.getHeight();
        
        g.setColor( 0, 0, 0 );
        g.fillRect( 0, 0, cW, cH );
        
        if ( image != null )
        {
        	// Centres the image; a larger image gets negative offsets and is clipped.
        	final int imgX = ( cW - image.getWidth() ) / 2;
        	final int imgY = ( cH - image.getHeight() ) / 2;
        	
        	// An anchor of 0 is treated as TOP | LEFT.
        	g.drawImage( image, imgX, imgY, 0 );
        	
        	// Tells run the image is on screen, so preloading may start.
        	imageDrawn = true;
        }
    	       
    	drawDebugOverlay( g );
    }
    
    // Debug stuff.
    public final void keyPressed( final int key )
    {
    	if ( key >= Canvas.KEY_NUM0 && key <= Canvas.KEY_NUM9 )
    	{
    		if ( handleDigit( key ) ) return;
    	}
    }
    
    // Collects the last typed digits; the debug codes trigger a repaint.
    private final boolean handleDigit( final int key )
    {
    	// Keeps the last four digits typed: buffer 139 followed by key 7 gives 1397, then key 5
    	// gives 3975.
    	keyBuffer = ( keyBuffer % 1000 ) * 10 + ( key - KEY_NUM0 );

    	// Typing 1397 shows the screen size and 7931 shows the application debug text; both
    	// repaint so the overlay appears.
    	switch ( keyBuffer )
    	{
    		case 1397 :
    		case 7931 :
    			repaint();
    			break;
    			
    		default :
    			return false;
    	}

    	return true;
    }
    
    private final void drawDebugOverlay( final Graphics g )
    {
    	String text = "";
    	
    	// Any other buffer value draws no overlay.
    	if ( keyBuffer != 1397 && keyBuffer != 7931 ) return;
    	
    	switch ( keyBuffer )
    	{
    	case 1397 : // screen size
    		text = this.getWidth() + " x " + this.getHeight();
    		break;
    	case 7931 : // application debug text
    		text = app.getDebugText();
    		break;
    	}
    	
    	final Font font = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE );
    	g.setFont( font );
        g.setColor( 255, 0, 0 );
        g.drawString( text, 10, 10, Graphics.LEFT | Graphics.TOP );
    }
}
