package com.tf.miraclebox.entity.common;

/**
 * The login reply: the session token and the user's id.
 */
public class UserToken {
    public String token = "";
    public long userId;
    public int isNewUser;
}
