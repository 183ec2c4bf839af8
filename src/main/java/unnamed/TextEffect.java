package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//
// The text effect class.
//

public final class TextEffect extends Effect {
	// Modes.
	private static final int BORDER = 1;
	private static final int LINES = 2;
	private static final int TEXT = 3;
	private static final int TEXTFILL = 4;
	private static final int FRAME = 5;
	private static final int LABEL = 6;
	private static final int FILLBAR = 7;
	
	// Common fields.
	private long lastTick;
	private long tickInterval;
	private int mode;

	// Text fields.
	private int textColor;
	private TextLines text;
	private int textX;
	private int textY;
	
	private Font font;
	private int anchor;

	// Step coloring fields.
	private int colorStart;
	private int colorEnd;
	private int maxStep;

	/**
	 * step bounces between 0 and maxStep, and stepDirection is +1 or -1.
	 */
	private int step;
	private int stepDirection;
	private int colorDelta;

	// Border fields
	private int borderWidth;

	// Shape fields.
	private int x;
	private int y;
	private int width;
	private int height;

	// Color fields.
	private int currentColor;
	private int fillColor;
	
	// FillBar fields.
	private int fillPercent;
	
	// Line-specific fields.
	private int lineDirection;

	/**
	 * steps must be at least 1, since Painter.colorStep divides by it.
	 */
	public TextEffect(int colorStart, int colorEnd, int steps, int interval)
	{
		super(interval, -1);
		
		this.colorStart = colorStart;
		this.colorEnd = colorEnd;
		this.maxStep = steps;

		tickInterval = interval;
		// Starts at -1 so the first tick lands on step 0, which gives colorStart.
		this.step = -1;
		this.stepDirection = 1;

		// Determine step color difference.
		colorDelta = Painter.colorStep( this.colorStart, this.colorEnd, maxStep );
	}
	
	public final void setBounds( final int x, final int y, final int w, final int h )
	{
		this.y = y;
		this.x = x;
		this.width = w;
		this.height = h;
	}
	
	public final void setFont( final Font font, final TextLines text )
	{
		this.font = font;
		this.text = text;
	}
	
	public final void startBorderFlash( final int borderWidth )
	{
		mode = BORDER;
		// A lastTick of zero makes the first draw step the colour at once.
		lastTick = 0;
		
		this.borderWidth = borderWidth;
	}
	
	public final void startGrowLine( final int x, final int y, final int maxSize, final int direction )
	{
		mode = LINES;
		lastTick = 0;
		
		this.x = x;
		this.y = y;
		this.height = maxSize;
		lineDirection = direction;
	}

	public final void startTextShadow( final Font font, final int x, final int y, final int anchor,
			final TextLines text )
	{
		mode = TEXT;
		lastTick = 0;
		
		this.font = font;
		textX = x;
		textY = y;
		this.anchor = anchor;
		this.text = text;
	}

	/**
	 * Paints only when the colour ticked or forceRedraw is set; otherwise it returns without
	 * touching g.
	 */
	public final boolean draw( final Graphics g, final boolean forceRedraw )
	{	
		// Break unless the color has been stepped or anything forces us redraw.
		if ( !stepColor() && !forceRedraw ) return true;
		
		// Reset the g clip.
		g.setClip( 0, 0, AppGlobals.app.gui.screenWidth, AppGlobals.app.gui.screenHeight );

		// Draw the effect.
		switch ( mode )
		{
			// Every listed mode returns here, so the lastTick update after the switch runs only
			// for mode 0, the value before any start call.
			case BORDER :
				return drawBorder( g );
			case LINES :
				return drawLines( g );
			case TEXT :
				return drawShadowText( g );
			case TEXTFILL :
				return drawTextOnFill( g );
			case FRAME :
				return drawFrame( g );
			case LABEL :
				return drawLabel( g );
			case FILLBAR :
				return drawFillBar( g );
		}
		
		// Update the time.
		lastTick = System.currentTimeMillis();

		return true;
	}

	/**
	 * Advances the colour at most once per tickInterval ms and reports whether it did.
	 */
	private boolean stepColor()
	{
		// Is it time yet?
		if ( System.currentTimeMillis() - lastTick < tickInterval ) return false;
		
		// Remember the time.
		lastTick = System.currentTimeMillis();

		// Calculate the step.
		step += stepDirection;

		// Bounces off both ends: with maxStep 3 the steps go 0,1,2,3,2,1,0,1, and reaching 4 flips
		// the direction and lands on 2. colorEnd is hit exactly only when each channel difference
		// divides evenly by maxStep.
		if ( step < 0 || step > maxStep ) {
			stepDirection *= -1;
			step += ( 2 * stepDirection );
		}

		// Calculate the current color.
		currentColor = colorStart + ( step * colorDelta );
		
		return true;
	}

