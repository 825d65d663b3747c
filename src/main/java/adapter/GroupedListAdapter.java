/*
 * Flattens a map of groups into one list of children and shows each child as one RecyclerView row;
 * the group keys never become rows. resetGroups rebuilds that list, and the framework's create and
 * bind calls are passed on to the two abstract hooks.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** A list of groups shown as one row per child, in group order. */
public abstract class GroupedListAdapter<P, C> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept for subclasses to inflate their rows in onCreateDefaultViewHolder.
     */
    public LayoutInflater mInflater;
    private final List<C> mChildren = new ArrayList<>();

    public GroupedListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Children are appended in the map's iteration order, which for a LinkedHashMap is insertion
     * order: groups {A:[a1,a2], B:[b1]} give rows a1, a2, b1. An empty map leaves zero rows.
     */
    public void resetGroups(LinkedHashMap<P, List<C>> groups, List<P> titles) {
        mChildren.clear();
        for (List<C> children : groups.values()) {
            mChildren.addAll(children);
        }
        notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, C item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Looks the child up by adapter position, so the position must be below getItemCount.
        onBindViewHolder(holder, mChildren.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mChildren.size();
    }
}
