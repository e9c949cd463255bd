// Stands in for the common map SDK's vendor map adapter (x.MapAdapter): supplies the map's view.
package x;

import android.view.View;

public interface MapAdapter {
    View getView();
}
