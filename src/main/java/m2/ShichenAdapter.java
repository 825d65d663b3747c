/*
 * Binds a list of double-hour maps to item_shichen rows in a RecyclerView. Each map's optional
 * shichengz text and its shichen text are joined into the name, and its jishi value fills the
 * second text. The row at highlightIndex gets the accent background with white text. All other
 * rows get a transparent background with the theme's primary text colour. Colours are read from
 * ThemeUtils at bind time, so a theme_mode change shows on the next rebind.
 */
package m2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmefen.weather.R;

import java.util.HashMap;
import java.util.List;

import utils.ThemeUtils;

/** The twelve double hours: stem-branch and 吉/凶, the highlighted one on the accent colour. */
public class ShichenAdapter extends RecyclerView.Adapter<ShichenAdapter.Holder> {
    private final Context context;
    /**
     * An index outside the list highlights no row.
     */
    private final int highlightIndex;
    /**
     * The list is held as passed in, so changes to it show only after the adapter is notified.
     */
    private final List<HashMap<String, Object>> items;
    private final ThemeUtils theme;

    public ShichenAdapter(Context context, int highlightIndex, List<HashMap<String, Object>> items) {
        this.context = context;
        this.highlightIndex = highlightIndex;
        this.items = items;
        this.theme = new ThemeUtils(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_shichen, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HashMap<String, Object> item = items.get(position);
        Object gan = item.get("shichengz");
        // With no shichengz, the name shows just the shichen text.
        holder.name.setText((gan == null ? "" : gan.toString()) + item.get("shichen"));
        holder.jishi.setText(String.valueOf(item.get("jishi")));
        boolean highlight = position == highlightIndex;
        // Background and text colours are set on every bind, in both cases, because a recycled
        // holder keeps the colours of the row it showed before.
        holder.itemView.setBackgroundColor(highlight ? theme.getAccentColor(context) : Color.TRANSPARENT);
        int color = highlight ? Color.WHITE : theme.getPrimaryTextColor(context);
        holder.name.setTextColor(color);
        holder.jishi.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name, jishi;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.shichenName);
            jishi = view.findViewById(R.id.shichenJishi);
        }
    }
}
