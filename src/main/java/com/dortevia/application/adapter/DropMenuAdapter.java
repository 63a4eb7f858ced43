package com.dortevia.application.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 说明：下拉菜单内容适配器
 */
public interface DropMenuAdapter{

    /**
     * 设置tabs栏文字
     *
     * @param position     位置
     * @param leftTextView   tabs文字
     */
    void selectTabView(int position, TextView leftTextView,TextView rightTextView);


    /**
     * 获取条目
     */
    int getCount();

    /**
     * 设置内容项视图
     *
     * @param position   項位置
     * @param container 內容項父容器
     */
    View getContentMenuView(int position, ViewGroup container);
}
