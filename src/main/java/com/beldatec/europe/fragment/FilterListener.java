/*
 * Callback that receives a tapped filter item as a string array.
 */
package com.beldatec.europe.fragment;

public interface FilterListener {
	void onFilterItemClick(String[] object);
}
