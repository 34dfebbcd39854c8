/*
 * Wraps a RecyclerView item view, caches its child views by id and offers chainable setters for
 * common widget properties and listeners. Each setter that takes a view id finds the view through
 * getView, casts it to the widget type it needs and returns this, so calls can be chained; getView
 * fills viewCache on first use. The holder also carries the recycler view and adapter it is bound
 * to, both set from outside, plus checked and pressed flags. setItemView replaces the root view
 * after construction and does not clear viewCache, so views should be looked up only after the
 * swap.
 */
package com.nj.baijiayun.refresh.recycleview;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nj.baijiayun.refresh.recycleview.extend.PositionHelper;

import java.lang.reflect.Field;

public class ItemHolder<W> extends RecyclerView.ViewHolder {
    /**
     * View cache keyed by view id, filled lazily by getView and kept for the holder's lifetime.
     */
    public final SparseArray<View> viewCache;
    /**
     * The bound recycler view, set from outside; getBindPosition passes it to PositionHelper.
     */
    public RecyclerView recyclerView;
    /**
     * The owning adapter, set through setRecyclerAdapter; BaseViewHolder reads items and click
     * listeners through it.
     */
    public RecyclerAdapter adapter;
    /**
     * Holder-level flags that change only through setChecked(boolean) and setPressed; they never
     * touch a child view.
     */
    public boolean checked = false;
    public boolean pressed = false;
    /**
     * Mirrors the base itemView and is kept in step by setItemView; getView searches below this
     * view.
     */
    public View itemView;

