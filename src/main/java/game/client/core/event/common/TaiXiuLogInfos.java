/*
 * Wrapper around a list of TaiXiuLogInfo entries; because the list field is public, it can be read
 * or replaced without the accessors.
 */
package game.client.core.event.common;

import java.util.List;

public class TaiXiuLogInfos {

    public List<TaiXiuLogInfo> taiXiuLogInfos;

    public List<TaiXiuLogInfo> getTaiXiuLogInfos() {
        return taiXiuLogInfos;
    }

    public void setTaiXiuLogInfos(List<TaiXiuLogInfo> taiXiuLogInfos) {
        this.taiXiuLogInfos = taiXiuLogInfos;
    }

}
