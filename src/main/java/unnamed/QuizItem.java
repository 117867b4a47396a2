package unnamed;

/**
 * One quiz question with its right answer and three wrong ones.
 */
public class QuizItem {
    public String question;
    public String correct;
    public String wrong1;
    public String wrong2;
    public String wrong3;

    public QuizItem(String question, String correct, String wrong1, String wrong2, String wrong3) {
        this.question = question;
        this.correct = correct;
        this.wrong1 = wrong1;
        this.wrong2 = wrong2;
        this.wrong3 = wrong3;
    }
}
