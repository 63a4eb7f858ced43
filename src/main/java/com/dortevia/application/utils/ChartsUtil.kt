/*
 * Computes y-axis bounds for a chart with a left axis for bars and a right axis for a curve.
 * handleMaxAndMinYWTuple fills in defaults for a side with no data and adds margins. When the left
 * range crosses zero, it also rounds the left maximum to tens with nzRoundup and derives the right
 * minimum so that zero sits at the same height on both axes.
 */
package com.dortevia.application.utils

class ChartsUtil {
    @Suppress("PropertyName", "FunctionName")
    fun handleMaxAndMinYWTuple(maxMinTuple:MaxMinTuple, isHaveRightY: Boolean):MaxMinTuple{
        // Starts as the argument object itself, so the in-place edits below change the caller's
        // tuple unless a default branch has replaced it.
        var extremumY = maxMinTuple
        println("调试调试 -- extremumY -- 待处理: $maxMinTuple")
        // 开始处理
        //全为0
        if (maxMinTuple.leftMaxY == 0L
            && maxMinTuple.leftMinY == 0L
            && maxMinTuple.rightMaxY == 0L
            && maxMinTuple.rightMinY == 0L){
            // 没有获取到有数据，填充默认空值
            return MaxMinTuple(1, -1,
                1, -1)
        }
        //左为0
        if (maxMinTuple.leftMaxY == 0L
            && maxMinTuple.leftMinY == 0L)
        {
            // 左侧没数据, 填充默认空值，保证左侧有y轴
            extremumY = MaxMinTuple(100, 0,
                maxMinTuple.rightMaxY, maxMinTuple.rightMinY)
        }
        //右为0
        if (maxMinTuple.rightMaxY == 0L && maxMinTuple.rightMinY == 0L)
        {
            // With no right axis, the right bounds become 0 and the left gets 2 of margin each
            // way, e.g. 10 and 3 become 12 and 1.
            if (!isHaveRightY) {
                // 如果右侧没有y，左侧上下各空出2，右侧为0
                return MaxMinTuple(extremumY.leftMaxY + 2, extremumY.leftMinY - 2,
                    0, 0)
            }
            // 右侧有y但没数据，填充默认空值
            extremumY = MaxMinTuple(extremumY.leftMaxY, extremumY.leftMinY,
                100, 0)
        }
        //最小值为非负数
        if(maxMinTuple.leftMinY >= 0){
            //上方和右方各空出来
            return MaxMinTuple(extremumY.leftMaxY + 2,
                extremumY.leftMinY,
                extremumY.rightMaxY + 2,
                extremumY.rightMinY)
        }
        //最大值为非正数
        if(maxMinTuple.leftMaxY <= 0){
            // The left range is entirely non-positive, so it is made symmetric around zero: a
            // minimum of -8 gives 10 and -10.
            return MaxMinTuple(-extremumY.leftMinY + 2,
                extremumY.leftMinY - 2,
                extremumY.rightMaxY + 2,
                -extremumY.rightMaxY - 2
                )
        }
        //最小值为负数，最大值为正
        extremumY.leftMaxY = extremumY.leftMaxY + 2
        extremumY.leftMinY = extremumY.leftMinY - 2
        extremumY.rightMaxY = extremumY.rightMaxY + 1
        //每一单元格为10, 其中【最大值】向上取整为10的倍数，例如最大值为31，归一化变为40；
        //最小值取最大值的i/10，使两侧同一个单位长度坐标系一样长
        if(!(maxMinTuple.rightMaxY == 0L
                &&
                maxMinTuple.rightMinY == 0L))
        {
            // Reads the original input, so right bounds defaulted to 100 and 0 are not rescaled
            // here.
            extremumY.apply {
                if(leftMaxY > -leftMinY){
                    leftMaxY = nzRoundup(leftMaxY, 10L)
                    val lv = leftMaxY
                    var lm = -leftMinY
                    for(i in 1..10){
                        // Reaching i=10 means the negative part is at least nine tenths of the
                        // maximum, so the axis becomes symmetric and the right maximum stays
                        // unrounded.
                        if(i == 10){
                            leftMinY = -leftMaxY
                            break
                        }

                        // E.g. left 29 and -5 are padded to 31 and -7, and 31 rounds to 40; at i=2
                        // the tenth is 8, which exceeds 7, so the minimum becomes -8 and a right
                        // maximum of 51 rounds to 60.
                        if(lm < lv*i/10L){
                            leftMinY = -lv*i/10L
                            rightMaxY = nzRoundup(rightMaxY, 10)
                            break
                        }
                    }
                }
                else{
                    leftMaxY = -leftMinY
                }
            }
        }
        // 右侧最小值按左侧比例计算
        val rightMinY = -(extremumY.rightMaxY * -extremumY.leftMinY / extremumY.leftMaxY)
        // The right minimum keeps the left axis's max-to-min ratio, using integer division:
        // -(60*8/40) = -12.
        return MaxMinTuple(extremumY.leftMaxY, extremumY.leftMinY,
            extremumY.rightMaxY, rightMinY)
    }

    // 向上取整到最近的multiple的倍数
    private fun nzRoundup( x:Long, multiple:Long):Long {
        // For 31 and 10 the gap is 9, giving 40; an exact multiple has a gap equal to multiple and
        // is returned unchanged.
        var num_of_will_add_to_nearest_multiple_digit = multiple - x % multiple
        if (num_of_will_add_to_nearest_multiple_digit != multiple) {
            return x + num_of_will_add_to_nearest_multiple_digit
        }
        return x
    }
    private fun doNothing(){

    }

    /**
     * @property leftMaxY 柱状图左侧y轴最大值
     * @property leftMinY 柱状图左侧y轴最小值
     * @property rightMaxY 曲线图右侧y轴最大值
     * @property rightMinY 曲线图右侧y轴最小值
     */
    data class MaxMinTuple(
        var leftMaxY:Long,
        var leftMinY:Long,
        var rightMaxY:Long,
        var rightMinY:Long,
    )
}
