/*
 * Fills the rows of a list with the leave requests from a list of application entries, one
 * shenqing_item row per entry. Each bind writes the begin and end times, the date part of the
 * creation time, and labels for the numeric leave type and status codes, with the status colour
 * depending on the code. The applicant name in every row comes from login data read once in the
 * constructor, not from the entries. The rows have no listeners.
 */
package com.example.xinenhuadaka.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MySQInfo;

import java.util.ArrayList;

public class ShenqingAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Kept by reference, so the caller's later changes to the list show after the adapter is told
     * the data changed.
     */
    private ArrayList<MySQInfo.DataBeanX.DataBean> list;
    private LoginInfo.DataBean loginData;

    public ShenqingAdapter(Activity context, ArrayList<MySQInfo.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        // The login data is fetched once here and the same object serves every row, so
        // SPUtils.getLogin must return stored data with a staff entry before the adapter is built.
        loginData = SPUtils.getLogin(context).getData();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row looks up its views once and stores them as the tag; a recycled row reads them
        // back with getTag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.shenqing_item, parent, false);
            holder = new ViewHolder();
            holder.who = convertView.findViewById(R.id.who);
            holder.createTime = convertView.findViewById(R.id.createtime);
            holder.type = convertView.findViewById(R.id.type);
            holder.beginTime = convertView.findViewById(R.id.begin);
            holder.endTime = convertView.findViewById(R.id.end);
            holder.status = convertView.findViewById(R.id.status);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MySQInfo.DataBeanX.DataBean dataBean = list.get(position);
        holder.beginTime.setText("开始时间：" + dataBean.getBegin());
        // The creation time is cut at its first space, so a date followed by a time shows only the
        // date; the value must not be null.
        holder.createTime.setText(dataBean.getCreate_time().split(" ")[0]);
        holder.endTime.setText("结束时间：" + dataBean.getFinsh());
        // Every row shows the same name, taken from the login data read in the constructor and
        // followed by 的请假.
        holder.who.setText(loginData.getStaff().getName() + "的请假");
        String typeStr = "";
        // An unknown type code leaves typeStr empty, so the row shows only the 请假类型： prefix; code
        // 3 gives 请假类型：年假.
        switch (dataBean.getType()) {
            case 1:
                typeStr = "事假";
                break;
            case 2:
                typeStr = "病假";
                break;
            case 3:
                typeStr = "年假";
                break;
            case 4:
                typeStr = "调休";
                break;
            case 5:
                typeStr = "婚嫁";
                break;
            case 6:
                typeStr = "产假";
                break;
            case 7:
                typeStr = "陪产假";
                break;
            case 8:
                typeStr = "其他";
                break;
        }
        String statusStr = "";
        // Status codes 0 to 5 have labels. Only 1 and 2 have their own text colour; the others
        // take the layout's colour again, as a recycled row may come from 1 or 2. An unknown code
        // shows empty status text.
        holder.status.setTextColor(Color.parseColor("#FF9800"));
        switch (dataBean.getStatus()) {
            case 0:
                statusStr = "待审核";
                break;
            case 1:
                // Codes 1 and 2 replace the default colour set above with app colour resources
                // read from the constructor's context.
                holder.status.setTextColor(context.getResources().getColor(R.color.app_agree));
                statusStr = "同意";
                break;
            case 2:
                holder.status.setTextColor(context.getResources().getColor(R.color.app_notagree));
                statusStr = "未通过";
                break;
            case 3:
                statusStr = "撤销";
                break;
            case 4:
                statusStr = "申请撤销";
                break;
            case 5:
                statusStr = "撤销未通过";
                break;
        }
        // The label is appended to the fixed prefix, so code 8 gives 请假类型：其他.
        holder.type.setText("请假类型：".concat(typeStr));
        holder.status.setText(statusStr);
        return convertView;
    }

    /**
     * Static holder with no adapter reference; it only caches the six text views of one row.
     */
    static class ViewHolder {
        TextView who, createTime, type, beginTime, endTime, status;
    }
}
