/*
 * Binds a list of MenuItem2 rows whose look depends on position. The first two rows use a local
 * icon resource, and the third is shown only as a text label with its item container hidden. Later
 * rows load their image from a URL with Glide. The last row hides its separator stripe. Taps on a
 * row's container go through MenuItemClickListener to the OnMenuItemClickListener set on this
 * adapter, which receives only the position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talritro.lordganeshawallpaper.R;

import java.util.ArrayList;

import app.model.MenuItem2;

/**
 * Adapter providing the menu items shown in a RecyclerView.
 */

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {


    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView title,moreLabel;
        public LinearLayout container;
        public View stripe;
        public ImageView image;
        public MenuViewHolder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.tv_item_menu);
            moreLabel=itemView.findViewById(R.id.tv_ite_more);
            container=itemView.findViewById(R.id.ll_item_menu);
            image=itemView.findViewById(R.id.img_item_menu);
            stripe=itemView.findViewById(R.id.view_stripe);
        }
    }
    public Context context;
    public ArrayList<MenuItem2> items;
    public OnMenuItemClickListener listener;

    public MenuAdapter(Context context, ArrayList<MenuItem2> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_menu,parent,false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        // Rows 0 and 1 rely on iconRes, so those items need a valid drawable resource.
        if(position<2) {
            holder.image.setImageResource(items.get(position).iconRes);
            holder.moreLabel.setVisibility(View.GONE);
            holder.container.setVisibility(View.VISIBLE);
        }
        else {
            // Row 2 works as a heading. Its container, the only part given a click listener, is
            // hidden, so the row cannot be tapped even though a listener is still attached below.
            if(position==2)
            {
                holder.container.setVisibility(View.GONE);
                holder.moreLabel.setVisibility(View.VISIBLE);
                holder.moreLabel.setText(items.get(position).getTitle());

            }
            else
            {
                // Rows from 3 on must undo the hiding done for row 2, because recycled holders
                // keep their old visibility.
                holder.moreLabel.setVisibility(View.GONE);
                holder.container.setVisibility(View.VISIBLE);
            }
            // load the item image from its URL
            Glide.with(context).load(items.get(position).imageUrl).into(holder.image);
            // Selecting the title is what lets a TextView with marquee ellipsizing scroll its
            // text.
            holder.title.setSelected(true);
        }

        // Only the final row, at index size() - 1, hides the stripe; for example, a list of 5
        // hides it at index 4.
        if(position==items.size()-1)
            holder.stripe.setVisibility(View.GONE);
        else
            holder.stripe.setVisibility(View.VISIBLE);


        // The position is captured at bind time, while the adapter's listener is read only when
        // the click happens.
        holder.container.setOnClickListener(new MenuItemClickListener(this, position));

    }

    // Setter for the item click listener
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        // Can be called before or after binding, because MenuItemClickListener reads this field on
        // each click.
        this.listener = listener;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
