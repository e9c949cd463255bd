/*
 * Extends the guidance record with maneuver action text constants, road, direction, fee and
 * distance data, and lists of key places, parkings, lanes, lights, intersections, speed limits and
 * boards. setFeeType keeps feeInfo in step with feeType. equals compares the scalar and string
 * fields, then keyPlaces and parkings element by element; other lists and boardInfo take no part.
 */
package navigation.guide;

import roadinfo.BoardInfo;
import roadinfo.IntersectionPoint;
import roadinfo.Lane;
import roadinfo.SpeedLimit;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

public class GuideInfo extends GuideBase {
    /** 向左前方行驶。 */
    public static final String ACTION_FORWARD_LEFT = "\u5411\u5de6\u524d\u65b9\u884c\u9a76";

    /** 向右前方行驶。 */
    public static final String ACTION_FORWARD_RIGHT = "\u5411\u53f3\u524d\u65b9\u884c\u9a76";

    /** 向左后方行驶。*/
    public static final String ACTION_BACK_LEFT = "\u5411\u5de6\u540e\u65b9\u884c\u9a76";

    /** 向右后方行驶。 */
    public static final String ACTION_BACK_RIGHT = "\u5411\u53f3\u540e\u65b9\u884c\u9a76";

    /** 直行。 */
    public static final String ACTION_DRIVE_STRAIGHT = "\u76f4\u884c";

    /** 左转。 */
    public static final String ACTION_TURN_LEFT = "\u5de6\u8f6c";

    /** 左转调头。*/
    public static final String ACTION_TURN_BACK = "\u5de6\u8f6c\u8c03\u5934";

    /** 左后转弯。*/
    public static final String ACTION_TURN_LEFTBACK = "\u5de6\u540e\u8f6c";

    /** 右转。 */
    public static final String ACTION_TURN_RIGHT = "\u53f3\u8f6c";

    /** 右后转弯。*/
    public static final String ACTION_TURN_RIGHTBACK = "\u53f3\u540e\u8f6c";

    /** 偏左转弯。 */
    public static final String ACTION_TURN_METALEFT = "\u504f\u5de6\u8f6c";

    /** 偏右转弯。 */
    public static final String ACTION_TURN_METARIGHT = "\u504f\u53f3\u8f6c";

    /** 进入左岔路。 */
    public static final String ACTION_YORK_LEFT = "\u8fdb\u5165\u5de6\u5c94\u8def";

    /** 进入中间岔路。 */
    public static final String ACTION_YORK_MIDDLE = "\u8fdb\u5165\u4e2d\u95f4\u5c94\u8def";

    /** 进入右岔路。 */
    public static final String ACTION_YORK_RIGHT = "\u8fdb\u5165\u53f3\u5c94\u8def";

    /** 进入环岛。 */
    public static final String ACTION_ENTER_ROUND = "\u8fdb\u5165\u73af\u5c9b";

    /** 起点。*/
    public static final String ACTION_START = "\u8d77\u70b9";

    /** 途经点。*/
    public static final String ACTION_PASS = "\u9014\u7ecf\u70b9";

    /** 终点。*/
    public static final String ACTION_END = "\u7ec8\u70b9";

    /** 驶出环岛。 */
    public static final String ACTION_EXIT_ROUND = "\u51fa\u73af\u5c9b";

    /** 靠左。 */
    public static final String ACTION_NEAR_LEFT = "\u9760\u5de6";

    /** 靠右。 */
    public static final String ACTION_NEAR_RIGHT = "\u9760\u53f3";

    /** 进入主路。 */
    public static final String ACTION_ENTER_MAIN_ROAD = "\u8fdb\u5165\u4e3b\u8def";

    /** 驶出主路。 */
    public static final String ACTION_EXIT_MAIN_ROAD = "\u51fa\u4e3b\u8def";

    public static final String ACTION_ENTER_SECONDARY_ROAD =
            "\u8fdb\u5165\u8f85\u8def"/*进入辅路*/;

    /**
     * setFeeType gives FEE_TYPE_ALL and FEE_TYPE_PARTTIAL fixed texts and gives every other value,
     * FEE_TYPE_FREE included, an empty feeInfo.
     */
    public static final int FEE_TYPE_FREE = 0;
    public static final int FEE_TYPE_ALL = 1;
    public static final int FEE_TYPE_PARTTIAL = 2;

    /** 停车场信息 */
    public ArrayList<BoardPoint> parkings;

    /** 路名 */
    public String roadName ="";

    /** 方向 */
    public String direction = "";

