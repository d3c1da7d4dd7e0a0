/*
 * Builds a three-item home page list: a banner header at position 0 and two category rows. Binding
 * the header puts a pager over the shared banner list and starts a Handler-driven auto-scroll
 * loop. Each step shows the current page, advances scroolPage and reposts itself three seconds
 * later. updateBanner refills that same list and keeps the counter in range. Taps on a row's
 * category image reach the registered listener with the row's position.
 */
package com.beldatec.europe.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beldatec.europe.R;
import com.beldatec.europe.entity.Banner;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

	private final int TYPE_HEAD_BINNER = 0;
	private final int TYPE_CONTENT = 1;
    /**
     * Message code for an auto-scroll step; it is the only code the handler acts on.
     */
    private final int SCROOL_INDEX = 1;
    /**
     * Index of the page the next scroll step will show; it is shared across binds and is not reset
     * when the header is rebound.
     */
    private int scroolPage = 0;

	private Context context;
	FragmentManager fragmentManager;
    private final List<Banner> bannerList;
	private HomePageBannerAdapter homePageBanner;
    private OnHomePageItemClickListener onHomePageItemClickListener;

	public HomePageAdapter(Context context,FragmentManager fm,List<Banner> bannerList){
		this.context=context;
		this.fragmentManager =fm;
		this.bannerList = bannerList;
	}

    @Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder ;
        if(viewType == TYPE_HEAD_BINNER){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_page_header,parent,false);
            holder = new HeaderViewHolder(v);
        }else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_page,parent,false);
            v.setOnClickListener(this);
            holder = new ViewHolder(v);
            ((ViewHolder) holder).ivCategory.setOnClickListener(this);
        }
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if(viewType == TYPE_HEAD_BINNER){
            HeaderViewHolder holder = (HeaderViewHolder)viewHolder;
            bindBanner(holder);
        }else if(viewType == TYPE_CONTENT){
            ViewHolder holder = (ViewHolder)viewHolder;
            bindContent(holder,position);
        }
	}

    /**
     * Runs on the thread that creates the adapter; each SCROOL_INDEX message carries the header
     * holder to scroll next.
     */
    private  Handler handlerAutoScroll = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case SCROOL_INDEX:
					HeaderViewHolder viewHolder = (HeaderViewHolder) msg.obj;
					startAutoScroll(viewHolder);
					break;
			}
		}
	};

	/**
	 * With three banners the counter goes 0, 1, 2, then wraps: each call shows page scroolPage,
	 * adds one, and resets to 0 on reaching 3.
	 */
	private void startAutoScroll(HeaderViewHolder holder) {
		holder.pager.setCurrentItem(scroolPage, true);
		scroolPage++;
        // With an empty banner list the counter becomes 1 and never equals the size, so it keeps
        // growing until updateBanner brings it back.
        if(scroolPage == bannerList.size()) scroolPage = 0;
		Message msg = new Message();
		msg.what = SCROOL_INDEX;
		msg.obj = holder;
		// Dropping any pending step before posting keeps a single loop running, even when
		// bindBanner restarts it on a rebind.
		handlerAutoScroll.removeMessages(SCROOL_INDEX);
        handlerAutoScroll.sendMessageDelayed(msg,3000);
	}

    private void bindBanner(HeaderViewHolder holder) {

		// A new pager adapter is made on every bind but wraps the same bannerList, so later
		// updates reach it through notifyDataSetChanged.
		homePageBanner = new HomePageBannerAdapter(context,bannerList);
		holder.pager.setAdapter(homePageBanner);
		holder.indicator.setViewPager(holder.pager);
		startAutoScroll(holder);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		// The pending step holds the header, so it is dropped when the list lets this adapter go.
		handlerAutoScroll.removeMessages(SCROOL_INDEX);
	}

	public void updateBanner(List<Banner> list) {
		// The list is mutated in place because the pager adapter holds this same list
		// instance; banners that arrive before the first header bind are shown by that bind.
		bannerList.clear();
		bannerList.addAll(list);
		// Keeps the next page index valid after the list shrinks, e.g. a counter of 4 with two new
		// banners goes back to 0.
		if(scroolPage >= bannerList.size()) scroolPage = 0;
		if(homePageBanner != null) {
			homePageBanner.notifyDataSetChanged();
		}
	}


	private void bindContent(ViewHolder holder,int position){
        holder.ivCategory.setTag(holder);
        // Position 1 is the shopping row; the only other content position, 2, is the food row.
        if(position == 1){
            holder.ivCategory.setImageResource(R.drawable.home_shopping);
            holder.tvLeftTag.setText("购物");
        }else {
            holder.ivCategory.setImageResource(R.drawable.home_food);
            holder.tvLeftTag.setText("美食");
        }
	}

	@Override
	public int getItemCount() {
		// The header plus two category rows, whatever the banner count.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		if(position == 0) return TYPE_HEAD_BINNER;
		else return TYPE_CONTENT;
	}

    @Override
    public void onClick(View v) {
        // Only the category image reaches the listener, which must be set before a tap since it is
        // called without a null check.
        if(v.getId() == R.id.ivCategory){
            ViewHolder holder = (ViewHolder) v.getTag();
            int position = holder.getPosition();
            onHomePageItemClickListener.onItemClickListener(v,position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.ivCategory)
        ImageView ivCategory;
        @InjectView(R.id.tvLeftTag)
        TextView tvLeftTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }

	public static class HeaderViewHolder extends RecyclerView.ViewHolder{
		@InjectView(R.id.pager)
		ViewPager pager;
		@InjectView(R.id.indicator)
		CirclePageIndicator indicator;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this,itemView);
		}
	}

    public interface OnHomePageItemClickListener{
        void onItemClickListener(View view,int position);
    }
    public void setOnHomePageItemClickListener(OnHomePageItemClickListener listener){
        this.onHomePageItemClickListener = listener;
    }
}
