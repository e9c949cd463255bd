package com.sdk.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.address.util.AddressParamUtils;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.address.AddressNavigator;
import city.select.CityViewHolder;
import city.select.Item;
import databinding.ItemCityBinding;
import model.CityModel;
import df0.HttpCallback;
import poi.homecompany.HomeCompanyRepository;

/**
 * The address picker: a search box and the POIs the POI server answers, or (city mode) the city
 * list of CityViewHolder rows; a tap returns the pick to the caller (EXTRA_RESULT_POI, or
 * result_city_data from CityViewHolder) and closes the page.
 */
public class AddressPickerActivity extends Activity {
    public static final String EXTRA_MODE = "address_mode";
    public static final String EXTRA_PARAM = "address_param";
    public static final String EXTRA_SUG = "address_sug";
    public static final String EXTRA_TITLE = "address_title";
    public static final String EXTRA_THEME = "address_theme";
    public static final String EXTRA_RESULT_POI = "ExtraAddressResult";
    public static final int MODE_ADDRESS = 1;
    public static final int MODE_POI = 2;
    public static final int MODE_CITY = 3;

    public EditText searchView;
    public ListView listView;
    public RecyclerView cityList;
    final List<CityModel> cities = new ArrayList<>();
    final List<Object> items = new ArrayList<>();
    ArrayAdapter<String> adapter;
    private int mode;
    private DidiAddressTheme theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_POI);
        theme = (DidiAddressTheme) getIntent().getSerializableExtra(EXTRA_THEME);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (theme != null && theme.defaultBackgroundColor != 0) {
            root.setBackgroundColor(theme.defaultBackgroundColor);
        }
        searchView = new EditText(this);
        searchView.setSingleLine(true);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        Object param = getIntent().getSerializableExtra(EXTRA_PARAM);
        if (param instanceof PoiSelectParam) {
            searchView.setHint(((PoiSelectParam<?, ?>) param).searchHint);
        }
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        root.addView(searchView);
        if (mode == MODE_CITY) {
            cityList = new RecyclerView(this);
            cityList.setLayoutManager(new LinearLayoutManager(this));
            cityList.setAdapter(new RecyclerView.Adapter<CityViewHolder>() {
                @Override
                public CityViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                    return new CityViewHolder(ItemCityBinding.inflate(getLayoutInflater(), parent, false));
                }

                @Override
                public void onBindViewHolder(CityViewHolder holder, int position) {
                    holder.bind(new Item(cities.get(position)), position);
                }

                @Override
                public int getItemCount() {
                    return cities.size();
                }
            });
            root.addView(cityList);
        } else {
            root.addView(listView);
        }
        setContentView(root);
        setResult(RESULT_CANCELED);
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString());
            return true;
        });
        listView.setOnItemClickListener((parent, view, position, id) -> pick(items.get(position)));
        if (mode == MODE_CITY) {
            fetchCities(null);
        }
    }

    void search(String query) {
        HashMap<String, Object> params = AddressParamUtils.buildRequestParams(this, null);
        params.put("query", query);
        Object param = getIntent().getSerializableExtra(EXTRA_PARAM);
        if (param instanceof PoiSelectParam) {
            params.put("city_id", ((PoiSelectParam<?, ?>) param).city_id);
        } else if (param instanceof AddressParam && ((AddressParam) param).currentAddress != null) {
            params.put("city_id", ((AddressParam) param).currentAddress.city_id);
        }
        if (mode == MODE_CITY) {
            fetchCities(query);
            return;
        }
        df0.PoiHttp.post("poiservice/textsearch", params,
                new TypeToken<ArrayList<RpcPoiBaseInfo>>() {}.getType(), listCallback());
    }

    void fetchCities(String query) {
        HashMap<String, Object> params = AddressParamUtils.buildRequestParams(this, null);
        params.put("query", query);
        df0.PoiHttp.post("poiservice/cities", params, new TypeToken<ArrayList<CityModel.CityAddress>>() {}.getType(),
                this.<CityModel.CityAddress>listCallback());
    }

    private <T> HttpCallback<ArrayList<T>> listCallback() {
        return new HttpCallback<ArrayList<T>>() {
            @Override
            public void onSuccess(ArrayList<T> result) {
                runOnUiThread(() -> show(result));
            }

            @Override
            public void onFail(IOException e) {
                runOnUiThread(() -> show(null));
            }
        };
    }

    void show(List<?> result) {
        if (mode == MODE_CITY) {
            cities.clear();
            if (result != null) {
                for (Object o : result) {
                    cities.add(new CityModel((CityModel.CityAddress) o));
                }
            }
            cityList.getAdapter().notifyDataSetChanged();
            return;
        }
        items.clear();
        adapter.clear();
        if (result != null) {
            for (Object o : result) {
                items.add(o);
                adapter.add(((RpcPoiBaseInfo) o).displayname);
            }
        }
        adapter.notifyDataSetChanged();
    }

    void pick(Object item) {
        Intent data = new Intent();
        RpcPoi poi = new RpcPoi((RpcPoiBaseInfo) item);
        data.putExtra(EXTRA_RESULT_POI, poi);
        // Setting home (3) or company (4) saves the pick, so the caller's local reload shows it.
        Object param = getIntent().getSerializableExtra(EXTRA_PARAM);
        PoiSelectParam<?, ?> select = param instanceof PoiSelectParam ? (PoiSelectParam<?, ?>) param : null;
        if (select != null && (select.addressType == 3 || select.addressType == 4)) {
            HomeCompanyRepository.getInstance(this).updateAddress(select, poi, null);
            if (select.toastTextRes != 0) {
                Toast.makeText(this, select.toastTextRes, Toast.LENGTH_SHORT).show();
            }
        }
        setResult(AddressNavigator.RESULT_ADDRESS, data);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        if (theme != null && theme.exitPageAnim != 0) {
            overridePendingTransition(0, theme.exitPageAnim);
        }
    }
}
