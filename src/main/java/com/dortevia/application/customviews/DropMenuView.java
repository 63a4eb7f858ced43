/*
 * A dropdown selector: a button shows the chosen entry and opens a popup list of TextViews
 * supplied by a DropMenuAdapter. setDropMenuAdapter must run first, since it fills the vertical
 * menuLayout and creates the PopupWindow; until then showMenu does nothing and setCurrentSelected
 * finds no child. Tapping an item highlights it, copies its text to the button, tells the adapter
 * and closes the popup, unless a DropItemClickedCallback takes over. setCurrentSelectedView moves
 * the selected look from one item to the next.
 */
package com.dortevia.application.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.dortevia.application.adapter.DropMenuAdapter;
import com.dortevia.application.utils.DensityUtil;
import com.dortevia.icannetzero.R;
import com.dortevia.icannetzero.databinding.ViewDropMenuBinding;

public class DropMenuView extends ConstraintLayout {

    ViewDropMenuBinding binding;

    private DropMenuAdapter dropMenuAdapter;

    PopupWindow itemListPopView;

    private LinearLayout menuLayout;

    private int match = ViewGroup.LayoutParams.MATCH_PARENT;
    private int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Public so callers can restyle items; setCurrentSelectedView reads these four values at each
     * selection change, so edits apply from the next selection on.
     */
    public int itemSelectedTextColor = Color.parseColor("#FF49A32F");

    public int itemNormalTextColor =  Color.WHITE;

