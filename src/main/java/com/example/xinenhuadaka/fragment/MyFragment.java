/*
 * Shows the logged-in member's profile (avatar, nickname, phone and team name) read from the login
 * record kept in SPUtils, and sends taps on its menu rows to other screens. onCreateView inflates
 * the layout and binds the views with ButterKnife before init fills them. onResume runs init
 * again, so a changed login record shows up when the screen returns. onViewClicked relies on the
 * dataBean stored by the latest init.
 */
package com.example.xinenhuadaka.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.ImageLoader;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.me.ui.CollectionActivity;
import com.example.xinenhuadaka.me.ui.EnterpriseActivity;
import com.example.xinenhuadaka.me.ui.MyMessageActivity;
import com.example.xinenhuadaka.me.ui.SetUpActivity;
import com.example.xinenhuadaka.shopping.ui.ShoppingActivity;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的页面
 */
public class MyFragment  extends Fragment {


    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_clerk)
    TextView tvClerk;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_firm)
    ImageView ivFirm;
    @BindView(R.id.tv_firm)
    TextView tvFirm;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv41)
    TextView tv41;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.tv51)
    TextView tv51;
    @BindView(R.id.iv_management)
    ImageView ivManagement;

    /**
     * Login data cached by init; onViewClicked reads it to decide whether the team screen may
     * open.
     */
    private LoginInfo.DataBean dataBean;
    private LayoutInflater inflater;
    private ViewGroup container;
    private Bundle savedInstanceState;

    /**
     * Writes to the bound views, so it must run only after ButterKnife.bind. On first display it
     * runs twice: once from onCreateView and once from onResume.
     */
    private void init(){
        dataBean = SPUtils.getLogin(getContext()).getData();
        Log.i("debugtag",new Gson().toJson(dataBean));
        // R.mipmap.avatar serves as both the placeholder and the error image for the avatar.
        ImageLoader.getInstance().loadImage(getActivity(),dataBean.getMember().getImageurl(),R.mipmap.avatar,R.mipmap.avatar,ivHead);
        tvName.setText(dataBean.getMember().getNickname());
        tvPhone.setText(dataBean.getMember().getPhone());
        // Without a team, the clerk and firm labels both show the not-joined message instead of a
        // team name.
        if (dataBean.getTeam()!=null){
            Log.i("debugtag",dataBean.getTeam().getName());

            tvClerk.setText(dataBean.getTeam().getName());
            tvFirm.setText(dataBean.getTeam().getName());
        }else {
            tvClerk.setText("您尚未加入团队");
            tvFirm.setText("您尚未加入团队");
        }
        // A member whose is_mall_manage is 0 gets the management row hidden: tv5, its icon, tv51
        // and ivManagement. Because tv5 is hidden, its click case cannot be reached for such a
        // member.
        if (dataBean.getMember().getIs_mall_manage()==0){
            tv5.setVisibility(View.GONE);
            iv5.setVisibility(View.GONE);
            tv51.setVisibility(View.GONE);
            ivManagement.setVisibility(View.GONE);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater=inflater;
        this.container=container;
        this.savedInstanceState=savedInstanceState;
        View inflate = inflater.inflate(R.layout.layout_fragment_me, container, false);
        // Binding must come before init, which writes to the bound fields.
        ButterKnife.bind(this, inflate);
        init();
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("MyFragmentOnResume","OnResume");
        init();
    }

    /**
     * A single handler serves all five rows; the bindings send each row's click here, and the
     * switch picks the target screen by view id.
     */
    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                Intent intent = new Intent(getActivity(), MyMessageActivity.class);
                startActivity(intent);

                break;
            case R.id.tv2:
                Intent intent2 = new Intent(getActivity(), EnterpriseActivity.class);
                // The team screen opens only when the cached login data has a team; otherwise a
                // toast reports that no team has been joined yet.
                if (dataBean.getTeam()!=null)
                startActivity(intent2);
                else
                    MyToastUtil.showToast(getActivity(),"暂未加入团队");
                break;
            case R.id.tv3:
                Intent intent3 = new Intent(getActivity(), CollectionActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv4:
                Intent intent4 = new Intent(getActivity(), SetUpActivity.class);
                startActivity(intent4);
                break;
                case R.id.tv5:
                    Intent intent5 = new Intent(getActivity(), ShoppingActivity.class);
                    startActivity(intent5);
                    break;
        }
    }
}
