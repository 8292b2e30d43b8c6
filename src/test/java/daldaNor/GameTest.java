/*
 * Drives whole games through their components: the menu's difficulty buttons and speed checkbox,
 * the locked given boxes, the high-score table and timer label, solving and restarting, one
 * speed-mode tick and the help window. Checks that hold the UI run inside one onEdt call, while
 * waits on the timer run from the test thread through waitFor, so the event thread stays free to
 * tick. The fixture disposes windows and restores the score file afterwards.
 */
package daldaNor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class GameTest extends GameFixture {

	@Test
	void menuButtonsOpenAPuzzleOfTheirDifficulty() throws Exception {
		String[] buttons = {"Easy", "Medium", "Hard"};
		// Expected answer-file ranges per button: Easy reads a file from 1 to 5, Medium only 11,
		// Hard only 21.
		int[][] files = {{1, 5}, {11, 11}, {21, 21}};
		for (int d = 0; d < 3; d++) {
			// Only the Hard pass ticks the speed checkbox, so both states of the checkbox are
			// checked.
			boolean speed = d == 2;
			String button = buttons[d];
			gameDemo game = onEdt(() -> {
				FinishedSudokuProject menu = new FinishedSudokuProject();
				find(menu.getContentPane(), JCheckBox.class, "Speed Mode").setSelected(speed);
				find(menu.getContentPane(), JButton.class, button).doClick();
				// Picks up the game frame the click opened, since the games of earlier passes are
				// disposed at the end of each loop.
				return shown(gameDemo.class);
			});
			int file = game.gameNumbers.answerFile;
			assertTrue(file >= files[d][0] && file <= files[d][1], button + " read " + file);
			assertEquals(speed, game.speedMode);
			String[] solution = game.gameNumbers.solutionArray;
			assertValidSudoku(solution);
			JTextField[] boxes = boxes(game);
			for (int i = 0; i < 81; i++)
				assertTrue(boxes[i].getText().isEmpty() || boxes[i].getText().equals(solution[i]), button + " box " + i);
			// Disposed so the next pass's shown call cannot return this game.
			onEdt(() -> {
				game.dispose();
				return null;
			});
		}
	}

	@Test
	void gameShowsLockedBlocksHighScoresAndATickingTimer() throws Exception {
		gameDemo game = startGame(0, 6);
		onEdt(() -> {
			JTextField[] boxes = boxes(game);
			for (int i = 0; i < 81; i++) {
				String given = game.gameNumbers.gameArray[i];
				assertEquals(given, boxes[i].getText(), "box " + i);
				// A box is editable exactly when its given is empty, so givens are locked.
				assertEquals(given.isEmpty(), boxes[i].isEditable(), "box " + i);
			}
			String table = find(game.getContentPane(), JTextArea.class, null).getText();
			// Depends on the rank-one row of the restored score file being UNNAMED.
			assertTrue(table.startsWith("High Score:\n1 \t UNNAMED \n"), table);
			return null;
		});
		// Called outside onEdt so the event thread is free while the timer label is polled.
		waitFor(() -> find(game.getContentPane(), JLabel.class, "0:01") != null);
	}

	@Test
	void solvePuzzleShowsTheSolutionThenPlayAgainStartsOver() throws Exception {
		gameDemo game = startGame(0, 6);
		onEdt(() -> {
			find(game.getContentPane(), JButton.class, "Solve Puzzle").doClick();
			JTextField[] boxes = boxes(game);
			for (int i = 0; i < 81; i++)
				assertEquals(game.gameNumbers.solutionArray[i], boxes[i].getText());
			assertNotNull(find(game.getContentPane(), JButton.class, "Exit Game"));

			find(game.getContentPane(), JButton.class, "Play Again?").doClick();
			// Play Again is expected to reset the counter at once and bring back the Solve Puzzle
			// button and the same givens.
			assertEquals(0, game.timeCounter);
			assertNotNull(find(game.getContentPane(), JButton.class, "Solve Puzzle"));
			boxes = boxes(game);
			for (int i = 0; i < 81; i++)
				assertEquals(game.gameNumbers.gameArray[i], boxes[i].getText());
			return null;
		});
		// Only the new game's timer counts.
		waitFor(() -> find(game.getContentPane(), JLabel.class, "0:02") != null);
		// Read right after the label showed 0:02, so the counter is expected to match it.
		assertEquals(2, game.timeCounter);
	}

	@Test
	void speedModeTickEmptiesOneFilledBoxInRed() throws Exception {
		gameDemo game = startGame(0, 6);
		onEdt(() -> {
			JTextField[] boxes = boxes(game);
			String[] before = new String[81];
			for (int i = 0; i < 81; i++)
				before[i] = boxes[i].getText();
			// Calls the tick method directly rather than waiting for a timer.
			game.speedModeGame();
			int emptied = 0;
			for (int i = 0; i < 81; i++) {
				// Any box whose text changed must now be empty, red and editable, and exactly one
				// may change.
				if (!before[i].equals(boxes[i].getText())) {
					emptied++;
					assertEquals("", boxes[i].getText());
					assertEquals(Color.RED, boxes[i].getBackground());
					assertTrue(boxes[i].isEditable());
				}
			}
			assertEquals(1, emptied);
			return null;
		});
	}

	@Test
	void helpButtonOpensTheHelpWindow() throws Exception {
		gameDemo game = startGame(0, 6);
		onEdt(() -> {
			JButton help = find(game.getContentPane(), JButton.class, "Help");
			// A raw MOUSE_CLICKED event is sent instead of doClick, which fires action listeners
			// but creates no mouse-click event.
			help.dispatchEvent(new MouseEvent(help, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			assertTrue(find(shown(helpWindow.class).getContentPane(), JTextArea.class, null).getText().contains("Press 'h' for a hint."));
			return null;
		});
	}

	/**
	 * For each unit index 0..8 gathers one row, one column and one block, with blocks indexed as
	 * in boxes, and requires each set to equal the digits 1 to 9; a duplicate digit shrinks the
	 * set and fails the check.
	 */
	static void assertValidSudoku(String[] grid) {
		for (int unit = 0; unit < 9; unit++) {
			Set<String> row = new HashSet<>(), col = new HashSet<>(), block = new HashSet<>();
			for (int k = 0; k < 9; k++) {
				row.add(grid[unit * 9 + k]);
				col.add(grid[k * 9 + unit]);
				block.add(grid[(unit / 3 * 3 + k / 3) * 9 + unit % 3 * 3 + k % 3]);
			}
			for (Set<String> set : Arrays.asList(row, col, block))
				assertEquals(new HashSet<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9")), set);
		}
	}
}
