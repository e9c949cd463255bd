package gps.track;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.VirtualLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * keeps the last received points and propagates link states along the point buffer
 */
public class TrackBuffer {
    /**
     * old points
     */
    public List<NetLocation> previousPoints = null;


    /**
     * constructor
     */
    public TrackBuffer() {
        this.previousPoints = new CopyOnWriteArrayList<>();
    }


    /**
     * pick the earliest point of an updated buffer
     * @param buffer given points for update
     * @return earliest point, or null if the buffer holds no new time stamp
     */
    public NetLocation pickEarliestNew(List<NetLocation> buffer) {
        List<NetLocation> newPoints = new ArrayList<>();
        // no point received or no previous time stamp
        if (buffer.size() == 0 || previousPoints == null) {
            return null;
        }

        // collect old points
        Set<Long> oldPoints = new HashSet<>();
        for (NetLocation point : previousPoints) {
            oldPoints.add(point.getTimeStamp());
        }

        // count diff time stamps
        int diffNumber = 0;
        for (NetLocation point : buffer) {
            if (!oldPoints.contains(point.getTimeStamp())) {
                diffNumber++;
            }
        }

        // no new point
        if (diffNumber == 0) {
            return null;
        }

        // save new points
        newPoints.addAll(buffer);
        // The caller's list is stored as the previous buffer, so later changes the caller makes to
        // that list affect the next comparison.
        previousPoints = buffer;

        if (newPoints.size() == 0) {
            return null;
        }

        // The earliest point is taken from the whole buffer, not only from the points with new
        // time stamps.
        NetLocation earliestPoint = Collections.min(newPoints, new Comparator<NetLocation>() {
            @Override
            public int compare(NetLocation s1, NetLocation s2) {
                if (s1.getTimeStamp() > s2.getTimeStamp()) {
                    return 1;
                } else if (s1.getTimeStamp() < s2.getTimeStamp()) {
                    return -1;
                }
                return 0;
            }
        });
        return earliestPoint;
    }


    /**
     * propagate links from the latest buffer point older than 30 before the new point
     * @param buffer      given point buffer
     * @param links       given track links
     * @param newPoint    given new points
     */
    public void pruneOldLinks(List<GPSInternalWrapper> buffer, Map<String, VirtualLink> links, NetLocation newPoint) {
        // If no buffer point is older than 30 before the new point, index stays 0 and propagation
        // starts after the first point.
        int index = 0;
        for (int i = buffer.size() - 1; i >= 0; i--) {
            // find the latest buffer point older than 30 before the new point
            if (buffer.get(i).timeStamp < newPoint.getTimeStamp() - 30) {
                index = i;
                break;
            }
        }
        propagate(buffer, links, index);
    }


    /**
     * given buffers and target positions, generates links from last logged positions in a sequential manner
     *
     * @param points   all position history
     * @param links    forecasted links
     * @param sIndex   index of the point to start
     */
    public void propagate(List<GPSInternalWrapper> points, Map<String, VirtualLink> links, int sIndex) {
        // Each step uses the state left by step i-1, so the points must be processed in ascending
        // order.
        for (int i = sIndex + 1; i < points.size(); i++) {
            Map<String, VirtualLink> preLinks = new HashMap<>();
            Map<String, VirtualLink> currLinks = new HashMap<>();

            // for each link
            for (Map.Entry<String, VirtualLink> entry : links.entrySet()) {
                // select forecasted links based on previous observation
                if (Math.abs(points.get(i - 1).timeStamp - entry.getValue().timeStamp) < 60) {
                    preLinks.put(entry.getKey(), entry.getValue());
                }

                // select forecasted links based on current observation
                if (Math.abs(points.get(i).timeStamp - entry.getValue().timeStamp) < 60) {
                    currLinks.put(entry.getKey(), entry.getValue());
                }
            }

            if (preLinks.size() > 0 && currLinks.size() > 0) {
                LinkUpdater.updateLinks(points, preLinks, currLinks, i);
            } else {
                // If either side has no matching links, the transition matrix of this point is
                // cleared instead of updated.
                points.get(i).transMatrix.clear();
            }

            LinkUpdater.pruneLinks(points, currLinks, i);
            LinkUpdater.refreshState(points, i);
        }
    }
}
