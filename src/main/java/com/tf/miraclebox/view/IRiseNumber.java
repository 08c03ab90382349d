/*
 * Contract for a number view: set a target value and a duration, start it, and receive an end
 * callback.
 */
package com.tf.miraclebox.view;

import com.tf.miraclebox.widget.RiseNumberTextView;

public interface IRiseNumber {
    void start();

    void setDuration(long duration);

    void withNumber(float number);

    void withNumber(int number);

    /**
     * 用于自身的数字滴定后向外抛出一个接口
     */
    void setOnEndListener(RiseNumberTextView.EndListener endListener);
}
