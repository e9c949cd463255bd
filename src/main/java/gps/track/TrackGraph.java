package gps.track;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.VirtualLink;

import geo.GeoMath;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 2-D track graph
 */
public class TrackGraph {
    /**
     * forecast links
     */
    public Map<String, VirtualLink> links = null;
    /**
     * virtual points
     */
    public List<NetLocation> points = null;
    /**
     * cluster points
     */
    public List<List<NetLocation>> clusters = null;


    /**
     * constructor
     */
    public TrackGraph() {
        this.links = new ConcurrentHashMap<>();
        this.points = new CopyOnWriteArrayList<>();
        this.clusters = new CopyOnWriteArrayList<>();
    }


    /**
     * extend links from a node to a given distance
     *
     * @param endPoint given end point
     * @param distance distance to extend
     */
    public final void extendLinks(NetLocation endPoint, double distance) {
        // New links are collected first and put into the map afterwards, so links added in this
        // pass are not projected again within the same call.
        List<VirtualLink> newLinks = new ArrayList<>();
        for (Map.Entry<String, VirtualLink> link : links.entrySet()) {
            // Matches by reference, not by coordinates, so only links whose end node is this exact
            // object are extended. Links ending at an equal copy of the point are skipped.
            if (link.getValue().eNode == endPoint) {
                newLinks.add(projectLink(endPoint, link.getValue().direction,
                        distance));
            }
        }
        for (VirtualLink link : newLinks) {
            links.put(link.linkId, link);
        }
    }


    /**
     * project a link to a given direction
     *
     * @param ref      given point
     * @param bearing  given bearing angle
     * @param distance given distance
     * @return a link
     */
    public final VirtualLink projectLink(NetLocation ref, double bearing, double distance) {
        // round the angle
        bearing = (double) Math.round(bearing * 1000) / 1000;
        // generate destination
        double roffset = distance * Math.sin(Math.toRadians(bearing));
        // Bearing is measured clockwise from north: the sine part gives the east offset and the
        // cosine part the north offset. For example, bearing 90 and distance 100 give an east
        // offset of 100 and a north offset of about 0.
        double toffset = distance * Math.cos(Math.toRadians(bearing));

        double[] coords = GeoMath.offset(ref.getLon(), ref.getLat(), roffset, toffset);
        NetLocation eNode = new NetLocation();
        // Coordinates are rounded to 5 decimals. For example, a longitude of 116.3456789 becomes
        // 116.34568.
        eNode.setLon((double) Math.round(coords[0] * 100000) / 100000);
        eNode.setLat((double) Math.round(coords[1] * 100000) / 100000);

        // connect start and end nodes
        VirtualLink link = createLink(ref, eNode);

        // adjust time stamp for extended links
        link.timeStamp = ref.tsIsValid() ? ref.getTimeStamp() : eNode.getTimeStamp();
        // add a new id
        link.linkId = String.format("%d_%f_d", link.timeStamp, link.direction);
        return link;
    }


    /**
     * remove old clusters
     *
     * @param timeStamp given time stamp
     */
    public final void removeStaleClusters(long timeStamp) {
        if (this.clusters != null && this.clusters.size() > 0) {
            List<List<NetLocation>> stales = new ArrayList<>();
            for (List<NetLocation> cluster : clusters) {
                // On an empty cluster latestTime stays at Long.MIN_VALUE and the subtraction below
                // overflows, so the result depends on timeStamp.
                long latestTime = Long.MIN_VALUE;
                for (NetLocation point : cluster) {
                    if (point.getTimeStamp() > latestTime) {
                        latestTime = point.getTimeStamp();
                    }
                }
                // A cluster is dropped once its newest point is more than 300 older than
                // timeStamp. For example, with timeStamp 1000 and newest point 650 the gap is 350,
                // so the cluster is removed.
                if (timeStamp - latestTime > 300) {
                    stales.add(cluster);
                }
            }
            // Stale clusters are collected first and removed in one call. Because removeAll
            // matches by equals, any cluster with the same contents as a stale one is removed too.
            this.clusters.removeAll(stales);
        }
    }


