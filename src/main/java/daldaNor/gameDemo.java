package daldaNor;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

/**
 * Game window. The board is 81 text fields in row-major order: index = row * 9 + column, so row 1
 * column 0 is index 9.
 */
class gameDemo extends JFrame implements KeyListener {
	private JLabel label = new JLabel("");
	private JLabel hints = new JLabel("");
	private JLabel hintsWarning = new JLabel("");
	private JTextField[] gameText = new JTextField[81];
	private JPanel[] gameGridPanel = new JPanel[9];
	/**
	 * gameArray is a copy of the board text, refreshed from the fields only by C, by V, by a solve
	 * and by a speed mode tick. solutionArray holds the answers.
	 */
	private String[] gameArray = new String[81];
	private String[] solutionArray = new String[81];

	// Game state: cursor position, hints, timer and result
	private int currentIndex = 0;
	/**
	 * C and H draw on this one shared count.
	 */
	private int numOfHints = 3;
	private Timer timer;
	private boolean stopTime = false;
	private boolean userWins;
	/**
	 * Total elapsed seconds. It drives the finish time and the high score check.
	 */
	int timeCounter = 0;

	// Difficulty and range are passed on to the text file reader; speedMode is set by the main menu
	int difficulty;
	int range;
	public boolean speedMode;

	// Opens the text File reader to generate the new game and store the scores information
	textFiles gameNumbers; 
	helpWindow infoWindow; //The help window for the game

