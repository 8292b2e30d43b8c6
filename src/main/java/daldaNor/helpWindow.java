/*
 * Shows a small, separate help window with the rules and the check and hint keys in a read-only,
 * word-wrapped text area.
 */
package daldaNor;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

class helpWindow extends JFrame {
	private JPanel contentPane;

	//Gives the players information about the game and the keys they can use.
	public helpWindow() {
		// Closing disposes of only this window, so the game behind it keeps running; each click on
		// the game's Help button opens a new one.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 450, 250);
		contentPane = new JPanel();
		contentPane.setBackground(new Color(144, 238, 144));
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		JTextArea txtrInstructions = new JTextArea();
		txtrInstructions.setWrapStyleWord(true);
		txtrInstructions.setLineWrap(true);
		txtrInstructions.setEditable(false);
		txtrInstructions.setBackground(new Color(144, 238, 144));
		txtrInstructions.setFont(new Font("Tahoma", Font.PLAIN, 14));
		// The line and word wrapping set above let this long text fit the fixed 408 by 186 area,
		// which has no scroll pane.
		txtrInstructions.setText("The objective of sudoku is to completely fill the 9x9 grid so that each row and each column contains the digits 1-9. You cannot have two of the same digits in any row or column.\r\n"
				+ "\r\n"
				+ "Need help?\r\n"
				+ "Press 'c' to check your current answers.\r\n"
				+ "Press 'h' for a hint.\r\n"
				+ "WARNING: You are only allowed to check your answers or receive a hint three times each game. Use your hints wisely!");
		txtrInstructions.setBounds(12, 13, 408, 186);
		contentPane.add(txtrInstructions);
	}
}
