// Stand-in for DanmakuFlameMaster (not served by any registry): the settings a danmaku view draws with.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();
    public BaseCacheStuffer.Proxy cacheStufferProxy;
    /** How many danmakus may be on screen at once; 0 = no limit. */
    public int maximumVisibleSize;
    /** Slows the scrolling down by this factor. */
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    /** Lines per danmaku type. */
    public Map<Integer, Integer> maximumLines = new HashMap<>();
    /** Space between lines, px. */
    public int danmakuMargin;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** Only the plain style (no shadow or outline) is drawn. */
    public DanmakuContext setDanmakuStyle(int style) {
        return this;
    }

    /** Equal danmakus are never merged here. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        return this;
    }

    public DanmakuContext setMaximumVisibleSizeInScreen(int maxSize) {
        maximumVisibleSize = maxSize;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) {
        maximumLines = maxLines;
        return this;
    }

    /** Danmakus on a line never overlap here, since each waits until it can enter from the right. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> preventPairs) {
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        danmakuMargin = margin;
        return this;
    }
}
