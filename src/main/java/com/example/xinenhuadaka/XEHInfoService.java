/*
 * Declares the HTTP API that the app uses to reach its backend: login and registration, policy
 * browsing, goods and house shopping, push messages, attendance, approvals, team and department
 * management, and manager operations on orders and prices. Every endpoint is a POST on a path
 * relative to the Retrofit base URL, and each takes access_token as a query parameter. Most other
 * arguments also go in the query string. Login, register and change-password send their
 * credentials as form fields instead. Each method returns a Call typed to its response entity,
 * except the multipart upload, which returns an RxJava Observable of the raw body.
 */
package com.example.xinenhuadaka;

import com.example.xinenhuadaka.entity.ApplyBaseInfo;
import com.example.xinenhuadaka.entity.ApplyInfo;
import com.example.xinenhuadaka.entity.ApplyPeopoledataInfo;
import com.example.xinenhuadaka.entity.AttendanceInfo;
import com.example.xinenhuadaka.entity.AttendanceReportInfo;
import com.example.xinenhuadaka.entity.AttendanceTeamSaveInfo;
import com.example.xinenhuadaka.entity.ChangePasswordInfo;
import com.example.xinenhuadaka.entity.CodeInfo;
import com.example.xinenhuadaka.entity.GetAttendancebaseInfo;
import com.example.xinenhuadaka.entity.GoodDetailInfo;
import com.example.xinenhuadaka.entity.GoodsBuyInfo;
import com.example.xinenhuadaka.entity.GoodsCategoryListInfo;
import com.example.xinenhuadaka.entity.GoodsListInfo;
import com.example.xinenhuadaka.entity.GoodsMyOrderInfo;
import com.example.xinenhuadaka.entity.HouseCategoryListInfo;
import com.example.xinenhuadaka.entity.HouseDetailInfo;
import com.example.xinenhuadaka.entity.HouseListInfo;
import com.example.xinenhuadaka.entity.HouseMyOrderInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MallStampInfo;
import com.example.xinenhuadaka.entity.ManagerAccountListInfo;
import com.example.xinenhuadaka.entity.ManagerAllBillInfo;
import com.example.xinenhuadaka.entity.ManagerHomeInfo;
import com.example.xinenhuadaka.entity.ManagerMyPublishInfo;
import com.example.xinenhuadaka.entity.ManagerMySalesInfo;
import com.example.xinenhuadaka.entity.ManagerOrderMsgInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.entity.MyCollectGoodsInfo;
import com.example.xinenhuadaka.entity.MyManageInfo;
import com.example.xinenhuadaka.entity.MySQInfo;
import com.example.xinenhuadaka.entity.SearchPhoneInfo;
import com.example.xinenhuadaka.entity.SilderShowInfo;
import com.example.xinenhuadaka.entity.TeamAddInfo;
import com.example.xinenhuadaka.entity.TeamDepertmentInfo;
import com.example.xinenhuadaka.entity.TeamManager;
import com.example.xinenhuadaka.entity.TeamSearchInfo;
import com.example.xinenhuadaka.entity.TeamStaffListInfo;
import com.example.xinenhuadaka.entity.TuilistInfo;
import com.example.xinenhuadaka.policy.ui.PolicyClassificationInfo;
import com.example.xinenhuadaka.policy.ui.PolicyDetailInfo;
import com.example.xinenhuadaka.policy.ui.PolicyPolicyListInfo;
import com.example.xinenhuadaka.shop.entity.PrebuyInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface XEHInfoService {
    //登录接口
    @FormUrlEncoded
    @POST("common/login")
    Call<LoginInfo> getLoginInfo(@Query("access_token") String access_token,
                                 @Field("phone")String phone,
                                 @Field("password")String password);
    //注册接口
    @FormUrlEncoded
    @POST ("common/register")
    Call<LoginInfo>getRegister(@Query("access_token")String access_token,
                               @Field("phone")String phone,
                               @Field("password")String password,
                               @Field("sign")String sign);
    //验证码接口
    @POST("common/code")
    Call<CodeInfo>getCodeInfo(@Query("access_token")String access_token,
                              @Query("type")String type,
                              @Query("phone") String phone,
                              @Query("ip") String ip);

    //忘记密码
    @FormUrlEncoded
    @POST("common/changepassword")
    Call<ChangePasswordInfo>getChangepassword(@Query("access_token")String access_token,
                                              @Field("phone")String phone,
                                              @Field("password")String password,
                                              @Field("sign")String sign);

    //强制登陆接口
    @POST("common/retry")
    Call<LoginInfo>getRetry(@Query("access_token")String access_token,
                            @Query("member_id")String member_id);

    //政策列表接口
    @POST("policy/policyList")
    Call<PolicyPolicyListInfo>getPolicyPolicyList(@Query("access_token")String access_token,
                                                  @Query("list_rows")String list_rows,
                                                  @Query("page")String page,
                                                  @Query("category_id")String category_id);

    //政策列表详情接口
    @POST("policy/detail")
    Call<PolicyDetailInfo>getPolicyDetail(@Query("access_token")String access_token,
                                          @Query("policy_id")String policy_id);

    //政策分类列表查询接口....................................
    @POST("policy/categoryList")
    Call<PolicyClassificationInfo>getPolicyCategoryList(@Query("access_token")String access_token);
    /**************************特色数字服务→商品版本********************************************************************/
    //商品列表接口
    @POST("goods/goodsList")
    Call<GoodsListInfo>getGoodsList(@Query("access_token")String access_token,
                                    @Query("category_id")String category_id,
                                    @Query("search")String search,
                                    @Query("sortName")String sortName,
                                    @Query("sortType")String sortType,
                                    @Query("list_rows")String list_rows,
                                    @Query("page")String page);
    //商品分类列表查询接口
    @POST("goods/categoryList")
    Call<GoodsCategoryListInfo>getGoodsCategoryList(@Query("access_token")String access_token);
    //预购信息接口

    @POST("goods/prebuy")
    Call<PrebuyInfo>getGoodsPrebuy(@Query("access_token")String access_token,
                                   @Query("goods_id")String goods_id,

                                   @Query("member_id")String member_id,

                                   @Query("goods_nums")String goods_nums,
                                   @Query("spec_sku_id")String spec_sku_id);
    //商品购买接口
    @POST("goods/buy")
    Call<GoodsBuyInfo>getGoodsBuy(@Query("access_token")String access_token,
                                  @Query("order_no")String order_no,
                                  @Query("pay_type")String pay_type);

    //商品详情
    @POST("goods/detail")
    Call<GoodDetailInfo>getGoodsDetail(@Query("access_token")String access_token,
                                       @Query("goods_id")String goods_id,
                                       @Query("member_id")String member_id);
    //我的商品
    @POST("goods/myOrder")
    Call<GoodsMyOrderInfo>getGoodsMyOrder(@Query("access_token")String access_token,
                                          @Query("list_rows")String list_rows,
                                          @Query("page")String page,
                                          @Query("member_id")String member_id,
                                          @Query("pay_status")int pay_status);
    //删除订单
    @POST("goods/delOrder")
    Call<MsgInfo>getGoodsDelOrder(@Query("access_token")String access_token,
                                  @Query("goods_order_id")String goods_order_id,
                                  @Query("member_id")String member_id);

    //收藏商品
    @POST("goods/collectGoods")
    Call<MsgInfo>getGoodscollectGoods(@Query("access_token")String access_token,
                                              @Query("goods_id")String goods_id,
                                              @Query("member_id")String member_id);

    //我的收藏商品
    @POST("goods/myCollectGoods")
    Call<MyCollectGoodsInfo>getMycollectGoods(@Query("access_token")String access_token,
                                              @Query("list_rows")String list_rows,
                                              @Query("page")String page,
                                              @Query("member_id")String member_id);
    //我的收藏房屋
    @POST("house/myCollectHouse")
    Call<MyCollectGoodsInfo>getMycollectHouse(@Query("access_token")String access_token,
                                              @Query("list_rows")String list_rows,
                                              @Query("page")String page,
                                              @Query("member_id")String member_id);
    //获取特色数字服务头部信息
    @POST("mall/stamp")
    Call<MallStampInfo>getMallStamp(@Query("access_token")String access_token,
                                    @Query("member_id")String member_id);

    //闪屏-商品页切换图片轮播
    @POST("common/silderShow")
    Call<SilderShowInfo>getSilderShowInfo(@Query("access_token")String access_token);
    /**************************特色数字服务→房屋版本********************************************************************/

    //房屋列表接口
    @POST("house/houseList")
    Call<HouseListInfo>gethouseList(@Query("access_token")String access_token,
                                    @Query("category_id")String category_id,
                                    @Query("search")String search,       //搜索内容
                                    @Query("sortName")String sortName,
                                    @Query("sortType")String sortType,
                                    @Query("list_rows")String list_rows,    //每页数量
                                    @Query("page")String page);             //页码          //当前页数

    //房屋分类列表查询接口
    @POST("house/categoryList")
    Call<HouseCategoryListInfo>getHouseCategoryList(@Query("access_token")String access_token);
    //房屋预购信息
    @POST("house/prebuy")
    Call<PrebuyInfo>getHousePrebuy(@Query("access_token")String access_token,
                                   @Query("house_id")String house_id,
                                   @Query("member_id")String member_id);
    //房屋详情接口
    @POST("house/detail")
    Call<HouseDetailInfo>getHouseDetail(@Query("access_token")String access_token,
                                        @Query("house_id")String house_id,
                                        @Query("member_id")String member_id);

    //收藏房屋
    @POST("house/collectHouse")
    Call<MsgInfo>getHouseCollectHouse(@Query("access_token")String access_token,
                                      @Query("house_id")String house_id,
                                      @Query("member_id")String member_id);
    //房屋我的订单
    @POST("house/myOrder")
    Call<HouseMyOrderInfo>getHouseMyOrder(@Query("access_token")String access_token,
                                          @Query("list_rows")String list_rows,
                                          @Query("page")String page,
                                          @Query("member_id")String member_id,
                                          @Query("order_status")int order_status);
    //房屋订单删除
    @POST("house/delOrder")
    Call<MsgInfo>getHouseDelOrder(@Query("access_token")String access_token,
                                  @Query("house_order_id")String house_order_id,
                                  @Query("member_id")String member_id);
    /**************************首页→消息盒子********************************************************************/

    //推送消息列表
    @POST("tui/tuilist")
    Call<TuilistInfo>getTuilist(@Query("access_token")String access_token,
                                @Query("list_rows")String list_rows,
                                @Query("page")String page,
                                @Query("member_id")String member_id);

    /**************************员工考勤→签到********************************************************************/

    //获取签到基础信息
    @POST("common/getattendancebase")
    Call<GetAttendancebaseInfo>getAttendancebase(@Query("access_token")String access_token,
                                                 @Query("team_id")String team_id,
                                                 @Query("staff_id")String staff_id,
                                                 @Query("client")String client);
    //签到
    @POST("attendance/add")
    Call<MsgInfo>getAttendanceAdd(@Query("access_token")String access_token,
                                  @Query("staff_id")String staff_id,
                                  @Query("team_id")String team_id,
                                  @Query("time")String time,
                                  @Query("attendance")String attendance,
                                  @Query("address")String address,
                                  @Query("type")String type,
                                  @Query("status")String status,
                                  @Query("ps")String ps,
                                  @Query("machine_code")String machine_code,
                                  @Query("lag_time")String lag_time);
    //获取签到信息
    @POST("attendance/info")
    Call<AttendanceInfo>getAttendanceInfo(@Query("access_token")String access_token,
                                          @Query("staff_id")String staff_id,
                                          @Query("team_id")String team_id,
                                          @Query("time")String time,
                                          @Query("client")String client);

    //签到考勤汇总
    @POST("attendance/report")
    Call<AttendanceReportInfo>getAttendanceReport(@Query("access_token")String access_token,
                                                  @Query("begin")String begin,
                                                  @Query("finsh")String finsh,
                                                  @Query("team_id")String team_id,
                                                  @Query("staff_id")String staff_id);
    /**************************员工考勤→人员总览********************************************************************/
    //获取员工列表
    @POST("department/staffList")
    Call<TeamStaffListInfo>getStaffList(@Query("access_token")String access_token,
                                        @Query("team_id")String team_id,
                                        @Query("department_id")String department_id);

    //修改员工信息
    @POST("department/editStaff")
    Call<MsgInfo>getEditStaff(@Query("access_token")String access_token,
                              @Query("staff_id")String staff_id,
                              @Query("team_id")String team_id,
                              @Query("name")String name,
                              @Query("position")String position,
                              @Query("department_id")String department_id,
                              @Query("entry_time")String entry_time);

    //删除员工
    @POST("department/delStaff")
    Call<MsgInfo>getDelStaff(@Query("access_token")String access_token,
                             @Query("staff_id")String staff_id,
                             @Query("team_id")String team_id);
    //修改手机号
    @POST("common/editPhone")
    Call<LoginInfo>getEditPhone(@Query("access_token")String access_token,
                                @Query("newphone")String newphone,
                                @Query("phone")String phone,
                                @Query("sign")String sign);

    //上传个人信息
    @POST("common/uploadinfo")
    Call<LoginInfo>getUpLoadInfo(@Query("access_token")String access_token,
                                 @Query("member_id")String member_id,
                                 @Query("nickname")String nickname,
                                 @Query("sex")String sex,
                                 @Query("department")String department,
                                 @Query("department_id")String department_id,
                                 @Query("file")MultipartBody.Part file);
    /**************************员工考勤→审批管理********************************************************************/

    //当前用户的审批列表
    @POST("apply/myinfo")
    Call<MySQInfo>getApplyMyInfo(@Query("access_token")String access_token,
                                 @Query("list_rows")String list_rows,
                                 @Query("page")String page,
                                 @Query("staff_id")String staff_id,
                                 @Query("team_id")String team_id);

    //团队审批列表
    @POST("apply/mymanage")
    Call<MyManageInfo>getApplyMyManage(@Query("access_token")String access_token,
                                       @Query("list_rows")String list_rows,
                                       @Query("page")String page,
                                       @Query("staff_id")String staff_id,
                                       @Query("team_id")String team_id);
    //同意审批、拒绝审批
    @POST("apply/domanage")
    Call<MsgInfo>getApplyDomanage(@Query("access_token")String access_token,
                                  @Query("apply_id")String apply_id,
                                  @Query("staff_id")String staff_id,
                                  @Query("team_id")String team_id,
                                  @Query("value")String value);
    //审批撤销
    @POST("apply/chexiao")
    Call<MsgInfo>getApplyCX(@Query("access_token")String access_token,
                            @Query("apply_id")String apply_id,
                            @Query("staff_id")String staff_id,
                            @Query("team_id")String team_id);
    //审批基本信息
    @POST("apply/getbase")
    Call<ApplyBaseInfo>getApplyBase(@Query("access_token")String access_token,
                                    @Query("team_id")String team_id,
                                    @Query("staff_id")String staff_id);
    //审批详情
    @POST("apply/info")
    Call<ApplyInfo>getApplyInfo(@Query("access_token")String access_token,
                                @Query("staff_id")String staff_id,
                                @Query("team_id")String team_id,
                                @Query("apply_id")String apply_id,
                                @Query("client")String client);
    //发起审批
    @POST("apply/add")
    Call<MsgInfo>getApplyAdd(@Query("access_token")String access_token,
                             @Query("staff_id")String staff_id,
                             @Query("team_id")String team_id,
                             @Query("type")String type,
                             @Query("begin")String begin,
                             @Query("finsh")String finsh,
                             @Query("num")String num,
                             @Query("ps")String ps,
                             @Query("manage_staff_id")String manage_staff_id,
                             @Query("manage_staff_name")String manage_staff_name);
    //人员饼图信息
    @POST("apply/peopoledata")
    Call<ApplyPeopoledataInfo>getApplyPeopoledata(@Query("access_token")String access_token,
                                                  @Query("team_id")String team_id,
                                                  @Query("staff_id")String staff_id,
                                                  @Query("month")String month);//月份
    /**************************员工考勤→签到新接口********************************************************************/
    //搜索手机号
    @POST("common/search_phone")
    Call<SearchPhoneInfo>getSearchPhone(@Query("access_token")String access_token,
                                        @Query("nickname")String nickname,
                                        @Query("team_id")String team_id);
    //搜索团队
    @POST("team/searchTeam")
    Call<TeamSearchInfo>getTeamSearch(@Query("access_token")String access_token,
                                      @Query("key")String key);
    //加入团队
    @POST("team/join")
    Call<MsgInfo>getTeamJoin(@Query("access_token")String access_token,
                             @Query("member_id")String member_id,
                             @Query("team_id")String team_id,
                             @Query("name")String name);

    //工作管理
    @POST("team/attendanceTeamSave")
    Call<AttendanceTeamSaveInfo>setAttendanceTeamSave(@Query("access_token")String access_token,
                                                      @Query("timelist")String timelist,
                                                      @Query("datelist")String datelist,
                                                      @Query("placelist")String placelist,
                                                      @Query("distance")String distance,
                                                      @Query("staff_id")String staff_id,
                                                      @Query("team_id")String team_id,
                                                      @Query("if_rest")String if_rest);


    //获取部门经理
    @POST("department/getManager")
    Call<TeamManager>getDepartmentManager(@Query("access_token")String access_token,
                                           @Query("team_id")String team_id,
                                           @Query("department_id")String department_id);

    //编辑部门经理
    @POST("department/addManager")
    Call<MsgInfo>getAddManager(@Query("access_token")String access_token,
                               @Query("team_id")String team_id,
                               @Query("member_data")String member_data,
                               @Query("department_id")String department_id,
                               @Query("name")String name);

    //添加部门
    @POST("department/add")
    Call<MsgInfo>getDepartmentAdd(@Query("access_token")String access_token,
                                  @Query("team_id")String team_id,
                                  @Query("name")String name,
                                  @Query("staff_id")String staff_id);


    //删除部门
    @POST("department/del")
    Call<MsgInfo>getDepartmentDel(@Query("access_token")String access_token,
                                  @Query("team_id")String team_id,
                                  @Query("department_id")String department_id);


    //获取部门员工列表
    @POST("department/staffList")
    Call<TeamDepertmentInfo>getdepartmentList(@Query("access_token")String access_token,
                                              @Query("team_id")String team_id,
                                              @Query("department_id")String department_id);


    //创建团队
    @POST("team/add")
    Call<TeamAddInfo>getTeamAdd(@Query("access_token")String access_token,
                                @Query("name")String name,
                                @Query("member_id")String member_id,
                                @Query("member_data")String member_data);


    //推送绑定
    @POST("tui/sendbase")
    Call<MsgInfo>getSendbase(@Query("access_token")String access_token,
                                @Query("member_id")String member_id,
                                @Query("getui_cid")String getui_cid,
                                @Query("phone_type")String phone_type,
                                @Query("app_version")String app_version);



    //退出团队
    @POST("team/quit")
    Call<MsgInfo>getTeamQuit(@Query("access_token")String access_token,
                             @Query("team_id")String team_id,
                             @Query("staff_id")String staff_id);

    //下架商品
    @POST("manager/downGoods")
    Call<MsgInfo>getManagerDownGoods(@Query("access_token")String access_token,
                                     @Query("goods_id")String goods_id);

    //下架房屋
    @POST("manager/downHouse")
    Call<MsgInfo>getManagerDownHouse(@Query("access_token")String access_token,
                                     @Query("house_id")String house_id);


    //处理订单
    @POST("manager/adminPayOrder")
    Call<MsgInfo>getManagerAdminPayOrder(@Query("access_token")String access_token,
                                         @Query("member_id")String member_id,
                                         @Query("goods_order_id")String goods_order_id,
                                         @Query("order_no")String order_no);

    //处理房屋订单
    @POST("manager/adminPayBill")
    Call<MsgInfo>getManagerAdminPayBill(@Query("access_token")String access_token,
                                        @Query("member_id")String member_id,
                                        @Query("house_bill_id")String house_bill_id,
                                        @Query("order_no")String order_no);

    //修改房屋订单信息
    @POST("manager/editHouseOrderInfo")
    Call<MsgInfo>getManagerEditHouseOrderInfo(@Query("access_token")String access_token,
                                              @Query("member_id")String member_id,
                                              @Query("house_order_id")String house_order_id,
                                              @Query("price")String price);

    //修改房屋订单信息
    @POST("manager/editHouseOrderInfo")
    Call<MsgInfo>getManagerEditHouseOrderInfo(@Query("access_token")String access_token,
                                              @Query("member_id")String member_id,
                                              @Query("house_order_id")String house_order_id,
                                              @Query("deposit")String deposit,
                                              @Query("house_order_pay_type")String house_order_pay_type,
                                              @Query("contract_life")String contract_life,
                                              @Query("begin_date")String begin_date);

    //修改商品订单信息
    @POST("manager/editGoodsOrderInfo")
    Call<MsgInfo>getManagerEditGoodsOrderInfo(@Query("access_token")String access_token,
                                              @Query("member_id")String member_id,
                                              @Query("goods_order_id")String goods_order_id,
                                              @Query("total_price")String total_price);

    //修改房屋价格
    @POST("manager/editHousePrice")
    Call<MsgInfo>getManagerEditHousePrice(@Query("access_token")String access_token,
                                              @Query("member_id")String member_id,
                                              @Query("house_id")String house_id,
                                              @Query("price")String price);

    //修改商品价格
    @POST("manager/editGoodsPrice")
    Call<MsgInfo>getManagerEditGoodsPrice(@Query("access_token")String access_token,
                                              @Query("member_id")String member_id,
                                              @Query("goods_id")String goods_id,
                                              @Query("price")String price);

    //我的销量订单
    @POST("manager/mySales")
    Call<ManagerMySalesInfo>getManagerMySales(@Query("access_token")String access_token,
                                              @Query("member_id")String member_id,
                                              @Query("list_rows")String list_rows,
                                              @Query("page")String page,
                                              @Query("type")String type);

    //我的发布
    @POST("manager/myPublish")
    Call<ManagerMyPublishInfo>getManagerMyPublish(@Query("access_token")String access_token,
                                              @Query("member_id")String member_id,
                                              @Query("list_rows")String list_rows,
                                              @Query("page")String page,
                                              @Query("type")String type);

    //订单消息
    @POST("manager/orderMsg")
    Call<ManagerOrderMsgInfo>getManagerOrderMsg(@Query("access_token")String access_token,
                                                  @Query("member_id")String member_id);

    //管理首页信息
    @POST("manager/home")
    Call<ManagerHomeInfo>getManagerHome(@Query("access_token")String access_token,
                                                @Query("member_id")String member_id);

    //账目明细
    @POST("manager/allBill")
    Call<ManagerAllBillInfo>getManagerAllBill(@Query("access_token")String access_token,
                                              @Query("member_id")String member_id,
                                              @Query("house_order_id")String house_order_id);

    //可提现账户
    @POST("manager/accountList")
    Call<ManagerAccountListInfo>getManagerAccountList(@Query("access_token")String access_token,
                                                          @Query("member_id")String member_id,
                                                          @Query("list_rows")String list_rows,
                                                      @Query("page")String page,
                                                      @Query("type")String type);

    //图片网络请求
    @Multipart
    @POST
    Observable<ResponseBody> getMallEditAll(
            @Url String url,
            @QueryMap Map<String, String> maps,
            @Part List<MultipartBody.Part> parts);
}
