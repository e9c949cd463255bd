package gps.track;

import static org.junit.Assert.assertEquals;

import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.VirtualLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import geo.GeoMath;

@RunWith(RobolectricTestRunner.class)
public class TrackGraphTest {

    private static NetLocation point(long ts, double eastMeters) {
        double[] c = GeoMath.offset(116.3, 39.9, eastMeters, 0);
        NetLocation p = new NetLocation();
        p.setTimeStamp(ts);
        p.setLon(c[0]);
        p.setLat(c[1]);
        return p;
    }

    @Test
    public void aStraightTrackIsLinkedAndItsHeadExtendedAhead() {
        TrackGraph graph = new TrackGraph();
        graph.update(point(10, 0), new ArrayList<>());
        graph.update(point(20, 100), new ArrayList<>());
        graph.update(point(30, 200), new ArrayList<>());

        assertEquals(3, graph.getPoints().size());
        assertEquals(4, graph.getLinks().size());
        VirtualLink ahead = null;
        for (VirtualLink link : graph.getLinks().values()) {
            if (link.linkId.endsWith("_d")) ahead = link;
        }
        NetLocation head = graph.getPoints().get(2);
        assertEquals(head, ahead.sNode);
        assertEquals(90, ahead.direction, 0.01);
        assertEquals(500, GeoMath.distance(head.getLon(), head.getLat(), ahead.eNode.getLon(), ahead.eNode.getLat()), 1);
    }

    @Test
    public void nearbyFixesShareACentroidAndOldClustersAreDropped() {
        TrackGraph graph = new TrackGraph();
        graph.update(point(10, 0), new ArrayList<>());
        graph.update(point(20, 10), new ArrayList<>());
        assertEquals(1, graph.getPoints().size());
        assertEquals(5, GeoMath.distance(116.3, 39.9, graph.getPoints().get(0).getLon(), graph.getPoints().get(0).getLat()), 0.1);

        graph.update(point(400, 1000), new ArrayList<>());
        assertEquals(1, graph.getPoints().size());
        assertEquals(400, graph.getPoints().get(0).getTimeStamp());
    }
}
