/*
 * Shows a request-progress overlay driven by setValue. REQ_START_REQ shows the spinner and loading
 * text and arms a delayed fade of the spinner, which works as a timeout. A later REQ_SUCCESS or
 * REQ_FAILED cancels that fade, and the cancel handler swaps in the matching text and icon; if the
 * timeout passes first, the end handler shows the failure result instead. Either way
 * resultViewsShowAnim fades the icon in and out, calls the ReqLoadEventInterface callback, then
 * removes every child, so the next REQ_START_REQ has to re-add them.
 */
package com.dortevia.application.customviews

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortevia.icannetzero.R
import com.wang.avi.AVLoadingIndicatorView

/**
 * 完成请求界面view
 */
class RequestLoadingView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Also the start delay of the spinner fade, so with the default a request not answered within
     * 4500 ms is shown as failed; XML can override it.
     */
    private var animatioDur: Float= 4500F //请求动画时长（毫秒），上传服务器请求时间
    private var animTipDur = 1500F //请求成功后提示的时间
    private var mLoadingStr: String? = null
    private var mFailStr : String?=null
    private var mSuccessStr: String? = null
    /**
     * The pending spinner fade of the current request; setValue cancels it to hand over a success
     * or failure result.
     */
    private var initAnimator: ObjectAnimator? = null
    private var animatorSet: AnimatorSet? = null
    private lateinit var  bgView:View
    private lateinit var indicatorView: AVLoadingIndicatorView
    private lateinit var iconImgView: ImageView
    private lateinit var stateTView: TextView
    /**
     * State passed to the previous setValue call; it starts at 0, matching no REQ_ constant, so
     * the first start skips re-adding children.
     */
    private var preValue : Int = 0
    var currentValue : Int = 100
        private set
    /**
     * 提供给外界实现请求成功失败的业务逻辑方法，单独外包出去
     */
    private var reqLoadEventInterface : ReqLoadEventInterface?=null


    init {
        // Children are inflated straight into this view and looked up by id in
        // initRequestLoadingViews, so inflation must come first.
        LayoutInflater.from(context).inflate(R.layout.request_loading_merge,this,true)
        initRequestLoadingViews(context, attrs)
    }

    fun setReqLoadEventInterface(reqLoadEventInterface: ReqLoadEventInterface?) {
        this.reqLoadEventInterface = reqLoadEventInterface
    }

    fun setmFailStr(mFailStr: String?) {
        this.mFailStr = mFailStr
    }

    private fun initRequestLoadingViews(context: Context, attrs: AttributeSet) {
        // Attributes are read by index within R.styleable.RequestLoadingView, so these indices
        // follow that styleable's attribute order; missing strings fall back to the English
        // defaults below.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RequestLoadingView)
        animatioDur = typedArray.getFloat(0,animatioDur)
        mLoadingStr = typedArray.getString(3)
        mFailStr = typedArray.getString(2)
        mSuccessStr = typedArray.getString(4)
        if(mLoadingStr == null){mLoadingStr = "Setting..."}
        if(mFailStr == null ){ mFailStr = "Failed to save. Please try again."}
        if(mSuccessStr == null) {mSuccessStr = "Successfully"}
        bgView = findViewById(R.id.request_load_bg_view)
        indicatorView = findViewById(R.id.request_load_indicatorView)
        iconImgView = findViewById(R.id.request_load_icon_imgView)
        stateTView = findViewById(R.id.request_load_state_textView)
    }

    /**
     * Puts the view into its loading state and arms the timeout: the spinner fade waits
     * animatioDur ms, then runs animTipDur ms, so with defaults it ends at 4500 + 1500 = 6000 ms
     * unless setValue cancels it first.
     */
    private fun requestLoadingAnimations(){
        indicatorView.visibility = VISIBLE
        stateTView.visibility = VISIBLE
        stateTView.text = mLoadingStr
        animTipDur = 1500F
        if (null != initAnimator) {
            initAnimator = null
        }
        val objAnimator: ObjectAnimator = ObjectAnimator.ofFloat(indicatorView,"alpha",1.0f,0.0f)
        initAnimator = objAnimator
        objAnimator.startDelay = animatioDur.toLong()
        objAnimator.duration = animTipDur.toLong()
        objAnimator.start()
        objAnimator.addListener(object : Animator.AnimatorListener {
            // Cancelling an animator also calls onAnimationEnd afterwards, so this flag keeps the
            // end handler from showing the result a second time.
            private var cancelled = false
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                /**
                 * 动画结束看下看是不是成功的，
                 * 请求动画结束如果请求仍未完成，则代表
                 * 请求失败
                 */
                if (cancelled) return
                // Reaching here means nothing cancelled the fade, so any state other than success,
                // including a still-pending REQ_START_REQ, is shown as a failure.
                if(currentValue == REQ_SUCCESS){
                    animTipDur = 1500F
                }else{
                    animTipDur = 1500F
                    stateTView.text = mFailStr
                    iconImgView.setImageDrawable(AppCompatResources.getDrawable(context, R.mipmap.set_load_fail))
                    resultViewsShowAnim()
                }
            }
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                /**
                 * 服务器请求是否成功
                 * 如果成功则显示设置成功
                 * 失败则显示设置失败
                 */
                if(currentValue == REQ_SUCCESS){
                    animTipDur = 1500F
                    stateTView.text = mSuccessStr
                    iconImgView.setImageDrawable(AppCompatResources.getDrawable(context, R.mipmap.set_load_success))
                }
                if(currentValue == REQ_FAILED){
                    animTipDur = 1500F
                    stateTView.text = mFailStr
                    iconImgView.setImageDrawable(AppCompatResources.getDrawable(context, R.mipmap.set_load_fail))
                }
                /**
                 * 隐藏loading,成功显示成功文字，失败显示失败文字并动画消失完成请求操作
                 */
                resultViewsShowAnim()
            }
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun indicatorHideAnim(){
    }

    private fun indicatorShowAnim(){

    }

    /**
     * With animTipDur at 1500 the icon fades in over 0–500 ms, stays, then fades out from 1500 to
     * 2000 ms; only after that do the callback and child removal run.
     */
    private fun resultViewsShowAnim(){
        iconImgView.visibility = VISIBLE
        indicatorView.visibility = INVISIBLE
        val valueAnim=
            ObjectAnimator.ofFloat(iconImgView,"alpha",0.0f,1.0f)
        valueAnim.duration = (animTipDur / 3).toLong()
        valueAnim.start()
        val valueAnim2 =
            ObjectAnimator.ofFloat(iconImgView,"alpha",1.0f,0.0f)
        valueAnim2.startDelay = animTipDur.toLong()
        valueAnim2.duration = (animTipDur / 3).toLong()
        valueAnim2.start()
        valueAnim2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                //再此设置请求后续方法
                val rlei = reqLoadEventInterface
                // With no interface set, neither callback runs; otherwise any value other than
                // REQ_SUCCESS gets the failure callback.
                if (currentValue == REQ_SUCCESS && null != rlei) {
                    //动画结束隐藏成功图标删除view，实现自己的请求成功方法
                    rlei.methodImplementAfterSuccessRequest()
                } else {
                    //动画结束隐藏失败图标删除view，实现自己的请求失败方法
                    if (null != rlei) {
                        rlei.methodImplementAfterFailedRequest()
                    }
                }
                animTipDur = 1500F
                removeAllViews()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })


    }
    /**
     * Resets a view left by an earlier run: hides the icon and fades the spinner back in from
     * alpha 0 over 500 ms with animTipDur 1500, since the timeout fade may have left it
     * transparent.
     */
    private fun resultViewsHideAnim(){
        iconImgView.visibility = INVISIBLE
        indicatorView.visibility = VISIBLE
        stateTView.text = "Setting"
        val valueAnim = ObjectAnimator.ofFloat(iconImgView,"alpha",0.0f,1.0f)
        valueAnim.duration = (animTipDur / 3).toLong()
        valueAnim.start()
        val valueAnim2 =
            ObjectAnimator.ofFloat(iconImgView,"alpha",1.0f,0.0f)
        valueAnim2.duration = (animTipDur / 3).toLong()
        valueAnim2.start()
        val valueAnim4 =
            ObjectAnimator.ofFloat(indicatorView,"alpha",0.0f,1.0f)
        valueAnim4.duration = (animTipDur / 3).toLong()
        valueAnim4.start()

    }

    fun setValue(value: Int) {
        // Stored before any cancel, because cancel calls onAnimationCancel at once and that
        // handler reads currentValue to pick the success or failure text.
        currentValue = value
        if(value == REQ_SUCCESS){
            initAnimator?.cancel()
        }
        if(value == REQ_START_REQ){
            // After an earlier request, resultViewsShowAnim may have removed the children, so all
            // are removed and re-added from the kept references in inflation order, and the
            // spinner is reset before restarting.
            if(preValue == REQ_START_REQ || preValue == REQ_SUCCESS || preValue == REQ_FAILED){
                removeAllViews()
                addView(bgView)
                addView(indicatorView)
                addView(iconImgView)
                addView(stateTView)
                resultViewsHideAnim()
                visibility = View.VISIBLE
                requestLoadingAnimations()
            }else{
                visibility = View.VISIBLE
                requestLoadingAnimations()
            }
        }
        if(value == REQ_FAILED){
            // Requires a prior REQ_START_REQ; with initAnimator still null the !! throws.
            initAnimator!!.cancel()
        }
        preValue = value
    }

    /**
     * Values accepted by setValue; any other value only updates currentValue and preValue.
     */
    companion object {
        const val REQ_SUCCESS = 1
        const val REQ_START_REQ = 2
        private const val SUCCESS_DUR = 1500
        const val REQ_FAILED = 3
        private const val FAIL_DUR = 1500

    }

}
