/*
 * Draws an animated vertical bar chart of percentages. It shows an axis line with a count label on
 * its left and a rate label on its right, and one labelled bar per data value with that value
 * above the bar; selected labels use a highlight colour. The setters only store values. onLayout
 * turns each value into an AnswererBarEntry with fixed geometry, and onDraw grows every bar from
 * the axis by a fixed step per frame, re-posting itself until the tallest bar is complete.
 * mDataList and mHorizontalAxis are indexed together, so both need the same length.
 */
package com.baijiayun.liveuibase.toolbox.answerer.barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnswererBarChart extends View {

    /** 增长的粒度递长 **/
    public static final int BAR_GROWTH_STEP = 15;

    /** 重绘间隔（毫秒） **/
    public static final int DELAY = 10;


    /** 人数文本 */
    private String mCountString = "";
    /** 人数文本宽度 **/
    private Rect  mCountRect;

    /** 占比 **/
    private String mRateString = "";
    /** 占比 宽度 **/
    private Rect  mRateRect;

    /** 最大值 */
    private float mMax = 100;

    /** 条形图渐进缓冲系数 */
    private float     mRatio = 0.7f;


    /**
     * 直线的横坐标
     */
    private String[] mHorizontalAxis;
    /**
     * 选中横坐标
     */
    private List<String> mSelectedAxis;
    /**
     * 每个条形图的数值
     */
    private float[] mDataList;

    /**
     * Rebuilt on every layout with one entry per data value; stays empty until a layout runs with
     * axis labels set.
     */
    private List<AnswererBarEntry> mBars = new ArrayList<>();

    /**
     * Six gradient stops, spread evenly across each bar from its bottom-left to its top-right
     * corner, as LinearGradient does with null positions. Index 1 is also the plain bar colour
     * used before a shader is set.
     */
    private int[] mColors = new int[]{0xFF1E5EFF, 0xFF1E5EFF, 0xFF1E5EFF, 0xFF1E5EFF, 0xFF63B8FF, 0xffffffff};
    /**
     * Set during a frame once the tallest bar reaches its final top, which ends the redraw loop.
     */
    private boolean canStop;


    /**
     * Half the bar width; used as the corner radius and to find a bar's centre from its left edge.
     */
    private int mRadius;
    private int mGap;

    private Paint mXAxisLabelPaint;
    private Paint mXAxisSelectedLabelPaint;
    private Paint mYAxisValuePaint;
    private Paint mXAxisPaint;
    private Paint mBarPaint;

    private Rect  mTextRect;
    private Rect  mValueRect;

    private RectF mBarRectF;
    private RectF mClipRectF;

    private int mBarWidth;
    /**
     * Horizontal slot per bar: the usable width divided by the number of values, using integer
     * division.
     */
    private int mStep;

    public AnswererBarChart(Context context) {
        this(context, null);
    }

    public AnswererBarChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswererBarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mXAxisLabelPaint = new Paint();
        mXAxisLabelPaint.setColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color));
        mXAxisLabelPaint.setAntiAlias(true);
        mXAxisLabelPaint.setTextSize(dip2px(context, 11));
        mXAxisLabelPaint.setTextAlign(Paint.Align.CENTER);

        mXAxisSelectedLabelPaint = new Paint();
        mXAxisSelectedLabelPaint.setAntiAlias(true);
        mXAxisSelectedLabelPaint.setTextSize(dip2px(context, 11));
        mXAxisSelectedLabelPaint.setColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color));
        mXAxisSelectedLabelPaint.setTextAlign(Paint.Align.CENTER);

        mYAxisValuePaint = new Paint();
        mYAxisValuePaint.setColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color));
        mYAxisValuePaint.setAntiAlias(true);
        mYAxisValuePaint.setTextSize(dip2px(context, 9));
        mYAxisValuePaint.setTextAlign(Paint.Align.CENTER);

        mBarPaint = new Paint();
        mBarPaint.setColor(mColors[1]);
        mBarPaint.setAntiAlias(true);
        mBarWidth = dip2px(context, 10);

        mXAxisPaint = new Paint();
        mXAxisPaint.setColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color));
        mXAxisPaint.setAntiAlias(true);
        mXAxisPaint.setStrokeWidth(2);

        mTextRect = new Rect();
        mValueRect = new Rect();
        mCountRect = new Rect();
        mRateRect = new Rect();
        mBarRectF = new RectF();
        mClipRectF = new RectF();

        mGap = dip2px(context, 4);

    }

    /**
     * Rounds to the nearest pixel: 11 dp at density 2.75 is 30.25, plus 0.5 gives 30.
     */
    private static int dip2px(Context context, float dpValue){
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }

    /**
     * Returns the smallest top, which in screen coordinates belongs to the tallest bar; entryList
     * must not be empty.
     */
    private int getMaxDataTop(List<AnswererBarEntry> entryList){
        int currentTop = entryList.get(0).getTop();
        for (AnswererBarEntry entry:entryList){
            if (currentTop > entry.getTop()){
                currentTop = entry.getTop();
            }
        }
        return currentTop;
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (mBars == null || mBars.size() == 0) {
            return;
        }
        LPLogger.d("canStop:" + canStop);
        canStop = false;

        AnswererBarEntry firstEntry = mBars.get(0);

        int startX = firstEntry.getLeft() + mRadius;
        int startY = firstEntry.getBottom();

        AnswererBarEntry lastEntry = mBars.get(mBars.size() - 1);
        int stopX = lastEntry.getRight() - mRadius;
        int stopY = lastEntry.getBottom();

        // The axis runs from the first bar's centre to the last bar's centre and extends mStep *
        // 0.5 * mRatio past each end, e.g. 35 px on each side when the step is 100.
        canvas.drawLine(startX - mStep * 0.5f * mRatio, startY,
                stopX + mStep * 0.5f * mRatio, stopY,
                mXAxisPaint);

        // 基线以下部分的高度和基线以上部分的高度占整个header标签高度的比例是相等的
        Paint.FontMetrics fontMetrics = mXAxisLabelPaint.getFontMetrics();

        // Centres the text vertically on the axis line. With ascent -30 and descent 8, the
        // baseline lands 19 - 8 = 11 px below the line, so the text spans 19 px above and below
        // it.
        float axisTextBaseLine = startY + Math.abs(fontMetrics.ascent - fontMetrics.descent) / 2 - Math.abs(fontMetrics.descent);

        // Labels are centre-aligned, so each x is a text centre placed one gap plus half the text
        // width outside the extended line.
        float countStartX = startX - mGap - mCountRect.width() * 0.5f - mStep * 0.5f * mRatio;
        float rateStartX = stopX + mGap + mRateRect.width() * 0.5f + mStep * 0.5f * mRatio;

        canvas.drawText(mCountString, countStartX , axisTextBaseLine, mXAxisLabelPaint);
        canvas.drawText(mRateString, rateStartX , axisTextBaseLine, mXAxisLabelPaint);


        for (int i = 0, len = mDataList.length; i < len; i++) {
            AnswererBarEntry entry = mBars.get(i);
            String           axis  = mHorizontalAxis[i];

            float xAxisStartX = entry.getLeft() + mRadius;
            // Axis labels sit one gap plus one text height below the axis; that height is measured
            // from the first label only.
            float xAxisStartY = entry.getBottom() + mGap + mTextRect.height();
            if (mSelectedAxis != null && mSelectedAxis.size() != 0 && mSelectedAxis.contains(axis)) {
                canvas.drawText(axis, xAxisStartX, xAxisStartY, mXAxisSelectedLabelPaint);
            } else {
                canvas.drawText(axis, xAxisStartX, xAxisStartY
                        , mXAxisLabelPaint);
            }

            // Every bar rises 15 px per frame and is clamped at its final top, so shorter bars
            // stop early and the tallest finishes last. An 80 px bar needs six frames: 90 px,
            // clamped to 80.
            entry.setCurrentTop(entry.getCurrentTop() - BAR_GROWTH_STEP);
            if (entry.getCurrentTop() <= entry.getTop()) {
                entry.setCurrentTop(entry.getTop());
                int maxDataTop = getMaxDataTop(mBars);
                // All bars share one bottom and grow at the same rate, so the tallest bar reaching
                // its top means every bar is done.
                if (entry.getCurrentTop() == maxDataTop) {
                    canStop = true;
                }
            }

            // The bar rectangle reaches mRadius below the axis while the clip stops at the axis,
            // so only the top corners come out rounded.
            mBarRectF.set(
                    entry.getLeft(),
                    entry.getCurrentTop(),
                    entry.getRight(),
                    entry.getBottom() + mRadius);

            mClipRectF.set(
                    entry.getLeft(),
                    entry.getCurrentTop(),
                    entry.getRight(),
                    entry.getBottom());

            // The value is truncated to an integer and drawn one gap above the growing top, so it
            // rises with the bar.
            canvas.drawText(String.valueOf((int) entry.getValue()).concat("%"),
                    xAxisStartX,
                    entry.getCurrentTop() - mGap,
                    mYAxisValuePaint);

            // The gradient spans the bar's final height rather than its current one, so a growing
            // bar shows the stops nearer its bottom.
            LinearGradient linearGradient = new LinearGradient(
                    entry.getLeft(),
                    entry.getBottom(),
                    entry.getRight(),
                    entry.getTop(),
                    mColors,
                    null,
                    Shader.TileMode.CLAMP);


            mBarPaint.setShader(linearGradient);
            canvas.save();
            canvas.clipRect(mClipRectF);
            canvas.drawRoundRect(
                    mBarRectF,
                    mRadius,
                    mRadius,
                    mBarPaint);
            canvas.restore();
        }

        if (!canStop) {
            postInvalidateDelayed(DELAY);
        }

    }

    @Override
    public void onLayout(boolean b, int i, int i1, int i2, int i3) {
        super.onLayout(b, i, i1, i2, i3);

        // Entries are rebuilt from scratch, so new data takes effect only after another layout.
        mBars.clear();

        if (mHorizontalAxis == null || mHorizontalAxis.length == 0){
            return;
        }

        mXAxisLabelPaint.getTextBounds(mHorizontalAxis[0], 0, mHorizontalAxis[0].length(), mTextRect);

        mYAxisValuePaint.getTextBounds(mHorizontalAxis[0], 0, mHorizontalAxis[0].length(), mValueRect);
        mXAxisLabelPaint.getTextBounds(mCountString, 0, mCountString.length(), mCountRect);
        mXAxisLabelPaint.getTextBounds(mRateString, 0, mRateString.length(), mRateRect);

        // The usable width leaves room for the count and rate labels, with one gap beside each.
        int maxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - (mCountRect.width() + mRateRect.width() + mGap * 2);
        int maxHeight = getMeasuredHeight() - getPaddingBottom() - getPaddingTop();

        // mDataList must be set and non-empty at this point.
        mStep = maxWidth / mDataList.length;
        mRadius = mBarWidth / 2;

        int xAxisLength;

        float ratio;

        // Sets the first bar's left edge: past the padding, the count label and a gap, then half a
        // slot in and back by half the bar width, which centres the bar in its slot.
        int startX = getPaddingLeft() + mStep / 2 - mRadius + mCountRect.width() + mGap;

        // Bar area height: the content height minus room for an axis label below and a value label
        // above, each with a gap.
        xAxisLength = maxHeight - mTextRect.height() * 2 - mGap * 2;
        // Pixels per unit, e.g. 200 px over an mMax of 100 gives 2, so a value of 40 draws 80 px
        // tall.
        ratio = xAxisLength / mMax;

        for (double data : mDataList) {
            AnswererBarEntry entry = new AnswererBarEntry();
            entry.setValue((float) data);
            entry.setTransformedValue(entry.getValue() * ratio);

            entry.setLeft(startX);
            entry.setTop((int) (getPaddingTop() + xAxisLength - entry.getTransformedValue() + mTextRect.height() + mGap));
            entry.setRight(entry.getLeft() + mBarWidth);
            entry.setBottom(getPaddingTop() + xAxisLength + mTextRect.height() + mGap );
            // Each bar starts with zero height at the axis and grows in onDraw.
            entry.setCurrentTop(entry.getBottom());
            mBars.add(entry);
            // 下一个条形图的起始位置
            startX += mStep;
        }
    }

    public void setHorizontalAxis(String[] data) {
        this.mHorizontalAxis = data;
    }

    public void setHorizontalAxis(List<String> data) {
        mHorizontalAxis = data.toArray(new String[data.size()]);
    }

    public void setSelectedAxis(String[] data) {
        this.mSelectedAxis = Arrays.asList(data);
    }

    public void setSelectedAxis(List<String> data) {
        this.mSelectedAxis = data;
    }

    public void setDataList(float[] dataList) {
        this.mDataList = dataList;
    }

    public void setMax(float step) {
        this.mMax = step;
    }

    public void setRatio(float ratio) {
        if (ratio > 1){
            this.mRatio = 1;
        }
        this.mRatio = ratio;
    }

    public void setCountString(String countString){
        mCountString = countString;
    }

    public void setRateString(String rateString){
        mRateString = rateString;
    }
}
