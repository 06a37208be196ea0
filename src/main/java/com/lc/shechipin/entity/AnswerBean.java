/*
 * A selectable answer with id, text and score, all defaulting to empty strings rather than null.
 */
package com.lc.shechipin.entity;

public class AnswerBean {
    public String id = "";
    public String answer = "";
    public String score = "";

    @Override
    public String toString() {
        // Shows only the answer text. If answer is set to null, the concatenation yields "null"
        // instead of throwing.
        return "" + answer;
    }
}
