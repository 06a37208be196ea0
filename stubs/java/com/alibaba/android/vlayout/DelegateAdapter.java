// Stand-in for vlayout (com.alibaba.android.vlayout), written from the app's calls.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several sub-adapters one after the other in one RecyclerView. Positions are mapped to the
 * sub-adapter that holds them. Each (sub-adapter class, its view type) pair gets its own view type,
 * so recycled holders are only handed to sub-adapters of the class that created them. A change
 * announced by a sub-adapter refreshes the whole list.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A section of a DelegateAdapter.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final List<Adapter> adapters = new ArrayList<>();
    private final List<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();
    /** Index = global view type; entries are [sub-adapter class, its view type, latest sub-adapter]. */
    private final List<Object[]> viewTypes = new ArrayList<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
    }

    public void addAdapter(Adapter adapter) {
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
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

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };
        adapter.registerAdapterDataObserver(observer);
        adapters.add(adapter);
        observers.add(observer);
        notifyDataSetChanged();
    }

    /** Removes every sub-adapter. */
    public void clear() {
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).unregisterAdapterDataObserver(observers.get(i));
        }
        adapters.clear();
        observers.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    /** Returns {sub-adapter, position inside it} for a global position. */
    private Object[] find(int position) {
        int start = 0;
        for (Adapter adapter : adapters) {
            int count = adapter.getItemCount();
            if (position < start + count) {
                return new Object[]{adapter, position - start};
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("position " + position + ", item count " + start);
    }

    @Override
    public int getItemViewType(int position) {
        Object[] found = find(position);
        Adapter adapter = (Adapter) found[0];
        int subType = adapter.getItemViewType((Integer) found[1]);
        for (int i = 0; i < viewTypes.size(); i++) {
            Object[] entry = viewTypes.get(i);
            if (entry[0] == adapter.getClass() && (Integer) entry[1] == subType) {
                entry[2] = adapter;
                return i;
            }
        }
        viewTypes.add(new Object[]{adapter.getClass(), subType, adapter});
        return viewTypes.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] entry = viewTypes.get(viewType);
        return ((Adapter) entry[2]).onCreateViewHolder(parent, (Integer) entry[1]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] found = find(position);
        ((Adapter) found[0]).onBindViewHolder(holder, (Integer) found[1]);
    }
}
