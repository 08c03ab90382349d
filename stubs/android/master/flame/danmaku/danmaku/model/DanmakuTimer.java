// Stand-in for DanmakuFlameMaster (not served by any registry): the danmaku view's clock, handed to DrawHandler.Callback.updateTimer.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
