/*
 * Binds one answer-record row per LPUserAnswerDetail. Each row shows the user name, an optional
 * group badge with its colour, the time used, the chosen options and a right or wrong icon, plus a
 * crown beside the name when the first row is correct. getTimeString and getChoices turn the
 * record's duration and choices into the display text that convert puts on the row.
 */
package com.baijiayun.liveuibase.toolbox.answerer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baijiahulian.common.cropperv2.uikit.CircleColorView;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livecore.models.LPUserAnswerDetail;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseAdapter;
import com.baijiayun.liveuibase.base.ViewHolder;

import java.util.List;

public class RecordAdapter extends BaseAdapter<LPUserAnswerDetail> {

    /**
     * Sixteen fallback colours, picked by group id when the group has no colour of its own.
     */
    private final String[] colors = {
            "#FF607D", "#BE21E9", "#35CD3B", "#EE87FF",
            "#775FCF", "#AB8678", "#3D5AFE", "#03A9F4",
            "#C3FFA6", "#F44336", "#7ED321", "#FB9D3E",
            "#795548", "#FFEB3B", "#FFAE8E", "#E91E63"
    };//默认分组颜色

    public RecordAdapter(Context context, List<LPUserAnswerDetail> datas) {
        super(context, R.layout.uibase_item_answerer_record, datas);
    }

    /**
     * Joins the choices with a space after each one, so {"A","C"} gives "A C ". A null or empty
     * array gives the not-chosen string.
     */
    private String getChoices(String[] datas) {
        if (datas == null || datas.length == 0) {
            return mContext.getString(R.string.base_answer_record_not_choices);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String data : datas) {
                stringBuilder.append(data).append(" ");
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Formats seconds as the used-time prefix plus mm:ss, zero-padding values below 10: 75 gives
     * 01:15 and 6000 gives 100:00. It returns an empty string when the duration is 0 and nothing
     * was chosen.
     */
    private String getTimeString(long duration, String[] datas) {
        StringBuilder stringBuilder = new StringBuilder();
        long m = duration / 60;
        long s = duration % 60;
        if (duration != 0 || !(datas == null || datas.length == 0)) {
            stringBuilder.append(mContext.getString(R.string.base_answer_record_use_time)).append(m > 9 ? "" : "0").append(m).append(":").append(s > 9 ? "" : "0").append(s);
        }
        return stringBuilder.toString();
    }

    @Override
    public void convert(ViewHolder holder, LPUserAnswerDetail model, int position) {
        TextView nameTV = holder.getView(R.id.uibase_item_answerer_record_tv_title);
        TextView dateTV = holder.getView(R.id.uibase_item_answerer_record_tv_time);
        TextView answerSelected = holder.getView(R.id.uibase_item_answerer_record_tv_selected);
        View viewLayoutGroup = holder.getView(R.id.rl_layout_group);
        TextView viewGroupName = holder.getView(R.id.tv_group_name);
        CircleColorView viewGroupColor = holder.getView(R.id.view_group_color);
        ImageView iv_state = holder.getView(R.id.item_answerer_record_iv_state);

        // The active marker inside the group layout is hidden on every row.
        viewLayoutGroup.findViewById(R.id.view_space_active).setVisibility(View.GONE);

        // The group badge is shown only when the user has a group item and a non-zero group id.
        if (model.user.groupItem == null || model.user.groupId == 0) {
            viewLayoutGroup.setVisibility(View.GONE);
        } else {
            viewLayoutGroup.setVisibility(View.VISIBLE);
            viewGroupName.setText(model.user.groupItem.name);
            if (TextUtils.isEmpty(model.user.groupItem.color)) {
                // Id n takes colour n - 1 and id 0 takes the first colour. The modulo wraps, so id
                // 17 reuses the first colour.
                int index = model.user.groupItem.id == 0 ? 0 : (model.user.groupItem.id - 1);
                viewGroupColor.setColor(Color.parseColor(colors[index % colors.length]));
            } else {
                viewGroupColor.setColor(Color.parseColor(model.user.groupItem.color));
            }
        }

        nameTV.setText(UtilsKt.getEncodePhoneNumber(model.user.name));
        dateTV.setText(getTimeString(model.timeUsed, model.choices));
        answerSelected.setText(getChoices(model.choices));
        iv_state.setImageResource(model.isCorrect ? R.drawable.base_ic_right : R.drawable.base_ic_wrong);
        // Only the first row gets a crown, and only if its answer is correct. Every other case
        // sets no compound drawable, so the name shows without one.
        if (position == 0 && model.isCorrect) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.base_ic_crown);
            if (drawable != null) {
                int padding = UtilsKt.getDp(24);
                drawable.setBounds(0, 0, padding, padding);
                nameTV.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            nameTV.setCompoundDrawables(null, null, null, null);
        }
    }
}
