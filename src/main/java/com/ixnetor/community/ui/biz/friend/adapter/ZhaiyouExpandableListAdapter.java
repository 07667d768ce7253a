/*
 * Binds a list of friend sets to a StickyExpandableListView: each SetFriend becomes a group row
 * showing its name and friend count, and each of its friends becomes a child row with avatar,
 * display name and level badges. setSetFriends copies the sets and rebuilds a per-group child
 * list, with duplicates removed, which every child accessor reads by group index. At most one
 * child at a time is focused, identified by its packed child id; the focused child shows an action
 * bar, setFocusedId toggles it, and onScroll clears it when the list reports that child. Clicks on
 * the swipe buttons and action bar items all go to this adapter's onClick, which forwards them to
 * one OnChildClickListener.
 */
package com.ixnetor.community.ui.biz.friend.adapter;

import android.os.Looper;
import android.os.MessageQueue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.SetFriend;
import com.ixnetor.community.surface_animation.utils.DensityUtil;
import com.ixnetor.community.surface_animation.utils.LogUtils;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.CommonDecoratorView;
import com.ixnetor.community.ui.widget.FaceImageView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.SexStarAgeView;
import com.ixnetor.community.ui.widget.StickyExpandableListView;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ZhaiyouExpandableListAdapter extends StickyExpandableListView.StickyHeaderAdapter implements
        View.OnClickListener {
    private LayoutInflater mInflater;
    /**
     * Set to 100dp in pixels on each auto-scroll request.
     */
    private int bottomOffset;
    /**
     * Packed child id (see getChildId) of the child whose action bar is shown; -1 means no child
     * is focused.
     */
    private long                       mFocusedId = -1;
    private List<SetFriend>            mSetFriends;//数据
    private YzBaseFragment mFragment;
    private StickyExpandableListView mListView;
    /**
     * Parallel to mSetFriends: index g holds the deduplicated friends of group g, rebuilt by
     * syncChildren.
     */
    private List<List<Friend>> mChildren; // set friends
    private OnChildClickListener       onChildClickListener;

    /**
     * Keeps the list view so the auto-scroll and right-menu sizing can read its geometry and
     * cached right-view width.
     */
    public ZhaiyouExpandableListAdapter(YzBaseFragment fra, StickyExpandableListView listView) {
        mFragment = fra;
        mInflater = LayoutInflater.from(fra.getContext());
        mListView = listView;
    }

    @Override
    public void configureHeadView(View headView, int groupPosition, int childPosition, int alpha) {
    }

    @Override
    public void onHeadViewClick(int groupPosition) {
    }

    @Override
    public int getGroupCount() {
        return mSetFriends == null ? 0 : mSetFriends.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Indexes by group without a range check, so mChildren must hold one list per group;
        // syncChildren keeps the two lists the same length.
        return mChildren == null ? 0 : mChildren.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mSetFriends.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildren.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions; with hasStableIds false, the list does not rely on ids
        // surviving data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids depend on position and must stay long. mFocusedId and the centre swipe
        // button's tag (boxed to Long, cast back in onClick) are compared against this value. For
        // example, group 2, child 5 gives (2 << 32) + 5.
        return ((long) groupPosition << 32) + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the holder is stored as the tag so recycled rows skip the
            // findViewById lookups.
            convertView = mInflater.inflate(R.layout.item_friends_list_group, null);

            holder = new GroupViewHolder();

            convertView.setTag(holder);

            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.restView = (CommonDecoratorView) convertView.findViewById(R.id.rest_view);
            holder.countView = (CommonDecoratorView) convertView.findViewById(R.id.count_view);
            holder.ivIndicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
            holder.ivIndicatorHeader = (ImageView) convertView.findViewById(R.id.iv_indicator_header);
            holder.leftView = convertView.findViewById(R.id.left_view);
            holder.rightView = convertView.findViewById(R.id.right_view);
            holder.btSwipe = (Button) convertView.findViewById(R.id.bt_group_swipe);
            holder.itemRootView = convertView.findViewById(R.id.item_root_view);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The indicator is rebound on every call because a recycled row may carry the other
        // group's expanded state.
        if (isExpanded) {
            holder.ivIndicator.setImageResource(R.mipmap.indicator_down_1);
        } else {
            holder.ivIndicator.setImageResource(R.mipmap.indicator_right_1);
        }
        // Background and text must be reset here, not only at inflation, since convertView may
        // come from a different group.
        updateGroupItemBackground(holder.itemRootView, groupPosition);
        updateGroupView(holder, mSetFriends.get(groupPosition), groupPosition, isExpanded);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_friend_list_child, null);

            holder = new ChildViewHolder();
            convertView.setTag(holder);

            holder.leftView = (RelativeLayout) convertView.findViewById(R.id.left_view);
            holder.headView = (FaceImageView) convertView.findViewById(R.id.head_view);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mSexStarAgeView = (SexStarAgeView) convertView.findViewById(R.id.view_sex_star_age);
            holder.tvSubtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.rightView = (LinearLayout) convertView.findViewById(R.id.right_view);
            holder.btWipeLeft = (Button) convertView.findViewById(R.id.bt_child_swipe_left);
            holder.btSwipeCentre = (Button) convertView.findViewById(R.id.bt_child_swipe_centre);
            holder.btSwipeRight = (Button) convertView.findViewById(R.id.bt_child_swipe_right);
            holder.layoutAction = (LinearLayout) convertView.findViewById(R.id.layout_action);
            holder.mCheckbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.richBgWithIconView = (RichBgWithIconView) convertView
                    .findViewById(R.id.friend_item_richbg_with_iconview);
            holder.circle_tv_user_grade = (CircleTextView)convertView.findViewById(R.id.circle_tv_user_grade);
            holder.itemRootView = convertView.findViewById(R.id.item_root_view);
            //隐藏好友在线时间
            holder.tvTime.setVisibility(View.GONE);
            final View itemView = convertView;
            final ChildViewHolder childHolder = holder;
            // The right menu is sized from measured widths and heights, so the work waits until
            // the main queue is idle, after layout has usually run; returning false removes the
            // handler after that single run.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    improveRightView(itemView, childHolder.rightView);
                    return false;
                }
            });
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Every per-row setting below is reapplied on each bind, because a recycled row may have
        // been focused or belonged to another friend.
        updateChildView(holder, mChildren.get(groupPosition).get(childPosition), groupPosition, childPosition);
        // A row shows its action bar only when its packed id equals mFocusedId; every other row
        // hides it, so at most one bar is visible.
        if (mFocusedId == getChildId(groupPosition, childPosition)) {
            holder.layoutAction.setVisibility(View.VISIBLE);
            actionViewOnBottomAutoScroll(convertView, holder.layoutAction);
        } else {
            holder.layoutAction.setVisibility(View.GONE);
        }
        setChildViewClickListener(holder, groupPosition, childPosition);
        // Passes the child position and the group's child count, so only the last child of each
        // group gets the rounded-bottom background.
        updateChildItemBackground(holder.itemRootView, childPosition, mChildren.get(groupPosition).size());
        return convertView;
    }

    /**
     * Called for the focused row so its newly shown action bar does not stay below the visible
     * area.
     */
    public void actionViewOnBottomAutoScroll(final View convertView, final View actionView){
        bottomOffset = DensityUtil.dip2px(convertView.getContext(),100);
        // The check runs before drawing, once the row has its final height including the action
        // bar.
        ViewUtils.whenViewPredrawCallBack(convertView, new ViewUtils.PreDrawCallBack() {
            @Override
            public void call() {

                int[] locationItem = new int[2];
                // Both positions are screen coordinates, so the row and the list's parent can be
                // compared directly. Example: a row at y=1500 with height 300 ends at 1800; a
                // parent at y=200 with height 1600 also ends at 1800, so it scrolls.
                convertView.getLocationOnScreen(locationItem);
                int [] locationListView = new int[2];
                View parent = (View) mListView.getParent();
                parent.getLocationOnScreen(locationListView);
                int viewBottom = locationItem[1] + convertView.getHeight();
                int mListViewBottom = locationListView[1] + parent.getHeight();

                LogUtils.i("viewBottom:" + viewBottom);
                LogUtils.i("mListViewBottom:" + mListViewBottom);

                // When the row's bottom reaches or passes the parent's bottom, the list scrolls
                // down by the action bar's height, enough to bring the bar into view.
                if (viewBottom >= mListViewBottom) {
                        mListView.scrollTo(mListView.getScrollX(), mListView.getScrollY() + actionView.getHeight());
                }
            }
        });
    }


    private void updateGroupItemBackground(View convertView, int groupPosition) {
        // Only the first group gets a rounded top, so the groups and their children read as one
        // card from top to bottom.
        if (groupPosition == 0) {
            convertView.setBackgroundResource(R.drawable.shape_white_top_fillet);
        } else {
            convertView.setBackgroundResource(R.drawable.shape_white_rect);
        }
    }

    private void updateChildItemBackground(View convertView, int groupPosition, int size) {
        // The first int holds the child position at the call site; it is compared with size - 1 to
        // find the last child.
        if (groupPosition == size -1) {
            convertView.setBackgroundResource(R.drawable.shape_white_bottom_fillet);
        } else {
            convertView.setBackgroundResource(R.drawable.shape_white_rect);
        }
    }

    private void updateGroupView(GroupViewHolder holder, SetFriend format, int groupPosition, boolean isExpanded) {

        holder.tvTitle.setText(format.setName);
        // The count is taken from the set's own friends list, not from the deduplicated child list
        // built in syncChildren; a null list shows 0.
        int total = format.friends == null ? 0 : format.friends.size();
        holder.countView.setText("#", String.valueOf(total));
    }

    private void updateChildView(ChildViewHolder holder, Friend friend, int groupPosition, int childPosition) {
        // The face URL is converted to its middle-size form, with a placeholder shown while it
        // loads.
        ImageLoaderHelper.getInstance().showSmallImage(mFragment, UiTool.getMiddleSizePic(friend.face), holder.headView,R.mipmap.icon_placeholder_face);
        holder.tvTitle.setText(friend.getDisplayName());
        holder.tvTitle.setTextColor(ResourceUtils.getColor(R.color.black_text_color));
        holder.richBgWithIconView.setLevelIconByLevel(friend.level);
        // Concatenating with an empty string turns the numeric friend.lev into text.
        holder.circle_tv_user_grade.setTextContent(""+friend.lev);
    }

    /**
     * 切换展开操作栏的子项，再次传入相同的值则取消
     *
     * @param focusedId
     */
    public void setFocusedId(long focusedId) {
        // Nothing happens only when both the current and the new value are -1. Otherwise the same
        // id clears focus, any other id (including -1) replaces it, and the list is redrawn.
        // Example: with -1, passing 4294967299 (group 1, child 3) focuses it; passing it again
        // returns to -1.
        if (mFocusedId != focusedId || focusedId != -1) {
            if (mFocusedId == focusedId) {
                mFocusedId = -1;
            } else {
                mFocusedId = focusedId;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Clears focus only when the given position is the focused child; passing the current id to
     * setFocusedId takes its toggle-off branch.
     */
    public void resetFocusedId(int groupPosition, int childPosition) {
        if (mFocusedId != -1) {
            if (mFocusedId == getChildId(groupPosition, childPosition)) {
                setFocusedId(mFocusedId);
            }
        }
    }

    @Override
    public void onScroll(int groupPosition, int childPosition) {
        // Lets the sticky list drop the action bar of the child at the position it reports while
        // scrolling.
        resetFocusedId(groupPosition, childPosition);
    }

    /**
     * 处理右侧隐藏菜单
     *
     * @param convertView
     * @param rightView
     */
    public void improveRightView(View convertView, View rightView) {
        // Made visible before sizing; until then it stays positioned off-screen by the negative
        // margin.
        rightView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightView.getLayoutParams();
        int width = rightView.getWidth();
        //数值为0表示第一次初始化
        if (mListView.getChildRightViewWidth() == 0) {
            mListView.setChildRightViewWidth(width);
        } else {
            //使用缓存的数值
            width = mListView.getChildRightViewWidth();
        }
        // Matching the row's height and moving the menu right of left_view, with a negative right
        // margin equal to its width, puts it just past the right edge, ready to be revealed by a
        // swipe.
        lp.height = convertView.getHeight();
        lp.width = width;
        lp.rightMargin = -lp.width;
        lp.addRule(RelativeLayout.RIGHT_OF, R.id.left_view);
        rightView.setLayoutParams(lp);
    }

    /** ChildView *****/

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive list item clicks alongside their button
        // listeners.
        return true;
    }

    /**
     * Copies the given list rather than keeping it, so later changes by the caller do not reach
     * the adapter. It does not call notifyDataSetChanged, so the caller must refresh. A null
     * argument empties the groups but leaves mChildren as it was.
     */
    public void setSetFriends(List<SetFriend> sets) {
        if (mSetFriends == null) {
            mSetFriends = new ArrayList<SetFriend>();
        } else {
            mSetFriends.clear();
        }

        if (sets != null) {
            mSetFriends.addAll(sets);
            syncChildren();
        }
    }

    /**
     * Rebound on each bind, because recycled buttons would otherwise carry a previous friend or id
     * as their tag.
     */
    protected void setChildViewClickListener(ChildViewHolder holder, int groupPosition, int childPosition) {
        Friend friend = (Friend) getChild(groupPosition, childPosition);
        holder.btWipeLeft.setTag(friend);
        holder.btWipeLeft.setOnClickListener(this);
        // The centre button carries the packed child id, boxed to Long, rather than the friend.
        holder.btSwipeCentre.setTag(getChildId(groupPosition, childPosition));
        holder.btSwipeRight.setTag(friend);

        holder.btSwipeRight.setOnClickListener(this);
        holder.btSwipeCentre.setOnClickListener(this);

        // Every view inside the action bar gets the friend as its tag and this listener; onClick
        // tells them apart by view id.
        for (int i = 0; i < holder.layoutAction.getChildCount(); i++) {
            View view = holder.layoutAction.getChildAt(i);
            view.setTag(friend);
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set; ids not listed below are ignored.
        if (onChildClickListener != null) {
            switch (v.getId()) {
                // The four action bar entries map to the state strings "1" to "4" passed to
                // onLayoutActionClick.
                case R.id.it_familiar_close:
                    onChildClickListener.onLayoutActionClick("1", (Friend) v.getTag());
                    break;
                case R.id.it_familiar_friends:
                    onChildClickListener.onLayoutActionClick("2", (Friend) v.getTag());
                    break;
                case R.id.it_familiar_familiar:
                    onChildClickListener.onLayoutActionClick("3", (Friend) v.getTag());
                    break;
                case R.id.it_familiar_acquaintance:
                    onChildClickListener.onLayoutActionClick("4", (Friend) v.getTag());
                    break;
                case R.id.bt_child_swipe_left:
                    onChildClickListener.onSwipeLeftClick((Friend) v.getTag());
                    break;
                case R.id.bt_child_swipe_centre:
                    // The cast matches the Long tag set in setChildViewClickListener.
                    onChildClickListener.onSwipeCentreClick((Long) v.getTag());
                    break;
                case R.id.bt_child_swipe_right:
                    onChildClickListener.onSwipeRightClick((Friend) v.getTag());
                    break;
            }
        }
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }


    /**
     * 同步生成
     */
    private void syncChildren() {
        // Reuses the same outer list, so the child lists are always rebuilt from the current
        // mSetFriends in group order.
        if (mChildren == null) {
            mChildren = new ArrayList<List<Friend>>();
        } else {
            mChildren.clear();
        }
        for (SetFriend set : mSetFriends) {
            // Empty or null friend lists get a shared immutable empty list, keeping one entry per
            // group.
            if (CollectionUtils.isEmpty(set.friends)) {
                mChildren.add(Collections.<Friend> emptyList());
            } else {
                // Passing through a HashSet removes duplicate friends according to Friend's equals
                // and hashCode; the resulting child order follows the HashSet's iteration, not the
                // order the set lists them in.
                mChildren.add(new ArrayList<Friend>(new HashSet<>(set.friends)));
            }
        }
    }

    /**
     * Caches the child row's views, stored as the row's tag; some of them, such as the checkbox
     * and subtitle, are looked up but not bound here.
     */
    private class ChildViewHolder {
        public RelativeLayout       leftView;
        public FaceImageView        headView;
        public TextView             tvTitle;
        public SexStarAgeView       mSexStarAgeView;
        public TextView             tvSubtitle;
        public TextView             tvTime;
        public LinearLayout          rightView;
        public Button               btWipeLeft;
        public Button               btSwipeCentre;
        public Button               btSwipeRight;
        public LinearLayout         layoutAction;
        public CheckBox mCheckbox;
        public RichBgWithIconView richBgWithIconView;
        public CircleTextView circle_tv_user_grade;
        public View itemRootView;
    }

    /**
     * Caches the group row's views; only the title, count, indicator and root are updated by this
     * adapter.
     */
    private class GroupViewHolder {
        View              leftView;
        TextView          tvTitle;
        CommonDecoratorView restView;
        CommonDecoratorView countView;
        ImageView         ivIndicator;
        ImageView         ivIndicatorHeader;
        View              rightView;
        Button            btSwipe;
        View itemRootView;
    }

    /**
     * Receives the routed clicks: swipe buttons give the friend, or for the centre button its
     * packed id, and action bar entries give a state string with the friend.
     */
    public interface OnChildClickListener {
        void onSwipeLeftClick(Friend friend);

        void onSwipeCentreClick(Long id);

        void onSwipeRightClick(Friend friend);

        void onLayoutActionClick(String state, Friend friend);
    }
}
