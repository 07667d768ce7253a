/*
 * Lists room managers in rows built in code, each with an avatar, a name and a check box. Ticking
 * a box adds the manager's uid to a removal set, and the confirm view is shown while that set is
 * non-empty and hidden when it empties. commitRemoveManager returns a snapshot of the set for the
 * caller to act on.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnetor.community.entity.im.room.RoomUser;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Room managers with a check box each; the confirm view shows while any is ticked for removal.
 */
public class LiveManagerRecyclerAdapter extends RecyclerView.Adapter<LiveManagerRecyclerAdapter.Holder> {
    /**
     * The caller's list, held by reference; a change to it needs a notify call before the rows
     * follow.
     */
    private final List<RoomUser> managers;
    private final Context context;
    /**
     * Ticked uids. LinkedHashSet keeps the order of first ticks and ignores repeats, and it
     * outlives rebinds, so a box's state comes back when its row scrolls back into view.
     */
    private final Set<Integer> removeUids = new LinkedHashSet<>();
    private View confirmView;

    public LiveManagerRecyclerAdapter(List<RoomUser> managers, Context context) {
        this.managers = managers;
        this.context = context;
    }

    public void setConfirmView(View confirmView) {
        this.confirmView = confirmView;
    }

    public List<Integer> commitRemoveManager() {
        // A copy in tick order; the set is not cleared, so a second call returns the same ids.
        return new ArrayList<>(removeUids);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(context);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final RoomUser user = managers.get(position);
        holder.name.setText(user.nickname);
        Glide.with(context).load(UiTool.getSrcPic(user.face)).into(holder.face);
        // The listener is removed before setChecked. Otherwise restoring the state of a recycled
        // holder would fire the previous user's listener and add or drop the wrong uid.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(removeUids.contains(user.uid));
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    removeUids.add(user.uid);
                } else {
                    removeUids.remove(user.uid);
                }
                // Visibility changes only when a box changes; until the first tick the confirm
                // view keeps whatever visibility it was given.
                if (confirmView != null) {
                    confirmView.setVisibility(removeUids.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return managers.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView face;
        final TextView name;
        final CheckBox check;

        Holder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            // Everything is scaled from 44 dp. At density 2 that gives an 88 px avatar, 29 px side
            // and 14 px top and bottom padding, and a 22 px name indent.
            int size = (int) (44 * context.getResources().getDisplayMetrics().density);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(size / 3, size / 6, size / 3, size / 6);
            face = new ImageView(context);
            face.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(face, new LinearLayout.LayoutParams(size, size));
            name = new TextView(context);
            name.setTextColor(Color.DKGRAY);
            name.setPadding(size / 4, 0, 0, 0);
            // Width 0 with weight 1 lets the name take all the space between the avatar and the
            // check box.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            check = new CheckBox(context);
            row.addView(check);
        }
    }
}
