/*
 * Feeds a sectioned header list with districts: each district is one section, headed by its
 * country, and each of its cities is one row. The list widget asks numberOfSections and
 * numberOfRows for the shape, then getSectionHeaderView and getRowView for views. Both reuse
 * recycled views through a holder kept in the view's tag. A row tap shows the city in a toast and
 * then passes section and row to an optional listener.
 */
package com.beldatec.europe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.applidium.headerlistview.SectionAdapter;
import com.beldatec.europe.R;
import com.beldatec.europe.entity.District;

import java.util.List;

public class DistrictAdapter extends SectionAdapter {

    public interface DistrictItemClickListener{
        void onItemClickListener(int section,int row);
    }

	Context context;
    DistrictItemClickListener listener;
	List<District> districts;

	/**
	 * Kept private so every instance is built with a context and a district list.
	 */
	@SuppressWarnings("unused")
	private DistrictAdapter(){}

	public DistrictAdapter(Context context,List<District> districts){
		this.context = context;
		this.districts = districts;
	}

	@Override
	public int numberOfSections() {
		return districts.size();
	}
	/**
	 * section 为 -1 时返回 0
	 */
	@Override
	public int numberOfRows(int section) {
		// Any section other than -1 must be a valid index into the district list.
		return section==-1?0:districts.get(section).getCity().size();
	}

	@Override
	public void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long id){
		super.onRowItemClick(parent,view,section,row,id);
		Toast.makeText(context, districts.get(section).getCity().get(row), Toast.LENGTH_SHORT).show();
        if(listener != null){
            listener.onItemClickListener(section,row);
        }
	}

    public void setOnItemClickListener(DistrictItemClickListener listener){
        this.listener = listener;
    }

	@Override
	public View getRowView(int section, int row, View convertView, ViewGroup parent) {
		VHRow vhRow;
		// A new view gets its holder stored as its tag, and a recycled view reuses that holder, so
		// the child lookup runs once per view.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_district_row,null);
			vhRow = new VHRow(convertView);
			convertView.setTag(vhRow);
		}else{
			vhRow = (VHRow) convertView.getTag();
		}
		
		String city = getRowItem(section, row);
		vhRow.tvRow.setText(city);
		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,ViewGroup parent) {
		VHSection vhSection;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_district_section, null);
			vhSection = new VHSection(convertView);
			convertView.setTag(vhSection);
		}else vhSection = (VHSection) convertView.getTag();
		vhSection.tvSection.setText(districts.get(section).getCountry());
		return convertView;
	}

	@Override
	public String getRowItem(int section, int row) {
		// Rows index into the section's city list, so row 2 of section 0 is the third city of the
		// first district.
		return districts.get(section).getCity().get(row);
	}
	@Override
	public boolean hasSectionHeaderView(int section) {
		return true;
	}
	
	class VHSection{

		@InjectView(R.id.tvSection)
		TextView tvSection;
		
		public VHSection(View item) {
			ButterKnife.inject(this,item);
		}
	}
	
	class VHRow{

		@InjectView(R.id.tvRow)
		TextView tvRow;
		
		public VHRow(View item){
			ButterKnife.inject(this,item);
		}
	}
}
