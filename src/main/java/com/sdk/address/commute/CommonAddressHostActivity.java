package com.sdk.address.commute;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.sdk.address.commute.container.CommonAddressContainer;
import com.sdk.address.commute.container.CommonAddressContainerBase;
import com.sdk.address.commute.container.InfoGatheringContainer;
import com.sdk.poibase.AddressParam;

import dialog.LoadingDialog;
import host.HostContainerContract;

/**
 * Hosts one page container: the common addresses (CommonAddressContainer) or, with
 * EXTRA_CONTAINER = CONTAINER_INFO, the commute info gathering page (InfoGatheringContainer).
 */
public class CommonAddressHostActivity extends FragmentActivity implements HostContainerContract.HostActivity {
    public static final String EXTRA_ADDRESS_PARAM = "address_param";
    public static final String EXTRA_CONTAINER = "container";
    public static final String CONTAINER_INFO = "info";

    public CommonAddressContainerBase container;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddressParam<?, ?> param = (AddressParam<?, ?>) getIntent().getSerializableExtra(EXTRA_ADDRESS_PARAM);
        if (param == null) {
            param = new AddressParam<>();
        }
        LinearLayout parent = new LinearLayout(this);
        parent.setOrientation(LinearLayout.VERTICAL);
        container = CONTAINER_INFO.equals(getIntent().getStringExtra(EXTRA_CONTAINER))
                ? new InfoGatheringContainer(this) : new CommonAddressContainer(this);
        container.onCreateView(getLayoutInflater(), parent, param);
        setContentView(parent);
    }

    @Override
    public void showLoading(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showLoading(cancelable);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.release();
            loadingDialog = null;
        }
    }

    @Override
    public void finishHost() {
        finish();
    }

    /** The presenter has already told the user; the host keeps the page open either way. */
    @Override
    public void onSyncResult(Object container, boolean success) {
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        container.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!container.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        container.onDestroyView();
        hideLoading();
        super.onDestroy();
    }
}
