// Stand-in for the generated view binding of the SFC travel confirm dialog (title bar with close
// button, car list, seat title and grid, bottom bar with the confirm button).
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TravelConfirmBinding {
    private final LinearLayout root;
    public final Title layoutTitle;
    public final RecyclerView rvCarList;
    public final TextView tvSeatTitle;
    public final RecyclerView rvSeatList;
    public final Bottom layoutBottom;

    public static final class Title {
        public final ImageView ivClose;
        public final TextView tvTitle;

        Title(LinearLayout parent) {
            ivClose = new ImageView(parent.getContext());
            tvTitle = new TextView(parent.getContext());
            parent.addView(ivClose);
            parent.addView(tvTitle);
        }
    }

    public static final class Bottom {
        public final TextView tvConfirm;

        Bottom(LinearLayout parent) {
            tvConfirm = new TextView(parent.getContext());
            parent.addView(tvConfirm);
        }
    }

    private TravelConfirmBinding(LinearLayout root) {
        this.root = root;
        layoutTitle = new Title(root);
        rvCarList = new RecyclerView(root.getContext());
        root.addView(rvCarList);
        tvSeatTitle = new TextView(root.getContext());
        root.addView(tvSeatTitle);
        rvSeatList = new RecyclerView(root.getContext());
        root.addView(rvSeatList);
        layoutBottom = new Bottom(root);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static TravelConfirmBinding inflate(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        return new TravelConfirmBinding(root);
    }
}
