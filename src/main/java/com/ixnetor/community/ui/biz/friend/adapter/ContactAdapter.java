/*
 * Binds phone contacts from BaseRecyclerAdapter and groups them under sticky headers keyed by the
 * first letter of each name. The ticked contacts live in choosed. check() changes that list and
 * onBindViewHolder reads it, so the check boxes always mirror it. setState switches all rows in or
 * out of multi-select by rebinding them. Each contact's own state (1 or 2) decides whether it
 * shows a label instead of a box.
 */
package com.ixnetor.community.ui.biz.friend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.ContactEntity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Phone contacts under sticky first-letter headers. In state 1 (multi-select) every contact that
 * can still be invited shows a box to tick; contacts in state 1 or 2 show why they can't.
 */
public class ContactAdapter extends BaseRecyclerAdapter<ContactEntity>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Ticked contacts, kept in the order they were ticked. getChoosedContacts returns this same
     * list, not a copy.
     */
    private final List<ContactEntity> choosed = new ArrayList<>();
    /**
     * A value of 1 shows the boxes; any other value hides them all.
     */
    private int state;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public ContactAdapter(Context context) {
        super(context);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public List<ContactEntity> getChoosedContacts() {
        return choosed;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    /**
     * Ticks or unticks the contact at position.
     */
    public void check(int position) {
        ContactEntity entity = getItem(position);
        // remove returns true when the contact was already ticked, so the result is the new ticked
        // state. A ticked contact becomes unticked (false); an unticked one is added back (true).
        boolean checked = !choosed.remove(entity);
        if (checked) {
            choosed.add(entity);
        }
        notifyItemChanged(position);
        if (onCheckedChangeListener != null) {
            // No CheckBox triggered the change, so the listener receives null as the button.
            onCheckedChangeListener.onCheckedChanged(null, checked);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_contact;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, ContactEntity item, int position) {
        ((TextView) holder.get(R.id.tv_contact_name)).setText(item.getName());
        ((TextView) holder.get(R.id.tv_contact_phone)).setText(item.getPhone());
        TextView label = (TextView) holder.get(R.id.tv_contact_state);
        CheckBox box = (CheckBox) holder.get(R.id.cb_contact);
        // Only contacts whose state is neither 1 nor 2 can be ticked.
        boolean invitable = item.getState() != 1 && item.getState() != 2;
        label.setVisibility(invitable ? View.GONE : View.VISIBLE);
        // The text is set even when the label is hidden. State 1 reads as registered; any other
        // value reads as friend.
        label.setText(item.getState() == 1 ? R.string.contact_state_registered : R.string.contact_state_friend);
        box.setVisibility(state == 1 && invitable ? View.VISIBLE : View.GONE);
        // The tick is restored from choosed on every bind because holders are recycled.
        box.setChecked(choosed.contains(item));
        // The box does not take taps itself, so a tick only changes through check().
        box.setClickable(false);
    }

    private String letterOf(int position) {
        String name = getItem(position).getName();
        // An empty name falls back to '#'. Otherwise the first character is upper-cased: "bob"
        // gives 'B', while "7up" or a non-Latin first letter gives '#'.
        char c = TextUtils.isEmpty(name) ? '#' : Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the letter's char code, so 'B' is 66 and '#' is 35. Rows with the same
        // letter share a header.
        return letterOf(position).charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        TextView header = new TextView(parent.getContext());
        // The padding is 12 dp horizontally and a third of that vertically.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad / 3, pad, pad / 3);
        header.setBackgroundColor(0xFFF2F2F2);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(header) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(letterOf(position).toUpperCase(Locale.ROOT));
    }
}
