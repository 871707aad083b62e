/*
 * RecyclerView adapter that inflates item_config for each ConfigInfo. In convert, which
 * BaseQuickAdapter calls for each bound row, it pushes the item's name and action into the row's
 * ConfigView.
 */
package com.yc.dwf720.view.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fkxc.asxxl.R;
import com.yc.dwf720.model.bean.ConfigInfo;
import com.yc.dwf720.view.wdigets.ConfigView;

import java.util.List;

public class ConfigAdapter extends BaseQuickAdapter<ConfigInfo, BaseViewHolder> {

    public ConfigAdapter(List<ConfigInfo> data) {
        super(R.layout.item_config, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigInfo item) {
        ConfigView configView = helper.getView(R.id.view_config);
        configView.setName(item.name);
        configView.setAction(item.action);
    }
}
