/*
 * Shows a list of special column entries loaded from a bundled JSON file, with a banner ad, and
 * opens SpecialColumnActivity for a tapped entry. initView parses the JSON into list and hands
 * that same list to the adapter. bindEvent's click handler reads that list by position, so the
 * adapter and the handler must share one object. The banner key used when loading must match the
 * one used in onDestroy.
 */
package com.prilania.vtbtranslate.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenghuajueli.lib_ad.AdShowUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilania.commonlibrary.base.BaseFragment;
import com.prilania.commonlibrary.base.BaseRecylerAdapter;
import com.prilania.commonlibrary.utils.Share;
import com.prilania.vtbtranslate.R;
import com.prilania.vtbtranslate.entitys.SpecialColumnEntity;
import com.prilania.vtbtranslate.ui.adapter.SpecialColumnAdapter;
import com.prilania.vtbtranslate.ui.mime.specialColumn.SpecialColumnActivity;
import com.prilania.vtbtranslate.utils.VTBStringUtils;
import com.prilania.vtbtranslate.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.List;

public class TwoMainFragment extends BaseFragment {


    @BindView(R.id.recycler)
    RecyclerView rv;
    @BindView(R.id.layout_ad)
    FrameLayout layout_ad;


    private List<SpecialColumnEntity> list;
    private SpecialColumnAdapter adapter;

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void initView() {
        String json = VTBStringUtils.getJson("special_column.json", mContext);
        Gson gson = new Gson();
        // The TypeToken keeps the element type SpecialColumnEntity, which erasure would lose with
        // a plain List.class, so Gson builds entity objects instead of maps.
        list = gson.fromJson(json, new TypeToken<List<SpecialColumnEntity>>() {}.getType());
        // Copies into an ArrayList. If the JSON text is null or empty, Gson returns null and this
        // copy throws NullPointerException, so the file must hold a JSON array.
        list = new ArrayList<>(list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        /*设置recyclerview水平还是垂直显示*/
        manager.setOrientation(RecyclerView.VERTICAL);
        //添加分割线
        rv.addItemDecoration(new ItemDecorationPading(10));//需要自定义一个分割线ItemDecoration类
        // The adapter gets the copied list, the same one the click handler in bindEvent reads.
        adapter = new SpecialColumnAdapter(mContext, list, R.layout.item_special_column);
        rv.setAdapter(adapter);
        rv.setLayoutManager(manager);
        //banner广告
        if(!Share.getInstance().isReview){
            AdShowUtils.getInstance().loadBannerAd(getActivity(),"TwoMainFragmentBanner",layout_ad);
        }
    }

    /**
     * Frees the banner by the same key that initView used to load it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //删除banner广告
        AdShowUtils.getInstance().destroyBanner("TwoMainFragmentBanner");
    }

    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The entry is passed as a Serializable under the key "SpecialColumn", so the
                // opened activity must read it by that name.
                bundle.putSerializable("SpecialColumn", list.get(position));
                skipAct(SpecialColumnActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }
}
