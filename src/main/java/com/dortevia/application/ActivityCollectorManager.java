/*
 * Keeps a static list of live activities in the order they were added, filled by
 * BaseActivity.onCreate and emptied by its onDestroy. Uses that list to finish, recreate or
 * navigate among them, with the last element treated as the top screen and index 0 as the root.
 * The network tip methods forward to whichever activity is on top.
 */
package com.dortevia.application;

import android.app.Activity;
import android.content.Intent;

import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.authorization.LoginActivity;
import com.dortevia.application.utils.CommonInsUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollectorManager {
    public static List<Activity> activities = new ArrayList<>();
    /**
     * Duplicates are skipped, so indexOf in the loops below returns each activity's true position.
     */
    public static void addActivity(Activity activity){
        if(!activities.contains(activity)){
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity){
        activities.remove(activity);
    }

    /**
     * If the only activity is LoginActivity, it opens HomeRootViewActivity and closes itself.
     * Otherwise it finishes the last activity unless that is the root. For example, with 3
     * activities index 2 is finished; with 1 non-login activity nothing happens.
     */
    public static void backToPreviousActivity(){
        int size=activities.size();
        // 关闭最上层页面，返回上一页
        for (Activity activity:activities){
            int index=activities.indexOf(activity);
            if(size==1&&activity.getClass().getSimpleName().equals("LoginActivity")){
                // 直接返回首页
                activity.startActivity(new Intent(activity,HomeRootViewActivity.class));
                activity.finish();
            }
            if(index==size-1&&index!=0){
                activity.finish();
                break;
            }
        }
    }

    public static void finishAll(){
        // finish
        for (Activity activity:activities){
            if(!activity.isFinishing()){
                activity.finish();
            }
        }
    }

    public static void reCreatAll(){
        // recreate
        for (Activity activity:activities){
            if(!activity.isFinishing()){
                activity.recreate();
            }
        }
    }

    public static void finishAllExceptLogin(){
        // finish
        for (Activity activity:activities){
            // Login screens are kept so the user lands on login after everything else closes.
            if(activity instanceof LoginActivity){
                continue;
            }
            if(!activity.isFinishing()){
                activity.finish();
            }
        }
    }

    public static void backToRootActivity() {
        int size=activities.size();
        // 关闭除根页面外的所有页面
        for (Activity activity:activities){
            int index=activities.indexOf(activity);
            // The root at index 0 survives; every activity above it is finished.
            if(index==0){
                continue;
            }
            activity.finish();
        }
    }

    /**
     * With one element both branches return the same activity. An empty list makes get(0) throw
     * IndexOutOfBoundsException, which is why the callers check size first.
     */
    public static Activity currentActivity(){
        if(activities.size()>1){
            return activities.get(activities.size()-1);
        }else {
            return activities.get(0);
        }
    }

    public static void showNotNetWorkTip(){
        if(activities.size()>0 && CommonInsUtil.isIsUseHTTPSReq()){
            // The cast requires the top activity to be a BaseActivity; the tip is shown only when
            // CommonInsUtil.isIsUseHTTPSReq() is true.
            BaseActivity activity=(BaseActivity)currentActivity();
            activity.showNotNetWorkTip();
        }
    }

    public static void hideNotNetWorkTip(){
        if(activities.size()>0){
            BaseActivity activity=(BaseActivity)currentActivity();
            activity.hideNotNetWorkTip();
        }
    }

    public static void backToDesignatedActivity(int count){
        int size= activities.size()-1;
        // size holds the last index, so at least one activity above the root must remain. For
        // example, with 4 activities and count 2: 3-2=1>0, so indices 3 and 2 are finished. With 3
        // activities the same call does nothing.
        if(size - count>0){
            for (int i = 0; i < count; i++) {
                Activity activity = activities.get(size-i);
                activity.finish();
            }
        }
    }
}
