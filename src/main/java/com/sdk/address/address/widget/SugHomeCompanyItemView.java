package com.sdk.address.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.address.R;

/**
 * One home/company item of the common-address card: its address text (or hint) and a "more" button.
 */
public class SugHomeCompanyItemView extends LinearLayout {

    public interface OnItemClickListener {
        void onClickItem();

        void onClickMore();
    }

    private final TextView contentView;
    private final TextView moreView;

    public SugHomeCompanyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_sug_home_company_item, this);
        contentView = findViewById(R.id.sug_home_company_content);
        moreView = findViewById(R.id.sug_home_company_more);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        setOnClickListener(v -> listener.onClickItem());
        moreView.setOnClickListener(v -> listener.onClickMore());
    }
}
