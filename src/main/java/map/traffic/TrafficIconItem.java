/*
 * Holds one traffic icon entry: its drawable resource id, relative start position and source icon,
 * plus an ImageView attached later.
 */
package map.traffic;

import android.widget.ImageView;

import app.zendara.MapTrafficIcon;

public class TrafficIconItem {
    public int resID;
    public float positionScale;   //显示的相对起始位置
    public MapTrafficIcon trafficIcon;
    public ImageView view;

    public TrafficIconItem(int resID, float positionScale, MapTrafficIcon trafficIcon) {
        this.resID = resID;
        this.positionScale = positionScale;
        this.trafficIcon = trafficIcon;
    }

    /**
     * The constructor leaves view null; it stays null until this is called.
     */
    public void setView(ImageView view) {
        this.view = view;
    }
}
