/*
 * Feeds disease cards to a RecyclerView from a list of Disease. Each bind fills the title, the
 * HTML description, the category and the image. It then sets a card click listener, which finds
 * the hosting Activity through the view's context chain and starts DiseaseDetailActivity with the
 * disease fields as extras. updateList replaces the backing list and redraws all rows.
 */
package com.obbetor.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obbetor.app.R;
import com.obbetor.app.activity.DiseaseDetailActivity;
import com.obbetor.app.model.Disease;

import java.util.ArrayList;

public class DiseaseAdapter extends RecyclerView.Adapter<DiseaseAdapter.DiseaseHolder> {
    /**
     * The constructor overwrites this with the caller's list object, and updateList swaps it
     * again.
     */
    private ArrayList<Disease> diseaseArrayList = new ArrayList<>();

    public DiseaseAdapter(ArrayList<Disease> diseaseArrayList){
        this.diseaseArrayList = diseaseArrayList;
    }

    @Override
    public DiseaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from( parent.getContext() );
        View view = layoutInflater.inflate( R.layout.disease_item, parent, false );
        return new DiseaseHolder( view );
    }

    @Override
    public void onBindViewHolder(DiseaseHolder holder, int position) {
        // Final so the click listener captures this position's disease. Rebinding replaces the
        // listener, so a recycled card opens the item it now shows.
        final Disease item = this.diseaseArrayList.get( position );
        holder.bindDisease( item );

        holder.card.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivityRequired( v );
                Intent intent = new Intent(activity, DiseaseDetailActivity.class );
                // Without an Activity, the click does nothing.
                if( activity != null ){
                    // DiseaseDetailActivity itself reads only "image" and "title"; the other
                    // extras travel on its intent.
                    intent.putExtra("id", item.getId());
                    intent.putExtra("title", item.getTitle() );
                    intent.putExtra("image", item.getImage() );
                    intent.putExtra("description", item.getDescription());
                    intent.putExtra("medication", item.getMedication() );

                    intent.putExtra("symptoms", item.getSymptoms());
                    intent.putExtra("prevention", item.getPrevention());
                    intent.putExtra("spreading", item.getSpreading());

                    intent.putExtra("youtubeId", item.getYoutubeId());
                    activity.startActivity( intent );
                }
            }
        } );
    }

    @Override
    public int getItemCount() {
        return this.diseaseArrayList.size();
    }

    /**
     * A view's context can be a wrapper around the Activity, so this unwraps base contexts until
     * it finds an Activity. It returns null when the chain ends at a context that is not a
     * ContextWrapper.
     */
    private Activity getActivityRequired(View view){
        Context ct = view.getContext();

        while( ct instanceof ContextWrapper ){
            if( ct instanceof Activity ){
                return (Activity)ct;
            }

            ct = ((ContextWrapper) ct).getBaseContext();
        }

        return null;
    }

    /**
     * Rebinds every row, without per-item change animations.
     */
    public void updateList(ArrayList<Disease> list){
        this.diseaseArrayList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Holds the row's views, looked up once. Its own onClick is empty, so taps are handled only by
     * the card listener.
     */
    public static class DiseaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView card;
        private TextView title;
        private TextView desc;
        private TextView category;
        private ImageView img;

        private Disease diseaseItem;

        public DiseaseHolder(View itemView) {
            super( itemView );
            this.card = itemView.findViewById( R.id.disease_card );
            this.title = itemView.findViewById( R.id.disease_title );
            this.desc = itemView.findViewById( R.id.disease_desc );
            this.category = itemView.findViewById( R.id.disease_category );
            this.img = itemView.findViewById( R.id.disease_img );

            itemView.setOnClickListener( this );
        }

        /**
         * This runs on every bind, including for recycled rows, so every text and the image are
         * reset each time.
         */
        private void bindDisease(Disease di){
            this.diseaseItem = di;
            this.title.setText( this.diseaseItem.getTitle() );
            // Html.fromHtml turns tags in the description, such as bold, into styled text instead
            // of showing them raw.
            this.desc.setText( Html.fromHtml( this.diseaseItem.getDescription() ) );
            this.category.setText( this.diseaseItem.getCategory() );
            // With an empty image string, no Glide load is started, and the image or load left from
            // the disease that the row showed before is cleared.
            if( !di.getImage().equals( "" ) ){
                Glide.with( img.getContext() ).load( di.getImage() )
                        .diskCacheStrategy( DiskCacheStrategy.ALL )
                        .centerCrop()
                        .into( img );
            }else{
                Glide.clear( img );
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
