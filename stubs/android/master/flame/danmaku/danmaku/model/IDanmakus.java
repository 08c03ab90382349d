// Stand-in for DanmakuFlameMaster (not served by any registry): a set of danmakus, as a parser returns it.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    Collection<BaseDanmaku> getCollection();
}
