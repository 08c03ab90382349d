package com.tf.miraclebox.entity.common;

/**
 * Named only as a field or parameter type by the lottery screens; they read no member of it.
 */
public class QuestionInfo {
}
