// Stand-in for DanmakuFlameMaster (not served by any registry): one danmaku (a scrolling comment) with what the app sets on it.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    private final int type;
    /** When it enters, in ms of the view's time. */
    public long time;
    public CharSequence text;
    public float textSize;
    public int textColor;
    /** Outline colour; 0 = no outline. */
    public int textShadowColor;
    public int padding;
    public Object tag;
    /** Size of the drawn danmaku, set by the cache stuffer's measure. */
    public float paintWidth;
    public float paintHeight;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
