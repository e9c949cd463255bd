package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/** One item of a dialog, which makes its own view. */
public abstract class DialogItem {

    public abstract View createView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup);
}
