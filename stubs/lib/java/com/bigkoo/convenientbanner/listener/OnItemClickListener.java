// Stand-in for ConvenientBanner 2.0.x (not served here): told which item of the page list was clicked.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
