package com.tf.miraclebox.entity.common;

import java.util.ArrayList;

/**
 * A question with its options; the server grades the chosen option's index.
 */
public class QuestionInfo {
    public long id;
    public String title = "";
    public ArrayList<String> options = new ArrayList<>();
}
