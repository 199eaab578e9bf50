/*
 * Abstract RecyclerView adapter that keeps the item list, maps adapter positions to data positions
 * and sets the click listeners for rows and the optional header. Subclasses create the holders in
 * onCreateViewHolder by checking the view type. Each CommonViewHolder binds its views in its
 * constructor and fills them in fillView. The base calls fillView only for item rows, never for
 * the header.
 */
package com.soldeza.lxqw.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : RecyclerView adapter基类, 可带一个头部
 * <p>
 * With a header, adapter position 0 is the header (view type 101) and the items (102) follow, so
 * item n of mData is at adapter position n + 1. getItem, fillView and onItemClick all take the
 * data position.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerAdapter<T>.CommonViewHolder> {
    /**
     * Subclasses compare the viewType argument of onCreateViewHolder with these two values.
     */
    public static final int TYPE_HEADER = 101;
    public static final int TYPE_ITEM = 102;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * Subclasses may change mData directly, as NewsAdapter does, and must then call
     * notifyDataSetChanged themselves.
     */
    protected List<T> mData = new ArrayList<>();

    private boolean mHasHeader = false;
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);

        void onHeaderClick();

        void onFooterClick();
    }

    public CommonRecyclerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * @param position 数据位置(不含头部)
     */
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for an index at or above mData.size(), so pass the data
        // position, never the adapter position.
        return mData.get(position);
    }

    /**
     * Replaces the items with a copy of data.
     */
    public void setData(List<T> data) {
        // A null argument leaves the list empty.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setHasHeader(boolean hasHeader) {
        // Changes getItemCount without notifying, so the caller must call notifyDataSetChanged
        // afterwards.
        mHasHeader = hasHeader;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * 头部点击, 子类可覆盖
     */
    protected void onClickHeader() {
    }

    private int getHeaderCount() {
        return mHasHeader ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a header and 3 items the count is 4, position 0 is the header and
        // positions 1 to 3 hold items 0 to 2.
        return (mHasHeader && position == 0) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mData.size() + getHeaderCount();
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // The header listener is set again on every bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickHeader();
                    if (mItemClickListener != null) {
                        mItemClickListener.onHeaderClick();
                    }
                }
            });
        } else {
            // With a header, adapter position 2 fills from data item 1.
            holder.fillView(position - getHeaderCount());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the one captured at bind, so a
                    // row that has moved since reports its current index; NO_POSITION, as for a
                    // removed row, is ignored.
                    int adapterPosition = holder.getAdapterPosition();
                    if (mItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(adapterPosition - getHeaderCount());
                    }
                }
            });
        }
    }

    public abstract class CommonViewHolder extends RecyclerView.ViewHolder {

        public CommonViewHolder(View itemView) {
            super(itemView);
            // Fills the subclass's @Bind fields before the subclass constructor body runs, so
            // BannerHolder can use mViewPager right away.
            ButterKnife.bind(this, itemView);
        }

        /**
         * @param position 数据位置(不含头部)
         */
        public abstract void fillView(int position);
    }
}