	//Captures the current difficulty and range from the main screen
	public gameDemo(int difficultyLevel, int rangeLimit) {
		this.difficulty = difficultyLevel;
		this.range = rangeLimit;
	}

	
	//Starts the timer, loads a new puzzle and builds the game window with the board and its buttons.
	public void startGame() {
		// The timer starts before the puzzle is loaded or the board is built, so loading time
		// counts toward the player's time.
		startTimer();
		gameNumbers = new textFiles(difficulty, range);
		setResizable(false);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 970, 750);
		JPanel contentPane = new JPanel();
		contentPane.setBackground(new Color(144, 238, 144));
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);

		// Creates the Grid Panel of Sudoku. All smaller 3x3 tables are put into JPanel gamePanel
		JPanel gamePanel = new JPanel();
		gamePanel.setBounds(12, 13, 689, 689);
		contentPane.add(gamePanel);
		gamePanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		// Three by three grid of block panels. Each block is itself a three by three grid of
		// fields.
		gamePanel.setLayout(new GridLayout(3, 3, 0, 0));

		// Layout of all buttons: Solve Puzzle, Done, and Help. Also includes the game timer
		// numOfHints and its label.
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(144, 238, 144));
		buttonPanel.setBounds(713, 13, 239, 689);
		contentPane.add(buttonPanel);
		buttonPanel.setLayout(null);

		// For loop to fill up the smaller tables with the text fields in the proper position.
		// Sets the Ints already given, makes them not editable, depending on gameArray size.
		for (int i = 0; i < 9; i++) {
			gameGridPanel[i] = new JPanel();
			gameGridPanel[i].setLayout(new GridLayout(3, 3, 0, 0));
			gameGridPanel[i].setBorder(BorderFactory.createLineBorder(Color.BLACK));
			gamePanel.add(gameGridPanel[i]);
		}
		for (int i = 0; i < 81; i++) {
			gameArray[i] = gameNumbers.gameArray[i];
			solutionArray[i] = gameNumbers.solutionArray[i];
			gameText[i] = new JTextField(gameArray[i]);
			gameText[i].addKeyListener(this);
			// A box that takes the focus, by a click or by the arrow keys, becomes the current box.
			final int index = i;
			gameText[i].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					currentIndex = index;
				}
			});
			// Boxes given at the start are locked. Empty strings mark the boxes the player fills
			// in.
			if (!gameArray[i].equals("")) {
				gameText[i].setEditable(false);
			}
			gameText[i].setHorizontalAlignment(JTextField.CENTER);
			gameText[i].setFont(new Font("Tahoma", Font.BOLD, 20));
			// Each field is added to gamePanel only to hold it for now. panelBorderFormat later
			// moves it into its block, because a Swing component can have just one parent.
			gamePanel.add(gameText[i]);
		}
		// This runs before panelBorderFormat, so the gamePanel built at this point still holds the
		// nine block panels first.
		clearingBoard();

		// Does the formatting to make the grid panel look neat
		panelBorderFormat();

		// Solve Puzzle button
		final JButton btnSolve = new JButton("Solve Puzzle");

		// Done Button. Will stop the timer.
		final JButton btnDone = new JButton("Done");
		btnDone.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JButton source = (JButton) e.getSource();
				if (source.getText() == "Done") {
					solvePuzzle();
					gameFinished();
					// The timer only checks this flag on its next tick, so it can run up to one
					// more second.
					stopTime = true;
					label.setText(timeCounter + "");
					source.setText("Exit Game");
					btnSolve.setText("Play Again?");
					// This resets the hint count for the next game. The hints label still shows
					// the old count until it is rebuilt.
					numOfHints = 3;
				} else {
					System.exit(0);
				}
			}
		});
		btnDone.setBounds(12, 70, 215, 35);
		buttonPanel.add(btnDone);

		// Solve Puzzle Button. The user gives up, solves it for them, stops timer. If puzzle is already solved, start a new
		// one and change buttons.
		btnSolve.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JButton source = (JButton) e.getSource();
				if (source.getText() == "Solve Puzzle") {
					solvePuzzle();
					stopTime = true;
					label.setText(timeCounter + "");
					source.setText("Play Again?");
					btnDone.setText("Exit Game");
					numOfHints = 3;
				} else {
					// Play again stops the old timer and resets the cursor, the clock and the stop
					// flag, then rebuilds the whole content pane with a new puzzle.
					timer.stop();
					currentIndex = 0;
					timeCounter = 0;
					stopTime = false;
					startGame();
				}
			}
		});
		btnSolve.setBounds(12, 13, 215, 44);
		buttonPanel.add(btnSolve);

		// Help Button. Will lead the user to a new window that has the instructions and keys to look for.
		JButton btnHelp = new JButton("Help");
		btnHelp.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Each click opens a separate help window.
				helpWindow infoWindow = new helpWindow();
				infoWindow.setVisible(true);
			}
		});
		btnHelp.setBounds(12, 180, 215, 35);
		buttonPanel.add(btnHelp);

		// Timer Label. Names it and also places down the seconds counter.
		JLabel lblTimer = new JLabel("Timer");
		lblTimer.setFont(new Font("Tahoma", Font.BOLD, 20));
		lblTimer.setHorizontalAlignment(SwingConstants.CENTER);
		lblTimer.setBounds(22, 118, 87, 44);
		buttonPanel.add(lblTimer);

		// The timer listener reads this field on every tick, so it updates this new label rather
		// than the one set in startTimer.
		label = new JLabel("");
		label.setForeground(new Color(51, 102, 0));
		label.setFont(new Font("Tahoma", Font.PLAIN, 20));
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setBackground(new Color(0, 255, 255));
		label.setBackground(Color.WHITE);
		label.setOpaque(true);
		label.setBounds(121, 118, 106, 44);
		buttonPanel.add(label);

		JTextArea textArea = new JTextArea();
		textArea.setFont(new Font("Monospaced", Font.BOLD, 19));
		textArea.setBackground(new Color(60, 179, 113));
		textArea.setBounds(22, 368, 205, 303);
		buttonPanel.add(textArea);
		textArea.setText(gameNumbers.topScore("UNNAMED", 100000));

		// Number of Hints formatting, name to the label and added to the buttonPanel
		hints = new JLabel("Hints remaining: " + numOfHints);
		hints.setHorizontalAlignment(SwingConstants.CENTER);
		hints.setFont(new Font("Tahoma", Font.BOLD, 18));
		hints.setBounds(22, 225, 205, 31);
		buttonPanel.add(hints);

		// Hints Warning label to put down when user hints are at 0
		hintsWarning = new JLabel("");
		hintsWarning.setFont(new Font("Tahoma", Font.BOLD, 18));
		hintsWarning.setForeground(Color.RED);
		hintsWarning.setBounds(42, 260, 205, 44);
		buttonPanel.add(hintsWarning);
	}


	//The nine gameGridPanels become containers for the 3x3 blocks of text fields. This moves each
	//text field of the nine by nine board into its block.
	public void panelBorderFormat() {
		// Worked example: block 0 takes 0,1,2 / 9,10,11 / 18,19,20. Block 1 starts at 3, block 2
		// starts at 6, and block 3 starts at 27.
		int gPosition = 0;
		int subPanel = 0;
		int firstEntry = 0;

		while (gPosition < 81) {
			// Places the three rows of three numbers into their 3x3 panel.
			gameGridPanel[subPanel].add(gameText[gPosition++]);
			gameGridPanel[subPanel].add(gameText[gPosition++]);
			gameGridPanel[subPanel].add(gameText[gPosition]);

			// From the last field of a row within the block, +7 jumps to the first field of the
			// same block in the next row, for example 2 + 7 = 9.
			gPosition = gPosition + 7;
			gameGridPanel[subPanel].add(gameText[gPosition++]);
			gameGridPanel[subPanel].add(gameText[gPosition++]);
			gameGridPanel[subPanel].add(gameText[gPosition]);

			gPosition = gPosition + 7;
			gameGridPanel[subPanel].add(gameText[gPosition++]);
			gameGridPanel[subPanel].add(gameText[gPosition++]);
			gameGridPanel[subPanel].add(gameText[gPosition]);
			subPanel++;

			// After every third block, move on to the next row of blocks; otherwise
			// move three columns to the right.
			if (subPanel % 3 == 0) {
				// After block 2 the position is 26, so +1 gives 27. After block 8 it reaches 81
				// and the loop ends.
				gPosition++;
				firstEntry = gPosition;
			} else {
				// Within a row of blocks, each block starts three columns after the last one: 0,
				// 3, 6.
				firstEntry = firstEntry + 3;
				gPosition = firstEntry;
			}
		}
	}

	//When the spot on the board is not correct
	public void incorrectAnswer(int index) {
		gameText[index].setBackground(Color.CYAN);
	}

	//When the player gets it correct
	public void correctAnswer(int index) {
		gameText[index].setBackground(Color.GREEN);
		gameText[index].setEditable(false);
		gameText[index].setFocusable(false);
	}

	//Implements the KeyListener to the game. Arrow keys move around the board, C checks the answers,
	//H gives a hint and V clears the incorrect entries.
	@Override
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();

		// Colour marks from C, H or speed mode only last until the next key press.
		clearingBoard();
		switch (keyCode) {
		case KeyEvent.VK_RIGHT:
			requestFocusForIndex(currentIndex + 1);
			break;
		case KeyEvent.VK_LEFT:
			requestFocusForIndex(currentIndex - 1);
			break;
		case KeyEvent.VK_UP:
			// Up and down move one row, which is nine fields.
			requestFocusForIndex(currentIndex - 9);
			break;
		case KeyEvent.VK_DOWN:
			requestFocusForIndex(currentIndex + 9);
			break;
		case KeyEvent.VK_C:
			pressingCKey(keyCode);
			requestFocusForIndex(currentIndex);
			break;
		case KeyEvent.VK_H:
			pressingHKey(keyCode);
			requestFocusForIndex(currentIndex);
			break;
		case KeyEvent.VK_V:
			pressingVKey();
			requestFocusForIndex(currentIndex + 1);
			break;
		// Backspace keeps the focus in place so the current box can be edited.
		case KeyEvent.VK_BACK_SPACE:
			break;
		default:
			// Any other key, such as a digit, moves the focus one box to the right.
			requestFocusForIndex(currentIndex + 1);
			break;
		}
	}
	
	//Pressing the "c" key uses a hint to mark incorrect entries cyan and lock correct entries in green.
	public void pressingCKey(int keyCode) {
		// The count is checked before any marking, so with no hints left nothing is coloured.
		if (numOfHints < 1) {
			hintsWarning.setText("No more Hints");
		} else {
			numOfHints--;
			hints.setText("Hints remaining: " + numOfHints);

			for (int i = 0; i < 81; i++) {
				gameArray[i] = gameText[i].getText();
				if (keyCode == KeyEvent.VK_C) {
					boolean correct = gameArray[i].equals(solutionArray[i]);
					boolean blank = gameArray[i].equals("");
					if (!correct && !blank) {
						incorrectAnswer(i);
					}
					if (correct) {
						correctAnswer(i);
					}
				}
			}
		}
	}

	//Pressing the "h" key uses a hint to fill the current box with its solution.
	//When no hints are left the player is notified.
	public void pressingHKey(int keyCode) {
		if (numOfHints < 1) {
			hintsWarning.setText("No more Hints");
		} else {
			numOfHints--;
			hints.setText("Hints remaining: " + numOfHints);
			// The hint writes both the field and gameArray, then locks the box so it cannot be
			// typed over.
			gameText[currentIndex].setText(solutionArray[currentIndex]);
			gameArray[currentIndex] = solutionArray[currentIndex];
			gameText[currentIndex].setEditable(false);
		}
	}

	//When the v key is pressed, it clears every entry that doesn't match the solution
	public void pressingVKey() {
		for (int i = 0; i < 81; i++) {
			gameText[i].setBackground(Color.WHITE);
			gameArray[i] = gameText[i].getText();
			if (!gameArray[i].equals(solutionArray[i])) {
				gameArray[i] = "";
				gameText[i].setText("");
			}
		}
	}

	//Resets the background of every box on the board to white.
	public void clearingBoard() {
		for (int i = 0; i < 81; i++) {
			gameText[i].setBackground(Color.WHITE);
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	//Moves the focus around the puzzle. Correctly filled boxes are made focusable again and
	//highlighted grey.
	public void requestFocusForIndex(int index) {
		try {
			if (gameArray[index].equals(solutionArray[index])) {
				// Boxes locked green by correctAnswer are not focusable, so focus is turned back
				// on before they can take the cursor.
				gameText[index].setFocusable(true);
				gameText[index].requestFocus();
				currentIndex = index;
				gameText[index].setBackground(Color.LIGHT_GRAY);
			} else if (index >= 0 && index <= gameText.length - 1) {
				gameText[index].requestFocus();
				currentIndex = index;
			}
			else
				return;
		} catch (ArrayIndexOutOfBoundsException e) {
			// An index outside 0 to 80 fails the array read above, so the focus stays where it
			// was.
			return;
		}
	}

	//The method used when either the player finishes or presses solve puzzle. Allows the user to see what
	//The finished board should have looked like.
	public void solvePuzzle() {
		// userWins stays true only if every box, empty ones included, matches the solution.
		userWins = true;
		for (int i = 0; i < 81; i++) {
			gameArray[i] = gameText[i].getText();
			
			//Marks each wrong or empty box cyan and fills in the solution.
			if (!gameArray[i].equals(solutionArray[i])) {
				userWins = false;
				incorrectAnswer(i);
				gameArray[i] = solutionArray[i];
				gameText[i].setText(gameArray[i]);
			}
		}
	}

	//Timer starts at the beginning of the game
	public void startTimer() {
		label.setText("0");

		// Fires every 1000 ms on the event thread, so this listener can change the Swing
		// components directly.
		timer = new Timer(1000, new ActionListener() {
			int seconds = 0;
			int minutes = 0;

			//Increment minutes and seconds. Used to keep track of the total amount of time player went through.
			//If Speed Mode is on, a number already on the board is removed every 15 seconds.
			public void actionPerformed(ActionEvent e) {

				// Seconds wrap after 59: the tick that makes it 60 shows minutes:00 and sets
				// seconds back to 0.
				seconds++;
				timeCounter++;
				if (seconds < 10)
					label.setText(minutes + ":0" + seconds);
				else if (seconds > 59) {
					minutes++;
					seconds = 0;
					label.setText(minutes + ":00");
				} else
					label.setText(minutes + ":" + seconds);
				// This fires at 15, 30 and 45 seconds, and at 0 right after each minute rolls
				// over, so once every 15 seconds.
				if (speedMode && seconds % 15 == 0) {
					speedModeGame();
				}
				// The stop check comes after the display update, so the last tick is still shown.
				if (stopTime)
					((Timer) e.getSource()).stop();
			}
		});

		timer.start();
	}
	
	//Speed mode: removes a random number that is filled out on the board
	public void speedModeGame() {
		ArrayList<Integer> arr = new ArrayList<Integer>(1);
		Random rand = new Random();
		boolean numbersLeft = false;
		int random = 0;
		int removedIndex = 0;
		
		//Adds all the ints already filled out to an arraylist to choose from
		for (int i = 0; i < 81; i++) {
			gameArray[i] = gameText[i].getText();
			if (!gameArray[i].equals("")) {
				numbersLeft = true;
				arr.add(i);
			}
		}
		// With nothing left on the board there is nothing to remove, so speed mode turns itself
		// off.
		if (!numbersLeft) {
			speedMode = false;
			return;
		}
		
		//Randomly chooses one of the numbers already on the board
		random = rand.nextInt() % arr.size();
		
		//Makes the index non-negative
		if (random < 0)
			random = random * (-1);
		// nextInt() % size lies between -(size - 1) and size - 1, and the sign flip makes it a
		// valid index. For example, -7 % 5 = -2 becomes 2.
		removedIndex = arr.get(random);

		//Removes the random number, makes it editable and colors it red.
		gameArray[removedIndex] = "";
		gameText[removedIndex].setText("");
		// The removed box opens for input even if it was a given box.
		gameText[removedIndex].setEditable(true);
		gameText[removedIndex].setBackground(Color.RED);
	}

	//After everything is done, it shows the player their completion time
	public void gameFinished() {
		gameNumbers.topScore("UNNAMED", 10000000);

		final JFrame winScreen = new JFrame("You Win");

		winScreen.setResizable(false);
		winScreen.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		winScreen.setBounds(100, 100, 700, 300);
		JPanel contentPane1 = new JPanel();
		contentPane1.setBorder(new EmptyBorder(5, 5, 5, 5));
		winScreen.setContentPane(contentPane1);
		contentPane1.setLayout(null);
		String finalPrompt = "";
		//If the player's time beats the top scores, let them save it and add their name
		if (userWins && timeCounter < gameNumbers.largestTime) {
			finalPrompt = "CONGRATS, YOU GOT A NEW HIGH SCORE!!!";
		} else if (userWins) {
			finalPrompt = "CONGRATS, YOU WIN!!!";
		} else {
			// This returns before setVisible, so no win window is shown.
			return;
		}
		
		//Congrats to the user
		JLabel congratsLabel = new JLabel(finalPrompt);
		congratsLabel.setOpaque(true);
		congratsLabel.setBackground(new Color(0, 255, 255));
		congratsLabel.setHorizontalAlignment(SwingConstants.CENTER);
		congratsLabel.setFont(new Font("Tahoma", Font.BOLD, 18));
		congratsLabel.setBounds(140, 32, 413, 55);
		contentPane1.add(congratsLabel);

		// Only a time under largestTime offers the name entry and score save.
		if (timeCounter < gameNumbers.largestTime) {
			JButton btnDone = new JButton("Done");
			btnDone.setBounds(562, 123, 97, 32);
			contentPane1.add(btnDone);

			JLabel winName = new JLabel("Please Enter Your Name Here:");
			winName.setBounds(94, 116, 187, 39);
			contentPane1.add(winName);

			JTextField textField = new JTextField();
			textField.setBounds(335, 116, 215, 39);
			contentPane1.add(textField);
			textField.setColumns(7);
			textField.setText("7 Characters Only");
			btnDone.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// An empty name is saved as UNNAMED. Longer names are cut to 7 characters, so
					// ABCDEFGHI becomes ABCDEFG.
					if (textField.getText().equals("")) {
						textField.setText("UNNAMED");
					}
					if (textField.getText().length()>7)
						textField.setText(textField.getText().substring(0, 7));
					gameNumbers.topScore(textField.getText(), timeCounter);
					winScreen.dispose();
				}
			});
		} 
		
		//The timer for completion time is total time divided by 60 to get minutes and then 
		//the remainder is the seconds.
		int minutes = timeCounter / 60;
		// For example, 125 seconds gives 2 minutes and 5 seconds, shown as 2:05.
		int seconds = timeCounter % 60;

		String finishedTime = "Your Time Was: ";

		//Pads single-digit seconds with a 0.
		if (seconds < 10)
			finishedTime += minutes + ":0" + seconds;
		else if (seconds == 0) {
			finishedTime += minutes + ":00";
		} else
			finishedTime += minutes + ":" + seconds;
		JLabel finishingTime = new JLabel(finishedTime);
		finishingTime.setForeground(new Color(0, 128, 0));
		finishingTime.setFont(new Font("Tahoma", Font.BOLD, 18));
		finishingTime.setHorizontalAlignment(SwingConstants.CENTER);
		finishingTime.setBounds(218, 183, 227, 69);
		contentPane1.add(finishingTime);

		winScreen.setVisible(true);
	}
}
