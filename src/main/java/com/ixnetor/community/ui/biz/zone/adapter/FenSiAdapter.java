/*
 * Binds a list of UserEntity rows to the item_zone_fensi_layout data-binding layout. Each row gets
 * the user, the shared presenter and its own position as binding variables. After the superclass
 * bind, the grade circle in the row is looked up and given the user's lev as text.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.UserEntity;
import com.ixnetor.community.ui.biz.zone.contract.FenSiContract;
import com.ixnetor.community.ui.widget.CircleTextView;

import java.util.List;

public class FenSiAdapter extends BaseBindingAdapter {


    /**
     * The caller's list is kept by reference, so the count and the bound rows follow whatever is
     * in it now.
     */
    private List<UserEntity> mUserList;
    private CircleTextView circleTextView;
    private FenSiContract.Presenter presenter;

    public FenSiAdapter(List<UserEntity> mUserList, FenSiContract.Presenter presenter) {
        this.mUserList = mUserList;
        this.presenter = presenter;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh = super.onCreateViewHolder(parent, viewType);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The lookup runs on every bind. The field only ever holds the view of the row bound most
        // recently.
        circleTextView = (CircleTextView) holder.binding.getRoot().findViewById(R.id.circle_tv_user_grade);
        circleTextView.setTextContent(mUserList.get(position).getLev() + "");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The same layout is returned for every viewType.
        return R.layout.item_zone_fensi_layout;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        // data binding variable ids: user entity, presenter, position
        binding.setVariable(27, mUserList.get(position));
        // The one presenter instance is shared by all rows.
        binding.setVariable(22, presenter);
        binding.setVariable(21, position);
    }

    @Override
    public int getItemCount() {
        return mUserList == null ? 0 : mUserList.size();
    }
}
