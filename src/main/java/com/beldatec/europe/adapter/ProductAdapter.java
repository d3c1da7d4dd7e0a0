/*
 * Shows a list of products in a RecyclerView, with one extra row at the end that holds a load-more
 * button and a progress wheel. Content rows show each product's name, a discount badge when it has
 * coupons, a line of dish or goods names picked by the list's product type, its distance and its
 * first image loaded through Picasso. A card click goes to the item listener with the row
 * position; a click on the bottom button switches that row to its loading state and calls the
 * load-more listener, and the caller then reports the outcome through showLoadMore.
 */
package com.beldatec.europe.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beldatec.europe.R;
import com.beldatec.europe.entity.Dish;
import com.beldatec.europe.entity.Food;
import com.beldatec.europe.entity.Good;
import com.beldatec.europe.entity.Product;
import com.beldatec.europe.entity.ProductType;
import com.beldatec.europe.entity.Shop;
import com.beldatec.europe.internet.Urls;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

  /**
   * Only positions 0 to 2 fade in, and only while updateItem has turned animateItems on.
   */
  private static final int ANIMATED_ITEMS_COUNT = 3;
  private final int TYPE_CONTENT = 0;
  private final int TYPE_BOTTOM = 1;
  private List<Product> list;
  private OnProductItemClickListener itemClickListener;
  private DisplayImageOptions options;
  private boolean animateItems = false;
  /**
   * Highest position that has already faded in, so a row rebound after scrolling back does not
   * fade again; starting at -1 lets position 0 qualify.
   */
  private int lastAnimatedPosition = -1;
  private Context context;
  /**
   * Kept so showLoading and showLoadMore can change the bottom row outside binding; null until
   * that row is first created, and replaced each time a new bottom holder is made.
   */
  private VHBottom vhBottom;
  private OnLoadMoreListener loadMoreListener;
  private final ProductType productType;

  public ProductAdapter(Context context, List<Product> list, ProductType type) {
    this.context = context;
    this.list = list;
    productType = type;
    iniImageLoader();
  }

  private void iniImageLoader() {
    options = new DisplayImageOptions.Builder()
        .resetViewBeforeLoading(false)
        .cacheOnDisc(true)
        .cacheInMemory(false)
        .considerExifParams(false)
        .showImageOnFail(R.drawable.img_default)
        .showImageOnLoading(R.drawable.img_default)
        .build();
  }

  @Override public int getItemViewType(int position) {
    // The position one past the last product is the bottom row: with 5 products, position 5 is
    // TYPE_BOTTOM and 0 to 4 are content.
    return position == list.size() ? TYPE_BOTTOM : TYPE_CONTENT;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder vh;
    if (viewType == TYPE_CONTENT) {
      View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
      // The adapter itself listens to every card; onClick gets back to the holder through the tag
      // set in bindVHContent.
      vh = new VHContent(view);
      ((VHContent) vh).cardView.setOnClickListener(this);
    } else if (viewType == TYPE_BOTTOM) {
      Log.d(ProductAdapter.class.getSimpleName(), "onCreateViewHolder Bottom");
      View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom, parent, false);
      vh = vhBottom = new VHBottom(view);
      vhBottom.btnLoadMore.setOnClickListener(this);
    } else {
      throw new RuntimeException(
          "there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }
    return vh;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof VHContent) {
      bindVHContent((VHContent) holder, position);
    } else if (holder instanceof VHBottom) {
      bindVHBottom((VHBottom) holder);
    }
  }

  private void bindVHBottom(VHBottom holder) {
    holder.btnLoadMore.setVisibility(View.VISIBLE);
    // Starts the button 30 pixels lower at 0.3 alpha, then slides it up and fades it in over 500
    // ms each time the row is bound.
    holder.btnLoadMore.setTranslationY(30);
    holder.btnLoadMore.setAlpha(0.3f);
    holder.btnLoadMore.animate().alpha(1).translationY(0).setDuration(500).start();
  }

  private void bindVHContent(VHContent holder, int position) {
    runEnterAnimation(holder.itemView, position);
    // The tag lets onClick map a clicked card to its holder and so to its position.
    holder.cardView.setTag(holder);
    Product product = list.get(position);
    holder.tvTitle.setText(product.getName());
    // INVISIBLE rather than GONE keeps the badge's space, so rows with and without coupons lay out
    // alike.
    holder.tvDiscount.setVisibility((product.getCoupons() != null && product.getCoupons().size() > 0)?View.VISIBLE:View.INVISIBLE);
    // food lists show places with their dishes, everything else is a shop with goods
    if(productType.getType() == ProductType.TYPE_FOOD){
      String str = "";
      // The cast requires every product in a food list to be a Food, and in any other list a Shop;
      // otherwise it throws ClassCastException.
      Food food = (Food)product;
      for(Dish dish:food.getDishes()){
        // Each name is followed by a space: dishes A and B give "A B ", and an empty list leaves
        // the text empty.
        str += dish.getDishes() + " ";
      }
      holder.tvGoods.setText(str);
    }else{
      String str = "";
      Shop shop = (Shop)product;
      for(Good good:shop.getGoods()){
        str += good.getGta() + " ";
      }
      holder.tvGoods.setText(str);
    }
    holder.tvDistance.setText(String.valueOf(product.getDis()));
    // With no images only Urls.HOST is requested; the default drawable shows while loading and on
    // error.
    String imgPath = "";
    if(product.getImgs() != null && product.getImgs().size() > 0){
      imgPath = product.getImgs().get(0);
    }
    Picasso.with(context).load(Urls.HOST+imgPath).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(holder.ivPreview);
  }

  private void runEnterAnimation(View view, int position) {
    // No fade when animation is off or the row is at position 3 or later.
    if (!animateItems || position >= ANIMATED_ITEMS_COUNT) {
      return;
    }
    if (position > lastAnimatedPosition) {
      lastAnimatedPosition = position;
      view.setAlpha(0.3f);
      view.animate().alpha(1).setDuration(500).start();
    }
  }

  /**
   * Rebinds every row with the new animation setting; lastAnimatedPosition is kept, so rows that
   * faded before stay still.
   */
  public void updateItem(boolean animated) {
    this.animateItems = animated;
    this.notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnProductItemClickListener listener) {
    itemClickListener = listener;
  }

  public void setOnLoadMoreListener(OnLoadMoreListener listener) {
    loadMoreListener = listener;
  }

  @Override public int getItemCount() {
    // An empty list gives no rows at all, not even the bottom one; otherwise one extra is added,
    // so 4 products give 5 rows.
    return list.size() == 0 ? 0 : list.size() + 1;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.item_card:
        int itemPosition = ((VHContent) v.getTag()).getPosition();
        // Both listeners must be set before their clicks can happen, since they are called without
        // a null check.
        itemClickListener.onItemClickListener(v, itemPosition);
        break;
      case R.id.btnLoadMore:
        showLoading();
        loadMoreListener.onLoadMoreStart();
        break;
    }
  }

  /**
   * Puts the bottom row into its loading state by hiding the button and showing the wheel; does
   * nothing before that row exists.
   */
  private void showLoading() {
    if (vhBottom != null) {
      vhBottom.cvLoadMore.setVisibility(View.VISIBLE);
      vhBottom.btnLoadMore.setVisibility(View.INVISIBLE);
      vhBottom.pbLoading.setVisibility(View.VISIBLE);
    }
  }

  public void showLoadMore(boolean nodata) {
    if (vhBottom != null) {
      vhBottom.btnLoadMore.setVisibility(View.VISIBLE);
      // With nodata the button stays visible but disabled with the end-of-list label; otherwise it
      // is re-enabled with the load-more label. Both cases hide the wheel that showLoading showed.
      if (nodata) {
        vhBottom.btnLoadMore.setEnabled(false);
        vhBottom.btnLoadMore.setText("到底了");
        vhBottom.pbLoading.setVisibility(View.INVISIBLE);
      } else {
        vhBottom.btnLoadMore.setEnabled(true);
        vhBottom.btnLoadMore.setText("查看更多");
        vhBottom.cvLoadMore.setVisibility(View.VISIBLE);
        vhBottom.pbLoading.setVisibility(View.INVISIBLE);
      }
    }
  }

  public void clearButterKnife() {
    ButterKnife.reset(this);
  }

  public interface OnProductItemClickListener {
    void onItemClickListener(View view, int position);
  }

  public interface OnLoadMoreListener {
    void onLoadMoreStart();

    void onLoadMoreComplete(boolean nodata);
  }

  /**
   * One product row; its fields are filled from the row layout in the constructor, so they are
   * usable once the holder is built.
   */
  class VHContent extends RecyclerView.ViewHolder {

    @InjectView(R.id.item_card) CardView cardView;
    @InjectView(R.id.ivPreview) ImageView ivPreview;
    @InjectView(R.id.item_tv_title) TextView tvTitle;
    @InjectView(R.id.item_tv_goods) TextView tvGoods;
    @InjectView(R.id.tvDistance) TextView tvDistance;
    @InjectView(R.id.tvDiscount) TextView tvDiscount;

    public VHContent(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }
  }

  class VHBottom extends RecyclerView.ViewHolder {

    @InjectView(R.id.cvLoadMore) CardView cvLoadMore;
    @InjectView(R.id.btnLoadMore) Button btnLoadMore;
    @InjectView(R.id.pbLoading) ProgressWheel pbLoading;

    public VHBottom(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }
  }
}
