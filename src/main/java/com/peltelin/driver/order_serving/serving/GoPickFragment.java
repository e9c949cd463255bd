package com.peltelin.driver.order_serving.serving;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.viewcontroller.BaseViewController;

/**
 * The serving page's pick-up / send-off fragment: hosts the page's map, cards and bottom bar
 * (BaseViewController) and passes its lifecycle to their presenters (GoPickPresenter).
 */
public class GoPickFragment extends Fragment {

    public BaseViewController viewController;
    public GoPickPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(R.id.map_layout);
        presenter = new GoPickPresenter(requireActivity());
        viewController = new BaseViewController(requireActivity(), requireActivity().getSupportFragmentManager());
        viewController.bindView(view, presenter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        viewController.onDestroy();
        presenter.onDestroy();
        super.onDestroyView();
    }
}
