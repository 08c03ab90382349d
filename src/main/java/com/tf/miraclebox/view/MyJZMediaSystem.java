/*
 * Adjusts the JZ MediaPlayer backend: seeks choose a precision by API level and position, and
 * prepared media starts at once with the screen kept on.
 */
package com.tf.miraclebox.view;

import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import cn.jzvd.JZMediaSystem;

public class MyJZMediaSystem extends JZMediaSystem {


    @Override
    public void seekTo(long time) {
       try {
           if (mediaPlayer==null){
               return;
           }
           // From API 26, targets of 300 ms or less snap to the nearest sync frame, and later
           // targets seek to the exact closest frame.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O&&time<=300L) {
               mediaPlayer.seekTo(time,MediaPlayer.SEEK_CLOSEST_SYNC);
           }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              mediaPlayer.seekTo(time,MediaPlayer.SEEK_CLOSEST);
           }else {
               mediaPlayer.seekTo((int)time);
           }
       }
       catch (Exception e){
           e.printStackTrace();
       }

    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i("MEMETAG-onVideoStart", "DDDD:onPrepared= :getCurrentPosition==:" + mp.getCurrentPosition());
        mp.start();
        mp.setScreenOnWhilePlaying(true);
    }

}
