package com.kakao.topsales.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.Building;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened from the last row of the delay home's building drawer, under request code 100. Lists the
 * signed-in user's buildings by title; a tap makes that building the current one and returns
 * RESULT_OK.
 */
public class ActivityCityList extends Activity implements AdapterView.OnItemClickListener {

    private List<Building> buildings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        if (AppUtils.getCurrentUser() != null && AppUtils.getCurrentUser().getBuildingList() != null) {
            buildings = AppUtils.getCurrentUser().getBuildingList();
        }
        List<String> titles = new ArrayList<>();
        for (Building building : buildings) {
            titles.add(building.getF_Title());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SessionCache.getInstance().saveBuilding(this, buildings.get(position));
        setResult(RESULT_OK);
        finish();
    }
}
