package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class QuizTest
{
	@Test
	public void dogPathScrollsToTheLastAnswerThenEndsInADiagnosisAndStartsAgain()
	{
		final Gui gui = Phone.startQuiz();
		// Q1's title.
		assertEquals( "Your pet is a...", gui.row[1] );

		// Dog opens the outcome page C2, whose button opens Q2.
		Phone.pressAction( Canvas.DOWN, 1 );
		Phone.pressAction( Canvas.FIRE, 1 );
		assertEquals( Gui.OUTCOME, gui.kind );
		assertEquals( "You have a dog", gui.row[1] );
		Phone.pressAction( Canvas.FIRE, 1 );
		assertEquals( "Q2", gui.row[0] );

		// The last answer lies below the screen: the page scrolls to its end, and back to the top.
		assertEquals( 0, gui.scroll );
		assertTrue( gui.pageHeight > gui.screenHeight );
		// Eight presses select the last answer, whose bottom margin is the page end, so the page
		// ends at the screen bottom.
		Phone.pressAction( Canvas.DOWN, 8 );
		assertEquals( 8, gui.selected );
		assertEquals( gui.pageHeight, gui.scroll + gui.screenHeight );
		Phone.pressAction( Canvas.UP, 8 );
		// Going back to the first answer scrolls to 0, not just to that answer.
		assertEquals( 0, gui.scroll );

		// Hiding somewhere, then Normal, ends in the diagnosis with its image.
		Phone.pressAction( Canvas.DOWN, 8 );
		Phone.pressAction( Canvas.FIRE, 1 );
		// The last answer of Q2 opens Q7.
		assertEquals( "Q7", gui.row[0] );
		Phone.pressAction( Canvas.FIRE, 1 );
		assertEquals( Gui.RESULT, gui.kind );
		assertEquals( "Your dog is just a bit scared. He/she probably heard something.", gui.row[3] );
		// A pixel of this colour shows that the diagnosis image was drawn.
		assertTrue( shows( 0x4080E0 ) );

		Phone.pressAction( Canvas.FIRE, 1 );
		// FIRE on a result starts over at Q1.
		assertEquals( "Q1", gui.row[0] );
	}

	@Test
	public void catWeightOpensTheSizeQuestion()
	{
		final Gui gui = Phone.startQuiz();

		// Cat, Continue, then the bowls answer of Q3 opens Q9.
		Phone.pressAction( Canvas.FIRE, 1 );
		assertEquals( "You have a cat", gui.row[1] );
		Phone.pressAction( Canvas.FIRE, 1 );
		assertEquals( "Q3", gui.row[0] );
		// The fourth answer of Q3.
		Phone.pressAction( Canvas.DOWN, 3 );
		Phone.pressAction( Canvas.FIRE, 1 );
		assertEquals( "Q9", gui.row[0] );

		// Thin opens Q15, the row that asks the size.
		Phone.pressAction( Canvas.FIRE, 1 );
		assertEquals( "Size?", gui.row[1] );

		Phone.pressAction( Canvas.DOWN, 2 );
		Phone.pressAction( Canvas.FIRE, 1 );
		assertEquals( "Your cat needs to go on a diet", gui.row[3] );
		assertTrue( shows( 0xC06020 ) );
	}

	@Test
	public void pagesTallerThanTheScreenScrollWithTheArrows()
	{
		// The dog outcome and the flees diagnosis get an image as tall as the screen.
		final String[] outcome = QuizData.outcomeData[1];
		final String[] result = QuizData.resultData[13];
		final String outcomeImage = outcome[2];
		final String resultImage = result[2];
		outcome[2] = result[2] = "/img/splash/01.png";
		try
		{
			final Gui gui = Phone.startQuiz();

			// The outcome page opens at its button; up scrolls back to its title.
			Phone.pressAction( Canvas.DOWN, 1 );
			Phone.pressAction( Canvas.FIRE, 1 );
			// Opening the outcome selects its only item, the button, which scrolls the page down
			// to it.
			assertTrue( gui.scroll > 0 );
			// More presses than needed; the clamp holds the scroll at 0.
			Phone.pressAction( Canvas.UP, 30 );
			assertEquals( 0, gui.scroll );

			// The diagnosis opens at its top; down scrolls to the text at its end.
			Phone.pressAction( Canvas.FIRE, 2 );
			assertEquals( "Your dog has flees.", gui.row[3] );
			assertEquals( 0, gui.scroll );
			Phone.pressAction( Canvas.DOWN, 30 );
			assertEquals( gui.pageHeight, gui.scroll + gui.screenHeight );
		}
		finally
		{
			outcome[2] = outcomeImage;
			result[2] = resultImage;
		}
	}

	@Test
	public void infoShowsTheTextAndReturns()
	{
		final Gui gui = Phone.startQuiz();
		// The command goes through the display, as if the user had chosen it.
		Phone.display().commandAction( gui.infoCommand, gui );
		Phone.waitFor( 1000, () -> Phone.current() instanceof Alert );
		final Alert alert = ( Alert ) Phone.current();
		assertEquals( QuizData.infoText, alert.getString() );

		// Dismissing returns to the gui, the screen the alert was shown with.
		Phone.display().commandAction( Alert.DISMISS_COMMAND, alert );
		Phone.waitFor( 1000, () -> Phone.current() == gui );
	}

	private static boolean shows( final int color )
	{
		for ( final int pixel : Phone.screen() ) if ( pixel == color ) return true;
		return false;
	}
}
