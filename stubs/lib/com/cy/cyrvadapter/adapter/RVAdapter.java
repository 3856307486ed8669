/*
 * Stand-in for the CYRVAdapter library (com.cy.cyrvadapter.adapter), which no registry here
 * serves: a RecyclerView adapter over the caller's own list, and its view holder.
 */
package com.cy.cyrvadapter.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RVAdapter<T> extends RecyclerView.Adapter<RVAdapter.RVViewHolder> {

    protected final List<T> list_bean;

    public RVAdapter(List<T> list_bean) {
        this.list_bean = list_bean;
    }

    public abstract int getItemLayoutID(int position, T bean);

    public abstract void onItemClick(int position, T bean);

    /** Removes the row from the list it was given and from the screen. */
    public void remove(int position) {
        list_bean.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list_bean.size() - position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutID(position, list_bean.get(position));
    }

    @Override
    public int getItemCount() {
        return list_bean.size();
    }

    public static class RVViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public RVViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }

        public RVViewHolder setText(int viewId, CharSequence text) {
            TextView view = getView(viewId);
            view.setText(text);
            return this;
        }

        public RVViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
            return this;
        }
    }
}
