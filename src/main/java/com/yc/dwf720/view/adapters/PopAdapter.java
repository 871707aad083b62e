/*
 * RecyclerView adapter that shows each ActionInfo's action text in item_pop, coloring the selected
 * entry black and the others gray.
 */
package com.yc.dwf720.view.adapters;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fkxc.asxxl.R;
import com.yc.dwf720.model.bean.ActionInfo;

import java.util.List;

public class PopAdapter extends BaseQuickAdapter<ActionInfo, BaseViewHolder> {

    public PopAdapter(List<ActionInfo> datas) {
        super(R.layout.item_pop, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActionInfo item) {
        helper.setText(R.id.tv_pop_name, item.action);
       // Both branches set a color because rows are recycled; setting only the selected case would
       // leave a reused row black after it is deselected.
       if(item.isSelect){
           helper.setTextColor(R.id.tv_pop_name, Color.parseColor("#000000"));
       }else{
           helper.setTextColor(R.id.tv_pop_name, Color.parseColor("#666666"));
       }
    }
}
