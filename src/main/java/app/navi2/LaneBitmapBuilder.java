/*
 * Turns a lane config's three parallel character strings into one horizontal strip bitmap.
 * createLaneBitmap validates the strings, and loadLaneBitmaps maps each position to an image name
 * through laneImageName, then loads and scales that image, falling back to default images when the
 * load fails. mergeBitmaps then lays the images left to right with the divider image between
 * neighbours. The instance keeps state between calls: defaultLaneCount is reset by each
 * createLaneBitmap and counted up during loading, and laneHeight is replaced by the first lane
 * image's height on each merge.
 */
package app.navi2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;

import app.navmap.MapScaleHelper;
import app.route.LaneConfig;
import app.util.ImageLoader2;
import navigation.NavSession;

/**
 * Builds lane guidance bitmaps from lane config.
 */
public class LaneBitmapBuilder {
    /**
     * Used for every image load in loadLaneBitmaps.
     */
    public final Context context;
    /**
     * Starts as 44dp in pixels, but each successful mergeBitmaps call overwrites it with the first
     * lane image's height, so after a merge it reflects the actual images.
     */
    public int laneHeight;
    /**
     * Zero when the divider image could not be loaded, so merged strips then have no gap between
     * lanes.
     */
    public final int dividerWidth;
    /**
     * Null when loading failed; mergeBitmaps then skips drawing it but still advances by
     * dividerWidth, which is zero in that case.
     */
    public final Bitmap dividerBitmap;
    /**
     * Counts lanes rendered with the generic lane_d.png image during the most recent
     * createLaneBitmap call.
     */
    public int defaultLaneCount = 0;

    /**
     * Construct a builder with default divider assets.
     */
    public LaneBitmapBuilder(@NonNull Context context) {
        this.context = context;
        this.laneHeight = dpToPx(context, 44);
        // The divider is scaled with the same helper as the lane images, so its width matches
        // their scale.
        Bitmap divider = ImageLoader2.loadImage(context, "lane_dividingline_hard.png", false);
        if (divider != null) {
            divider = MapScaleHelper.scaleBitmap(divider);
            this.dividerWidth = divider.getWidth();
            this.dividerBitmap = divider;
        } else {
            this.dividerWidth = 0;
            this.dividerBitmap = null;
        }
    }

