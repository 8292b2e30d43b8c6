/*
 * Shared base for the Swing game tests. Before each test it snapshots the score file, and
 * afterwards it disposes every frame on the event thread and writes the file back. Its helpers run
 * work on the event dispatch thread and rethrow what it throws, and poll a condition there from
 * the test thread. They also start a game the way the menu does and walk component trees to find
 * widgets by class and text, so tests drive the game only through its components.
 */
package daldaNor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts games the way the menu does, reaches them through their components, and puts
 * src/res/Score.txt back as it was after each test.
 */
abstract class GameFixture {
	/**
	 * A relative path, resolved against the working directory, so tests must run from the project
	 * root.
	 */
	static final Path SCORE = Paths.get("src/res/Score.txt");
	byte[] savedScore;

	@BeforeEach
	void saveScore() throws Exception {
		// Fails the test before it starts if the file cannot be read.
		savedScore = Files.readAllBytes(SCORE);
	}

	@AfterEach
	void restoreScore() throws Exception {
		// Frame.getFrames also returns frames already disposed, and disposing one again has no
		// effect.
		onEdt(() -> {
			for (Frame frame : Frame.getFrames())
				frame.dispose();
			return null;
		});
		// Writes back the exact bytes read before the test, dropping any score the test saved.
		Files.write(SCORE, savedScore);
	}

	/**
	 * Runs the task synchronously with invokeAndWait, so this must not be called on the event
	 * thread, where invokeAndWait throws an Error. Exceptions, checked or not, are rethrown as
	 * they are on the caller's thread, while an AssertionError is not an Exception and reaches the
	 * caller wrapped by invokeAndWait.
	 */
	static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null)
			throw failure.get();
		return result.get();
	}

	//Polls on the event thread for up to five seconds.
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// The condition is evaluated once more after each 50 ms sleep, and the error is raised
		// only when a check fails after the deadline. An exception from the condition ends the
		// wait at once.
		long end = System.currentTimeMillis() + 5000;
		while (!onEdt(condition)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not met in 5 seconds");
			Thread.sleep(50);
		}
	}

	//Same steps as a difficulty button of the menu.
	static gameDemo startGame(int difficulty, int range) throws Exception {
		return onEdt(() -> {
			gameDemo frame = new gameDemo(difficulty, range);
			// Set after construction and before startGame, so fixture games always start without
			// speed mode.
			frame.speedMode = false;
			frame.setVisible(true);
			frame.startGame();
			return frame;
		});
	}

	//The 81 boxes in row-major order, read from the nine block panels of the board.
	static JTextField[] boxes(gameDemo game) {
		// Expects the board to be the first component of the content pane, holding nine block
		// panels in row-major order, each with its boxes in row-major order.
		JPanel board = (JPanel) game.getContentPane().getComponent(0);
		JTextField[] boxes = new JTextField[81];
		for (int b = 0; b < board.getComponentCount(); b++) {
			JPanel block = (JPanel) board.getComponent(b);
			for (int k = 0; k < block.getComponentCount(); k++)
				boxes[(b / 3 * 3 + k / 3) * 9 + b % 3 * 3 + k % 3] = (JTextField) block.getComponent(k);
		}
		return boxes;
	}

	/**
	 * Depth-first and pre-order: a component is tested before its children, and the first match
	 * wins. A null text matches any component of the type.
	 */
	static <T extends Component> T find(Container parent, Class<T> type, String text) {
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(textOf(child))))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static String textOf(Component c) {
		if (c instanceof AbstractButton)
			return ((AbstractButton) c).getText();
		if (c instanceof JLabel)
			return ((JLabel) c).getText();
		if (c instanceof JTextComponent)
			return ((JTextComponent) c).getText();
		// Other component types have no text here, so a text search never matches them.
		return null;
	}

	/**
	 * Returns the last showing frame of the type in getFrames order, or null if none is showing.
	 */
	static <T extends Frame> T shown(Class<T> type) {
		T last = null;
		for (Frame frame : Frame.getFrames())
			if (type.isInstance(frame) && frame.isShowing())
				last = type.cast(frame);
		return last;
	}
}