    /**
     * compute the time gap between the input point and its closest buffered neighbor
     *
     * @param newPoint given new point
     * @param buffers  given point buffers
     * @return time gap
     */
    public final long closestTimeGap(NetLocation newPoint, List<GPSInternalWrapper> buffers) {
        // if points are missing
        if (buffers == null || buffers.size() <= 0) {
            // A null or empty buffer gives a gap of 40, which extendEnds turns into a tail of 700
            // - 40*5 = 500.
            return 40L;
        }

        if (buffers.size() <= 0) {
            return 0;
        }

        int minIndex = -1;
        // Float.MAX_VALUE is the starting value, so any real distance replaces it.
        double minDis = Float.MAX_VALUE;
        for (int i = buffers.size() - 1; i >= 0; i--) {
            // find the closest buffer point within 60 before the new point
            if (newPoint.getTimeStamp() - buffers.get(i).timeStamp <= 60) {
                double tmpDis = GeoMath.distance(newPoint.getLon(), newPoint.getLat(),
                        buffers.get(i).lon, buffers.get(i).lat);
                if (tmpDis < minDis) {
                    minIndex = i;
                    minDis = tmpDis;
                }
            }
        }

        // No buffer point lies within 60 before the new point, so a gap of 0 is returned and the
        // tail gets the full length of 700.
        if (minIndex < 0) {
            return 0L;
        }
        return newPoint.getTimeStamp() - buffers.get(minIndex).timeStamp;
    }


    /**
     * @return virtual links
     */
    public Map<String, VirtualLink> getLinks() {
        return links;
    }


    /**
     * create a virtual link from given sNode and eNode
     *
     * @param sNode   given s Node
     * @param eNode   given e Node
     * @return a new virtual link
     */
    public final VirtualLink createLink(NetLocation sNode, NetLocation eNode) {
        VirtualLink link = new VirtualLink();
        link.sNode = sNode;
        link.eNode = eNode;
        // The bearing is rounded to 3 decimals before it is stored and before it becomes part of
        // the id.
        link.direction = (float) (Math.round(GeoMath.bearing(sNode.getLon(), sNode.getLat(), eNode.getLon(),
                eNode.getLat()) * 1000) / 1000.0);
        link.timeStamp = sNode.tsIsValid() ? sNode.getTimeStamp() : eNode.getTimeStamp();
        // The id is built only from time stamp and direction. Two links with the same start time
        // and bearing share an id, so the later put into the map overwrites the earlier one.
        link.linkId = String.format("%d_%f_c", link.timeStamp, link.direction);
        return link;
    }


    /**
     * extend the two latest points
     *
     * @param points given points
     * @param gap    gap size
     */
    public final void extendEnds(List<NetLocation> points, long gap) {
        // Only the last two points are extended, and only when there are at least 3 points.
        if (points.size() > 2) {
            // The tail shrinks by 5 for each unit of gap. For example, gap 20 gives 600, and a gap
            // over 140 makes the length negative.
            final double fixTailLength = 700.0 - gap * 5.0;
            extendLinks(points.get(points.size() - 1), fixTailLength);
            extendLinks(points.get(points.size() - 2), fixTailLength);
        }
    }


    /**
     * see variable
     *
     * @return points
     */
    public List<NetLocation> getPoints() {
        return points;
    }


