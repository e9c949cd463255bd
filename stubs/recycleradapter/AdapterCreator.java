// Stands in for the recycler-adapter library's creator (recycleradapter.AdapterCreator): what a
// screen hands its BaseRecyclerAdapter; here it only supplies the layout inflater's context.
package recycleradapter;

import android.content.Context;

public interface AdapterCreator {
    Context getContext();
}
