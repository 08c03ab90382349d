// Stand-in for DanmakuFlameMaster (not served by any registry): a plain view that keeps the added danmakus and scrolls their drawn text from right to left.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    /** Time a danmaku takes to cross the view at scroll speed factor 1, ms. */
    private static final long CROSS_TIME = 4000;

    private final List<Item> items = new ArrayList<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private DanmakuContext config;
    private DrawHandler.Callback callback;
    /** Uptime at which the view's time was 0; -1 while not started. */
    private long startUptime = -1;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Each danmaku is always drawn once into a bitmap, so this changes nothing. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's danmakus and the settings, then calls prepared() on the main looper. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        for (BaseDanmaku danmaku : parser.parse().getCollection()) {
            addDanmaku(danmaku);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public void start() {
        // Resumes from the timer's last time, whereas the library's start() with no argument
        // starts from position 0.
        startUptime = SystemClock.uptimeMillis() - timer.currMillisecond;
        invalidate();
    }

    /** The view's time in ms: 0 until started. */
    public long getCurrentTime() {
        return startUptime < 0 ? timer.currMillisecond : SystemClock.uptimeMillis() - startUptime;
    }

    /** Shows the danmaku from its time on. */
    public void addDanmaku(BaseDanmaku danmaku) {
        items.add(new Item(danmaku));
        invalidate();
    }

    public void release() {
        startUptime = -1;
        for (Item item : items) {
            drop(item);
        }
        items.clear();
        callback = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startUptime < 0 || config == null || items.isEmpty()) {
            return;
        }
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        float speed = speed();
        int onScreen = 0;
        for (Item item : items) {
            if (item.enteredAt >= 0) {
                onScreen++;
            }
        }
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
            Item item = it.next();
            if (item.enteredAt < 0) {
                if (item.danmaku.time > now || (config.maximumVisibleSize > 0 && onScreen >= config.maximumVisibleSize)
                        || !enter(item, now)) {
                    continue;
                }
                onScreen++;
            }
            // Every danmaku scrolls from right to left here, whatever its type, whereas the
            // library keeps its fixed top and bottom types in place.
            float x = getWidth() - speed * (now - item.enteredAt);
            if (x + item.bitmap.getWidth() < 0) {
                drop(item);
                it.remove();
                onScreen--;
                if (items.isEmpty() && callback != null) {
                    callback.drawingFinished();
                }
                continue;
            }
            // Lines are stacked from the top of the view, one bitmap height plus the margin apart,
            // and each danmaku keeps the line it was given when it entered.
            canvas.drawBitmap(item.bitmap, x, item.line * (item.bitmap.getHeight() + config.danmakuMargin), null);
        }
        if (!items.isEmpty()) {
            // New frames are requested only while danmakus remain, so after the last one is
            // dropped, nothing is drawn until addDanmaku or start invalidates again.
            postInvalidateOnAnimation();
        }
    }

    /** Draws the danmaku into its bitmap and puts it on the first line whose last danmaku is fully in view. */
    private boolean enter(Item item, long now) {
        if (item.bitmap == null) {
            BaseDanmaku danmaku = item.danmaku;
            paint.setTextSize(danmaku.textSize * config.scaleTextSize);
            paint.setColor(danmaku.textColor);
            if (config.cacheStufferProxy != null) {
                config.cacheStufferProxy.prepareDrawing(danmaku, false);
            }
            config.cacheStuffer.measure(danmaku, paint, false);
            item.bitmap = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(danmaku.paintWidth)),
                    Math.max(1, (int) Math.ceil(danmaku.paintHeight)), Bitmap.Config.ARGB_8888);
            config.cacheStuffer.drawDanmaku(danmaku, new Canvas(item.bitmap), 0, 0, paint);
        }
        Integer maxLines = config.maximumLines.get(item.danmaku.getType());
        int lines = maxLines != null ? maxLines : Math.max(1, getHeight() / (item.bitmap.getHeight() + config.danmakuMargin));
        float speed = speed();
        for (int line = 0; line < lines; line++) {
            boolean free = true;
            for (Item other : items) {
                if (other.enteredAt >= 0 && other.line == line
                        && other.bitmap.getWidth() > speed * (now - other.enteredAt)) {
                    free = false;
                }
            }
            if (free) {
                item.line = line;
                item.enteredAt = now;
                if (callback != null) {
                    callback.danmakuShown(item.danmaku);
                }
                return true;
            }
        }
        return false;
    }

    /** px per ms. */
    private float speed() {
        return getWidth() / (CROSS_TIME * config.scrollSpeedFactor);
    }

    private void drop(Item item) {
        if (item.bitmap != null && config != null && config.cacheStufferProxy != null) {
            config.cacheStufferProxy.releaseResource(item.danmaku);
        }
    }

    private static class Item {
        final BaseDanmaku danmaku;
        Bitmap bitmap;
        int line;
        /** View time at which it entered from the right; -1 while waiting. */
        long enteredAt = -1;

        Item(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
        }
    }
}
