/*
 * Draws the span's bitmap either as a circle cut out with a BitmapShader or as a square stretched
 * into a fixed box, chosen by the start index given at construction. Any exception while drawing
 * is caught and reported to an optional listener set with setOnIOnTryListener.
 */
package com.tf.miraclebox.magicbox.dfmdm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import com.tf.miraclebox.utils.Utils;

public class CenteredImageSpan extends ImageSpan {
    private Context mContext;
    private int startIndex;
    private int size;
    private Paint mPaint;
    private BitmapShader mBitmapShader;
    private Bitmap mBitmap;

    private float cx;
    private float cy;
    private float radius;

    public CenteredImageSpan(Context ctx, int res) {
        super(ctx, res);
    }

    public CenteredImageSpan(Context ctx, Bitmap b) {
        super(ctx, b);
        mContext = ctx;
    }

    public CenteredImageSpan(Context ctx, Drawable d) {
        super(d);
        mContext = ctx;
    }

    public CenteredImageSpan(Context ctx, Drawable d, int start) {
        super(d);
        mContext = ctx;
        // Only the value 5 selects the circle path in draw; the other constructors leave
        // startIndex at 0, which takes the square path.
        startIndex = start;
    }

    /**
     * Called from draw's catch block, so it fires on every failed draw, including a drawable that
     * is not a BitmapDrawable.
     */
    protected IOnTryListener mIOnTryListener;

    public interface IOnTryListener {
        void onIOnTryListener();
    }

    public void setOnIOnTryListener(IOnTryListener mIOnTryListener) {
        this.mIOnTryListener = mIOnTryListener;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            @NonNull Paint paint) {
        try {
            BitmapDrawable b = (BitmapDrawable) getDrawable();
            Bitmap bitmap = b.getBitmap();
            /* 构建BitmapShader */
            mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            /* 创建矩阵 */
            Matrix matrix = new Matrix();

            /* 创建用于画图的Paint */
            mPaint = new Paint();

            /* 指定抗锯齿 */
            mPaint.setAntiAlias(true);

            /* 矩阵缩放 */
            matrix.setScale(1f, 1f);

            /* 为mPaint设置BitmapShader */
            mPaint.setShader(mBitmapShader);
            /* 获取到Bitmap的中心点和半径 */

            size = bitmap.getWidth();
            // size is an int, so halving truncates before widening to float: a 45-pixel-wide
            // bitmap gives cx, cy and radius of 22.0, not 22.5.
            cx = size / 2;
            cy = size / 2;
            radius = size / 2;

            canvas.save();
            int dstSize = size;
            // Both paths draw relative to the canvas origin; x, top, y and bottom are not used.
            if (startIndex == 5) {
                canvas.drawCircle(cx - Utils.dip2px(mContext, 3), cy - Utils.dip2px(mContext, 3), radius, mPaint);
            } else {
                // The source is the top-left size-by-size square, scaled into a destination that
                // runs from -dip2px(6) to dip2px(26) on each axis, whatever the bitmap's size.
                canvas.drawBitmap(bitmap, new Rect(0, 0, size, size), new Rect(-Utils.dip2px(mContext, 6),
                        -Utils.dip2px(mContext, 6), Utils.dip2px(mContext, 26), Utils.dip2px(mContext, 26)), mPaint);
            }
            canvas.restore();
        } catch (Exception e) {
            // With no listener set, the failure is silently dropped and nothing is drawn.
            if (mIOnTryListener != null) {
                mIOnTryListener.onIOnTryListener();
            }
        }
    }
}
