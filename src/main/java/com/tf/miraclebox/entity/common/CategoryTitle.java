package com.tf.miraclebox.entity.common;

/**
 * A category of boxes: one page of the home tab, titled by name.
 */
public class CategoryTitle {
    public int id;
    public String name = "";
}
