/*
 * Implements a tile overlay that ignores its constructor strings and tile data, removes nothing,
 * and reports an empty-string id.
 */
package app.belnelio;

import com.didi.common.map.model.TileData;

import java.util.List;

import x.TileOverlay;

public class EmptyTileOverlay implements TileOverlay {

	public EmptyTileOverlay(String vendorInfo, String vendorContext){
	}
	@Override
	public void remove(){

    }

	@Override
	public void updateData(List<TileData> dataList) {
    }

	@Override
	public String getId() {
        return "";
    }
}
