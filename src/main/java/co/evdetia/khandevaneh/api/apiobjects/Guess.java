/*
 * One answer text paired with whether it was judged correct.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class Guess {

    public String answer;
    public boolean isCorrect;

    public Guess(String text, boolean correct) {
        answer = text;
        isCorrect = correct;
    }
}