    public Drawable itemSelectedBackground =
            ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.drop_menu_item_list_bg,null);

    public Drawable itemNormalBackground =
            ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.drop_menu_item_list_normal_bg,null);

    int currentSelected;

    private int menuLayoutHeight = 0;

    TextView currentSelectedView;

    private ViewGroup.LayoutParams dropBtnParam;

    public DropMenuView(@NonNull Context context) {
        super(context);
        binding = ViewDropMenuBinding.inflate(LayoutInflater.from(context),this, true);

        initCustomView(context, null, 0,0);
    }

    public DropMenuView(Context context, AttributeSet attrs){
        super(context, attrs);
        binding = ViewDropMenuBinding.inflate(LayoutInflater.from(context),this, true);

        initCustomView(context, attrs, 0, 0);
    }

    public DropMenuView(Context context, AttributeSet attributeSet, int defStyleAttr){
        super(context, attributeSet, defStyleAttr);
        binding = ViewDropMenuBinding.inflate(LayoutInflater.from(context),this, true);
        initCustomView(context, attributeSet, defStyleAttr, 0);
    }

    private void initCustomView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes){

        // Starts at 0, so the first adapter item is highlighted when the adapter is set.
        currentSelected = 0;

        itemNormalBackground =
                ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.drop_menu_item_list_normal_bg,null);
        itemNormalTextColor =  Color.WHITE;
        itemSelectedTextColor = Color.parseColor("#FF49A32F");
        itemSelectedBackground =
                ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.drop_menu_item_list_bg,null);

        dropBtnParam = binding.dropdownMenuItem.getLayoutParams();

        menuLayout = new LinearLayout(getContext());
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setBackground(
                ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.drop_menu_item_list_normal_bg,null));

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                (int) DensityUtil.px2dp(context,getResources().getDimension(R.dimen.dp_292)), wrap);

        menuLayout.setLayoutParams(params);

        // A set SelectedItemClickedCallback replaces opening the menu; the callback must call
        // showMenu itself if the list should appear.
        binding.dropdownMenuItem.setOnClickListener(view->{
            if (selectedItemClickedCallback != null) {
                selectedItemClickedCallback.onClick(binding.dropdownMenuItem);
            } else {
                showMenu();
            }
        });
    }

    /**
     * Returns the index last passed to setCurrentSelected, or 0; tapping an item does not change
     * it.
     */
    public int getCurrentValue(){
        return currentSelected;
    }

    /**
     * index must be a child position in menuLayout, so the adapter must be set first. Unlike a
     * tap, this does not call the adapter's selectTabView.
     */
    public void setCurrentSelected(int index){

        this.currentSelected = index;
        TextView selectedItemView = (TextView)  menuLayout.getChildAt(index);
        // init title
        binding.dropdownMenuItem.setText(selectedItemView.getText());;
        setCurrentSelectedView(selectedItemView);
    }

    public void setCurrentSelectedView(TextView view){
        // Only the previous selection is reset to the normal look; other items keep whatever look
        // the adapter gave them.
        if (currentSelectedView != null) {
            currentSelectedView.setBackground(itemNormalBackground);
            currentSelectedView.setTextColor(itemNormalTextColor);
        }

        view.setTextColor(itemSelectedTextColor);
        view.setBackground(itemSelectedBackground);
        currentSelectedView = view;
    }

    public void setTitle(String title){
        binding.dropdownMenuTitle.setText(title);
    }

    public void setDropMenuAdapter(DropMenuAdapter adapter){

        this.dropMenuAdapter = adapter;

            // init drop menu item
        for (int i = 0, nums = adapter.getCount(); i < nums; i++) {

            TextView targetViewItem = (TextView) dropMenuAdapter.getContentMenuView(i, menuLayout);
            // init select item view.
            if (currentSelected == i) {
                setCurrentSelectedView(targetViewItem);
            }
            // Each item is sized from the dp_292 and dp_78 dimensions through DensityUtil, padded
            // horizontally from dp_10, and added to menuLayout at its own index.
            if (targetViewItem != null) {
                setItemViewOnClick(i, targetViewItem);

                int widthInDip = DensityUtil.px_to_dip(getResources().getDimension(R.dimen.dp_292));
                int heightInDip = DensityUtil.px_to_dip(getResources().getDimension(R.dimen.dp_78));
                ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(widthInDip, heightInDip);
                targetViewItem.setLayoutParams(itemParams);
                targetViewItem.setPadding(DensityUtil.px_to_dip(getResources().getDimension(R.dimen.dp_10)), 0, DensityUtil.px_to_dip(getResources().getDimension(R.dimen.dp_10)), 0);

                menuLayout.addView(targetViewItem, i); // 添加每一个标签
                menuLayout.setPadding(0, 0, 0, 0);

            }
        }

        // The popup copies the button's layout width and wraps its height; a new one is built
        // around the same menuLayout each time an adapter is set.
        itemListPopView = new PopupWindow(menuLayout, binding.dropdownMenuItem.getLayoutParams().width, wrap);
        itemListPopView.setOutsideTouchable(true);


    }

    private void setItemViewOnClick(int i, TextView targetViewItem){
        targetViewItem.setOnClickListener(view->{
            Log.i("DropMenuList:", ""+i);

            // With a DropItemClickedCallback, the highlight, button text update, adapter notice
            // and popup close are all skipped and left to the callback.
            if (dropItemClickedCallback != null) {

                dropItemClickedCallback.onClick(i, (TextView) view);

            } else {
                // check dropMenuAdapter is null?
                if (dropMenuAdapter != null) {
                    // set current item view config.
                    setCurrentSelectedView((TextView) view);

                    // select default view item updated.
                    binding.dropdownMenuItem.setText(((TextView) view).getText());

                    // The adapter receives the index, the button and the tapped item after the
                    // highlight and button text are already updated.
                    dropMenuAdapter.selectTabView(i, binding.dropdownMenuItem, ((TextView) view));

                }

                // check item is show.
                if (itemListPopView.isShowing()){
                    closeMenu();
                }
            }
        });
    }

    public void closeMenu(){
        if (itemListPopView != null && itemListPopView.isShowing()){
            itemListPopView.dismiss();
        }
    }

    public void showMenu(){
        if (itemListPopView != null && !itemListPopView.isShowing()){
            // The negative y offset equal to the button's layout height moves the popup up, so it
            // opens over the button instead of below it; for a 78 px button the popup top sits 78
            // px higher.
            itemListPopView.showAsDropDown(binding.dropdownMenuItem, 0, -dropBtnParam.height, Gravity.BOTTOM);
        }
    }


    ///////selected callback handler item view ///////
    public SelectedItemClickedCallback selectedItemClickedCallback;

    /**
     * Receives the button itself when it is tapped.
     */
    public interface SelectedItemClickedCallback{
        void onClick(TextView view);
    }

    ///////drop item menu handler callback ///////////

    public DropItemClickedCallback dropItemClickedCallback;

    /**
     * Receives the tapped item's index in the adapter and its TextView.
     */
    public interface DropItemClickedCallback{
        void onClick(int index, TextView view);
    }
}
