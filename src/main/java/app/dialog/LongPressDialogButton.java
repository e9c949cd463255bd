package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.didi.sdk.base.privatelib.R;

public class LongPressDialogButton extends DialogItem{

    public Button button;
    public String text;
    public View.OnClickListener listener;
    public View view;

    @Override
    public View createView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // The view is inflated with viewGroup as its parent. When the parent is non-null, the
        // newly added child of the parent is taken as the button layout.
        view = layoutInflater.inflate(R.layout.view_long_press_dialog_btn, viewGroup);
        if (viewGroup != null) {
            view = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
        }
        button = view.findViewById(R.id.button);
        // Text and listener are read here, so setTextAndListener must run before createView.
        // Calling it afterwards does not change the button.
        button.setText(text);
        button.setOnClickListener(listener);
        return view;
    }
    public void setTextAndListener(String text, View.OnClickListener listener){
        this.text = text;
        this.listener = listener;
    }


}