    public ItemHolder(View itemView) {
        super(itemView);
        this.viewCache = new SparseArray<View>();
        this.itemView = itemView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setRecyclerAdapter(RecyclerAdapter recyclerAdapter) {
        this.adapter = recyclerAdapter;
    }

    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isPressed() {
        return pressed;
    }

    /**
     * Delegates to PositionHelper with the stored recycler view and this holder.
     */
    public int getBindPosition() {
        return PositionHelper.getPosition(recyclerView, this);
    }

    public View getItemView() {
        return itemView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public <T extends View> T getView(int viewId) {
        // A null findViewById result is stored too, but SparseArray.get reads it back as null, so
        // a missing id is searched again on every call.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        // Unchecked cast: a mismatched target type fails with ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    /**
     * This and every view setter below throws NullPointerException when no view has the id; the
     * casting ones throw ClassCastException when the view is another type.
     */
    public ItemHolder<W> setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public ItemHolder<W> setTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public ItemHolder<W> setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        // Views that are neither CompoundButton nor CheckedTextView are left unchanged, without
        // error.
        if (view instanceof CompoundButton)
            ((CompoundButton) view).setChecked(checked);
        else if (view instanceof CheckedTextView)
            ((CheckedTextView) view).setChecked(checked);
        return this;
    }

    public ItemHolder<W> setSelected(int viewId, boolean selected) {
        View view = getView(viewId);
        view.setSelected(selected);
        return this;
    }

    public boolean isViewSelected(int viewId) {
        View view = getView(viewId);
        return view.isSelected();
    }

    public ItemHolder<W> setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // GONE removes the view from layout, while setInvisible below keeps its space by using
        // INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ItemHolder<W> setInvisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public boolean isViewVisible(int viewId) {
        View view = getView(viewId);
        return view.getVisibility() == View.VISIBLE;
    }

    public ItemHolder<W> setText(int viewId, CharSequence text) {
        TextView view = (TextView) getView(viewId);
        view.setText(text);
        return this;
    }

    public ItemHolder<W> linkify(int viewId) {
        TextView view = (TextView) getView(viewId);
        // Adds links to the text already in the view, so call it after setText, which replaces the
        // text and its spans.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    public ItemHolder<W> setTypeface(int viewId, Typeface typeface) {
        TextView view = (TextView) getView(viewId);
        view.setTypeface(typeface);
        // OR keeps the existing paint flags and adds subpixel text positioning.
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    public ItemHolder<W> setTypefaceAll(Typeface typeface, int... viewIds) {
        // Applies setTypeface to each id in order; an empty id list changes nothing.
        for (int viewId : viewIds) {
            setTypeface(viewId, typeface);
        }
        return this;
    }

    public ItemHolder<W> setTextColor(int viewId, int textColour) {
        TextView view = (TextView) getView(viewId);
        view.setTextColor(textColour);
        return this;
    }

    public ItemHolder<W> setImageResource(int viewId, int imageResourceId) {
        ImageView view = (ImageView) getView(viewId);
        view.setImageResource(imageResourceId);
        return this;
    }

    public ItemHolder<W> setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = (ImageView) getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public ItemHolder<W> setImageDrawable(int viewId, Drawable imageDrawable) {
        ImageView view = (ImageView) getView(viewId);
        view.setImageDrawable(imageDrawable);
        return this;
    }

    public ItemHolder<W> setAlpha(int viewId, float value) {
        View view = getView(viewId);
        view.setAlpha(value);
        return this;
    }

    public ItemHolder<W> setProgress(int viewId, int progress) {
        ProgressBar seekbar = (ProgressBar) getView(viewId);
        seekbar.setProgress(progress);
        return this;
    }

    public ItemHolder<W> setProgressWithMax(int viewId, int progress, int max) {
        ProgressBar seekbar = (ProgressBar) getView(viewId);
        // Max is set first because ProgressBar clamps progress to the current max; for example,
        // with max 100, setting progress 300 and then max 500 would leave 100, while this order
        // keeps 300.
        seekbar.setMax(max);
        seekbar.setProgress(progress);
        return this;
    }

    public ItemHolder<W> setMax(int viewId, int max) {
        ProgressBar seekbar = (ProgressBar) getView(viewId);
        seekbar.setMax(max);
        return this;
    }

    public ItemHolder<W> setRating(int viewId, float rating) {
        RatingBar ratingBar = (RatingBar) getView(viewId);
        ratingBar.setRating(rating);
        return this;
    }

    public ItemHolder<W> setRatingWithMax(int viewId, float rating, int max) {
        RatingBar ratingBar = (RatingBar) getView(viewId);
        // Follows the same order as setProgressWithMax, so the new max is in place before the
        // rating is applied.
        ratingBar.setMax(max);
        ratingBar.setRating(rating);
        return this;
    }

    public ItemHolder<W> setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ItemHolder<W> setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public ItemHolder<W> setAdapter(int viewId, Adapter adapter) {
        // Raw AdapterView, so any adapter type is accepted.
        AdapterView view = (AdapterView) getView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    // itemView is final in ViewHolder, so it is replaced through reflection
    public void setItemView(View view) {
        try {
            // Looks the field up on RecyclerView.ViewHolder itself, because getDeclaredField does
            // not search the superclasses of a subclass.
            Field itemView = RecyclerView.ViewHolder.class.getDeclaredField("itemView");
            itemView.setAccessible(true);
            // The mirror field is updated before the reflective write, so if that write throws,
            // getItemView returns the new view while the base itemView keeps the old one.
            this.itemView = view;
            itemView.set(this, view);
        } catch (Exception e) {
            // Failures are only printed; the caller gets no signal.
            e.printStackTrace();
        }
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void setChecked(boolean checked) {
        // Changes only the holder flag; use setChecked(int, boolean) for a child view.
        this.checked = checked;
    }

    public ItemHolder<W> setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        // Requires a CompoundButton, unlike setChecked(int, boolean), which also accepts
        // CheckedTextView.
        CompoundButton view = (CompoundButton) getView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }

    /**
     * 为指定的viewId设置监听事件。
     */
    public ItemHolder<W> setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ItemHolder<W> setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public ItemHolder<W> setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public ItemHolder<W> setOnItemClickListener(int viewId, AdapterView.OnItemClickListener listener) {
        AdapterView view = (AdapterView) getView(viewId);
        view.setOnItemClickListener(listener);
        return this;
    }

    public ItemHolder<W> setOnItemLongClickListener(int viewId, AdapterView.OnItemLongClickListener listener) {
        AdapterView view = (AdapterView) getView(viewId);
        view.setOnItemLongClickListener(listener);
        return this;
    }

    public ItemHolder<W> setOnItemSelectedClickListener(int viewId, AdapterView.OnItemSelectedListener listener) {
        // Registers through setOnItemSelectedListener, so the listener fires on selection changes,
        // not clicks.
        AdapterView view = (AdapterView) getView(viewId);
        view.setOnItemSelectedListener(listener);
        return this;
    }
}
