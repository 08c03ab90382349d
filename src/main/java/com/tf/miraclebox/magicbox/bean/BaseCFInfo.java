/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.tf.miraclebox.magicbox.bean;

public class BaseCFInfo {
}
