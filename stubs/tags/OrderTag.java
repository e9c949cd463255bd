// Stand-in for the tag SDK's OrderTag: one tag of an order as the server sends it (no fields read).
package tags;

import java.io.Serializable;

public class OrderTag implements Serializable {
}
