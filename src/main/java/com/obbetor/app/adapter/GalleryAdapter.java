/*
 * Supplies thumbnail views to an AdapterView from a list of GalleryItem. getView reuses a recycled
 * view when it gets one and finds the ImageView through a Holder stored in the view's tag. It then
 * loads or clears the thumbnail with Glide and sets a click listener. A click finds the hosting
 * Activity and opens GalleryYoutubeActivity for "video" items and GalleryImageActivity for all
 * others, passing id, title, description and fileContent.
 */
package com.obbetor.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obbetor.app.R;
import com.obbetor.app.activity.GalleryImageActivity;
import com.obbetor.app.activity.GalleryYoutubeActivity;
import com.obbetor.app.model.GalleryItem;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<GalleryItem> galleryItems;


    public GalleryAdapter(Context context, ArrayList<GalleryItem> galleryItems) {
        this.context = context;
        this.galleryItems = galleryItems;
        // The inflater is fetched once here and reused for every new row view.
        this.layoutInflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public int getCount() {
        return galleryItems.size();
    }

    @Override
    public Object getItem(int position) {
        return galleryItems.get( position );
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only a fresh view needs inflating and a lookup; its Holder goes in the tag so that
        // reused views skip findViewById.
        if( convertView == null ){
            holder = new Holder();
            convertView = this.layoutInflater.inflate( R.layout.gallery_item, parent, false );

            holder.thumbnail = convertView.findViewById(R.id.grid_thumbnail);
            convertView.setTag( holder );
        }else{
            holder = (Holder)convertView.getTag();
        }
        // Final so the click listener captures the item for this position.
        final GalleryItem galleryItem = (GalleryItem)this.getItem( position );
        // With an empty thumbnail string, no load is started, and a recycled view's thumbnail or
        // load is cleared. Otherwise the placeholder shows until Glide finishes.
        if( !galleryItem.getThumbnail().equals( "" ) ){
            Glide.with(holder.thumbnail.getContext()).load( galleryItem.getThumbnail() )
                    .diskCacheStrategy( DiskCacheStrategy.ALL )
                    .placeholder( R.drawable.ic_error_red_24dp )
                    .into( holder.thumbnail );
        }else{
            Glide.clear( holder.thumbnail );
        }

        // The listener is set on every call, so a recycled thumbnail opens the item it now shows.
        holder.thumbnail.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivityRequired( v );
                // The match is exact and case-sensitive: "video" opens GalleryYoutubeActivity,
                // while "Video" or "image" opens GalleryImageActivity.
                Class galleryClass = (galleryItem.getContentType().equals("video") ? GalleryYoutubeActivity.class : GalleryImageActivity.class);

                Intent intent = new Intent( activity, galleryClass );

                // Without an Activity in the context chain, the click does nothing.
                if( activity != null  ){
                    intent.putExtra("id", galleryItem.getId());
                    intent.putExtra("title", galleryItem.getTitle());
                    intent.putExtra("description", galleryItem.getDescription());
                    // GalleryImageActivity loads this extra as its image source.
                    intent.putExtra("fileContent", galleryItem.getFileContent());

                    activity.startActivity(intent);
                }
            }
        } );

        return convertView;
    }

    /**
     * Unwraps base contexts until it finds an Activity, since a view's context may wrap one. It
     * returns null once it reaches a context that is not a ContextWrapper.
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
     * Holds the thumbnail view, found once for each inflated row.
     */
    public class Holder{
        ImageView thumbnail;
    }
}
