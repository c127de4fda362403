/*
 * Shows one leave application, loaded by the id passed in the starting intent, and lets the user
 * withdraw it or attach photos and upload them. onCreate binds the views and calls init, which
 * reads the stored login data, attaches PhotoAdapter to the grid and calls getData. getData
 * fetches the application through Retrofit and hands it to updateView, and docancle posts the
 * withdrawal and then calls getData again to redraw. Picked images pass from onActivityResult into
 * mUploadList, which the activity and PhotoAdapter share; an entry starting with "assets" is the
 * add-photo tile, and the upload button sends the other entries as a multipart POST through
 * xUtils.
 */
package com.example.xinenhuadaka.work.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.HttpRequest;
import com.example.xinenhuadaka.HttpResultPojo;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtils;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.ApplyInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.view.MyGridView;
import com.example.xinenhuadaka.view.StateButton;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SQDetailActivity extends Activity {
    /**
     * Assigned only from a successful getData response; updateView reads it, so updateView must
     * run after that assignment.
     */
    private ApplyInfo.DataBean applyInfo;
    private DisplayMetrics dm;
    private PhotoAdapter adapter;
    /**
     * Login data from SPUtils; its staff id and team id go into every request made here.
     */
    private LoginInfo.DataBean dataBean;
    /**
     * Application id taken from the intent extra "id", sent as apply_id on upload and as the id on
     * the detail and withdrawal calls.
     */
    private String id;
    /**
     * Links the selector started in openImageSelector to the result handled in onActivityResult.
     */
    final int selectRequestCode = 99;

    /**
     * Set in updateView when the server returned images; only then does tapping a grid item open
     * the full-screen viewer.
     */
    boolean imagesFromServer = false;
    private Dialog dialog;
    private ArrayList<String> mUploadList = new ArrayList();
    @BindView(R.id.gridview_sellthree_gridview)
    MyGridView gridView;
    @BindView(R.id.imv_sellthree_photo)
    ImageView imvSellthreePhoto;
    @BindView(R.id.linear_sellthree_layout)
    LinearLayout mLayout;
    @BindView(R.id.stateButton2)
    StateButton stateButton2;
    @BindView(R.id.stateButton3)
    StateButton stateButton3;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.depart)
    TextView depart;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.finish)
    TextView finish;
    @BindView(R.id.ps)
    TextView ps;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.profile_image)
    TextView profileImage;
    @BindView(R.id.uploadimage)
    Button uploadimage;
    @BindView(R.id.image_add)
    LinearLayout imageAdd;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.profile_image1)
    TextView profileImage1;
    @BindView(R.id.shenhe_status)
    TextView shenheStatus;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.profile_image2)
    TextView profileImage2;
    @BindView(R.id.iv_return)
    ImageView ivReturn;

    /**
     * Fills every view from applyInfo; when the server returned images, they replace the local
     * list and the grid becomes read-only.
     */
    private void updateView() {
        if (applyInfo.getImgs() != null && applyInfo.getImgs().size() > 0) {
            if (mUploadList != null) {
                mUploadList.clear();
            }

            mUploadList = (ArrayList<String>) applyInfo.getImgs();
            adapter.setIshttp(true);
            imagesFromServer = true;
            adapter.notifyDataSetChanged();
            // Hidden here because the images already exist on the server.
            uploadimage.setVisibility(View.INVISIBLE);
            refreshImageGrid();
        }

        time1.setText(applyInfo.getCreate_time());
        time2.setText(applyInfo.getManage_time());
        finish.setText("结束时间  " + applyInfo.getFinsh());
        ps.setText("请假理由  " + applyInfo.getPs());
        start.setText("开始时间  " + applyInfo.getBegin());
        String typeStr = "";
        // Maps the type code to a label; any other code leaves typeStr empty, so only the prefix
        // is shown. Only code 2 reveals imageAdd, which init hides.
        switch (applyInfo.getType()) {
            case 1:
                typeStr = "事假";
                break;
            case 2:
                imageAdd.setVisibility(View.VISIBLE);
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
        type.setText("请假类型  " + typeStr);
        // A null or empty department shows the fallback text instead.
        if (applyInfo.getDepartment() != null && !"".equals(applyInfo.getDepartment())) {
            depart.setText("所在部门  " + applyInfo.getDepartment());
        } else {
            depart.setText("所在部门  " + "员工无部门");
        }
        number.setText("审批编号  " + applyInfo.getNumber());
        String name = applyInfo.getStaff_name();
        this.name.setText(name + "的请假");
        // The avatar text is the last two characters of a longer name: a three-character name
        // keeps its last two; names of one or two characters are shown whole.
        if (name.length() > 2) {

            String shortName = name.substring(name.length() - 2, name.length());
            Log.e("name", shortName);
            profileImage.setText(shortName);
            profileImage1.setText(shortName);
        } else {
            profileImage.setText(name);
            profileImage1.setText(name);
        }
        // Keeps only the text before the first space of create_time.
        date.setText(applyInfo.getCreate_time().split(" ")[0]);
        String sta = "";
        //状态  0待审核 1同意 2未通过 3撤销 4申请撤销 5撤销未通过
        switch (applyInfo.getStatus()) {
            // Codes 2 to 5 also hide the withdraw link, so it stays visible for 0, 1 and any
            // unlisted code.
            case 0:
                sta = "待审核";
                textView2.setTextColor(getResources().getColor(R.color.app_notagree));
                break;
            case 1:
                textView2.setTextColor(getResources().getColor(R.color.app_agree));
                sta = "同意";
                break;
            case 2:
                textView2.setTextColor(getResources().getColor(R.color.app_notagree));
                tvCancel.setVisibility(View.GONE);
                sta = "未通过";
                break;
            case 3:
                textView2.setTextColor(getResources().getColor(R.color.gray_line));
                tvCancel.setVisibility(View.GONE);
                sta = "撤销";
                break;
            case 4:
                textView2.setTextColor(getResources().getColor(R.color.gray_line));
                tvCancel.setVisibility(View.GONE);
                sta = "申请撤销";
                break;
            case 5:
                textView2.setTextColor(getResources().getColor(R.color.gray_line));
                tvCancel.setVisibility(View.GONE);
                sta = "撤销未通过";
                break;
        }
        textView2.setText(sta);

        name1.setText(name + " 发起请求");

        // Shortened the same way as the applicant's name for the avatar, while name2 shows the
        // full name.
        String managerName = applyInfo.getManage_staff_name();
        name2.setText(applyInfo.getManage_staff_name());
        if (managerName.length() > 2) {
            managerName = managerName.substring(managerName.length() - 2, managerName.length());
            Log.e("name", managerName);

        }
        profileImage2.setText(managerName);
        // The same status text is repeated on the approval-step row.
        shenheStatus.setText(sta);


    }

    /**
     * Starts the multi-image picker with a limit derived from how many entries are already listed.
     */
    final void openImageSelector() {
        // Stops only when more than four entries are listed, the add tile included.
        if (mUploadList != null && mUploadList.size() > 4) {
            MyToastUtil.showToast(this, "所选图片数量已达上限");
            return;
        }

        //可选数量为4减去已有张数，+号图片不计入
        int count = 4 - mUploadList.size();
        // Each "assets" entry adds one back, so the tile does not use a slot: two photos plus the
        // tile give 4 - 3 + 1 = 2 more; an empty list gives 4.
        for (String imgurl : mUploadList) {
            Log.e("qingjiatupian", "img--" + imgurl);
            if (imgurl.contains("assets")) {
                count++;
            }
        }
        // Installs a VM policy built from an empty builder, replacing any earlier one;
        // detectFileUriExposure afterwards changes only the builder, which is not installed again.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", count);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, selectRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调，+号图片需要删除掉
        if (requestCode == selectRequestCode && resultCode == RESULT_OK) {
            List<String> tempList = data.getStringArrayListExtra("select_result");
            Log.e("qingjiatupian", "select_result" +
                    data.getStringArrayListExtra("select_result"));
            // An empty selection changes nothing, but the grid visibility is still refreshed
            // below.
            if (tempList != null && tempList.size() > 0) {
                for (int i = 0; i < tempList.size(); i++) {
                    mUploadList.add(tempList.get(i));
                }

                // Removes the tile left by an earlier selection so it can be added back as the
                // last item.
                for (int i = 0; i < mUploadList.size(); i++) {
                    if (mUploadList.get(i).startsWith("assets")) {
                        mUploadList.remove(i);
                    }
                }
                //适配器中最后item是拍照图片
                mUploadList.add("assets://takephoto.png");
                adapter.notifyDataSetChanged();
                Log.e("llll", "kkk");
            }
            // A non-empty list shows the grid and hides the empty-state layout.
            refreshImageGrid();
        }
    }

    /**
     * ButterKnife.bind has to run before init, because init and the later callbacks use the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqdetail);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Until images arrive the list is empty, so this first shows the empty-state layout with
        // the photo button.
        refreshImageGrid();
    }

    @OnClick({R.id.uploadimage, R.id.imv_sellthree_photo, R.id.tv_cancel, R.id.stateButton3, R.id.stateButton2,R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
               finish();
                break;
            case R.id.imv_sellthree_photo:
                openImageSelector();
                break;
            case R.id.tv_cancel:
                docancle();
                break;
            // Both state buttons are bound but do nothing when clicked.
            case R.id.stateButton3:
                break;
            case R.id.stateButton2:
                break;
            case R.id.uploadimage:
                // Refuses more than five entries, the add tile counted: four photos plus the tile,
                // five entries, still pass.
                if (mUploadList != null && mUploadList.size() > 5) {
                    ToastUtils.showLong("图片过多");
                    return;
                }
                dialog = DialogUtils.createLoadingDialog(this);
                dialog.show();
                // The multipart POST carries the token, team, staff and application ids, then one
                // file part for each local image.
                RequestParams params = new RequestParams(Constans.addimages);
                params.addBodyParameter("access_token", Constans.access_token());
                params.addBodyParameter("team_id", String.valueOf(dataBean.getTeam().getTeam_id()));
                params.addBodyParameter("staff_id", String.valueOf(dataBean.getStaff().getStaff_id()));
                params.addBodyParameter("apply_id", id);
                int count = 0;
                for (int i = 0; i < mUploadList.size(); i++) {
                    String path = mUploadList.get(i);

                    // Add tiles are skipped before the counter moves, so part names have no gaps:
                    // [a, b, tile] gives img0 = a and img1 = b.
                    if (path.contains("assets")) {
                        continue;
                    }

                    String partName = "img" + String.valueOf(count);
                    count++;
                    Log.e("qingjiatupian", "imgurl--" + partName + "---" + path);
                    //把图片file             path对应参数名
                    params.addBodyParameter(partName, new File(path));
                }

                x.http().request(HttpMethod.POST, params, new org.xutils.common.Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        Log.e("qingjiatupian", "!!!!!!!!!!!!!!addimages" + result);
                        // Code 0 shows the message and closes the screen; any other code shows the
                        // message and stays.
                        HttpResultPojo resultPojo = HttpRequest.dealHttpResult(result);
                        if (resultPojo.getCode() == 0) {
                            ToastUtils.showLong(resultPojo.getMsg());
                            finish();
                        } else {
                            ToastUtils.showLong(resultPojo.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e("qingjiatupian", "onerror" + ex.getMessage());
                        ex.printStackTrace();
                    }

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // Runs after success or error, so the loading dialog shown above is always
                        // closed.
                        dialog.cancel();
                    }
                });
                break;
        }
    }

    /**
     * Switches between the grid and the empty-state layout depending on whether the list has
     * entries.
     */
    final void refreshImageGrid() {

        if (mUploadList != null && mUploadList.size() > 0) {
            mLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            mLayout.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the outer mUploadList directly, so any change to that list or to the field needs
     * notifyDataSetChanged before the grid shows it.
     */
    class PhotoAdapter extends BaseAdapter {

        /**
         * True once the list holds server URLs: delete icons are hidden and URLs are loaded as
         * they are.
         */
        private boolean httpMode = false;

        public boolean ishttp() {
            return httpMode;
        }

        public void setIshttp(boolean ishttp) {
            this.httpMode = ishttp;
        }

        PhotoAdapter() {
        }

        public int getCount() {
            return mUploadList.size();
        }

        public Object getItem(int position) {
            return mUploadList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated for every position; convertView is not reused.
            View view = LayoutInflater.from(SQDetailActivity.this).inflate(R.layout.photolist_item, null);
            ImageView srcImageView = (ImageView) view.findViewById(R.id.imageView1);
            final ImageView deleteImageView = (ImageView) view.findViewById(R.id.imageView2);
            if (httpMode) {
                deleteImageView.setVisibility(View.INVISIBLE);
            }
            deleteImageView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    //删除照片
                    mUploadList.remove(position);
                    adapter.notifyDataSetChanged();

                    // If only the add tile is left, the list is emptied so the grid hides and the
                    // empty-state layout with its photo button returns.
                    if (mUploadList != null && mUploadList.size() == 1 &&
                            mUploadList.get(0).startsWith("assets")) {
                        mUploadList.clear();
                        refreshImageGrid();
                    }
                }
            });
            String imageUrl = mUploadList.get(position);
            if (imageUrl.startsWith("assets")) {
                deleteImageView.setVisibility(View.INVISIBLE);
            } else {
                if (!httpMode) {
                    imageUrl = "file://" + imageUrl;
                }
            }

            // Runs for every row, but Universal Image Loader keeps its first configuration, so
            // later calls only log a warning.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(SQDetailActivity.this));
            ImageLoader.getInstance().displayImage(imageUrl, srcImageView);
            return view;
        }

        public int dipToPx(int dip) {
            // Rounds to the nearest pixel: 3 dip at density 1.5 gives (int)(4.5 + 0.5) = 5.
            return (int) (dip * dm.density + 0.5f);
        }
    }

    /**
     * Asks the server to withdraw this application and, on code 0, reloads it with getData so the
     * status and withdraw link update.
     */
    public void docancle() {
        dialog = DialogUtils.createLoadingDialog(this);
        dialog.show();

        XEHInfoService xehInfoService = new Retrofit.Builder().baseUrl(Constans.baseUrl1).addConverterFactory(GsonConverterFactory
                .create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(XEHInfoService.class);

        Call<MsgInfo> msgInfoCall = xehInfoService.getApplyCX(Constans.access_token(), id, "" +
                dataBean.getStaff().getStaff_id(), "" + dataBean.getTeam().getTeam_id());
        Log.e("qingjia", dataBean.getTeam().getTeam_id() + "  " + dataBean.getTeam().getTeam_id());
        msgInfoCall.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                Log.e("qingjia", String.valueOf(t.getLocalizedMessage()));
                Log.e("qingjia", String.valueOf(t.getMessage()));
                dialog.cancel();
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                // Retrofit returns a null body for an unsuccessful HTTP status, which shows the
                // no-data toast.
                MsgInfo body = response.body();
                Log.e("qingjiabody", new Gson().toJson(body));
                if (body == null) {
                    MyToastUtil.showToast(SQDetailActivity.this, "暂无数据");
                } else {
                    if (body.getCode() == 0) {
                        MyToastUtil.showToast(SQDetailActivity.this, body.getMsg());
                        getData();
                    } else {
                        MyToastUtil.showToast(SQDetailActivity.this, body.getMsg());
                    }
                }
                // Closed after both outcomes of the response; onFailure closes it too, so the
                // dialog never stays open.
                dialog.cancel();
            }
        });
    }

    /**
     * Fetches the application by id and redraws all views through updateView; a failure is only
     * logged and the old values stay on screen.
     */
    public void getData() {
        XEHInfoService xehInfoService = new Retrofit.Builder().baseUrl(Constans.baseUrl1).addConverterFactory(GsonConverterFactory
                .create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(XEHInfoService.class);


        Call<ApplyInfo> call = xehInfoService.getApplyInfo(Constans.access_token(), "" + dataBean.getStaff().getStaff_id(), "" + dataBean.getTeam().getTeam_id(), id, "1");
        Log.e("qingjia", dataBean.getTeam().getTeam_id() + "  " + dataBean
                .getStaff().getStaff_id() + " " + id);
        call.enqueue(new Callback<ApplyInfo>() {
            @Override
            public void onFailure(Call<ApplyInfo> call, Throwable t) {
                Log.e("qingjia", String.valueOf(t.getLocalizedMessage()));
                Log.e("qingjia", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<ApplyInfo> call, Response<ApplyInfo> response) {
                ApplyInfo body = response.body();
                Log.e("qingjiabody", new Gson().toJson(body));
                if (body == null) {
                    MyToastUtil.showToast(SQDetailActivity.this, "暂无数据");
                } else {
                    if (body.getCode() == 0) {
                        // Assigned before updateView, which reads applyInfo.
                        applyInfo = body.getData();
                        updateView();
                    } else {
                        MyToastUtil.showToast(SQDetailActivity.this, body.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Must run after the views are bound: it needs the "id" extra and stored login data, and
     * creates the adapter before getData, because updateView uses it.
     */
    public void init() {
        dataBean = SPUtils.getLogin(this).getData();
        id = getIntent().getExtras().getString("id");
        // Hidden by default; updateView shows it again only for type 2.
        imageAdd.setVisibility(View.GONE);
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //因为适配器中的最后一张+号图片也占一个item位置，所以最后开启图片选择器的item需要与适配器中的一致
                if (mUploadList.get(position).startsWith("assets")) {
                    openImageSelector();
                } else if (imagesFromServer) {
                    Intent intent = new Intent();
                    ArrayList<String> datas = new ArrayList<>();
                    for (String s : mUploadList) {
                        // Removes "thumb/small_" from every URL, so ".../thumb/small_x.jpg" is
                        // passed to the viewer as ".../x.jpg".
                        datas.add(s.replaceAll("thumb/small_", ""));
                    }
                    intent.putStringArrayListExtra("showdata", datas);
                    intent.putExtra("current", position);
                    intent.setClass(SQDetailActivity.this, ImageShowActivity.class);
                    startActivity(intent);
                }
            }
        });
        getData();
    }
}
