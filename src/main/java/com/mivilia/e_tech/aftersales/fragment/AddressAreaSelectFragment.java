/*
 * A dialog with three linked wheels for choosing a province, a city and a district from a bundled
 * JSON resource. onCreateView parses the resource into nested ordered maps and links each wheel's
 * selection to refill the wheels below it. It then selects the first province, which cascades to
 * that province's first city and district. The province, city and district fields always hold the
 * current choice; onConfirm joins them and passes the result to the host activity.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivilia.e_tech.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Picks province, city and district (from raw/store_areas.json) for an address; the host activity gets
 * "province city district".
 */
public class AddressAreaSelectFragment extends DialogFragment {

    public interface Listener {
        void onAreaSelected(String area);
    }

    WheelPicker wProvince;
    WheelPicker wCity;
    WheelPicker wDistrict;

    /**
     * Province name to city name to the list of district names; LinkedHashMap keeps the JSON's key
     * order, so each wheel lists entries in file order.
     */
    private LinkedHashMap<String, LinkedHashMap<String, List<String>>> areas;
    private String province;
    private String city;
    private String district;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_area_select, container, false);
        ButterKnife.bind(this, view);
        // try-with-resources closes the raw resource stream even if parsing fails.
        try (InputStreamReader reader = new InputStreamReader(getResources().openRawResource(R.raw.store_areas))) {
            areas = new Gson().fromJson(reader,
                    new TypeToken<LinkedHashMap<String, LinkedHashMap<String, List<String>>>>() {
                    }.getType());
        } catch (IOException ignored) {
            // only close() throws this; the areas have already been read
        }
        // Each upper wheel refills the wheels below it, so a province change resets both city and
        // district to their first entries.
        wProvince.setOnItemSelectedListener((p, data, position) -> showProvince((String) data));
        wCity.setOnItemSelectedListener((p, data, position) -> showCity((String) data));
        wDistrict.setOnItemSelectedListener((p, data, position) -> district = (String) data);
        // An empty area file makes provinces.get(0) throw IndexOutOfBoundsException, so the
        // resource must hold at least one province with one city and one district.
        List<String> provinces = new ArrayList<>(areas.keySet());
        wProvince.setData(provinces);
        showProvince(provinces.get(0));
        return view;
    }

    /**
     * Stores the province first, because showCity looks up its districts under the current
     * province.
     */
    private void showProvince(String p) {
        province = p;
        List<String> cities = new ArrayList<>(areas.get(p).keySet());
        wCity.setData(cities);
        wCity.setSelectedItemPosition(0);
        showCity(cities.get(0));
    }

    private void showCity(String c) {
        city = c;
        List<String> districts = areas.get(province).get(c);
        wDistrict.setData(districts);
        wDistrict.setSelectedItemPosition(0);
        // district is assigned directly rather than left to the wheel listener, so confirming
        // without touching the district wheel still yields the first district.
        district = districts.get(0);
    }

    void onCancel() {
        dismiss();
    }

    /**
     * The host activity must implement Listener, or the cast throws ClassCastException; for the
     * choice A, B, C the string passed is "A B C".
     */
    void onConfirm() {
        ((Listener) getActivity()).onAreaSelected(province + " " + city + " " + district);
        dismiss();
    }
}
