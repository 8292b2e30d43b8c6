/*
 * Shows the opening menu window: a title, a Speed Mode check box and three difficulty buttons.
 * Each button builds a gameDemo frame with its own pair of constructor numbers and copies the
 * check box state into that frame's speedMode. It then shows the frame, calls startGame to build
 * the board and start the clock, and disposes of the menu.
 */
package daldaNor;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class FinishedSudokuProject extends JFrame {

	private JPanel contentPane;
	private JTextField txtSodoku;

	//Main program. Creates the main menu and produces the opening graphic. 
	public static void main(String[] args) {
		// Builds the frame on the Swing event dispatch thread, where Swing components are meant to
		// be created; any exception during construction is printed instead of being thrown out of
		// the launcher.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					//calls out to the opening menu
					FinishedSudokuProject frame = new FinishedSudokuProject();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	//Creates the main menu of the game. The JCheckBox chckbxSpeedMode allows you to check the "Speed Mode" box
	//and then click a difficulty to play the game in speed mode.
	public FinishedSudokuProject() {
		setResizable(false);
		// Closing the menu ends the whole program, while choosing a difficulty only disposes of
		// this frame, so the visible game window keeps the program running.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 640, 470);
		contentPane = new JPanel();
		contentPane.setBackground(new Color(135, 206, 235));
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With no layout manager, every child below is placed by its own setBounds call in pixels.
		contentPane.setLayout(null);

		JPanel titlePanel = new JPanel();
		titlePanel.setBackground(new Color(255, 160, 122));
		titlePanel.setBounds(126, 50, 369, 124);
		contentPane.add(titlePanel);
		titlePanel.setLayout(null);

		txtSodoku = new JTextField();
		txtSodoku.setForeground(new Color(0, 0, 0));
		txtSodoku.setBackground(new Color(255, 255, 0));
		txtSodoku.setFont(new Font("Tahoma", Font.BOLD, 68));
		txtSodoku.setHorizontalAlignment(SwingConstants.CENTER);
		txtSodoku.setText("SUDOKU");
		// The title is a read-only text field used only as a large label.
		txtSodoku.setEditable(false);
		txtSodoku.setBounds(12, 13, 345, 98);
		titlePanel.add(txtSodoku);
		txtSodoku.setColumns(10);

		JPanel difficultyPanel = new JPanel();
		difficultyPanel.setBackground(new Color(255, 160, 122));
		difficultyPanel.setBounds(45, 225, 542, 184);
		contentPane.add(difficultyPanel);
		difficultyPanel.setLayout(null);

		// Declared final so the three button listeners below can read it when they run.
		final JCheckBox chckbxSpeedMode = new JCheckBox("Speed Mode");
		chckbxSpeedMode.setBackground(new Color(255, 160, 122));
		chckbxSpeedMode.setFont(new Font("Tahoma", Font.BOLD, 15));
		chckbxSpeedMode.setSelected(false);
		chckbxSpeedMode.setBounds(115, 150, 133, 25);
		difficultyPanel.add(chckbxSpeedMode);

		final JButton btnEasy = new JButton("Easy");
		btnEasy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Easy passes 0 and 6, which the game hands on as difficulty and range to its
				// puzzle reader; Medium passes 10 and 1, and Hard passes 20 and 1.
				gameDemo frame = new gameDemo(0, 6);
				// The check box is read when the button is clicked, not when the menu is built, so
				// ticking it at any time before choosing a difficulty counts.
				if(chckbxSpeedMode.isSelected())
					frame.speedMode = true;
				else
					frame.speedMode = false;
				frame.setVisible(true);
				// speedMode is set before startGame starts the timer, so the first tick already
				// sees it; dispose then closes only this menu frame.
				frame.startGame();
				dispose();
			}
		});
		btnEasy.setBounds(39, 63, 97, 25);
		difficultyPanel.add(btnEasy);

		JButton btnMedium = new JButton("Medium");
		btnMedium.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				gameDemo frame = new gameDemo(10, 1);
				if(chckbxSpeedMode.isSelected())
					frame.speedMode = true;
				else
					frame.speedMode = false;
				frame.setVisible(true);
				frame.startGame();
				dispose();
			}
		});
		btnMedium.setBounds(218, 63, 97, 25);
		difficultyPanel.add(btnMedium);

		JButton btnHard = new JButton("Hard");
		btnHard.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				gameDemo frame = new gameDemo(20, 1);
				if(chckbxSpeedMode.isSelected())
					frame.speedMode = true;
				else
					frame.speedMode = false;
				frame.setVisible(true);
				frame.startGame();
				dispose();
			}
		});
		btnHard.setBounds(403, 63, 97, 25);
		difficultyPanel.add(btnHard);

		JLabel lblDifficulty = new JLabel("Difficulty:");
		lblDifficulty.setFont(new Font("Tahoma", Font.BOLD, 16));
		lblDifficulty.setHorizontalAlignment(SwingConstants.CENTER);
		lblDifficulty.setBounds(193, 13, 139, 37);
		difficultyPanel.add(lblDifficulty);

	}
}