    /**
     * find turns points in given points list
     *
     * @param points given points
     * @return turn flag list
     */
    public final List<Integer> computeTurnFlags(List<NetLocation> points) {
        List<Double> moveAngles = new ArrayList<>();
        List<Double> turnAngles = new ArrayList<>();
        List<Integer> turnPointFlags = new ArrayList<>();

        // Two -1 entries pad the list so that flag index i lines up with point index i. The first
        // turn angle belongs to point 2, which is the first point with two preceding segments.
        turnPointFlags.add(-1);  // start
        turnPointFlags.add(-1);  // start

        for (int i = 1; i < points.size(); i++) {
            moveAngles.add(GeoMath.bearing(points.get(i - 1).getLon(), points.get(i - 1).getLat(),
                    points.get(i).getLon(), points.get(i).getLat()));
        }

        for (int i = 1; i < moveAngles.size(); i++) {
            turnAngles.add(GeoMath.angleDiff(moveAngles.get(i - 1), moveAngles.get(i)));

            // big turn or consecutive slant
            if (Math.abs(turnAngles.get(turnAngles.size() - 1)) >= 20
                    || (turnAngles.size() >= 2
                    && Math.abs(turnAngles.get(turnAngles.size() - 1) + turnAngles.get(turnAngles.size() - 2)) >= 45
                    && turnPointFlags.get(turnPointFlags.size() - 1) == 0)) {
                turnPointFlags.add(1);
            } else {
                turnPointFlags.add(0);
            }
        }

        return turnPointFlags;
    }


    /**
     * find possible connection to previous and next neighbors
     *
     * @param points given points
     */
    public final void linkNeighbors(List<NetLocation> points) {
        for (int i = 1; i < points.size() - 1; i++) {
            double preDis = GeoMath.distance(points.get(i - 1).getLon(), points.get(i - 1).getLat(),
                    points.get(i).getLon(), points.get(i).getLat());
            double nextDis = GeoMath.distance(points.get(i).getLon(), points.get(i).getLat(),
                    points.get(i + 1).getLon(), points.get(i + 1).getLat());

            // if proximity is okay
            if (preDis <= 1000) {
                VirtualLink newLink = createLink(points.get(i),
                        points.get(i - 1));
                // Only links with a non-negative direction are kept.
                if (newLink.direction >= 0) {
                    links.put(newLink.linkId, newLink);
                }
            }
            // if proximity is okay
            if (nextDis <= 1000) {
                VirtualLink newLink = createLink(points.get(i),
                        points.get(i + 1));
                if (newLink.direction >= 0) {
                    links.put(newLink.linkId, newLink);
                }
            }
        }

        // Skip-one links are added only at the end of the list, from the third-last point to the
        // last and from the fourth-last to the second-last.
        if (points.size() >= 3) {
            VirtualLink newLink = createLink(points.get(points.size() - 3),
                    points.get(points.size() - 1));
            if (newLink.direction >= 0) {
                links.put(newLink.linkId, newLink);
            }
        }
        if (points.size() >= 4) {
            VirtualLink newLink = createLink(points.get(points.size() - 4),
                    points.get(points.size() - 2));
            if (newLink.direction >= 0) {
                links.put(newLink.linkId, newLink);
            }
        }

    }


    /**
     * add virtual turn points
     *
     * @param points        given points
     * @param turnPointFlag turn flag for given points
     */
    public final void addTurnPoints(List<NetLocation> points, List<Integer> turnPointFlag) {
        for (int i = 0; i < turnPointFlag.size(); i++) {
            // ignore if not a turn point
            if (turnPointFlag.get(i) == 0 || turnPointFlag.get(i) == -1) {
                continue;
            }
            // don't consider distance between consecutive point longer than 500
            double distance = GeoMath.distance(points.get(i - 1).getLon(), points.get(i - 1).getLat(),
                    points.get(i).getLon(), points.get(i).getLat());
            if (distance > 500) {
                continue;
            }

            // find projection point for virtual link
            double bearingSlope = GeoMath.bearing(points.get(i - 2).getLon(), points.get(i - 2).getLat(),
                    points.get(i - 1).getLon(), points.get(i - 1).getLat());
            double bearing = GeoMath.bearing(points.get(i - 1).getLon(), points.get(i - 1).getLat(), points.get(i).getLon(),
                    points.get(i).getLat());
            // The segment length is scaled by the cosine of the turn angle, which projects it onto
            // the previous heading. For example, length 100 with a 60-degree turn gives 50.
            distance = GeoMath.distance(points.get(i - 1).getLon(), points.get(i - 1).getLat(), points.get(i).getLon(),
                    points.get(i).getLat()) * Math.cos(Math.toRadians(GeoMath.angleBetween(bearingSlope, bearing)));
            // generate destination
            double roffset = distance * Math.sin(Math.toRadians(bearingSlope));
            double toffset = distance * Math.cos(Math.toRadians(bearingSlope));

            double[] coords = GeoMath.offset(points.get(i - 1).getLon(), points.get(i - 1).getLat(), roffset, toffset);

            // generate link from previous point to the projection point
            NetLocation project_point = new NetLocation();
            project_point.setLon(coords[0]);
            project_point.setLat(coords[1]);
            VirtualLink newLinkPrevious = createLink(points.get(i - 1), project_point);

            // generate link from projection point
            VirtualLink newLinkNext = createLink(project_point, points.get(i));

            // Links are added only when their time stamp is non-negative.
            if (newLinkPrevious.timeStamp >= 0) {
                links.put(newLinkPrevious.linkId, newLinkPrevious);
            }
            if (newLinkNext.timeStamp >= 0) {
                links.put(newLinkNext.linkId, newLinkNext);
            }
        }
    }


