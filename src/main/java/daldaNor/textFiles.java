/*
 * Loads a sudoku puzzle from a randomly numbered sample file, and its matching solution, into two
 * 81-cell arrays, and keeps a ten-entry high score file. The constructor picks a file number from
 * difficulty and range, fills the puzzle, then loads the solution from the same number kept in
 * answerFile, so randomFileChoosing must run before answerArray. topScore reads Score.txt, places
 * the player's time and rewrites the file.
 */
package daldaNor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Random;
import java.util.Scanner;
import java.util.StringTokenizer;

/**
 * Holds one puzzle and its solution as 81 cells each, read from text files under src/res.
 */
class textFiles{


	/**
	 * Blank cells hold empty strings because fillArray turns "0" into "". Slots that the file does
	 * not reach stay null.
	 */
	String [] gameArray = new String [81];
	String [] solutionArray = new String [81];
	/**
	 * Number picked by randomFileChoosing; answerArray builds the solution path from it.
	 */
	int answerFile;
	int difficulty, range;
	public boolean newHighScore = false;
	public int largestTime;


	public textFiles(int d, int r){
		
		this.difficulty = d;
		this.range = r;

		String fileName = "src/res/samplesudoku1.txt";
		fileName = randomFileChoosing(fileName);		//get random file
		fillArray(gameArray ,fileName);
		answerArray();
	
	}
	

	
	public String topScore(String name, int inputTime){
		

		Scanner inputStream = null;
		
		try {
			inputStream = new Scanner(new FileInputStream("src/res/Score.txt"));
		} catch (FileNotFoundException e) {
			System.out.println("No File Found");
			System.exit(0);
		}
			
		int count = 0;
		largestTime = 0;

		Integer [] scorePosition = new Integer [10];
		String [] scoreName = new String [10];
		Integer [] scoreTime = new Integer [10];
		for (int i=0; i<10; i++){
			scorePosition[i] = 0;
			scoreName[i] = "";
			scoreTime[i] = 0;
		}
		
		// The first line is the header and is skipped.
		String line = inputStream.nextLine();
		while (inputStream.hasNextLine()){
			line = inputStream.nextLine();
			StringTokenizer fileIndex = new StringTokenizer(line, "\t\n");
			while (fileIndex.hasMoreTokens()){
				
				scorePosition[count] = Integer.parseInt(fileIndex.nextToken());
				scoreName[count] = fileIndex.nextToken();
				scoreTime[count] = Integer.parseInt(fileIndex.nextToken());
				// The first entry slower than inputTime takes the player's name and time, and
				// inputTime becomes 100000 so no later entry is replaced. For times 50, 80, 120
				// and input 90, the third entry becomes 90.
				if (inputTime < scoreTime [count]){
					newHighScore = true;
					scoreName[count] = name;
					scoreTime[count] = inputTime;
					inputTime = 100000;
				}
				if (scoreTime[count] > largestTime){
					largestTime = scoreTime[count];
				}
				
				count++;
			}
			
		}
		// The returned text shows position and name only, while the file also stores times.
		String totalScoreString = "High Score:\n";
		for (int i=0; i<10; i++){
			totalScoreString = totalScoreString + scorePosition[i] + " \t " + scoreName[i] + " \n"; 
		}

		PrintWriter outputStream = null;
		
		try {
			
			outputStream = new PrintWriter(new FileOutputStream("src/res/Score.txt"));
			outputStream.println("High Score:");
			for (int i=0; i<10; i++){
				outputStream.println(scorePosition[i] + "\t" + scoreName[i] + "\t" + scoreTime[i]);
			}
			
		} catch (FileNotFoundException e) {
			System.out.println("File Not Found");
		}
		
		inputStream.close();
		if (outputStream != null)
			outputStream.close();
			
		return totalScoreString;
	}

	
	public void fillArray(String [] array, String fileName){
		
		Scanner inputStream = null;
		
		try {
			inputStream = new Scanner(new FileInputStream(fileName));
		} catch (FileNotFoundException e) {
			System.out.println("No File Found");
			System.exit(0);
		}
			
		int count = 0;
		while (inputStream.hasNextLine()){
			String line = inputStream.nextLine();
			StringTokenizer fileIndex = new StringTokenizer(line, " ");
			while (fileIndex.hasMoreTokens()){
				String box = fileIndex.nextToken();
				if (box.equals("0"))		//convert "0"'s to nothing
					box = "";

				array [count] = box;					//value is put into individual array slot
				count++;								//move to next array slot
			}							
		}
		inputStream.close();
	}
	

	public String randomFileChoosing(String file){ 

		file = "src/res/samplesudoku"; //beginning portion of filename

		Random rand = new Random();
		
		int random = 0;
		
		try{
			// The remainder lies from -(range-1) to range-1. Sign flipping and the zero bump give
			// 1 to range-1. With range 5, difficulty 10 and remainder -3, the file is
			// samplesudoku13.txt. If range is 0, random stays 0.
			random = rand.nextInt() % range;	//choose number between 1 and range-1
			if (random < 0)
				random = random*(-1);
			if (random == 0)
				random++;
			random +=  difficulty;	//difficulty control
		} catch (ArithmeticException e){
			System.out.println("Dividing by zero");
		}
		
		file = file + random + ".txt";		//end portion of filename
		answerFile = random;
		System.out.println(file);
		
		return file;
	}
	
	
	public void answerArray(){
		
		// Solutions use the name pattern "sample<number>solution.txt".
		String file = "src/res/sample" + answerFile + "solution.txt";
		fillArray(solutionArray , file );
		
	}
	
	
	public String getAnswer(int i){

		return solutionArray [i];
	}
	
	
	public String getIndex(int i){
		
		return gameArray [i];
	}
	
	
	/**
	 * Returns the array itself, so a caller's edits show up in getIndex.
	 */
	public String [] getArray(){
		
		return gameArray;
	}
}
