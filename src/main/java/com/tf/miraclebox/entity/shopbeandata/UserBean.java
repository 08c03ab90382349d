/*
 * Declares an empty class with no fields or behaviour of its own.
 */
package com.tf.miraclebox.entity.shopbeandata;

public class UserBean {

}
