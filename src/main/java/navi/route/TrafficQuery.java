package navi.route;

import java.util.List;

/**
 * 实时交通查询
 */
public interface TrafficQuery {
    /**
     * 根据路径编号查询实时交通数据
     * @param routeid 路线id
     * @return 实时交通数据
     */
    public List<TrafficSegment> queryTraffic(String routeid);
}
