/*
 * Turns a list of ApplicationInfo into RecyclerView grid items. onCreateViewHolder inflates
 * app_item, ViewHolder keeps its icon and label views, and onBindViewHolder fills them from the
 * entry at that position through the context's PackageManager. The adapter keeps a reference to
 * the list it was given, not a copy.
 */
package com.melbetix.hideapps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One grid item per app: its icon and label. Tapping an item starts that app's launch intent.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private final Context context;
    private final List<ApplicationInfo> applist;
    private final PackageManager packageManager;

    public ImageAdapter(Context context, List<ApplicationInfo> applist) {
        this.context = context;
        this.applist = applist;
        // Fetched once and reused for every icon, label and launch-intent lookup.
        packageManager = context.getPackageManager();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // still passed so the layout's params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ApplicationInfo app = applist.get(position);
        holder.icon.setImageDrawable(app.loadIcon(packageManager));
        holder.label.setText(app.loadLabel(packageManager));
        // A new listener replaces any left from the holder's previous binding, so the captured app
        // always matches this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(packageManager.getLaunchIntentForPackage(app.packageName));
            }
        });
    }

    @Override
    public int getItemCount() {
        return applist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            label = itemView.findViewById(R.id.app_label);
        }
    }
}
