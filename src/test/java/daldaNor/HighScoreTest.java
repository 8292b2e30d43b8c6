/*
 * Checks the score path: a solved board opens the win window, the name typed there is saved with
 * the seconds in the score file, and the next game's table lists it. Done on an unfinished board
 * shows the solution without a win window, and textFiles.topScore is called directly. Expected
 * rows assume the score file as the fixture restores it before each test.
 */
package daldaNor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class HighScoreTest extends GameFixture {

	/**
	 * Finds the win window by its title and returns null when none is showing, which the
	 * unfinished-board test relies on.
	 */
	static JFrame winScreen() {
		for (Frame frame : Frame.getFrames())
			if ("You Win".equals(frame.getTitle()) && frame.isShowing())
				return (JFrame) frame;
		return null;
	}

	@Test
	void solvedBoardSavesTheNameAndSecondsForTheNextGame() throws Exception {
		gameDemo game = startGame(0, 6);
		// Waits so the saved time is at least one second.
		waitFor(() -> game.timeCounter > 0);
		onEdt(() -> {
			JTextField[] boxes = boxes(game);
			for (int i = 0; i < 81; i++)
				boxes[i].setText(game.gameNumbers.solutionArray[i]);
			int seconds = game.timeCounter;
			find(game.getContentPane(), JButton.class, "Done").doClick();

			JFrame win = winScreen();
			assertNotNull(find(win.getContentPane(), JLabel.class, "CONGRATS, YOU GOT A NEW HIGH SCORE!!!"));
			// Expects a time under ten seconds, shown as 0:0 and one digit.
			assertNotNull(find(win.getContentPane(), JLabel.class, "Your Time Was: 0:0" + seconds));
			find(win.getContentPane(), JTextField.class, "7 Characters Only").setText("Ann Lee");
			find(win.getContentPane(), JButton.class, "Done").doClick();
			assertEquals("1\tAnn Lee\t" + seconds, Files.readAllLines(SCORE).get(1));

			find(game.getContentPane(), JButton.class, "Play Again?").doClick();
			String table = find(game.getContentPane(), JTextArea.class, null).getText();
			assertTrue(table.startsWith("High Score:\n1 \t Ann Lee \n2 \t UNNAMED \n"), table);
			return null;
		});
	}

	@Test
	void doneOnAnUnfinishedBoardShowsTheSolutionAndNoWinWindow() throws Exception {
		gameDemo game = startGame(0, 6);
		onEdt(() -> {
			find(game.getContentPane(), JButton.class, "Done").doClick();
			assertNull(winScreen());
			JTextField[] boxes = boxes(game);
			for (int i = 0; i < 81; i++)
				assertEquals(game.gameNumbers.solutionArray[i], boxes[i].getText());
			return null;
		});
	}

	@Test
	void topScoreReplacesOnlyTheFirstSlowerRowAndKeepsSpaces() throws Exception {
		textFiles scores = new textFiles(0, 6);
		scores.topScore("Ann Lee", 400);
		assertTrue(scores.newHighScore);
		// A time of 100000 seconds, far above the 3600 expected as largest time, is passed here
		// only to get the table text back.
		String table = scores.topScore("UNNAMED", 100000);
		assertTrue(table.contains("\n2 \t UNNAMED \n3 \t Ann Lee \n4 \t UNNAMED \n"), table);
		assertEquals(3600, scores.largestTime);
		List<String> rows = Files.readAllLines(SCORE);
		assertEquals(Arrays.asList("2\tUNNAMED\t300", "3\tAnn Lee\t400", "4\tUNNAMED\t600"), rows.subList(2, 5));
	}
}