	/**
	 * Draws borderWidth rectangles just outside the bounds. Ring i spans x - i to x + width + i -
	 * 1, since drawRect covers width + 1 pixels, so with i = 1 the ring sits one pixel outside
	 * each edge.
	 */
	private boolean drawBorder( final Graphics g )
	{		
		// Set the current color.
		g.setColor( currentColor );

		// Draw the border rectangles.
		for ( int i = 1; i <= borderWidth; i++ )
			g.drawRect( x - i, y - i, width + ( 2 * i ) - 1, height + ( 2 * i ) - 1 );
		
		return true;
	}
	
	private boolean drawFillBar( final Graphics g )
	{	
		// The bar gets the same border in the same colour. The fill is right-aligned: width 100 at
		// 40 percent fills x + 60 to x + 100.
		drawBorder( g );
		
		// Set the current color.
		g.setColor( currentColor );
		
		// Fill a percentage.
		g.fillRect( x + width - ( width * fillPercent / 100 ), y, width * fillPercent / 100, height );
		
		return true;
	}
	
	/**
	 * Draws height rows, each 2 px wider on each side than the last. Direction 1 grows down from y
	 * and -1 grows up from the bottom row y + height - 1; only 1 and -1 spread the rows apart.
	 */
	private boolean drawLines( final Graphics g )
	{		
		// Set the current color.
		g.setColor( currentColor );

		// Draw the some lines.
    	final int firstY = ( lineDirection == 1 ) ? y : y + height - 1;
		for ( int i = 0; i < height; i++ )
			g.drawLine( x - ( 2 * i ), firstY + ( lineDirection * i ), x + ( 2 * i ), firstY + ( lineDirection * i ) );
		
		return true;
	}
	
	/**
	 * The shadow uses colorStart unless the text currently has that colour, in which case it uses
	 * colorEnd, so shadow and text always differ.
	 */
	private boolean drawShadowText( final Graphics g )
	{	
		// Set the font.
		g.setFont( font );
		
        // Draw the text shadows.
        if ( currentColor != colorStart ) g.setColor( colorStart );
        else g.setColor( colorEnd );
        
        // Four orthogonal one-pixel offsets form the shadow, and the text pass is drawn last on
        // top of it.
        text.drawLines( g, 0, text.lineCount() - 1, textX, textY - 1, font.getHeight(), anchor );
        text.drawLines( g, 0, text.lineCount() - 1, textX - 1, textY, font.getHeight(), anchor );
        text.drawLines( g, 0, text.lineCount() - 1, textX + 1, textY, font.getHeight(), anchor );
        text.drawLines( g, 0, text.lineCount() - 1, textX, textY + 1, font.getHeight(), anchor );
        
        // Draw the text.
        g.setColor( currentColor );
        text.drawLines( g, 0, text.lineCount() - 1, textX, textY, font.getHeight(), anchor );
           
		return true;
	}
	
	private boolean drawTextOnFill( final Graphics g )
	{			
		// Set the current color.
		g.setColor( currentColor );
		
		// Draw a fill.
		g.fillRect( x, y, width, height );
		
		// Set the text color.
        g.setColor( textColor );

		// Set the font.
        g.setFont( font );

        // Draw the text.
        text.drawLines( g, 0, text.lineCount() - 1, textX, textY, font.getHeight(), anchor );
           
		return true;
	}
	
	private boolean drawLabel( final Graphics g )
	{			
		// Set the current color.
		g.setColor( fillColor );
		
		// Draw the background rectangle.
		g.fillRect( x, y, width, height );

		// Set the text color.
        g.setColor( currentColor );

		// Set the font.
        g.setFont( font );

        // Draw the text.
        g.drawString( QuizData.emptyText(), textX, textY, anchor );
           
		return true;
	}
	
	/**
	 * Draws only the bottom and right edges, borderWidth pixels thick, starting on the row and
	 * column just past the bounds and meeting at the corner.
	 */
	private boolean drawFrame( final Graphics g )
	{
		// Set the current color.
		g.setColor( currentColor );

		// Draw the border rectangles.
		for ( int i = 1; i <= borderWidth; i++ ) {
			g.drawLine( x, y + height + i - 1, x + width + i - 1, y + height + i - 1 );
			g.drawLine( x + width + i - 1, y, x + width + i - 1, y + height + i - 1 );
		}
		
		return true;
	}
}
