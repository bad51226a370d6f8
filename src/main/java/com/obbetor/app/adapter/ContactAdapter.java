/*
 * Feeds contact cards to a RecyclerView from a list of Contact. onCreateViewHolder inflates
 * contact_item into a ContactHolder, and onBindViewHolder fills it through bindContact and
 * attaches a card click listener. On a click, the listener walks the clicked view's context chain
 * up to its Activity and starts ContactDetailActivity with the contact's fields as string extras.
 * updateList swaps in a new list and redraws every row.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obbetor.app.R;
import com.obbetor.app.activity.ContactDetailActivity;
import com.obbetor.app.model.Contact;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactHolder>  {
    /**
     * The constructor and updateList replace this with the caller's list object, so the adapter
     * shows whatever that list holds at the next notify.
     */
    private ArrayList<Contact> contactArrayList = new ArrayList<>();

    public ContactAdapter(ArrayList<Contact> contactArrayList) {
        this.contactArrayList = contactArrayList;
    }


    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from( parent.getContext() );
        View view = layoutInflater.inflate( R.layout.contact_item, parent, false );
        return new ContactHolder( view );
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        // Final so the listener captures this position's contact. The listener is replaced on
        // every bind, so a recycled card opens the contact it now shows.
        final Contact item = this.contactArrayList.get( position );
        holder.bindContact( item );

        holder.card.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivityRequired( v );
                Intent intent = new Intent( activity, ContactDetailActivity.class );
                // When no Activity is found, the click does nothing.
                if( activity != null ){
                    // These keys must match the ones ContactDetailActivity reads; its call and
                    // message buttons use the "phoneNumber" extra, which is filled from getPhone.
                    intent.putExtra("name", item.getName());
                    intent.putExtra("image", item.getImage());
                    intent.putExtra("specialist", item.getSpecialist());
                    intent.putExtra("waNumber", item.getWaNumber());
                    intent.putExtra("address", item.getAddress());
                    intent.putExtra("email", item.getEmail());
                    intent.putExtra("phoneNumber", item.getPhone());
                    activity.startActivity( intent );
                }

            }
        } );
    }

    @Override
    public int getItemCount() {
        return this.contactArrayList.size();
    }

    /**
     * A view's context may be a wrapper such as a ContextThemeWrapper around the Activity, so the
     * loop unwraps base contexts until it meets an Activity; a single wrapper around the Activity
     * takes one step. It returns null once it reaches a context that is not a ContextWrapper.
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
     * Replaces the whole list and rebinds every row, without per-item change animations.
     */
    public void updateList(ArrayList<Contact> list){
        this.contactArrayList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Caches the row's views once, so binding does not search the layout again.
     */
    public static class ContactHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView card;
        private TextView name;
        private TextView specialist;
        private TextView address;
        private ImageView img;

        private Contact contactItem;

        public ContactHolder(View itemView) {
            super( itemView );
            this.card = itemView.findViewById( R.id.contact_card );
            this.name = itemView.findViewById( R.id.contact_name );
            this.specialist = itemView.findViewById( R.id.contact_specialist );
            this.address = itemView.findViewById( R.id.contact_address );
            this.img = itemView.findViewById(R.id.contact_image);

            // The holder's own onClick is empty; navigation comes from the card listener set in
            // onBindViewHolder.
            itemView.setOnClickListener( this );
        }

        /**
         * Sets the three texts and either loads or clears the image. It runs on every bind,
         * including for recycled rows.
         */
        private void bindContact(Contact contact){
            this.contactItem = contact;
            this.name.setText( contact.getName() );
            this.specialist.setText( contactItem.getSpecialist() );
            this.address.setText( contactItem.getAddress() );


            // With an empty image string, no Glide load is started for this row, and the image or
            // load left from the contact that the row showed before is cleared.
            if( !contact.getImage().equals( "" ) ){
                Glide.with( img.getContext() ).load( contact.getImage() )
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
