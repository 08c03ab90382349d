package com.tf.miraclebox.entity.common;

import java.util.ArrayList;

/**
 * A formal question set: five answer cards, answered one after the other.
 */
public class AnswerBoxOfficial {
    public ArrayList<QuestionInfo> first = new ArrayList<>();
    public ArrayList<QuestionInfo> second = new ArrayList<>();
    public ArrayList<QuestionInfo> third = new ArrayList<>();
    public ArrayList<QuestionInfo> fourth = new ArrayList<>();
    public ArrayList<QuestionInfo> fifth = new ArrayList<>();
}
