/*
 * Read-only display of custom fields. After the view is inflated, the host passes a list to init.
 * init builds a vertical list whose rows go to TextItemDelagate or ImageItemDelagate according to
 * each row's type id. A null or empty list sets no adapter and hides the heading instead.
 */
package cn.ixmetra.driver.customfeild.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.customfeild.adapter.ImageItemDelagate;
import cn.ixmetra.driver.customfeild.adapter.TextItemDelagate;
import cn.ixmetra.driver.customfeild.bean.CustomFeildListBean;
import cn.ixmetra.driver.utils.GsonUtil;
import cn.ixmetra.driver.widge.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CustomFeildDetailFragment extends Fragment {
    private static final String TAG = CustomFeildDetailFragment.class.getSimpleName();
    private RecyclerView rvList;
    private MultiItemTypeAdapter multiItemTypeAdapter;
    /**
     * The root view is kept so init can find the RecyclerView after onCreateView has run.
     */
    private View view;
    private TextView tv_custom;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_feild, container, false);
        tv_custom = view.findViewById(R.id.tv_custom);
        return view;
    }

    /**
     * init must be called after onCreateView, because view and tv_custom are still null before
     * then.
     */
    public void init(List<CustomFeildListBean.DataBean.ListBean> listBeans) {
        Log.e(TAG, "列表的内容：" + GsonUtil.GsonString(listBeans));
        if(listBeans!=null&&listBeans.size()>0){
            rvList = view.findViewById(R.id.rv_list);
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            multiItemTypeAdapter = new MultiItemTypeAdapter<CustomFeildListBean.DataBean.ListBean>(getContext(), listBeans);
            // The text delegate takes every non-image type and the image delegate takes the image
            // type, so each row has exactly one match.
            multiItemTypeAdapter.addItemViewDelegate(new TextItemDelagate());
            multiItemTypeAdapter.addItemViewDelegate(new ImageItemDelagate(getActivity() ));
            rvList.setAdapter(multiItemTypeAdapter);
        }else{
            setTopVisiable(View.GONE);
        }

    }

    /**
     * The argument is a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setTopVisiable(int visiable){
        tv_custom.setVisibility(visiable);
    }
}
