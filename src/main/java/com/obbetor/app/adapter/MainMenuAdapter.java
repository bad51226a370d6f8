/*
 * Shows a list of menu entries as cards in a RecyclerView, and tapping a card starts MainActivity
 * with that entry's id in the "menuId" extra. onCreateViewHolder inflates one card layout per
 * holder. onBindViewHolder fills the card from the list at the given position and attaches the
 * click listener. On a tap, getActivityRequired walks the view's context chain to find the
 * Activity to launch from. The list given to the constructor is kept as is, so its current size is
 * what getItemCount reports.
 */
package com.obbetor.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetor.app.R;
import com.obbetor.app.activity.MainActivity;
import com.obbetor.app.model.Menu;

import java.util.ArrayList;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.MenuHolder> {
    private ArrayList<Menu> menuArrayList = new ArrayList<>();

    /**
     * The list is kept by reference, not copied, so onBindViewHolder and getItemCount read
     * whatever it holds at the time.
     */
    public MainMenuAdapter(ArrayList<Menu> menuArrayList) {
        this.menuArrayList = menuArrayList;
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.menu_list, parent, false);
        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        // The menu is final so the anonymous listener can capture it; each bind sets a new
        // listener, so a recycled card opens the entry it now shows, not its earlier one.
        final Menu menu = menuArrayList.get(position);

        holder.bindMenu(menu);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivityRequired(v);
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("menuId", menu.getId());

                // The start call runs only when an Activity was found in the context chain.
                if (activity != null) {
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuArrayList.size();
    }

    // Unwraps the view's context until the hosting Activity is found
    private Activity getActivityRequired(View view) {
        // Activity is itself a ContextWrapper, so the check inside the loop catches it before
        // getBaseContext steps past it; the result is null once the chain reaches a context that
        // is neither.
        Activity activity = null;
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return activity;
    }

    /**
     * Caches the card's views once per holder; taps are handled by the listener that
     * onBindViewHolder sets on cardView, not by this class's onClick.
     */
    public static class MenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private ImageView img;
        private CardView cardView;
        private Menu menu;

        public MenuHolder(View itemView) {
            super(itemView);

            this.title = itemView.findViewById(R.id.menu_name);
            this.img = itemView.findViewById(R.id.menu_image);
            this.cardView = itemView.findViewById(R.id.menu_card);
        }

        /**
         * getImage() is passed to setImageResource, so it has to hold a drawable resource id.
         */
        private void bindMenu(Menu menu) {
            this.menu = menu;
            this.title.setText(menu.getName());
            this.img.setImageResource(menu.getImage());
        }

        @Override
        public void onClick(View v) {

        }
    }
}
