/*
 * Callback reporting a click on a list item with its view and position.
 */
package com.beldatec.europe.adapter;

import android.view.View;

public interface RecyclerOnItemClickListener {

  void onItemClickListener(View v, int pos);
}
