/*
 * Exercises the keyboard controls of a game. Arrow keys move the focus between boxes and digits
 * type into them; C, H and V check, give hints and clear. Each test gets a fresh game with focus
 * on the top-left box. key sends events to whatever holds the focus and moveTo builds arrow-key
 * paths from the current focus, so tests move as a player does instead of setting the focus
 * directly.
 */
package daldaNor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KeyTest extends GameFixture {
	gameDemo game;
	JTextField[] boxes;
	String[] solution;

	@BeforeEach
	void start() throws Exception {
		game = startGame(0, 6);
		boxes = boxes(game);
		solution = game.gameNumbers.solutionArray;
		// As a player clicks the first box before typing.
		waitFor(() -> {
			// Focus is requested again on each poll, since the request may not take effect while
			// the window is not yet focused.
			boxes[0].requestFocus();
			return boxes[0].isFocusOwner();
		});
	}

	//Sends a key to the box that has the focus, as a player's key arrives, and waits for the
	//focus to settle. A digit also types its character into that box.
	void key(int keyCode) throws Exception {
		// The focus owner is read in its own event-thread call, before the events are built.
		Component owner = onEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
		onEdt(() -> {
			long when = System.currentTimeMillis();
			owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_PRESSED, when, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
			// VK_1 to VK_9 share their codes with the characters '1' to '9', so the key code cast
			// to char is the typed digit.
			if (keyCode >= KeyEvent.VK_1 && keyCode <= KeyEvent.VK_9)
				owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_TYPED, when, 0, KeyEvent.VK_UNDEFINED, (char) keyCode));
			return null;
		});
		// An empty task queued behind the dispatch waits until events it caused and queued, such
		// as focus changes, have been handled.
		onEdt(() -> null);
	}

	//Moves from the focused box with the arrow keys, rows first.
	void moveTo(int index) throws Exception {
		int at = Arrays.asList(boxes).indexOf(onEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner()));
		// Moves by whole rows first, then single steps: from box 0 to box 52 it presses five downs
		// to reach 45, then seven rights.
		for (; at / 9 != index / 9; at += at / 9 < index / 9 ? 9 : -9)
			key(at / 9 < index / 9 ? KeyEvent.VK_DOWN : KeyEvent.VK_UP);
		for (; at != index; at += at < index ? 1 : -1)
			key(at < index ? KeyEvent.VK_RIGHT : KeyEvent.VK_LEFT);
		waitFor(() -> boxes[index].isFocusOwner());
	}

	//Empty boxes of the puzzle, the first n of them.
	int[] empty(int n) {
		int[] found = new int[n];
		// Scans the puzzle in index order; fewer than n empty boxes would run the index past the
		// array.
		for (int i = 0, k = 0; k < n; i++)
			if (game.gameNumbers.gameArray[i].isEmpty())
				found[k++] = i;
		return found;
	}

	int wrong(int index) {
		// Gives the key of the next digit, with 9 wrapping to 1: solution 4 gives VK_5, solution 9
		// gives VK_1.
		return KeyEvent.VK_1 + Integer.parseInt(solution[index]) % 9;
	}

	//Types a wrong digit in the first empty box and the right one in the second.
	int[] typeWrongThenRight() throws Exception {
		int[] e = empty(2);
		moveTo(e[0]);
		key(wrong(e[0]));
		moveTo(e[1]);
		// VK_0 plus the digit is the key of that digit.
		key(KeyEvent.VK_0 + Integer.parseInt(solution[e[1]]));
		return e;
	}

	@Test
	void arrowKeysMoveTheFocusAndStopAtTheEdges() throws Exception {
		// Left and up at box 0 are expected to leave the focus there, so one right press lands on
		// box 1.
		key(KeyEvent.VK_LEFT);
		key(KeyEvent.VK_UP);
		key(KeyEvent.VK_RIGHT);
		waitFor(() -> boxes[1].isFocusOwner());
		key(KeyEvent.VK_LEFT);
		moveTo(80);
		// At the bottom-right corner: a wrong digit, V, then right and down at the edge, before H
		// is expected to fill in and lock the solution.
		key(wrong(80));
		key(KeyEvent.VK_V);
		key(KeyEvent.VK_RIGHT);
		key(KeyEvent.VK_DOWN);
		key(KeyEvent.VK_H);
		assertEquals(solution[80], boxes[80].getText());
		assertFalse(boxes[80].isEditable());
		key(KeyEvent.VK_UP);
		// Up from box 80 goes to 71, the box directly above.
		waitFor(() -> boxes[71].isFocusOwner());
	}

	@Test
	void checkMarksWrongEntriesCyanAndLocksRightOnesGreen() throws Exception {
		int[] e = typeWrongThenRight();
		key(KeyEvent.VK_C);
		assertEquals(Color.CYAN, boxes[e[0]].getBackground());
		assertEquals(Color.GREEN, boxes[e[1]].getBackground());
		assertFalse(boxes[e[1]].isEditable());
		// The label is read after one check with no hint used in this test.
		assertNotNull(find(game.getContentPane(), JLabel.class, "Hints remaining: 2"));
	}

	@Test
	void hintFillsTheCurrentBoxUntilThreeHintsAreUsed() throws Exception {
		int[] e = empty(3);
		key(KeyEvent.VK_C);
		// The player clicks the second empty box.
		onEdt(() -> {
			// A button-one press, as a player's click, rather than moveTo.
			boxes[e[1]].dispatchEvent(new MouseEvent(boxes[e[1]], MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
			return null;
		});
		waitFor(() -> boxes[e[1]].isFocusOwner());
		key(KeyEvent.VK_H);
		assertEquals(solution[e[1]], boxes[e[1]].getText());
		assertFalse(boxes[e[1]].isEditable());
		moveTo(e[0]);
		key(KeyEvent.VK_H);
		moveTo(e[2]);
		key(KeyEvent.VK_H);
		// After two hints in this test, H on the third box is expected to leave it empty and
		// editable.
		assertEquals("", boxes[e[2]].getText());
		assertTrue(boxes[e[2]].isEditable());
		assertNotNull(find(game.getContentPane(), JLabel.class, "No more Hints"));
	}

	@Test
	void vClearsWrongDigitsAndKeepsRightOnes() throws Exception {
		int[] e = typeWrongThenRight();
		key(KeyEvent.VK_V);
		// V is expected to empty the wrong entry and keep the right one.
		assertEquals("", boxes[e[0]].getText());
		assertEquals(solution[e[1]], boxes[e[1]].getText());
	}
}
