// Stand-in for the kf pay SDK's pay method list: one row per method, the selected one marked; a
// tap selects the row and tells the listener.
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.onecar.view.listener.OnPayMethodClickListener;

import java.util.ArrayList;
import java.util.List;

public class UniversalPayThirdView extends LinearLayout {
    private final List<UniversalPayItemModel> items = new ArrayList<>();
    private OnPayMethodClickListener listener;

    public UniversalPayThirdView(Context context) {
        this(context, null);
    }

    public UniversalPayThirdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnPayMethodClickListener(OnPayMethodClickListener l) {
        listener = l;
    }

    public void updatePayItems(List<UniversalPayItemModel> models) {
        items.clear();
        items.addAll(models);
        removeAllViews();
        for (UniversalPayItemModel m : models) {
            TextView row = new TextView(getContext());
            row.setText((m.isSelected ? "\u2713 " : "") + m.name);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPayMethodClick(m.id, m);
                }
            });
            addView(row);
        }
    }

    /** The selected method's id, or 0. */
    public int getSelectId() {
        for (UniversalPayItemModel m : items) {
            if (m.isSelected) {
                return m.id;
            }
        }
        return 0;
    }
}
