package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main canvas: walks the quiz tables of QuizData page by page.
 */
public final class Gui extends Canvas implements CommandListener
{
	/** The page kinds. */
	static final int QUESTION = 1;
	static final int OUTCOME = 2;
	static final int RESULT = 3;
	
	/** The space around the parts of a page. */
	private static final int MARGIN = 4;
	
	/** The size of the scroll arrows. */
	private static final int ARROW = 5;
	
	/**
	 * Every part of the page is drawn with this anchor, so x is always the horizontal centre.
	 */
	private static final int CENTER = Graphics.TOP | Graphics.HCENTER;
	
	/** The screen size. */
	public final int screenWidth;
	public final int screenHeight;
	
	/** The current page: its kind, its table row and, on an outcome page, the page after it. */
	int kind;
	String[] row;
	private String nextPage;
	
	/** The parts of the page: the question title, or the image and text under the title. */
	private TextLines title;
	private Image image;
	private TextLines text;
	private int imageTop;
	private int textTop;
	
	/** The selectable items: the answers of a question, or the button of an outcome. */
	private TextLines[] items;
	private int[] itemTop;
	int selected;
	
	/** The height of the whole page and how far it is scrolled. */
	int pageHeight;
	int scroll;
	
	private final Font font = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL );
	private final Font titleFont = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM );
	
	/** The effects. */
	private final TextEffect titleEffect = new TextEffect( 0xC00060, 0xFF60A0, 8, 100 );
	private final TextEffect selectionEffect = new TextEffect( 0xC00060, 0xFFC0E0, 6, 80 );
	private final TextEffect upLine = new TextEffect( 0x800040, 0xFF60A0, 4, 100 );
	private final TextEffect downLine = new TextEffect( 0x800040, 0xFF60A0, 4, 100 );
	
	final Command infoCommand = new Command( "Info", Command.SCREEN, 1 );
	
	/** Repaints the canvas while it is shown, so that the effects animate. */
	private Timer timer;
	
	public Gui()
	{
		screenWidth = getWidth();
		screenHeight = getHeight();
		
		addCommand( infoCommand );
		setCommandListener( this );
		
		// Place the arrows that show while more lies above or below.
		upLine.startGrowLine( screenWidth / 2, 0, ARROW, 1 );
		downLine.startGrowLine( screenWidth / 2, screenHeight - ARROW, ARROW, -1 );
		
		// Q1 is the first page, and a result page's button returns to it.
		open( "Q1" );
	}
	
	/**
	 * Returns the row of the id.
	 */
	private static String[] find( final String[][] table, final String id )
	{
		// The first row whose id matches wins; null when none does.
		for ( int i = 0; i < table.length; i++ )
			if ( table[i][0].equals( id ) ) return table[i];
		
		return null;
	}
	
	/**
	 * Opens a page by its name: a question id, a result id, or OUTCOME-NEXT.
	 */
	private void open( final String page )
	{
		// A dash marks an outcome page: "C2-Q2" shows outcome C2, and its button opens Q2.
		final int dash = page.indexOf( '-' );
		String[] labels = new String[0];
		
		// Cleared so that parts of the previous page are not drawn on this one.
		title = null;
		image = null;
		text = null;
		
		if ( dash >= 0 )
		{
			// An outcome page and the page that its button opens.
			kind = OUTCOME;
			row = find( QuizData.outcomeData, page.substring( 0, dash ) );
			nextPage = page.substring( dash + 1 );
			labels = new String[] { row[4] };
		}
		else if ( ( row = find( QuizData.questionData, page ) ) != null )
		{
			// A question page with its answers, each before its '#'.
			kind = QUESTION;
			title = new TextLines( row[1], titleFont, screenWidth - ( 2 * MARGIN ) );
			// Question rows hold the id at [0], the title at [1] and, from [2] on, answers as
			// "label#page".
			labels = new String[row.length - 2];
			for ( int i = 0; i < labels.length; i++ )
				labels[i] = row[i + 2].substring( 0, row[i + 2].indexOf( '#' ) );
		}
		else
		{
			kind = RESULT;
			row = find( QuizData.resultData, page );
		}
		
		// Lay out the page from the top.
		int y = MARGIN + ( ( title != null ) ? title.lineCount() : 1 ) * titleFont.getHeight() + MARGIN;
		
		// Outcome and result rows hold the image resource at [2], the text at [3] and, on an
		// outcome, the button label at [4].
		if ( kind != QUESTION )
		{
			// Load the image and break the text under it.
			try { image = Image.createImage( row[2] ); }
			catch ( final Exception e ) {}
			
			// An image that fails to load leaves image null, and the text then starts at imageTop.
			imageTop = y;
			if ( image != null ) y += image.getHeight() + MARGIN;
			
			text = new TextLines( row[3], font, screenWidth - ( 2 * MARGIN ) );
			textTop = y;
			y += ( text.lineCount() * font.getHeight() ) + MARGIN;
		}
		
		items = new TextLines[labels.length];
		itemTop = new int[labels.length];
		for ( int i = 0; i < labels.length; i++ )
		{
			// Items are 2 MARGIN narrower than the frame drawn around them, leaving MARGIN inside
			// it on each side.
			items[i] = new TextLines( labels[i], font, screenWidth - ( 4 * MARGIN ) );
			itemTop[i] = y;
			y += itemHeight( i ) + MARGIN;
		}
		
		// The last item's bottom plus MARGIN is the page end, so selecting it scrolls exactly to
		// the end.
		pageHeight = y;
		scroll = 0;
		// On an outcome page taller than the screen, this scrolls down to its only item, the
		// button.
		select( 0 );
	}
	
	private int itemHeight( final int index )
	{
		return items[index].lineCount() * font.getHeight();
	}
	
	/**
	 * Selects an item, scrolling the page to keep it in view.
	 */
	private void select( final int index )
	{
		selected = index;
		
		// Result pages have no items: selected stays 0 with nothing to frame.
		if ( index < items.length )
		{
			// Scroll up to the selection, or to the page top for the first item.
			final int top = ( index == 0 ) ? 0 : itemTop[index] - MARGIN;
			if ( top < scroll ) scroll = top;
			
			// Scroll down to the selection.
			final int bottom = itemTop[index] + itemHeight( index ) + MARGIN;
			// E.g. item top 300, height 24, MARGIN 4 and a 320 pixel screen give bottom 328 and
			// scroll 8.
			if ( bottom > scroll + screenHeight ) scroll = bottom - screenHeight;
			
			// Frame the selection.
			selectionEffect.setBounds( MARGIN, itemTop[index] - scroll, screenWidth - ( 2 * MARGIN ), itemHeight( index ) );
			selectionEffect.startBorderFlash( 2 );
		}
		
		// The title effect is placed in screen coordinates, so it is placed again after the scroll
		// moves.
		if ( title != null ) titleEffect.startTextShadow( titleFont, screenWidth / 2, MARGIN - scroll, CENTER, title );
	}
	
	protected void keyPressed( final int key )
	{
		final int action = getGameAction( key );
		
		// Move the selection.
		if ( action == UP && selected > 0 ) select( selected - 1 );
		else if ( action == DOWN && selected < items.length - 1 ) select( selected + 1 );
		// Scroll the page where the selection can't move, and keep the frame on it.
		else if ( action == UP || action == DOWN )
		{
			// One font line per press, clamped to 0..pageHeight - screenHeight; a page shorter
			// than the screen stays at 0.
			scroll = Math.max( 0, Math.min( pageHeight - screenHeight, scroll + ( ( action == UP ) ? -1 : 1 ) * font.getHeight() ) );
			// The frame's bounds are in screen coordinates, so they follow the scroll.
			if ( items.length > 0 ) selectionEffect.setBounds( MARGIN, itemTop[selected] - scroll, screenWidth - ( 2 * MARGIN ), itemHeight( selected ) );
		}
		// Open the page that the selection names.
		else if ( action == FIRE )
		{
			// The text after '#' names the next page; a result page starts over at Q1.
			if ( kind == QUESTION ) open( row[selected + 2].substring( row[selected + 2].indexOf( '#' ) + 1 ) );
			else if ( kind == OUTCOME ) open( nextPage );
			else open( "Q1" );
		}
		
		repaint();
	}
	
	/**
	 * Shows the info text, then returns to the quiz.
	 */
	public void commandAction( final Command c, final Displayable d )
	{
		// FOREVER keeps the alert up until dismissed; setCurrent then returns to this canvas.
		final Alert alert = new Alert( "Info", QuizData.infoText, null, AlertType.INFO );
		alert.setTimeout( Alert.FOREVER );
		
		Display.getDisplay( AppGlobals.app ).setCurrent( alert, this );
	}
	
	protected void showNotify()
	{
		// A new Timer on every show, since a cancelled one can't be scheduled again; 50 ms gives
		// 20 repaints a second.
		timer = new Timer();
		timer.schedule( new TimerTask()
		{
			public void run()
			{
				repaint();
			}
		}, 0, 50 );
	}
	
	protected void hideNotify()
	{
		if ( timer != null ) timer.cancel();
	}
	
	/**
	 * Paints the current page.
	 */
	public final void paint( final Graphics g )
	{
		// Clear the canvas.
		g.setClip( 0, 0, screenWidth, screenHeight );
		// The whole canvas is repainted, so nothing from the previous frame or page is left.
		g.setColor( 0xFFE8F0 );
		g.fillRect( 0, 0, screenWidth, screenHeight );
		
		// Draw the title.
		if ( title != null ) titleEffect.draw( g, true );
		else Painter.drawOutlinedText( g, titleFont, row[1], screenWidth / 2, MARGIN - scroll, CENTER, 0xFFFFFF, 0xC00060 );
		
		// Draw the image and the text under it.
		if ( image != null ) g.drawImage( image, screenWidth / 2, imageTop - scroll, CENTER );
		
		g.setColor( 0x400020 );
		g.setFont( font );
		// Only outcome and result pages have text.
		if ( text != null ) text.drawLines( g, 0, text.lineCount() - 1, screenWidth / 2, textTop - scroll, font.getHeight(), CENTER );
		
		// Draw the items and frame the selected one.
		for ( int i = 0; i < items.length; i++ )
			items[i].drawLines( g, 0, items[i].lineCount() - 1, screenWidth / 2, itemTop[i] - scroll, font.getHeight(), CENTER );
		
		if ( items.length > 0 ) selectionEffect.draw( g, true );
		
		// Show the arrows while more lies above or below.
		if ( scroll > 0 ) upLine.draw( g, true );
		// The down arrow shows while the page end lies below the screen.
		if ( scroll + screenHeight < pageHeight ) downLine.draw( g, true );
	}
}
