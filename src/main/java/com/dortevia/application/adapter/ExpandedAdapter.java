/*
 * Feeds grouped user lists to an expandable RecyclerView. Each ApolloUserGroup becomes a parent
 * row showing its name, and each of its members becomes a child row showing name, email and an
 * authorization switch. The library asks for counts and view types, then calls the create and bind
 * methods. setGroupList must supply data first, because until then no parent rows are reported.
 * The first group is handled specially: when it has no members, it shows one placeholder child row
 * instead of none.
 */
package com.dortevia.application.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.dortevia.application.data.ApolloUserGroup;
import com.dortevia.application.data.ApolloUserGroupMember;
import com.dortevia.icannetzero.R;
import com.yanzhenjie.recyclerview.ExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExpandedAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {
    private ArrayList<ApolloUserGroup> mGroupList;

    //Layout Inflater for inflate layout
    private LayoutInflater mInflater;

    public ExpandedAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    //update the data of adapter
    public void setGroupList(ArrayList<ApolloUserGroup> groupList){
        // Keeps the caller's list reference without copying it.
        mGroupList=groupList;
    }

    @Override
    public int parentItemCount() {
        return mGroupList==null?0:mGroupList.size();
    }

    @Override
    public int childItemCount(int parentPosition) {
        // Only reached for positions below parentItemCount, so mGroupList is non-null here.
        // Example: groups with 0 and 3 members give 1 child row for the first group (the
        // placeholder) and 3 for the second. An empty group at any later position gives 0 rows.
        List<ApolloUserGroupMember> mMemberList = mGroupList.get(parentPosition).getMMemberList();
        //若群組成員是0人 新增一行
        if(parentPosition == 0){
            return mMemberList.size()==0?1:mMemberList.size();
        }

        return mMemberList.size();
    }

    // ApolloUserManagementActivity tells parent and child rows apart by these types.
    @Override
    public int parentItemViewType(int parentPosition) {
        return 1000_0000;
    }

    @Override
    public int childItemViewType(int parentPosition, int childPosition) {
        return 2000_0000;
    }

    //create parent holder for main layout(Parent)
    @Override
    public ViewHolder createParentHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.activity_apollo_user_item, parent, false);
        return new ParentHolder(view, this);
    }

    //create child holder for second layout(Child)
    @Override
    public ViewHolder createChildHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.activity_apollo_user_sub_item, parent, false);
        return new ChildHolder(view, this);
    }

    //Binding the data to the layout(Parent)
    @Override
    public void bindParentHolder(ViewHolder holder, int parentPosition) {
        ((ParentHolder) holder).setData(mGroupList.get(parentPosition));
    }

    //Binding the data to the layout(Child)
    @Override
    public void bindChildHolder(ViewHolder holder, int parentPosition, int childPosition) {
        // Mirrors childItemCount. For an empty first group, its single row is bound to a
        // placeholder member whose two numeric fields are -1, instead of indexing into the empty
        // list.
        if(parentPosition == 0 && mGroupList.get(0).getMMemberList().isEmpty()){
            ApolloUserGroupMember member = new ApolloUserGroupMember("Add owner","You can transfer this device to a sub-user",-1,-1,false);
            ((ChildHolder)holder).setData(member);
        }else{
            ((ChildHolder)holder).setData(mGroupList.get(parentPosition).getMMemberList().get(childPosition));
        }
    }

    //裝群組名
    public static class ParentHolder extends ViewHolder {
        //群組標題
        TextView mTvTitle;

        public ParentHolder(View view, ExpandableAdapter adapter) {
            super(view, adapter);
            mTvTitle = view.findViewById(R.id.group_title);
        }

        public void setData(ApolloUserGroup data) {
            mTvTitle.setText(data.getName());
        }
    }

    public static class ChildHolder extends ViewHolder{
        //暱稱
        public TextView mNickTitle;
        public TextView mEmailTitle;
        public ImageView mEditStatusImageView;
        public ImageView rowIconImageView;
        public Switch mAuthSwitch;
        /**
         * Holds the last member bound to this row, so code that reacts to the row can read which
         * member it shows.
         */
        public ApolloUserGroupMember itemData;
        public ChildHolder(View view, ExpandableAdapter adapter) {
            super(view, adapter);
            mNickTitle = view.findViewById(R.id.apollo_name);
            mEmailTitle = view.findViewById(R.id.apollo_email);
            mEditStatusImageView = view.findViewById(R.id.apollo_delete_icon);
            mAuthSwitch = view.findViewById(R.id.ll_sw);
            rowIconImageView=view.findViewById(R.id.set_sigle_line_to_next_imgview);
        }

        /**
         * Only the text and the switch state are refreshed here; the two image views are not
         * touched.
         */
        public void setData(ApolloUserGroupMember data){
            this.itemData = data;
            mNickTitle.setText(data.getName());
            mEmailTitle.setText(data.getEmail());
            mAuthSwitch.setChecked(data.getAuth());
        }
    }


}
