/*
 * Static data for a pet-diagnosis quiz: question rows, inter-question pages, diagnosis results and
 * an info text. Each answer string has the form "text#target". The target is a question ID (Q...),
 * a result ID, or a page ID joined to a question ID with a dash, as in C1-Q3. The cat branch runs
 * Q1 → C1 → Q3 and the dog branch runs Q1 → C2 → Q2. Every result ID starting with M belongs to a
 * Cat row and every one starting with P to a Dog row. Question rows are not stored in ID order, so
 * a row's position does not match its ID. Rows have different lengths because questions have
 * different numbers of answers.
 */
package unnamed;

public final class QuizData {
	
	/**
	 * Newline characters separate the lines of the info text.
	 */
	public static final String infoText = "Info and support:\nLove Tester\n(c) 2010 Example Company\nwww.games.example\nVersion 1.12.123"; 

	
	// question table row: {"questionID", "question", "answer1#nextPage", "answer2#nextPage", ...}
	public static final String[][] questionData = new String[][] {
		{"Q1", "Your pet is a...", "Cat#C1-Q3", "Dog#C2-Q2"},
		{"Q2", "What is your dog doing now?", "Scratching him/her self#PF", "Sleeping#PU", "Whining and looking at the door#PR", "Whining  and looking at his/her bowls#Q6", "Howling#Q8", "Lying around#Q4", "Begging for attention#PA", "Nothing special#Q4", "Hiding somewhere#Q7"},
		{"Q4", "Age?", "0-3 years old#PS", "4-8 years old#PR", "9-13 years old#PA", "14+ years old#PO"},
		{"Q12", "Has your dog been sleeping or running?", "Yes#PU", "No#Q11"},
		{"Q6", "Weight?", "Thin#PH", "Normal#Q7", "Fat#PR"},
		{"Q10", "Breathing rate?", "Normal#PN", "Rapid#Q12", "Slow#Q11", "Shallow#Q11"},
		{"Q11", "Heart rate?", "Normal#PU", "Fast#PU", "Slow#PU", "Arrhythmic#PV"},
		{"Q7", "Current behavior?", "Normal#PS", "Hyperactive#Q4", "Lifeless#Q4"},
		{"Q8", "Male or female?", "Male#PL", "Female#PL"},
		{"Q9", "Weight?", "Thin#Q15", "Normal#MH", "Fat#Q15"},
		{"Q3", "What is your cat doing now?", "Scratching him/her self#MF", "Sleeping#MU", "Meowing and looking at the litter box#MR", "Meowing and looking his/her bowls#Q9", "Lying around#Q5", "Begging for attention#MA", "Hiding somewhere#MS"},
		{"Q5", "Age?", "0-3 years old#MA", "4-8 years old#Q13", "9-13 years old#Q13", "14+ years old#MO"},
		{"Q15", "Size?", "Small#MH", "Medium#MH", "Large#MD"},
		{"Q13", "Breathing rate?", "Normal#MN", "Rapid#Q14", "Slow#Q14", "Shallow#Q14"},
		{"Q14", "Heart rate?", "Normal#MN", "Fast#MU", "Slow#MU", "Arrhythmic#MV"}
	}; 
	
	// inter-question page row: {"pageID", "title", "image name", "description", "next button text"}
	public static final String[][] outcomeData = new String[][] {
		{"C1", "You have a cat", "/img/m1.png", "", "Continue"},
		{"C2", "You have a dog", "/img/p1.png", "", "Continue"},
	};
	
	// result table row: {"diagnosisID", "animal type", "image name", "diagnosis"}
	public static final String[][] resultData = new String[][] {
		{"MV", "Cat", "/img/m2.png", "Take your cat to the veterinary, immediately."},
		{"MN", "Cat", "/img/m2.png", "There is nothing wrong with your cat. :)"},
		{"MH", "Cat", "/img/m2.png", "Your cat is hungry or thirsty."},
		{"MF", "Cat", "/img/m2.png", "Your cat has flees."},
		{"MA", "Cat", "/img/m3.png", "Your cat needs some attention. So pet him/her, talk to him/her, and appreciate him/her. :)"},
		{"MU", "Cat", "/img/m3.png", "Your cat is just tired. So, let him/her sleep and don't interrupt him/her."},
		{"MS", "Cat", "/img/m2.png", "Your cat is just a bit scared. He/she probably heard something."},
		{"MR", "Cat", "/img/m3.png", "Change the sand in the litter box."},
		{"MO", "Cat", "/img/m2.png", "Your cat is just old and needs her rest."},
		{"MD", "Cat", "/img/m3.png", "Your cat needs to go on a diet"},
		{"PV", "Dog", "/img/p2.png", "Take your dog to the veterinary, immediately."},
		{"PN", "Dog", "/img/p3.png", "There is nothing wrong with your dog. :)"},
		{"PH", "Dog", "/img/p2.png", "Your dog is hungry or thirsty."},
		{"PF", "Dog", "/img/p3.png", "Your dog has flees."},
		{"PA", "Dog", "/img/p2.png", "Your dog needs some attention. So pet him/her, talk to him/her, and appreciate him/her. :)"},
		{"PL", "Dog", "/img/p3.png", "Your dog is in love. :)"},
		{"PO", "Dog", "/img/p2.png", "Your dog is just old and needs his rest."},
		{"PU", "Dog", "/img/p3.png", "Your dog is just tired. So, let him/her sleep and don't interrupt him/her."},
		{"PS", "Dog", "/img/p2.png", "Your dog is just a bit scared. He/she probably heard something."},
		{"PR", "Dog", "/img/p3.png", "Take your dog for a walk. "},
	};

	/**
	 * Returns an empty string, which TextEffect's label mode draws as its text.
	 */
	public static String emptyText() { 
		return ""; 
	}
}
