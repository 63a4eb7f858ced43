/*
 * Shows name and value pairs as rows of a RecyclerView, one row per index of two parallel lists.
 * Each row inflates the about_item layout. ViewHolder looks up its two text views once, and
 * onBindViewHolder fills them from the same position in both lists. The row count comes from
 * nameList alone.
 */
package com.dortevia.application.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.icannetzero.R;

import java.util.List;

public class AboutActivityRecyclerAdapter extends RecyclerView.Adapter<AboutActivityRecyclerAdapter.ViewHolder> {

    private List<String> nameList;//設定陣列

    private List<String> valueList;//設定陣列

    private Context context;

    static public class ViewHolder extends RecyclerView.ViewHolder {
        View cyclerView;
        private TextView aboutNameTView;
        private TextView aboutValueTView;

        /**
         * Caches the two text views so that binding does not search the row layout again.
         */
        public ViewHolder(View cyclerView) {
            super(cyclerView);

            this.cyclerView = cyclerView;
            aboutNameTView = cyclerView.findViewById(R.id.about_name_textView);
            aboutValueTView = cyclerView.findViewById(R.id.about_value_textView);

        }
        /**
         * Returns the holder itself so the call can be chained after construction.
         */
        public ViewHolder setOnClickListener(View.OnClickListener onClickListener) {
            itemView.setOnClickListener(onClickListener);
            return this;
        }
    }

    /**
     * Stores the lists by reference, so later changes to them show up at the next bind. valueList
     * needs at least as many entries as nameList, or binding the last rows throws
     * IndexOutOfBoundsException.
     */
    public AboutActivityRecyclerAdapter(List<String> nameList, List<String> valueList, Context context) {
        this.nameList = nameList;
        this.valueList = valueList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cyclerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.about_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(cyclerView);
        viewHolder.cyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.getBindingAdapterPosition();
            }
        });

        return viewHolder;
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.aboutNameTView.setText(nameList.get(position));
        holder.aboutValueTView.setText(valueList.get(position));
    }

    @Override
    public int getItemCount() {
        return nameList.size();
    }


}
