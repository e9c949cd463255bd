package app.safety.seat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ag.FragmentCloser;

/**
 * The shoot-require page over the capture screen: its title (the status text), the message and
 * the extra data of the capture step; a tap closes it.
 */
public class UploadPreviewFragment extends Fragment {
    static final String ARG_MESSAGE = "message";
    static final String ARG_STATUS = "status";
    static final String ARG_EXTRA = "extra";
    static final String ARG_INDEX = "index";

    public static UploadPreviewFragment newInstance(String message, String status, String extra, int index) {
        UploadPreviewFragment fragment = new UploadPreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_STATUS, status);
        args.putString(ARG_EXTRA, extra);
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        for (String key : new String[]{ARG_STATUS, ARG_MESSAGE, ARG_EXTRA}) {
            String text = args.getString(key);
            if (text != null) {
                TextView line = new TextView(inflater.getContext());
                line.setText(text);
                page.addView(line);
            }
        }
        page.setOnClickListener(v -> FragmentCloser.closeFragment(this));
        return page;
    }
}
