// Stands in for the recycler-adapter library's base adapter (recycleradapter.BaseRecyclerAdapter):
// the subclass supplies the data rows (count, view type, holder creation and binding); the base
// maps RecyclerView's calls onto them.
package recycleradapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AdapterCreator creator;

    public BaseRecyclerAdapter(AdapterCreator creator) {
        this.creator = creator;
    }

    public abstract int getDataCount();

    public abstract VH createDataViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void bindDataViewHolder(@NonNull VH holder, int position);

    public abstract int getDataViewType(int position);

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getDataViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createDataViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindDataViewHolder((VH) holder, position);
    }
}