    /** 路口放大图信息 */
    public BoardInfo boardInfo;

    /** 路段收费信息 */
    public int feeType = FEE_TYPE_FREE;

    /**
     * Filled by setFeeType; assigning feeType directly leaves this text stale.
     */
    public String feeInfo = "";

    /** 关键路名提示 */
    public ArrayList<BoardPoint> keyPlaces;

    /** 动作信息 */
    public String exitAction = "";

    public ArrayList<IntersectionPoint> inters;

    /** 车道信息。*/
    public ArrayList<Lane> lanes;

    /** 途径灯信息。*/
    public ArrayList<IntersectionPoint> lights;

    /**限速信息*/
    public ArrayList<SpeedLimit> speedLimits;

    public int voiceFlag;

    public boolean isV1 = false;

    public String aliasName;

    /** 附加信息 */
    public String accessorialInfo = "";

    public ArrayList<BoardPoint> guideBoards;

    public String entranceAction;

    public int end_light;

    /** 距离 */
    public int distance;

    public void readExtra(DataInputStream dis) throws Exception {
    }

    /**
     * 设置 路口大图信息
     *
     * @param boardInfo 路口大图信息
     */
    public void setBoardInfo(BoardInfo boardInfo) {
        this.boardInfo = boardInfo;
    }

    /**
     * get 路口大图信息
     *
     * @return 路口大图信息 BoardInfo
     */
    public BoardInfo getBoardInfo() {
        return boardInfo;
    }

    @Override
    public void readFromStream(DataInputStream dis) throws Exception {
    }

    @Override
    public void writeToStream(DataOutputStream dos) throws Exception {
    }

    /**
     * For example setFeeType(5) stores 5 and clears feeInfo, as for FEE_TYPE_FREE.
     */
    public void setFeeType(int feeType) {
        this.feeType = feeType;
        if (feeType == FEE_TYPE_ALL) {
            feeInfo = "\u5168\u8def\u6bb5\u6536\u8d39";
        } else if (feeType == FEE_TYPE_PARTTIAL) {
            feeInfo = "\u90e8\u5206\u8def\u6bb5\u6536\u8d39";
        } else {
            feeInfo = "";
        }
    }

    @Override
    public boolean equals(Object obj) {
        // A null or non-GuideInfo argument goes to the inherited equals; GuideBase overrides none,
        // so this is identity and false for null.
        if (obj == null || !(obj instanceof GuideInfo)) {
            return super.equals(obj);
        }

        GuideInfo another = (GuideInfo) obj;
        // The string fields are read as another.x.equals(x): a null on the other object throws,
        // while a null on this one just yields false.
        if (another.feeType != feeType
                || another.distance != distance
                || another.type != type
                || !another.accessorialInfo.equals(accessorialInfo)
                || !another.exitAction.equals(exitAction)
                || !another.direction.equals(direction)
                || !another.roadName.equals(roadName)
                || !another.info.equals(info)) {
            return false;
        }

        BoardPoint bp1 = null;
        BoardPoint bp2 = null;

        // Lists are compared only when both are non-null; if just one side is null the check is
        // skipped, so a null keyPlaces still matches a list of three.
        if (another.keyPlaces != null && keyPlaces != null) {
            if (another.keyPlaces.size() != keyPlaces.size()) {
                return false;
            }
            for (int i = 0; i < another.keyPlaces.size(); ++i) {
                bp1 = another.keyPlaces.get(i);
                bp2 = keyPlaces.get(i);
                // Null entries at the same position count as equal.
                if (bp1 == null && bp2 == null){
                    continue;
                }
                // name is compared before BoardPoint.equals, so bp1.name must be non-null or this
                // throws.
                if (bp1 == null || bp2 == null ||
                        !bp1.name.equals(bp2.name) ||
                        !bp1.equals(bp2)) {
                    return false;
                }
            }
        }
        // Same rule as keyPlaces: skipped unless both lists exist, same size required, null
        // entries matched by position.
        if (another.parkings != null && parkings != null) {
            if (another.parkings.size() != parkings.size()) {
                return false;
            }
            for (int i = 0; i < another.parkings.size(); ++i) {
                bp1 = another.parkings.get(i);
                bp2 = parkings.get(i);
                if (bp1 == null && bp2 == null){
                    continue;
                }
                if (bp1 == null || bp2 == null ||
                        !bp1.name.equals(bp2.name) ||
                        !bp1.equals(bp2)) {
                    return false;
                }
            }
        }
        // Reached only when every compared field and list entry matched.
        return true;
    }
}
