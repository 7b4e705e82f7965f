package com.github.islamkhsh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the unserved library com.github.islamkhsh:CardSliderViewPager (no registry serves
 * any version). A plain ViewPager that shows the pages of a CardSliderAdapter, with only the
 * members the app calls: setAdapter, registerOnPageChangeCallback and unregisterOnPageChangeCallback
 * (ViewPager2's callback type, as the library takes it) and the inherited setCurrentItem.
 */
public class CardSliderViewPager extends ViewPager {

    private final List<ViewPager2.OnPageChangeCallback> pageCallbacks = new ArrayList<>();

    public CardSliderViewPager(@NonNull Context context) {
        this(context, null);
    }

    public CardSliderViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(pageCallbacks)) {
                    callback.onPageSelected(position);
                }
            }
        });
    }

    /** Shows one page per adapter item; the adapter's notify calls redraw the pages. */
    public void setAdapter(CardSliderAdapter<?> adapter) {
        super.setAdapter(adapter == null ? null : new PagesAdapter(adapter));
    }

    public void registerOnPageChangeCallback(@NonNull ViewPager2.OnPageChangeCallback callback) {
        pageCallbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(@NonNull ViewPager2.OnPageChangeCallback callback) {
        pageCallbacks.remove(callback);
    }

    /** Builds each page from the RecyclerView adapter's view holders. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final class PagesAdapter extends PagerAdapter {
        private final RecyclerView.Adapter adapter;

        PagesAdapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getItemCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(container, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            container.addView(holder.itemView);
            return holder;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(((RecyclerView.ViewHolder) object).itemView);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == ((RecyclerView.ViewHolder) object).itemView;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt on every change, so a removed card leaves no stale page behind.
            return POSITION_NONE;
        }
    }
}
