/*
 * Declares an empty class with no fields or behaviour of its own.
 */
package com.tf.miraclebox.entity.shopdata;

public class UserBean {

}