    /**
     * Create a merged lane bitmap for the given lane config.
     */
    public Bitmap createLaneBitmap(LaneConfig laneConfig) {
        Bitmap bitmap = null;
        // Reset before validation, so a rejected config reports zero default lanes instead of the
        // previous call's count.
        defaultLaneCount = 0;
        if (laneConfig == null || laneConfig.lane == null || laneConfig.lane.length() == 0
                || laneConfig.newFlag == null || laneConfig.newFlag.length() == 0) {
            HWLog.log("nv", "configLaneBitmap return null");
            return null;
        }
        int length = laneConfig.lane.length();
        // Lane and flag characters are paired by index, so a length mismatch cannot be rendered.
        if (laneConfig.newFlag.length() != length) {
            HWLog.log("nv", "configLaneBitmap return null, !=length ");
            return null;
        }
        char[] laneChars = laneConfig.lane.toCharArray();
        char[] newChars = "".toCharArray();
        if (laneConfig.newFlag != null && laneConfig.newFlag.length() > 0) {
            newChars = laneConfig.newFlag.toCharArray();
        }
        // The flag characters are passed as laneDir and may be rewritten in place by
        // loadLaneBitmaps. The property string is not length-checked here; a shorter one is
        // handled per index inside loadLaneBitmaps.
        Bitmap[] lanePics = loadLaneBitmaps(laneChars, newChars, laneConfig.property.toCharArray());
        try {
            // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, for
            // example when every loaded image is zero-sized; that case ends here with a logged
            // message and a null result.
            bitmap = mergeBitmaps(lanePics);
        } catch (Exception e) {
            HWLog.log("nv", "configLaneBitmap return null, Exception:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * @return Count of lanes that used default lane images.
     */
    public int getDefaultLaneCount() {
        return defaultLaneCount;
    }

    public final Bitmap mergeBitmaps(Bitmap[] bps) {
        if (bps == null || bps.length < 1 || bps[0] == null) {
            HWLog.log("nv", "mergePics return null");
            return null;
        }
        int length = bps.length;
        // The strip takes its height from the first image only; taller later images are clipped
        // and shorter ones leave transparent space below.
        this.laneHeight = bps[0].getHeight();
        // Divider gaps are reserved for every adjacent pair, even around null entries. For
        // example, three 30px lanes with a 4px divider give 4 * 2 + 90 = 98px.
        int totalWidth = this.dividerWidth * (length - 1);
        for (Bitmap b : bps) {
            if (b != null) {
                totalWidth += b.getWidth();
            }
        }
        Bitmap mergedImage = Bitmap.createBitmap(totalWidth, this.laneHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergedImage);
        int width = 0;
        // Null entries are not drawn and do not advance the x position, so the remaining images
        // close up from the left.
        for (int i = 0; i < length; i++) {
            Bitmap b = bps[i];
            if (b != null) {
                canvas.drawBitmap(b, (float) width, 0.0f, null);
                width += bps[i].getWidth();
                // no divider after the last lane
                if (i != length - 1) {
                    if (this.dividerBitmap != null) {
                        canvas.drawBitmap(this.dividerBitmap, (float) width, 0.0f, null);
                    }
                    width += this.dividerWidth;
                }
            }
        }
        canvas.save();
        canvas.restore();
        return mergedImage;
    }

    /**
     * Load resources and bit maps for each lane.
     */
    public Bitmap[] loadLaneBitmaps(char[] lanePro, char[] laneDir, char[] laneProperty) {
        // Returns null when the two arrays cannot be paired; mergeBitmaps then logs and returns
        // null as well.
        if (lanePro == null || laneDir == null || laneDir.length != lanePro.length) {
            return null;
        }
        Bitmap[] laneBitmaps = new Bitmap[lanePro.length];
        for (int i = 0; i < lanePro.length; i++) {
            boolean isBus = false;
            // laneProperty may be shorter than the lanes; the out-of-bounds exception is caught so
            // that lane simply keeps its original direction character.
            try {
            	switch (laneProperty[i]) {
				// An HOV lane's direction is forced to '0' or '1' by the NavSession setting, which
				// selects lane_0_hov.png or lane_1_hov.png in laneImageName.
				case '2':
               		if(NavSession.isShowLaneHovGray()){
               			laneDir[i] = '0';
               		}else{
               			laneDir[i] = '1';
               		}
					break;
				case '1':
					isBus = true;
					break;
				// Variable and tidal lanes keep '0' but collapse any other direction to '1', so
				// only two image variants exist for each.
				case '4':
					if(laneDir[i] != '0'){
						laneDir[i] = '1';
               		}
					break;
				case '3':
					if(laneDir[i] != '0'){
						laneDir[i] = '1';
               		}
					break;
				default:
					break;
				}
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            String laneImgName = laneImageName(lanePro[i], laneDir[i],
                    i < laneProperty.length ? laneProperty[i] : '0');
            // When the computed name is already the default image, the lane is counted here. If
            // loading it also fails, the fallback branch below counts it a second time.
            if (laneImgName.equals("lane_d.png")) {
                this.defaultLaneCount++;
            }
            laneBitmaps[i] = ImageLoader2.loadImage(this.context, laneImgName, false);
            if (laneBitmaps[i] != null) {
                laneBitmaps[i] = MapScaleHelper.scaleBitmap(laneBitmaps[i]);
            } else {
                // Bus lanes fall back to a bus-specific default image, which is not counted in
                // defaultLaneCount.
                if(isBus){
               	 laneBitmaps[i] = ImageLoader2.loadImage(this.context, "lane_d_bus.png", false);
               }else{
               	   laneBitmaps[i] = ImageLoader2.loadImage(this.context, "lane_d.png", false);
               	   this.defaultLaneCount++;
               	}
                if (laneBitmaps[i] != null) {
                    laneBitmaps[i] = MapScaleHelper.scaleBitmap(laneBitmaps[i]);
                }
            }
        }
        return laneBitmaps;
    }

    public final int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10dp at density
        // 1.75 gives 17.5 + 0.5 = 18.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public final String laneImageName(char lane, char dir, char property) {
        StringBuilder namebuilder = new StringBuilder("lane_");
        // Properties '2' to '5' build the name from the direction character alone and ignore the
        // lane character. For example, property '3' with dir '1' gives lane_1_tide.png.
        switch (property) {
            case '2':
                namebuilder.append(String.valueOf(dir).toLowerCase());
                namebuilder.append("_hov.png");
                break;
            case '3':
                namebuilder.append(String.valueOf(dir).toLowerCase());
                namebuilder.append("_tide.png");
                break;
            case '4':
            	namebuilder.append(String.valueOf(dir).toLowerCase());
                namebuilder.append("_variable.png");
                break;
            case '5':
                namebuilder.append(String.valueOf(dir).toLowerCase());
                namebuilder.append("_bicycle.png");
                break;
            default:
                // Bus lanes insert the direction before _bus.png only when it is not '0': lane 'A'
                // with dir '0' gives lane_a_bus.png, and with dir '2' gives lane_a_2_bus.png.
                if (property == '1') {
                    namebuilder.append(String.valueOf(lane).toLowerCase());
                    if (dir == '0') {
                        namebuilder.append("_bus.png");
                        break;
                    }
                    namebuilder.append("_");
                    namebuilder.append(String.valueOf(dir).toLowerCase());
                    namebuilder.append("_bus.png");
                    break;
                }
                // Plain lanes follow the same pattern without a suffix: lane 'B' with dir '0'
                // gives lane_b.png, and with dir '1' gives lane_b_1.png.
                namebuilder.append(String.valueOf(lane).toLowerCase());
                if (dir == '0') {
                    namebuilder.append(".png");
                    break;
                }
                namebuilder.append("_");
                namebuilder.append(String.valueOf(dir).toLowerCase());
                namebuilder.append(".png");
                break;
        }
        return namebuilder.toString();
    }


}
