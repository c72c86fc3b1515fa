/*
 * Supplies a RecyclerView of color swatches. The constructor expands 17 base RGB values by 4 alpha
 * prefixes into 68 "#AARRGGBB" strings, and each row draws the glyph "1" in a bundled font tinted
 * with one of them. The parallel selections list marks which swatch is current, and binding
 * enlarges that one. ColorClickListener rewrites that list and refreshes the rows when a swatch is
 * tapped. A listener must be assigned from outside before taps have any effect.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talritro.lordganeshawallpaper.R;

import java.util.ArrayList;

import app.helpers.PrefsStore;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    //initial group of 17 color (base)
    public String[] colors = { "FFFFFF", "F44336", "E91E63", "9C27B0", "673AB7",
            "3F51B5", "2196F3", "00BCD4", "009688", "4CAF50",
            "8BC34A", "CDDC39", "FFEB38", "FFC107", "FF9800",
            "795548", "000000" };

    //hex alpha value
    public String[] alphas = {"FF","CD","B4","9B"};

    //complete color
    public ArrayList<String> hexColors;

    //selected color
    public ArrayList<Boolean> selections;
    /**
     * Receives the tapped swatch position through setColour, called from ColorClickListener.
     */
    public PrefsStore helper ;
    public  Typeface font;
    /**
     * Stays null until set from outside; while it is null, ColorClickListener ignores taps.
     */
    public ColorSelectListener listener;
    public Context context;

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public View separator;
        public ColorViewHolder(View itemView) {
            super(itemView);
            label=itemView.findViewById(R.id.tv_col);
            separator=itemView.findViewById(R.id.tv_seperator);
        }
    }

    public ColorAdapter(Context context) {
        this.context = context;
        this.helper = new PrefsStore(context);
        hexColors = new ArrayList<>();
        selections = new ArrayList<>();
        // Colors form the outer loop, so index = colorIndex * 4 + alphaIndex. For example, index 5
        // is "#" + "CD" + "F44336" = "#CDF44336", and the list ends with 68 entries.
        for(int i=0;i<colors.length;i++)
        {
            for(int j=0;j<alphas.length;j++)
            {
                hexColors.add("#" + alphas[j] + colors[i]);

                // Only index 0, opaque white "#FFFFFFFF", starts selected, and one flag is added
                // per color so selections stays the same length as hexColors.
                if(i==0 && j==0)
                    selections.add(true);
                else
                    selections.add(false);
            }
        }
        // Loaded once here and shared by every bound row, rather than created on each bind.
        font = Typeface.createFromAsset(context.getAssets(), "fonts/lord_ganesha_wall.ttf");
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_color_recycle,parent,false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // Every row shows the same glyph; only its tint and size differ.
        holder.label.setText("1");
        holder.label.setTypeface(font);
        // parseColor accepts the stored "#AARRGGBB" form. The prefixes FF, CD, B4 and 9B make each
        // hue step from opaque to more transparent.
        holder.label.setTextColor(Color.parseColor(hexColors.get(position)));

        //last item don't need separator view
        if(position>=hexColors.size()-1)
            holder.separator.setVisibility(View.GONE);
        else
            holder.separator.setVisibility(View.VISIBLE);

        //increase text size for selected item
        if(selections.get(position))
            holder.label.setTextSize(30f);
        else
            holder.label.setTextSize(20f);

        // A new listener is made on every bind so that it carries the position this holder
        // currently shows.
        holder.label.setOnClickListener(new ColorClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return hexColors.size();
    }

    public interface ColorSelectListener{

    }
}
