/*
 * Drives a rounded navigation menu list in which each NavItem becomes a row with its title and
 * icon. Each row's background is picked from its position, so the list reads as one grouped block.
 * Row clicks go through the listener, which must be a ShareMenuActions, and its activity launches
 * the share and store intents.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeno.eng2talugu.R;

import java.util.List;
import java.util.Objects;

public class NavMenuAdapter extends RecyclerView.Adapter<NavMenuAdapter.NavMenuViewHolder>
{
	public List<NavItem> items;
	
	public MenuActionListener listener;
	
	public NavMenuAdapter(final List<NavItem> items, final MenuActionListener listener) {
		
		this.items = items;
		this.listener = listener;
	}
	
	@Override
	public int getItemCount() {
		return this.items.size();
	}
	
	@Override
	public void onBindViewHolder(final NavMenuViewHolder holder, final int position) {

		holder.titleView.setText(this.items.get(position).title);
		holder.iconView.setBackgroundResource(this.items.get(position).iconResId);
		// Position 0 is checked before the last-row test, so a one-item list gets the top
		// background; with three items, the rows get top, center and bottom.
		if (position == 0) {
			holder.itemView.setBackgroundResource(R.drawable.top_menu_bg);
		}
		else if (position == this.items.size() - 1) {
			holder.itemView.setBackgroundResource(R.drawable.bottom_menu_bg);
		}
		else {
			holder.itemView.setBackgroundResource(R.drawable.center_menu_bg);
		}
	}
	
	@Override
	public NavMenuViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// attachToRoot is false because RecyclerView adds the row to the parent itself.
		return new NavMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nav_menu, parent, false));
	}
	
	public class NavMenuViewHolder extends RecyclerView.ViewHolder
	{
		public TextView titleView;
		public ImageView iconView;
		
		public NavMenuViewHolder(final View itemView) {
			super(itemView);

			this.titleView = itemView.findViewById(R.id.text_menu);
			this.iconView = itemView.findViewById(R.id.icon_menu);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					// getAdapterPosition can return NO_POSITION (-1) while layout updates are
					// pending; that value, like 0 and anything above 2, starts nothing.
					final int position = getAdapterPosition();
					// The cast throws ClassCastException if the listener is any other
					// MenuActionListener, and requireNonNull throws when the listener is null.
					final ShareMenuActions handler = (ShareMenuActions)listener;
					Objects.requireNonNull(handler);
					Log.e("getIndex", String.valueOf(position));
					// Item 1 shares the app, item 2 opens its store page
					if (position != 0) {
						if (position == 1) {
							final Intent intent = new Intent(Intent.ACTION_SEND);
							intent.setType("text/plain");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
							intent.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post");
							// The shared text is the share_text string followed by a store listing
							// link built from the application's package name, offered through a
							// chooser.
							intent.putExtra(Intent.EXTRA_TEXT, handler.activity.getString(R.string.share_text) + " \n https://play.google.com/store/apps/details?id=" + handler.activity.getApplicationContext().getPackageName());
							handler.activity.startActivity(Intent.createChooser(intent, "Share link!"));
						}
						else if (position == 2) {
							handler.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + handler.activity.getApplicationContext().getPackageName())));
						}
					}
				}
			});
		}
	}
	
	public interface MenuActionListener
	{
	}
}
