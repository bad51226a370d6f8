/*
 * Lists sort options by name in a RecyclerView and reports a tapped option to an ItemListener.
 * Each OptionHolder registers itself on its row when it is built and remembers the option bound
 * last. On a tap it hands that option to the adapter's current listener, which setListener can
 * replace at any time.
 */
package com.obbetor.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetor.app.R;
import com.obbetor.app.model.SortOption;

import java.util.ArrayList;

public class SortOptionAdapter extends RecyclerView.Adapter<SortOptionAdapter.OptionHolder> {
    private ArrayList<SortOption> sortOptions = new ArrayList<>();
    /**
     * Each adapter keeps its own listener, so a sheet's clicks reach the screen that opened it.
     */
    private ItemListener mListener;


    /**
     * The list is kept by reference; the listener may be null, and taps then do nothing.
     */
    public SortOptionAdapter(ArrayList<SortOption> sortOptions, ItemListener mListener) {
        this.sortOptions = sortOptions;
        this.mListener = mListener;
    }

    public void setListener(ItemListener mListener) {

        this.mListener = mListener;
    }

    /**
     * This is an inner class and not static, so onClick can read the adapter's current mListener.
     */
    public class OptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SortOption option;
        private TextView name;

        public OptionHolder(View itemView) {
            super(itemView);

            this.name = itemView.findViewById(R.id.sort_option_name);

            // The row is registered once per holder, but onClick reads option when the tap
            // happens, so a reused holder reports the option bound to it last.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(option);
            }
        }

        private void bindOption(SortOption option) {
            this.option = option;
            this.name.setText(option.getName());
        }
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.sort_options, parent, false);

        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        SortOption sortOption = sortOptions.get(position);
        holder.bindOption(sortOption);
    }

    @Override
    public int getItemCount() {
        return sortOptions.size();
    }

    public interface ItemListener {
        void onItemClick(SortOption sortOption);
    }
}
