/*
 * Caches map elements per category code in a concurrent map, with each code holding one CacheEntry
 * made of a list and optional data. Writers replace a code's whole entry, either with a list or
 * with a single element wrapped in a one-item list. Readers fetch the list, the data, or an
 * element by position, optionally narrowed to ElementRecord or hundredtwelvepuaoz_2. Null codes
 * are ignored or answered with null rather than passed to the map, which rejects null keys.
 */
package app.layout;

import androidx.annotation.Nullable;

import com.didi.common.map.model.hundredtwelvepuaoz_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import element.MapElement;
import record.ElementRecord;

public class ElementCache {
    
    public Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

    public void clear() {
        entries.clear();
    }

    public List<MapElement> getElements(String categoryCode) {
        if (categoryCode == null) {
            return null;
        }
        CacheEntry entry = entries.get(categoryCode);
        // An entry whose list is empty reads as absent, so callers get null rather than an empty
        // list.
        if (entry == null || entry.elements == null || entry.elements.isEmpty()) {
            return null;
        }
        return entry.elements;
    }

    public void putElements(String categoryCode, List<MapElement> elements, Object data) {
        // Null or empty lists are not stored and leave any existing entry in place.
        if (categoryCode != null && elements != null && !elements.isEmpty()) {
            entries.put(categoryCode, new CacheEntry(elements, data));
        }
    }

    public ElementRecord getRecordAt(String categoryCode, int index) {
        MapElement element = findRecordAt(categoryCode, index);
        // Returns null when there is no element at that index or it is not an ElementRecord.
        return element instanceof ElementRecord ? (ElementRecord) element : null;
    }

    public ElementRecord getRecord(String categoryCode) {
        MapElement element = getFirst(categoryCode);
        return element instanceof ElementRecord ? (ElementRecord) element : null;
    }

    public Set<String> getKeys() {
        // Returns a live view of the keys, so later puts and removals show through it.
        return entries.keySet();
    }

    public hundredtwelvepuaoz_2 getOverlay(String categoryCode) {
        MapElement element = getFirst(categoryCode);
        return element instanceof hundredtwelvepuaoz_2 ? (hundredtwelvepuaoz_2) element : null;
    }

    public Map<String, CacheEntry> copyEntries() {
        // Takes a shallow snapshot: the map is copied, but the CacheEntry objects are shared.
        return new HashMap<>(entries);
    }

    public boolean contains(String categoryCode) {
        return categoryCode != null && entries.containsKey(categoryCode);
    }

    public CacheEntry getEntry(String categoryCode) {
        return categoryCode != null ? entries.get(categoryCode) : null;
    }

    public hundredtwelvepuaoz_2 getOverlayAt(String categoryCode, int index) {
        MapElement element = findRecordAt(categoryCode, index);
        return element instanceof hundredtwelvepuaoz_2 ? (hundredtwelvepuaoz_2) element : null;
    }

    public Object getData(String categoryCode) {
        if (categoryCode == null) {
            return null;
        }
        CacheEntry entry = entries.get(categoryCode);
        return entry != null ? entry.data : null;
    }

    public void putRecord(String categoryCode, MapElement element) {
        putRecordWithData(categoryCode, element, null);
    }

    public MapElement getFirst(String categoryCode) {
        return findRecordAt(categoryCode, 0);
    }

    public void putRecordWithData(String categoryCode, MapElement element, Object data) {
        if (categoryCode != null && element != null) {
            List<MapElement> elements = new ArrayList<>(1);
            elements.add(element);
            // Replaces any previous list for the code, so its earlier elements are lost.
            entries.put(categoryCode, new CacheEntry(elements, data));
        }
    }

    @Nullable
    public MapElement findRecordAt(String categoryCode, int index) {
        if (categoryCode == null) {
            return null;
        }
        CacheEntry entry = entries.get(categoryCode);
        // An out-of-range index, such as 1 for a one-item list, gives null instead of throwing.
        if (entry == null || entry.elements == null || entry.elements.isEmpty() 
                || index < 0 || index >= entry.elements.size()) {
            return null;
        }
        return entry.elements.get(index);
    }

    public int size() {
        return entries.size();
    }

    public void remove(String categoryCode) {
        if (categoryCode != null) {
            entries.remove(categoryCode);
        }
    }
}
