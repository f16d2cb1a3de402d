/*
 * Event carrying a list of TaiXiuLogInfo entries; the list stays null until setTaiXiuLogInfos is
 * called, and the getter returns the same reference.
 */
package game.client.core.event.common;

import java.util.List;

public class TaiXiuLogsEvent extends TxEvent {

    List<TaiXiuLogInfo> taiXiuLogInfos;

    public List<TaiXiuLogInfo> getTaiXiuLogInfos() {
        return taiXiuLogInfos;
    }

    public void setTaiXiuLogInfos(List<TaiXiuLogInfo> taiXiuLogInfos) {
        this.taiXiuLogInfos = taiXiuLogInfos;
    }

}
