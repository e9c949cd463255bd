// Stands in for the common map SDK's TileOverlay interface (x.TileOverlay), as the map adapters implement it.
package x;

import com.didi.common.map.model.TileData;
import java.util.List;

public interface TileOverlay {
    void remove();

    void updateData(List<TileData> dataList);

    String getId();
}