    /**
     * update Track Graph
     *
     * @param newPoint new input point
     * @param buffer   point buffer
     */
    public void update(NetLocation newPoint, List<GPSInternalWrapper> buffer) {
        // remove old links
        links.clear();
        // remove old cluster
        removeStaleClusters(newPoint.getTimeStamp());

        // update virtual points and conjunction links
        points = centroids(assignCluster(newPoint));
        // This must run after points is replaced by the new centroids, because links were cleared
        // above and are rebuilt only from the current centroids.
        linkNeighbors(points);

        // update cross points and links generated from the virtual points
        List<Integer> turnPointFlags = computeTurnFlags(points);
        addTurnPoints(points, turnPointFlags);

        // find the closest neighbors for the new point
        long timeGap = closestTimeGap(newPoint, buffer);

        // extend links at the tail
        extendEnds(points, timeGap);
    }


    /**
     * cluster given point into given clusters
     *
     * @param newPoint new point for clustering
     * @return clusters
     */
    public final List<List<NetLocation>> assignCluster(NetLocation newPoint) {
        if (clusters == null) {
            clusters = new CopyOnWriteArrayList<>();
        }

        // if self cluster is empty
        if (clusters.size() == 0) {
            List<NetLocation> cluster = new ArrayList<>();
            cluster.add(newPoint);
            clusters.add(cluster);
            return clusters;
        }

        // for each cluster
        for (int i = 0; i < clusters.size(); i++) {
            // for each point inside
            for (NetLocation clusterPoint : clusters.get(i)) {
                // if distance is short enough
                if (GeoMath.distance(clusterPoint.getLon(), clusterPoint.getLat(),
                        newPoint.getLon(), newPoint.getLat()) < 20) {
                    clusters.get(i).add(newPoint);
                    return clusters;
                }
            }
        }

        // if no clusters can be assigned
        List<NetLocation> cluster = new ArrayList<>();
        cluster.add(newPoint);
        clusters.add(cluster);
        return clusters;
    }


    /**
     * compute centroid points of given cluster
     *
     * @param clusters given cluster
     * @return centroids
     */
    public final List<NetLocation> centroids(List<List<NetLocation>> clusters) {
        List<NetLocation> centroids = new ArrayList<>();
        for (List<NetLocation> l : clusters) {
            double lonSum = 0.0;
            double latSum = 0.0;
            // The centroid takes the newest time stamp in the cluster, not the mean. A cluster
            // whose time stamps are all zero or negative gets 0.
            long latestTimeStamp = 0;
            for (NetLocation p : l) {
                lonSum += p.getLon();
                latSum += p.getLat();
                if (p.getTimeStamp() > latestTimeStamp) {
                    latestTimeStamp = p.getTimeStamp();
                }
            }
            NetLocation p = new NetLocation();
            p.setLon(lonSum * 1.0 / l.size());
            p.setLat(latSum * 1.0 / l.size());
            p.setTimeStamp(latestTimeStamp);
            centroids.add(p);
        }
        return centroids;
    }

}
