package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The slideshow class encapsulates slideshow iteration and image loading.
 */
public final class Slideshow
{
	/**
	 * The path of the folder from which to take the images for the slideshow.
	 */
	private String folderPath;
	
	/**
	 * When true, the search wraps from 20 back to 01 instead of ending.
	 */
	private boolean loop;
	
	/**
	 * The current index into the collection.
	 */
	private int index;
	
	/**
	 * The current image.
	 */
	private Image currentImage;
	/**
	 * False until an image has been made current; getCurrentImage then loads one itself.
	 */
	private boolean currentShown;
	
	/**
	 * The next image.
	 */
	private Image nextImage;
	/**
	 * True once a load was attempted, even one that found nothing, so nextImage can be null here
	 * at the end of a non-looping show.
	 */
	public boolean nextLoaded;
	
	/**
	 * Constructs the class.
	 */
	public Slideshow( final String folderPath, final boolean loop )
	{
		// Join the full image folder path.
		this.folderPath = "/img/" + folderPath;
		
		this.loop = loop;
		
		// Initialize the iterator.
		reset();
		
		// Initialize the current image.
		currentImage = null;
		currentShown = false;
		
		// Initialize current and next image state.
		nextImage = null;
		nextLoaded = false;
	}
	
	/**
	 * Drops the image references only; the flags and the index stay as they are.
	 */
	public synchronized void releaseImages()
	{
		currentImage = null;
		nextImage = null;
	}
	
	/**
	 * Resets the iterator.
	 */
	private synchronized void reset()
	{
		// Reset the iterator.
		index = 0;
		
		// Initialize current and next image state.
		currentImage = null;
		currentShown = false;
		nextImage = null;
		nextLoaded = false;
	}
	
	/**
	 * Moves the iterator forward.
	 */
	public synchronized void advance()
	{
		// When no load was attempted, the current image is cleared rather than kept.
		if ( nextLoaded )
		{
			// If the next image is loaded, make it current.
			currentImage = nextImage;
			currentShown = true;
			nextImage = null;
			nextLoaded = false;
		}
		else
		{
			currentImage = null;
			currentShown = false;
		}
	}
	
	/**
	 * Returns the current image, loading it if necessary.
	 */
	public synchronized Image getCurrentImage()
	{
		if ( !currentShown )
		{
			// Load the first image.
			preloadNext();
			advance();
		}
			
		return currentImage;
	}
	
	/**
	 * Loads the next image.
	 */
	public synchronized void preloadNext()
	{
		if ( !nextLoaded )
		{
			// Load the image.
			nextImage = loadNextImage();
			nextLoaded = true;
		}
	}
	
	public synchronized boolean isNextReady()
	{
		// Forces the load here, so this call can block on image decoding.
		if ( !nextLoaded ) preloadNext();
		
		return nextImage != null;
	}
	
	/**
	 * Loads the next image in the collection.
	 */
	private Image loadNextImage()
	{
		// Implements auto increasing naming for images in the form xy.png.
		// Look up the next image, starting after the current index.
		int attempts = 0;
		// index starts at 0, so the first file tried is "/img/" + folder + "01.png".
		index++;
		
		while ( attempts < 100 )
		{
			// Build its path.
			final String path = folderPath + ( ( index < 10 ) ? "0" : "" ) + index + ".png";
		
			// Try loading the image.  Exit if found.
			try 
			{ 
				return Image.createImage( path );
			}
			catch ( final Exception e )
			{
				// If the image was not found.  Check if folder end was reached.
				index++;
				// File names run from 01 to 20. Past 20 the search ends, or wraps to 01 when
				// looping.
				if ( index > 20 ) 
				{
					if ( !loop ) return null;
					index = 1;
				}
				// Caps the search at 100 misses, so a looping folder with no images still returns
				// null.
				attempts++;
			}
		}
		
		return null;
	}
}
