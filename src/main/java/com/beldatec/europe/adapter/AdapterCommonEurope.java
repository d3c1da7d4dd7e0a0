/*
 * Turns saved places into single-line rows on the platform's simple_list_item_1 layout.
 */
package com.beldatec.europe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beldatec.europe.entity.CommonEurope;

import java.util.List;

/**
 * 收藏列表: 每行显示名字、国家和城市
 */
public class AdapterCommonEurope extends ArrayAdapter<CommonEurope> {

    public AdapterCommonEurope(Context context, List<CommonEurope> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        CommonEurope item = getItem(position);
        // For example, name "Louvre", country "France" and city "Paris" give "Louvre  France
        // Paris", with two spaces after the name and one before the city; a null field is printed
        // as "null".
        view.setText(item.getName() + "  " + item.getCountry() + " " + item.getCity());
        return view;
    }
}
