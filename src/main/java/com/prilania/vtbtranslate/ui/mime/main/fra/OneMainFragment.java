/*
 * Runs the home translation page: two language pickers, entry points for voice, camera and
 * typed-text translation, and a list of past translations read from the database. The chosen
 * language pair is held as codes in form and to; the spinners set them, the switch button swaps
 * them, and every launch passes them in a Bundle. The camera flow has two steps: onClick starts
 * the camera with request code 34, and onActivityResult forwards the first photo's path. The
 * history list object is shared with the adapter and refilled in onResume, so translations saved
 * elsewhere show up on return.
 */
package com.prilania.vtbtranslate.ui.mime.main.fra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenghuajueli.lib_ad.AdShowUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.prilania.commonlibrary.base.BaseFragment;
import com.prilania.commonlibrary.base.BaseRecylerAdapter;
import com.prilania.commonlibrary.utils.PermissionUtil;
import com.prilania.commonlibrary.utils.Share;
import com.prilania.commonlibrary.utils.ToastUtils;
import com.prilania.vtbtranslate.R;
import com.prilania.vtbtranslate.entitys.HistoryTransEntity;
import com.prilania.vtbtranslate.greendao.daoUtils.HistoryTransDaoUtil;
import com.prilania.vtbtranslate.ui.adapter.BaseAdapterOnClick;
import com.prilania.vtbtranslate.ui.adapter.HistoryTransAdapter;
import com.prilania.vtbtranslate.ui.mime.translate.ImageTranslateActivity;
import com.prilania.vtbtranslate.ui.mime.translate.InputTranslateActivity;
import com.prilania.vtbtranslate.ui.mime.translate.ShowTranslateActivity;
import com.prilania.vtbtranslate.ui.mime.translate.VoiceTranslateActivity;
import com.prilania.vtbtranslate.utils.VTBStringUtils;
import com.prilania.vtbtranslate.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.List;

public class OneMainFragment extends BaseFragment implements BaseAdapterOnClick {

    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.spinner_one)
    PowerSpinnerView spinnerOne;
    @BindView(R.id.spinner_two)
    PowerSpinnerView spinnerTwo;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.recycler)
    RecyclerView rv;
    @BindView(R.id.layout_ad)
    FrameLayout layout_ad;

    private HistoryTransDaoUtil dao;
    /**
     * The same instance is handed to the adapter in initView. It must be changed in place, never
     * reassigned, or the adapter keeps showing the old list.
     */
    private List<HistoryTransEntity> list;
    private HistoryTransAdapter adapter;
    /**
     * Holds "OneMainFragment" and is also the key for the second ad loaded in initView and
     * destroyed in onDestroy.
     */
    private String TAG= OneMainFragment.class.getSimpleName();
    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void initView() {
        dao = new HistoryTransDaoUtil(mContext);
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        /*设置recyclerview水平还是垂直显示*/
        manager.setOrientation(RecyclerView.VERTICAL);
        //添加分割线
        rv.addItemDecoration(new ItemDecorationPading(10));//需要自定义一个分割线ItemDecoration类
        // Passing this makes baseOnClick receive clicks on views inside each row.
        adapter = new HistoryTransAdapter(mContext, list, R.layout.item_historytrans, this);
        rv.setAdapter(adapter);
        rv.setLayoutManager(manager);
        // Ads load only when the flag read from Share is false. The second ad's key is looked up
        // from TAG before loadChapinAD uses it.
        if(!Share.getInstance().isReview){
            AdShowUtils.getInstance().loadBannerAd(getActivity(),"OneMainFragmentBanner",layout_ad);
            String key=AdShowUtils.getInstance().getChapinAdKey(TAG);
            AdShowUtils.getInstance().loadChapinAD(getActivity(),key);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both ads are released with the same keys used to load them.
        AdShowUtils.getInstance().destoryChapinAd(TAG);
        AdShowUtils.getInstance().destroyBanner("OneMainFragmentBanner");
    }

    @Override
    public void bindEvent() {
        ivVoice.setOnClickListener(this);
        ivSet.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        tvInput.setOnClickListener(this);
        ivSwitch.setOnClickListener(this);
        spinnerOne.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int position, String item) {
                // Stores the code that VTBStringUtils.getKey returns for the shown item, not the
                // item text itself.
                form = VTBStringUtils.getKey(item);
            }
        });
        spinnerTwo.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int position, String item) {
                to = VTBStringUtils.getKey(item);
            }
        });
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                // The position indexes list directly, which matches the rows because the adapter
                // holds the same list object.
                bundle.putSerializable("historyTrans",list.get(position));
                skipAct(ShowTranslateActivity.class,bundle);
            }
        });
    }

    /**
     * The default pair is "zh" to "en"; these values are sent if no spinner is touched and no swap
     * is made.
     */
    private String form = "zh";
    private String to = "en";

    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.iv_voice:
                // 申请录音权限
                if (!PermissionUtil.requestRecordPermission(mContext)) {
                    return;
                }
                bundle = new Bundle();
                bundle.putString("form", form);
                bundle.putString("to", to);
                skipAct(VoiceTranslateActivity.class, bundle);
                break;
            case R.id.iv_set:
                ToastUtils.showShort("设置");
                break;
            case R.id.iv_camera:
                // 申请照相权限
                if (!PermissionUtil.requestCameraPermission(mContext)) {
                    return;
                }
                // This camera path refuses a pair whose codes are equal, such as zh to zh, before
                // any photo is taken.
                if (form.equals(to)) {
                    ToastUtils.showShort("翻译语言类型不能相同");
                    return;
                }
                // Request code 34 must match the check in onActivityResult. The authority string
                // must match a FileProvider the app declares.
                EasyPhotos.createCamera(OneMainFragment.this)
                    .setFileProviderAuthority("com.prilania.vtbtranslate.fileprovider").start(34);
                break;
            case R.id.tv_input:
                bundle = new Bundle();
                bundle.putString("form", form);
                bundle.putString("to", to);
                skipAct(InputTranslateActivity.class, bundle);
                break;
            case R.id.iv_switch:
                // Swaps the codes through a temporary: with zh and en, form becomes en and to
                // becomes zh. Only the spinner hints are updated, using the names from getName.
                String f = form;
                form = to;
                to = f;
                spinnerOne.setHint(VTBStringUtils.getName(form));
                spinnerTwo.setHint(VTBStringUtils.getName(to));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and any request code other than 34 are ignored.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 34) {
                // Reads the photo list from the result extra and uses only the first photo's path,
                // so an empty list would fail at get(0).
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                String path = photos.get(0).path;
                Bundle bundle = new Bundle();
                bundle.putString("form", form);
                bundle.putString("to", to);
                bundle.putString("path", path);
                skipAct(ImageTranslateActivity.class, bundle);
            }
        }

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    /**
     * Reloads the history every time the page comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        showList();
    }

    private void showList() {
        // Clearing and refilling the same list keeps the adapter's reference valid, and
        // notifyDataSetChanged redraws every row.
        list.clear();
        list.addAll(dao.getAllHistory());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void baseOnClick(View v, int position, Object data) {
        // Handles clicks on views inside a row: copy puts that entry's dst text on the clipboard
        // through copyText, and more only shows a toast.
        switch (v.getId()) {
            case R.id.iv_copy:
                VTBStringUtils.copyText(mContext, list.get(position).getDst());
                break;
            case R.id.iv_more:
                ToastUtils.showShort("更多");
                break;
        }
    }
}
