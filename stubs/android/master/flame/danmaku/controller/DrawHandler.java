// Stand-in for DanmakuFlameMaster (not served by any registry): holds the callback type through which a danmaku view reports.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public final class DrawHandler {
    private DrawHandler() {
    }

    public interface Callback {
        /** The view is ready to start (after prepare). */
        void prepared();

        /** Each drawn frame, with the view's time. */
        void updateTimer(DanmakuTimer timer);

        /** A danmaku is drawn for the first time. */
        void danmakuShown(BaseDanmaku danmaku);

        /** The last danmaku has left the view. */
        void drawingFinished();
    }
}
