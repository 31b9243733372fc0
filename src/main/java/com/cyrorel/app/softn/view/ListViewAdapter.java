/*
 * Binds a list of AnnotEntity items to rows of a ListView, one row each, showing the page number,
 * creation time and author name. Rows are inflated only when the ListView has none to recycle; a
 * Holder tag on each row then saves repeated view lookups.
 */
package com.cyrorel.app.softn.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrino.softn.entity.AnnotEntity;
import com.cyrorel.app.softn.R;

import java.util.List;

/**
 * 标注列表adapter
 */
public class ListViewAdapter extends BaseAdapter{

    private final List<AnnotEntity> noteList;
    private Context context;

    /**
     * The list is held by reference, so later changes to it show only after the ListView asks the
     * adapter again.
     */
    public ListViewAdapter(Context context,List<AnnotEntity> noteList) {
        this.noteList = noteList;
        this.context = context;
    }
    @Override
    public int getCount() {
        return noteList.size();
    }

    @Override
    public Object getItem(int position) {
        return noteList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnnotEntity annotEntity = noteList.get(position);
        Holder holder ;
        // A null convertView means no row can be recycled, so a new one is inflated and its three
        // TextViews are cached in a Holder on the tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.note_listview_layout, null);
            holder = new Holder();
            holder.pageNum_textView = (TextView) convertView.findViewById(R.id.page_num);
            holder.time_textView = (TextView) convertView.findViewById(R.id.time_textView);
            holder.userName_textView = (TextView) convertView.findViewById(R.id.username_textView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        // The page label wraps the number in the Chinese page form, e.g. page 3 becomes "第3页".
        holder.pageNum_textView.setText("第"+ annotEntity.getPageNo() + "页");
        holder.time_textView.setText(annotEntity.getCreateTime());
        holder.userName_textView.setText(annotEntity.getAuthorName());
        return convertView;
    }

    class Holder{
        TextView pageNum_textView;
        TextView time_textView;
        TextView userName_textView;
    }
}
