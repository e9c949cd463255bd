/*
 * Adds a fixed gap above the first item and below the last item of a RecyclerView and leaves the
 * items between them without extra offsets; the gap is converted from dp to pixels once, in the
 * constructor.
 */
package app.msgcenter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.tools.utils.ViewScaleUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacingPx;

    public static final int SPACING_DP = 5; // 头尾 padding dp

    public SpacingItemDecoration(Context context) {
        spacingPx = ViewScaleUtils.dpToPx(SPACING_DP);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Without an adapter the count is 0, so the last-item check compares against -1.
        int itemCount = (parent.getAdapter() != null) ? parent.getAdapter().getItemCount() : 0;
        int position = parent.getChildAdapterPosition(view);

        // A list with one item gets only the top gap, because the first-position branch is checked
        // first and the last-item branch is then skipped.
        if (position == 0) {
            // 第一个位置，添加顶部间距
            outRect.top = spacingPx;
        } else if (position == itemCount - 1) {
            // 最后一个位置，添加底部间距
            outRect.bottom = spacingPx;
        }
    }
}
