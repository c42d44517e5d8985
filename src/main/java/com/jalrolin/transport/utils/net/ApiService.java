/*
 * Declares the app's HTTP contract with its backend as a Retrofit service interface. String
 * constants build a server root and relative endpoint paths, and each annotated method binds one
 * of those paths, plus a ".html" suffix, to a POST whose form fields are the method's parameters.
 * A caller invokes a method on the Retrofit-created implementation, which encodes the arguments,
 * sends the request and returns an RxJava Observable that emits the decoded body as BaseResponse,
 * ResponseNoData or a plain generic type. Most requests carry a token field. Several constants
 * hold the same server path, so different methods reach one endpoint with different fields or
 * decoded types.
 */
package com.jalrolin.transport.utils.net;

import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.transport.bean.SettingBean;
import com.jalrolin.transport.bean.TokenBean;
import com.jalrolin.transport.bean.UpLoadImageBean;
import com.jalrolin.transport.bean.base.ApkBean;
import com.jalrolin.transport.bean.base.CarLocationBean;
import com.jalrolin.transport.bean.base.CheckPayPasswordBean;
import com.jalrolin.transport.bean.base.DepositBean;
import com.jalrolin.transport.bean.base.LoginBean;
import com.jalrolin.transport.bean.base.MyBaseInfoBean;
import com.jalrolin.transport.bean.base.PayOrderInfo;
import com.jalrolin.transport.bean.base.RealNameBean;
import com.jalrolin.transport.bean.base.RegisterBean;
import com.jalrolin.transport.bean.base.VehicleLocateListBean;
import com.jalrolin.transport.bean.base.WxOrderInfoBean;
import com.jalrolin.transport.bean.home.CarDetailBean;
import com.jalrolin.transport.bean.home.CarListBean;
import com.jalrolin.transport.bean.home.MsgCostBean;
import com.jalrolin.transport.bean.home.MsgCostDetail;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.bean.home.PaySuccessBean;
import com.jalrolin.transport.bean.mine.AccountDetail;
import com.jalrolin.transport.bean.mine.AccountListBean;
import com.jalrolin.transport.bean.mine.BalanceBean;
import com.jalrolin.transport.bean.mine.BankCarListBean;
import com.jalrolin.transport.bean.mine.BankCardTypeBean;
import com.jalrolin.transport.bean.mine.BaseInfoBean;
import com.jalrolin.transport.bean.mine.DrawListBean;
import com.jalrolin.transport.bean.mine.MyCarListBean;
import com.jalrolin.transport.bean.mine.PushDetailBean;
import com.jalrolin.transport.bean.mine.PushListBean;
import com.jalrolin.transport.bean.mine.UnreadCount;
import com.jalrolin.transport.bean.mine.UpdatePortraitBean;
import com.jalrolin.transport.bean.order.BillListBean;
import com.jalrolin.transport.bean.order.FreeCarBean;
import com.jalrolin.transport.bean.order.FreightDetailVehicleBean;
import com.jalrolin.transport.bean.order.FreightDetailVehicleListBean;
import com.jalrolin.transport.bean.order.HistoryLocationBean;
import com.jalrolin.transport.bean.order.OrderCarListBean;
import com.jalrolin.transport.bean.pulishOrder.GoodsListBean;
import com.bigkoo.pickerview.MyRegionBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {
    /**
     * Concatenated directly between IP and "/dazong/", so any value put here must carry its own
     * leading colon. For example, ":8080" would make IMAGE_PATH_COMMON equal to IP +
     * ":8080/dazong/". It feeds every absolute constant below, including Logout, so changing it
     * moves all of them together.
     */
    String PORT="";
    /**
     * Scheme and host that begin every absolute address in this interface. Nothing below adds a
     * scheme, so the value must include one. Editing it moves IMAGE_PATH_COMMON, the v12 roots,
     * AboutUs, CONTRACT and Logout. It does not move the relative endpoint paths, which follow
     * whatever base URL the Retrofit instance was built with.
     */
    String IP="http://203.0.113.1";
    String HTML=".html";
    /**
     * Server prefix ending in a slash, built from IP and PORT. BASE_PATH_V12 extends this same
     * prefix with "api/v12/". AboutUs and CONTRACT write the prefix out again rather than reuse
     * this constant, so editing this one alone does not move them.
     */
    String IMAGE_PATH_COMMON=IP+PORT+"/dazong/";
    /**
     * Version 12 API root, ending in "/". Retrofit requires a base URL to end with a slash and
     * resolves a relative path after that last slash. If this root were the base,
     * "account/login.html" would become IP + PORT + "/dazong/api/v12/account/login.html". A
     * relative path written with a leading slash would instead replace everything after the host.
     */
    String BASE_PATH_V12=IP+PORT+"/dazong/api/v12/";
    /**
     * Common sub-root under BASE_PATH_V12, again ending in "/". Resolving "getAreaList.html"
     * against it would give ".../api/v12/common/getAreaList.html". Which root a relative request
     * actually reaches depends only on the base URL handed to Retrofit, not on these constants.
     */
    String BASE_PATH_COMMON_V12=BASE_PATH_V12+"common/";
    /**
     * Member sub-root under BASE_PATH_V12. Logout is the one constant built on it, which makes
     * logout an absolute URL instead of a path relative to the Retrofit base URL.
     */
    String BASE_PATH_MEMBER_V12=BASE_PATH_V12+"member/";
    /**
     * Alipay top-up path used by aliRecharge. It posts token, amount, payMode and payType. Unlike
     * the WeChat top-up method, it sends no deviceType field. The reply is decoded as
     * PayOrderInfo, the same type aliPay and aliPay2 return for order payments.
     */
    String ALI_RECHARGE="recharge/getOrderForAlipay";
    /**
     * Alipay order-payment path shared by aliPay and aliPay2. aliPay posts the full order figures:
     * carryWeight, freight, informationFee, vehicleNum, remark, carrierVerificationCode and
     * informationFeeState. aliPay2 identifies an existing carrier order by demindCarrierId and
     * sends only the payment mode, order type, situation, amount and carrier mode. Both decode
     * PayOrderInfo, so a change in the server reply affects both.
     */
    String ALI_PAY_ORDER_INFO="order/getOrderForAlipay";
    /**
     * WeChat Pay top-up path used by wxRechargePay. It carries token, amount, payMode, payType and
     * deviceType, and the reply is decoded as WxOrderInfoBean.
     */
    String WX_RECHARGE="recharge/getOrderForWxpay";
    /**
     * WeChat Pay order path shared by wxPayDeposit and wxPayDeposit2, mirroring the two Alipay
     * variants. The first posts the full order figures plus deviceType. The second posts
     * demindCarrierId with the payment fields only. Both decode WxOrderInfoBean, so one
     * server-side reply shape must fit both field sets.
     */
    String WX_PAY_ORDER="order/getOrderForWxpay";
    /**
     * Balance-payment path shared by payFreight and payDeposit2, both of which send the payment
     * password as payPwd. payFreight posts the full order figures and decodes PaySuccessBean.
     * payDeposit2 posts demindCarrierId with the payment fields and reads only a ResponseNoData,
     * so any payload this endpoint returns is dropped for that caller.
     */
    String PAY_FREIGHT="order/payFreight";
    /**
     * Path for getDeposit, which posts token, demindId and demindCarrierId and decodes the reply
     * as DepositBean. Both ids are sent together, so a caller needs the carrier order id as well
     * as the goods id.
     */
    String GET_DEPOSIT="order/getCarrierOrderForAmount";//保证金、信息费保证金
    /**
     * Path for getDepositPayOrder, which sends only token and billId and decodes an
     * OrderListBean.RowsBean. The order is therefore located from a bill record rather than from
     * demindId.
     */
    String DEPOSIT_PAY_ORDER="order/returnMoney";
    /**
     * Path for getDepositBackOrder. Like DEPOSIT_PAY_ORDER, it takes a billId and returns an
     * OrderListBean.RowsBean, so the bill-driven order lookups share one response type.
     */
    String DEPOSIT_BACK_ORDER="order/returnDeposit";
    String CARRIER_ORDER_ZERO="order/carrierOrderZero";//0元运费
    /**
     * Path for getBalanceRechargeDetail, keyed by billId and decoded as AccountDetail.
     * GET_INFOMATION_ACCOUNT and GET_DEPOSIT_ACCOUNT return that same type, so changes to
     * AccountDetail affect all three calls.
     */
    String BALANCE_RECHARGE_DETAIL="order/RechargeOrderDetails";//余额充值详情
    /**
     * Path for getInformationOrder. Like the deposit order lookups above, it maps a billId to an
     * OrderListBean.RowsBean.
     */
    String INFORMATION_ORDER="order/HandlerOrderDetails";//信息费保证金列表订单
    /**
     * Path for getInfomationAccount, which posts token and billId and decodes AccountDetail.
     */
    String GET_INFOMATION_ACCOUNT="order/carrierInformationFees";//信息费缴纳记录
    /**
     * Path for getDepositAccount. It has the same request fields and response type as
     * GET_INFOMATION_ACCOUNT, so the two calls differ only in the server path.
     */
    String GET_DEPOSIT_ACCOUNT="order/getCarrierForegift";//保证金缴纳记录

    /**
     * Message list path used by pushList. Its page and pageSize are int parameters, so unlike the
     * String paging fields elsewhere they are always present in the form body, even as 0.
     */
    String PUSH_LIST="push/getPushList";
    /**
     * Path for pushDetail, which posts token and memberPushId and decodes PushDetailBean.
     */
    String PUSH_DETAIL="push/updatePush";
    /**
     * Path for pushCount, which sends only the token and decodes UnreadCount.
     */
    String PUSH_COUNT="push/pushCount";
    /**
     * Region list path with no module segment, so with HTML appended it resolves directly under
     * the Retrofit base URL rather than under a folder such as "account/" or "order/".
     */
    String GET_AREA_LIST="getAreaList";
    String Logout=BASE_PATH_MEMBER_V12+"/account/logout";

    //发送验证码
    String SEND_SMS="account/sendSms";
    //注册
    String REGISTER="account/register";
    //登录
    String LOGIN="account/login";
    //手机端关于我们文件的映射地址
    String AboutUs=IP+PORT+"/dazong/aboutus.html";
    //获取App最新版本信息接口
    String QUERY_NEW_APP_VERSION="app/getAndroid";
    //忘记密码获取验证码校验
    String RETRIEVE_CHECK="account/retrieveCheck";
    //重置密码
    String RETRIEVE_PWD="account/retrievePwd";
    //获取手机版服务协议接口
    String CONTRACT=IP+PORT+"/dazong/contract"+HTML;
    //获取实名认证信息接口
    String GET_MY_REAL_NAME="baseinfo/getRealname";
    /**
     * Holds the same server path as GET_BASE_INFO below. getRealName decodes the reply as
     * MyBaseInfoBean, while getBaseinfo decodes it as BaseInfoBean, so both bean types are filled
     * from one JSON reply. Editing only one of the two constants would send the two calls to
     * different endpoints.
     */
    String GET_REAL_NAME_STATE="baseinfo/getBaseinfo";
    //修改登录密码
    String UPDATE_PWD="baseinfo/updatePwd";
    //直接提交实名
    String SUBMIT_REAL_NAME="baseinfo/submitRealname";
    //获取车主基本信息接口
    String GET_BASE_INFO="baseinfo/getBaseinfo";
    //车主基本信息保存接口
    String UPDATE_BASE_INFO="baseinfo/updateInforMation";
    //变更手机号码验证码发送
    String SEND_CHANGE_SMS="baseinfo/sendChangeSms";
    //验证原手机号码接口
    String CHANGE_MOBILE_CHECK="baseinfo/changeMobileCheck";
    //变更手机号码,获取原changeToken,进行数据的有效性验证,重新生成changeToken
    String CHANGE_MOBILE="baseinfo/changeMobile";
    //获取银行卡类型
    String GET_BANK_LIST="bankcard/getBankList";
    //绑定银行卡
    String BIND_BANK_CARD="bankcard/addBankcard";
    //解绑银行卡
    String UNBIND_BANK_CARD="bankcard/deleteBankcard";
    //银行卡列表
    String BANK_CARD_LIST="bankcard/getBankcardList";
    //账单列表
    String GET_BILL_LIST="owner/selectPhoto";
    //账单回单录入记录
    String GET_RECEIPT_AUDIT="owner/getReceiptAudit";
    //账单回单详情
    String GET_RECEIPT_DETAIL="demindReceipt/receiptDetails";
    //账单--货源货车
    String GET_ORDER_VEHICLES_LIST="owner/getCarrierVehicle";
    //账单--货源货车--地址列表
    String GET_FREIGHT_DETAIL_VEHICLE="owner/getCarrierVehicleFreightDetails";
    //账单--货源货车--运费
    String GET_CARRIER_VEHICLE_FREIGHT="owner/getCarrierVehicleFreight";
    //获取物品种类
    String GET_GOODS_LIST="owner/getGoodsList";
    //我的钱包
    String GET_BALANCE="wallet/getBalance";
    //账户明细
    String GET_ACCOUNT_LIST="wallet/getBillList";
    //提现记录
    String GET_DRAW_LIST="wallet/carrierVehicle_DrawList";
    //我要提现
    String DRAW_CASH="wallet/drawCash";
    //车辆定位
    String GET_LOCATION_LIST="vehicle/getVehicleLocateList";
    //获取单个车辆定位坐标
    String GET_SINGLE_LOCATION="vehicle/getVehicleLocate";
    //订单车辆定位列表
    String GET_ORDER_CAR_LIST="vehicle/CarDingwei";
    //获取历史轨迹接口
    String GET_HISTORY_ROUTE="VehicleLocateLine/selectCarLine";
    //获取账户内车辆接口
    String GET_MY_CAR_LIST="memberVehicle/getList";
    //申请添加管理车辆
    String ADD_CAR="memberVehicle/selectV";
    //删除管理车辆
    String DELETE_MANAGER="memberVehicle/delete";
    //接受或拒绝管理申请
    String AGREE_OR_REFUSE="memberVehicle/updateMemberVehicle";
    //首页未接单订单列表
    String CARRIER_ORDER_LIST="demindCarrier/demindCarrierNotOrderList";
    //未接单订单详情
    String GET_WAIT_TAKE_ORDER_DETAIL="demindCarrier/demindCarrierNotOrderDetails";
    //我接的订单列表
    String GET_MY_ORDER_LIST="demindCarrier/selectCarrierStsList";
    //我接的订单详情
    String GET_MY_ORDER_DETAIL="demindCarrier/selectCarrierStsDetails";
    //待缴费列表
    String GET_MY_ORDER_LIST_WAIT_PAY="demindCarrier/selectNotPayList";
    //待缴费详情
    String GET_MY_ORDER_DETAIL_NO_PAY="demindCarrier/selectNotPayDetails";
    //订单核实
    String TAKE_ORDER_CHECK="order/carrierVerification";
    //搜索我的订单
    String SEARCH_MY_ORDER_LIST="carrier/searchDemindCarrierList";
    //搜索待接单订单
    String SEARCH_WAIT_ORDER="carrier/getDemindInfo";
    //接单前获取车辆详情
    String GET_DETAIL_BEFOR_TAKE="carrier/getDetailCar";
    //获取空闲车辆接口
    String GET_FREE_CAR="carrier/selectCarSol";
    //获取信息费录入金额
    String GET_MSG_COST_LIST="carrier/getOrderType";
    //获取信息费缴纳记录
    String GET_MSG_COST_DETAIL="carrier/getInto";
    //获取车辆的详细信息接口
    String CAR_DETAIL ="carrier/getVehicleDetails";
    //更换车辆接口
    String CHANG_CAR ="carrier/upDateCar";
    //校验支付密码
    String SEARCH_PAY_PWD="MemberInfoV12Controller/searchPayPwd";
    /**
     * Same path as SEARCH_PAY_PWD and CHECK_PAY_PASSWORD. checkPayPsw reaches it through
     * SEARCH_PAY_PWD and reads only a ResponseNoData. checkPayPassword reaches it through
     * CHECK_PAY_PASSWORD and decodes CheckPayPasswordBean. UPDATE_PAY_PASSWORD and PAY_PASSWORD
     * below also share one path, reached by setPayPassword, setPayPwd and changePayPassword.
     * Editing one constant moves only the methods bound to it.
     */
    String SEARCH_PAYPWD="MemberInfoV12Controller/searchPayPwd";
    //更新忘记密码
    String FORGET_PAY_PASSWORD="MemberInfoV12Controller/forgetPaypassword";
    //设置支付密码
    String UPDATE_PAY_PASSWORD="MemberInfoV12Controller/updatePaypassword";
    //更换支付密码时校验原密码
    String PAY_PASSWORD="MemberInfoV12Controller/updatePaypassword";
    //获取系统车辆信息
    String GET_SYS_CAR_LIST="MemberInfoV12Controller/selectOtherVehicleList";
    //获取系统车辆详细
    String GET_SYS_CAR_DETAIL="MemberInfoV12Controller/selectOtherVehicleDetails";
    //查询支付密码设置状态(实际调用的是获取接口)
    String CHECK_PAY_PASSWORD="MemberInfoV12Controller/searchPayPwd";

    //获取邀请车辆列表
    String GET_INVITE_VEHICLE_LIST="demindCarrier/getInviteVehicleList";
    //获取承运司机邀请车辆列表
    String GET_INVITATION_CAR_LIST="demindCarrier/getCarrierInviteVehicleList";
    //修改自由运并人数接口
    String UPDATE_VEHICLE_NUM="demindCarrier/updateVehicleNum";
    //获取协同工作订单列表接口
    String GET_WORK_TORGETHER_ORDER_LIST="demindCarrier/demindNums";
    //指派车辆接单
    String SET_CARRY_DEMIND="demindCarrier/carrierAppointVehicle";

    /**
     * Portrait update path. updatePortrait sends the photo as the form string field
     * memberPhotoFile, not as a multipart part, so the image must already be referenced by a
     * string when this call is made. The reply is decoded as UpdatePortraitBean.
     */
    String UPDATE_PORTRAIT = "MemberInfoV12Controller/updateMemberPhoto";

    /**
     * Image upload path and the one endpoint sent as multipart, through uploadImage. Being
     * relative, it follows the Retrofit base URL and receives the HTML suffix like the form
     * endpoints.
     */
    String UPLOAD_IMAGE= "uploadImage";

    @POST("getSetting.html")
    Observable<BaseResponse<SettingBean>> settingTelGet();


    //获取账单
    @POST(ApiService.GET_BILL_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<BillListBean>> getBillList(@Field("token")String token,@Field("demindCarrierId")String demindCarrierId,
                                                @Field("demindId")String demindId,@Field("demindVehicleId")String demindVehicleId,
                                                @Field("memberId")String memberId, @Field("page")int page, @Field("pageSize") int pageSize);

    //获取回单录入记录
    @POST(ApiService.GET_RECEIPT_AUDIT + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<BillListBean>> getReceiptAudit(@Field("demindId")String demindId, @Field("demindCarrierId")String demindCarrierId,
                                                           @Field("auditState")String auditState,
                                                           @Field("page")String page, @Field("pageSize")String pageSize,@Field("token")String token);

    //账单--货源货车列表
    @POST(ApiService.GET_ORDER_VEHICLES_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<CarListBean>> getOrderVehiclesList(@Field("token")String token, @Field("demindCarrierId")String demindCarrierId,
                                                               @Field("page")String page, @Field("pageSize")String pageSize);
    //账单--货源货车--地址列表
    @POST(ApiService.GET_FREIGHT_DETAIL_VEHICLE + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<List<FreightDetailVehicleBean>>> getFreightDetailsVehicle(@Field("token")String token, @Field("demindCarrierId")String demindCarrierId,
                                                                                      @Field("memberId")String memberId);
    //账单--货源货车--运费
    @POST(ApiService.GET_CARRIER_VEHICLE_FREIGHT + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<FreightDetailVehicleListBean>> getCarrierVehicleFreight(@Field("token")String token, @Field("demindCarrierId")String demindCarrierId,
                                                                                    @Field("page")String page, @Field("pageSize")String pageSize);
    //邀请车辆列表
    @POST(ApiService.GET_INVITE_VEHICLE_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<List<CarListBean.RowsBean>>> getInviteVehicleList(@Field("token")String token, @Field("demindCarrierId")String demindCarrierId,
                                                                              @Field("page")String page, @Field("pageSize")String pageSize);
    //获取承运司机邀请车辆
    @POST(ApiService.GET_INVITATION_CAR_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<List<CarDetailBean>>> getInvitationCarList(@Field("token") String token, @Field("demindCarrierId") String demindCarrierId,
                                                                       @Field("page")String page, @Field("pageSize")String pageSize);

    //加车
    @POST(ApiService.ADD_CAR + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> addCar(@Field("token") String token,@Field("memberId") String memberId);

    //删车
    @POST(ApiService.DELETE_MANAGER + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> deleteCar(@Field("token") String token,@Field("memberVehicleId") String memberVehicleId);

    //同意或拒绝管理车辆
    @POST(ApiService.AGREE_OR_REFUSE + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> agreeOrRefuse(@Field("MemberIdM") String MemberIdM,@Field("sts") String sts,
                                     @Field("memberVehicleId") String memberVehicleId,@Field("token") String token);

    //获取账户内车辆
    @POST(ApiService.GET_MY_CAR_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<List<MyCarListBean.CarBean>>> getMyCarList(@Field("accountType") String accountType, @Field("memberIdM") String memberIdM,
                                                                     @Field("token") String token);

    //获取车辆的详细信息接口
    @POST(ApiService.CAR_DETAIL + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<List<CarDetailBean>>> getCarDetail(@Field("token") String token,@Field("MemberIdV") String MemberIdV,
                                               @Field("demindId") String demindId);

    //获取车辆的详细信息接口2
    @POST(ApiService.GET_DETAIL_BEFOR_TAKE + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<List<CarDetailBean>>> getCarDetail2(@Field("token") String token, @Field("memberId") String memberId);

    //获取系统车辆信息
    @POST(ApiService.GET_SYS_CAR_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<MyCarListBean>> getSysCarList(@Field("token") String token, @Field("page") int page,
                                                        @Field("pageSize")int pageSize);

    //获取系统车辆详细
    @POST(ApiService.GET_SYS_CAR_DETAIL + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<MyCarListBean.CarBean>> getCarDetailSys(@Field("token") String token, @Field("memberId") String memberId);

    /**
     * Literal path equal to QUERY_NEW_APP_VERSION + HTML. Because it is written out, editing that
     * constant does not move this call. The same holds for smsCode below, whose literal matches
     * SEND_SMS + HTML. Only apkType is posted, with no token, and the reply is decoded as ApkBean.
     */
    @POST("app/getAndroid.html")
    @FormUrlEncoded
    Observable<BaseResponse<ApkBean>> queryNewAppVersion(@Field("apkType") String apkType);

    //查询开关支付密码
    @FormUrlEncoded
    @POST(ApiService.CHECK_PAY_PASSWORD + HTML)
    Observable<BaseResponse<CheckPayPasswordBean>> checkPayPassword(@Field("token") String token);

    //发送验证码
    @POST("account/sendSms.html")
    @FormUrlEncoded
    Observable<BaseResponse<TokenBean>> smsCode(@Field("type") String type, @Field("mobile") String mobile);

    //注册
    @POST(ApiService.REGISTER + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<RegisterBean>> register(@Field("accountType") String accountType ,@Field("mobile") String mobile
            ,@Field("smsCode") String smsCode, @Field("password") String password,@Field("registerId") String registerId);

    //登录
    @POST(ApiService.LOGIN + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<LoginBean>> login(@Field("mobile") String mobile ,@Field("password") String password
            ,@Field("accountType") String accountType ,@Field("registerId") String registerId);

    //忘记密码验证验证码
    @POST(ApiService.RETRIEVE_CHECK + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<TokenBean>> retrieveCheck(@Field("mobile") String mobile , @Field("smsCode") String smsCode);

    //重置密码
    @POST(ApiService.RETRIEVE_PWD + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<TokenBean>> retrievePwd(@Field("password") String password
            , @Field("token") String token);

    //获取实名认证信息
    @POST(ApiService.GET_MY_REAL_NAME + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<RealNameBean>> getMyRealName(@Field("token") String token);

    //获取实名认证状态
    @POST(ApiService.GET_REAL_NAME_STATE + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<MyBaseInfoBean>> getRealName(@Field("token") String token);

    //修改密码
    @POST(ApiService.UPDATE_PWD + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> updatePwd(@Field("oldPassword") String oldPassword
            , @Field("password") String password,@Field("token") String token);

    //提交个人实名认证
    @FormUrlEncoded
    @POST(ApiService.SUBMIT_REAL_NAME + HTML)
    Observable<ResponseNoData> submitPersonalRealname( @Field("certType") String certType,
                                          @Field("certNo") String certNo, @Field("telephone") String telephone,
                                          @Field("contactName") String contactName, @Field("idcardpositiveFile") String idcardpositiveFile
            ,@Field("idcardreverseFile") String idcardreverseFile
            , @Field("token") String token);

    //提交公司实名认证
    @FormUrlEncoded
    @POST(ApiService.SUBMIT_REAL_NAME + HTML)
    Observable<ResponseNoData> submitCompanyRealname(@Field("certType") String certType,
                                                     @Field("certName") String certName, @Field("certNo") String certNo,
                                                     @Field("telephone") String telephone, @Field("contactName") String contactName,
                                                     @Field("certFile") String certFile, @Field("token") String token, @Field("fixedTelephone") String fixedTelephone);

    //获取司机基本信息
    @POST(ApiService.GET_BASE_INFO + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<BaseInfoBean>> getBaseinfo(@Field("token") String token);

    //基本信息修改保存
    @POST(ApiService.UPDATE_BASE_INFO + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> updateBaseInfo(@Field("token") String token,@Field("contactName") String contactName
            , @Field("telephone") String telephone,@Field("fixedTelephone") String fixedTelephone);

    //更新头像
    @POST(ApiService.UPDATE_PORTRAIT + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<UpdatePortraitBean>> updatePortrait(@Field("token") String token,
                                                                @Field("memberPhotoFile") String memberPhotoFile);

    //变更手机号码验证码发送
    @POST(ApiService.SEND_CHANGE_SMS + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> sendChangeSms(@Field("type") String type ,@Field("mobile") String mobile,@Field("token") String token);

    //验证原手机号码接口
    @POST(ApiService.CHANGE_MOBILE_CHECK + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<TokenBean>> changeMobileCheck(@Field("smsCode") String smsCode, @Field("token") String token);

    //变更手机号码
    @POST(ApiService.CHANGE_MOBILE + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> changeMobile(@Field("mobile") String mobile ,@Field("smsCode") String smsCode,
                                   @Field("changeToken") String changeToken,@Field("token") String token);

    //获取银行卡类型
    @POST(ApiService.GET_BANK_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<List<BankCardTypeBean.RowsBean>>> getCardTypeList(@Field("token")String token);

    //绑定银行卡
    @POST(ApiService.BIND_BANK_CARD + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> bindBankCard(@Field("token") String token,@Field("custName") String custName, @Field("name") String name
            , @Field("idCard") String idCard,@Field("bankNo") String bankNo,@Field("bankType") String bankType);

    //解绑银行卡
    @POST(ApiService.UNBIND_BANK_CARD + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> unbindBankCard(@Field("token") String token,@Field("cardId") String cardId);

    //获取绑定银行卡列表
    @FormUrlEncoded
    @POST(ApiService.BANK_CARD_LIST + HTML)
    Observable<BaseResponse<BankCarListBean>> getBankCarList(@Field("token") String token,
                                                             @Field("page") int page,@Field("pageSize") int pageSize);

    //获取货源列表
    @FormUrlEncoded
    @POST(ApiService.CARRIER_ORDER_LIST + HTML)
    Observable<BaseResponse<OrderListBean>> carrierOrderList(@Field("token") String token,
                                                             @Field("sortMode") String sortMode,
                                                             @Field("goodsCode") String goodsCode,
                                                             @Field("loadStarttime") String loadStarttime,
                                                             @Field("loadEndtime") String loadEndtime,
                                                             @Field("originProvince") String originProvince,
                                                             @Field("originCity") String originCity,
                                                             @Field("custProv") String custProv,
                                                             @Field("custCity") String custCity, @Field("page") String page,
                                                             @Field("pageSize") String pageSize);
    //获取协同货源列表
    @FormUrlEncoded
    @POST(ApiService.GET_WORK_TORGETHER_ORDER_LIST + HTML)
    Observable<BaseResponse<OrderListBean>> getWorkTorgetherOrderList(@Field("token") String token,
                                                                   @Field("sortMode") String sortMode,
                                                                   @Field("goodsCode") String goodsCode,
                                                                   @Field("loadStarttime") String loadStarttime,
                                                                   @Field("loadEndtime") String loadEndtime,
                                                                   @Field("originProvince") String originProvince,
                                                                   @Field("originCity") String originCity,
                                                                   @Field("custProv") String custProv,
                                                                   @Field("custCity") String custCity, @Field("page") int page,
                                                                   @Field("pageSize") int pageSize, @Field("memberIdV") String memberIdV);

    //货源详情
    @FormUrlEncoded
    @POST(ApiService.GET_WAIT_TAKE_ORDER_DETAIL + HTML)
    Observable<BaseResponse<OrderListBean.RowsBean>> getWaitTakeOrderDetail(@Field("token") String token,
                                                                            @Field("demindId") String demindId);

    //我接的货源列表
    @FormUrlEncoded
    @POST(ApiService.GET_MY_ORDER_LIST + HTML)
    Observable<BaseResponse<OrderListBean>> getMyOrderList(@Field("state") String state,
                                                           @Field("token") String token,
                                                           @Field("sortMode") String sortMode,
                                                           @Field("goodsCode") String goodsCode,
                                                           @Field("loadStarttime") String loadStarttime,
                                                           @Field("loadEndtime") String loadEndtime,
                                                           @Field("originProvince") String originProvince,
                                                           @Field("originCity") String originCity,
                                                           @Field("custProv") String custProv,
                                                           @Field("custCity") String custCity,
                                                           @Field("page") int page,
                                                           @Field("pageSize") int pageSize);

    //接受货源详情
    @FormUrlEncoded
    @POST(ApiService.GET_MY_ORDER_DETAIL + HTML)
    Observable<BaseResponse<OrderListBean.RowsBean>> getMyOrderDetail(@Field("token") String token,
                                                                      @Field("demindCarrierId") String demindCarrierId,
                                                                      @Field("state") String state);

    //待缴费接单列表
    @FormUrlEncoded
    @POST(ApiService.GET_MY_ORDER_LIST_WAIT_PAY + HTML)
    Observable<BaseResponse<OrderListBean>> getMyOrderListNotPay(@Field("token") String token,
                                                           @Field("sortMode") String sortMode,
                                                           @Field("goodsCode") String goodsCode,
                                                           @Field("loadStarttime") String loadStarttime,
                                                           @Field("loadEndtime") String loadEndtime,
                                                           @Field("originProvince") String originProvince,
                                                           @Field("originCity") String originCity,
                                                           @Field("custProv") String custProv,
                                                           @Field("custCity") String custCity,
                                                           @Field("page") int page,
                                                           @Field("pageSize") int pageSize);

    //待缴费详情
    @FormUrlEncoded
    @POST(ApiService.GET_MY_ORDER_DETAIL_NO_PAY + HTML)
    Observable<BaseResponse<OrderListBean.RowsBean>> getMyOrderDetailNotPay(@Field("token") String token,
                                                                             @Field("demindVehicleId") String demindVehicleId,
                                                                             @Field("state") String state);

    //车主通过手机号码和货源ID 校验是否信息已经存在
    @FormUrlEncoded
    @POST(ApiService.TAKE_ORDER_CHECK + HTML)
    Observable<ResponseNoData> carrierVerification(@Field("token") String token,
                                             @Field("demindId") String demindId,
                                             @Field("carrierVerificationCode") String carrierVerificationCode);

    //我接的订单筛选
    @FormUrlEncoded
    @POST(ApiService.SEARCH_MY_ORDER_LIST + HTML)
    Observable<BaseResponse<OrderListBean>> searchMyOrder(@Field("token") String token,
                                             @Field("custFactory") String custFactory,
                                             @Field("goodsName") String goodsName,
                                             @Field("loadStarttime") String loadStarttime,
                                             @Field("loadEndtime") String loadEndtime, @Field("page") int page,
                                             @Field("pageSize") int pageSize);

    //搜索未接订单
    @FormUrlEncoded
    @POST(ApiService.SEARCH_WAIT_ORDER + HTML)
    Observable<BaseResponse<OrderListBean>> searchWaitOrder(@Field("token") String token,
                                             @Field("custName") String custName,
                                             @Field("goodsName") String goodsName,
                                             @Field("loadStarttime") String loadStarttime,
                                             @Field("loadEndtime") String loadEndtime, @Field("page") int page,
                                             @Field("pageSize") int pageSize);

    //获取空闲车辆接口
    @FormUrlEncoded
    @POST(ApiService.GET_FREE_CAR + HTML)
    Observable<BaseResponse<List<FreeCarBean>>> getFreeCarList(@Field("token") String token,
                                                               @Field("demindCarrierId") String demindCarrierId);

    //校验支付密码
    @FormUrlEncoded
    @POST(ApiService.SEARCH_PAY_PWD + HTML)
    Observable<ResponseNoData> checkPayPsw(@Field("token") String token);

    //更新忘记密码
    @POST(ApiService.FORGET_PAY_PASSWORD + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> forgetPayPassword(@Field("token") String token, @Field("strType") String strType,
                                                 @Field("mobile") String mobile, @Field("smsCode") String smsCode,
                                                 @Field("PayPassword") String PayPassword);

    //设置支付密码
    @POST(ApiService.UPDATE_PAY_PASSWORD + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> setPayPassword(@Field("token") String token, @Field("strType") String strType
            , @Field("PayPassword") String PayPassword);

    //修改支付密码时校验原密码接口
    @POST(ApiService.PAY_PASSWORD + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> changePayPassword(@Field("token") String token, @Field("strType") String strType
            , @Field("PayPassword") String PayPassword,@Field("OldPaypassword") String OldPaypassword);

    //获取车辆定位列表
    @POST(ApiService.GET_LOCATION_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<CarLocationBean>> getLocationList(@Field("token") String token,
                                                              @Field("demindCarrierId") String demindCarrierId);

    //获取单个车辆定位坐标
    @POST(ApiService.GET_SINGLE_LOCATION + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<VehicleLocateListBean>> getSingleLocation(@Field("token") String token,
                                                                      @Field("memberId") String memberId);

    //获取订单车辆定位列表
    @POST(ApiService.GET_ORDER_CAR_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<List<OrderCarListBean>>> getOrderCarList(@Field("token") String token,
                                                                     @Field("demindCarrierId") String demindCarrierId);

    //获取历史轨迹
    @POST(ApiService.GET_HISTORY_ROUTE + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<List<HistoryLocationBean>>> getHistoryRoute(@Field("token") String token,
                                                                        @Field("demindVehicleId") String demindVehicleId);

    //设置支付密码
    @FormUrlEncoded
    @POST(ApiService.UPDATE_PAY_PASSWORD + HTML)
    Observable<ResponseNoData> setPayPwd(@Field("token") String token, @Field("strType") String strType,
                                         @Field("PayPassword") String payPassword);

    //获取总收益
    @FormUrlEncoded
    @POST(ApiService.GET_BALANCE + HTML)
    Observable<BaseResponse<BalanceBean>> getBalance(@Field("token") String token);

    //获取账户明细
    @FormUrlEncoded
    @POST(ApiService.GET_ACCOUNT_LIST + HTML)
    Observable<BaseResponse<AccountListBean>> getBillList(@Field("token") String token
            , @Field("page") int page, @Field("pageSize") int pageSize);

    //获取提现记录
    @FormUrlEncoded
    @POST(ApiService.GET_DRAW_LIST + HTML)
    Observable<BaseResponse<DrawListBean>> getDrawList(@Field("token") String token
            , @Field("page") int page, @Field("pageSize") int pageSize);

    //我要提现
    @FormUrlEncoded
    @POST(ApiService.DRAW_CASH + HTML)
    Observable<ResponseNoData> drawCash(@Field("token") String token, @Field("cardId") String cardId,
                                        @Field("amount") String amount,@Field("payPwd") String payPwd);

    //获取物品种类
    @FormUrlEncoded
    @POST(ApiService.GET_GOODS_LIST + HTML)
    Observable<BaseResponse<List<GoodsListBean>>> getGoodsList(@Field("token") String token);

    //邀请车队
    @FormUrlEncoded
    @POST(ApiService.SET_CARRY_DEMIND + HTML)
    Observable<ResponseNoData> invitationCar(@Field("token") String token,
                                             @Field("demindCarrierId") String demindCarrierId,
                                             @Field("memberIdList") String memberIdList);

    //更换车辆
    @FormUrlEncoded
    @POST(ApiService.CHANG_CAR + HTML)
    Observable<ResponseNoData> changCar(@Field("token") String token,
                                        @Field("MemberId") String MemberId,
                                        @Field("PlateNumber") String PlateNumber,
                                        @Field("DemindId") String DemindId ,
                                        @Field("DemindVehicleId") String DemindVehicleId);

    //修改车辆数
    @FormUrlEncoded
    @POST(ApiService.UPDATE_VEHICLE_NUM + HTML)
    Observable<ResponseNoData> updateVehicleNum(@Field("token") String token,
                                                @Field("demindCarrierId") String demindCarrierId,
                                                @Field("vehicleNum") String vehicleNum);

    /** 微信充值接口 */
    @POST(ApiService.WX_RECHARGE + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<WxOrderInfoBean>> wxRechargePay(@Field("token") String token,
                                                            @Field("amount") String amount,
                                                            @Field("payMode") String payMode,
                                                            @Field("payType") String payType,
                                                            @Field("deviceType") String deviceType);
    /** 支付宝充值接口 */
    @POST(ApiService.ALI_RECHARGE + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<PayOrderInfo>> aliRecharge(@Field("token") String token,
                                                        @Field("amount") String amount,
                                                        @Field("payMode") String payMode,
                                                        @Field("payType") String payType);

    /*** 微信支付接口 */
    @POST(ApiService.WX_PAY_ORDER + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<WxOrderInfoBean>> wxPayDeposit(@Field("token") String token,
                                                           @Field("payMode") String payMode,
                                                           @Field("orderType") String orderType,
                                                           @Field("demindId") String demindId,
                                                           @Field("carryWeight") String carryWeight,
                                                           @Field("vehicleNum") String vehicleNum,
                                                           @Field("freight") String freight,
                                                           @Field("informationFee") String informationFee,
                                                           @Field("remark") String remark,
                                                           @Field("paySituation") String paySituation,
                                                           @Field("deviceType") String deviceType,
                                                           @Field("amount") String amount,
                                                           @Field("carrierVerificationCode") String carrierVerificationCode,
                                                           @Field("vehicleCarrierMode") String vehicleCarrierMode,
                                                           @Field("informationFeeState") String informationFeeState);

    /*** 微信支付接口 */
    @POST(ApiService.WX_PAY_ORDER + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<WxOrderInfoBean>> wxPayDeposit2(@Field("token") String token,
                                                           @Field("payMode") String payMode,
                                                           @Field("orderType") String orderType,
                                                           @Field("demindId") String demindId,
                                                           @Field("demindCarrierId") String demindCarrierId,
                                                           @Field("paySituation") String paySituation,
                                                           @Field("deviceType") String deviceType,
                                                           @Field("amount") String amount,
                                                           @Field("vehicleCarrierMode") String vehicleCarrierMode);

    /*** 支付宝支付接口 */
    @POST(ApiService.ALI_PAY_ORDER_INFO + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<PayOrderInfo>> aliPay(@Field("token") String token,
                                                   @Field("payMode") String payMode,
                                                   @Field("orderType") String orderType,
                                                   @Field("demindId") String demindId,
                                                   @Field("carryWeight") String carryWeight,
                                                   @Field("freight") String freight,
                                                   @Field("informationFee") String informationFee,
                                                   @Field("vehicleNum") String vehicleNum,
                                                   @Field("remark") String remark,
                                                   @Field("paySituation") String paySituation,
                                                   @Field("amount") String amount,
                                                   @Field("carrierVerificationCode") String carrierVerificationCode,
                                                   @Field("vehicleCarrierMode") String vehicleCarrierMode,
                                                   @Field("informationFeeState") String informationFeeState);

    /*** 支付宝支付接口 */
    @POST(ApiService.ALI_PAY_ORDER_INFO + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<PayOrderInfo>> aliPay2(@Field("token") String token,
                                                   @Field("payMode") String payMode,
                                                   @Field("orderType") String orderType,
                                                   @Field("demindId") String demindId,
                                                   @Field("demindCarrierId") String demindCarrierId,
                                                   @Field("paySituation") String paySituation,
                                                   @Field("amount") String amount,
                                                   @Field("vehicleCarrierMode") String vehicleCarrierMode
                                                   );


    /*** 支付保证金和信息费保证金 */
    @POST(ApiService.PAY_FREIGHT + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<PaySuccessBean>> payFreight(@Field("token") String token,
                                                        @Field("payPwd") String payPwd,
                                                        @Field("demindId") String demindId,
                                                        @Field("carryWeight") String carryWeight,
                                                        @Field("informationFee") String informationFee,
                                                        @Field("freight") String freight,
                                                        @Field("vehicleNum") String vehicleNum,
                                                        @Field("remark") String remark,
                                                        @Field("paySituation") String paySituation,
                                                        @Field("payMode") String payMode,
                                                        @Field("orderType") String orderType,
                                                        @Field("amount") String amount,
                                                        @Field("carrierVerificationCode") String carrierVerificationCode,
                                                        @Field("vehicleCarrierMode") String vehicleCarrierMode,
                                                        @Field("informationFeeState") String informationFeeState);

    /***  0元运费下单 */
    @POST(ApiService.CARRIER_ORDER_ZERO + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<PaySuccessBean>> carrierOrderZero(@FieldMap HashMap<String, String> map);

    /*** 缴纳保证金余额支付 */
    @POST(ApiService.PAY_FREIGHT + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> payDeposit2(@Field("token") String token,
                                                        @Field("payPwd") String payPwd,
                                                        @Field("demindId") String demindId,
                                                        @Field("demindCarrierId") String demindCarrierId,
                                                        @Field("payMode") String payMode,
                                                        @Field("orderType") String orderType,
                                                        @Field("paySituation") String paySituation,
                                                        @Field("amount") String amount,
                                                        @Field("vehicleCarrierMode") String vehicleCarrierMode
                                                        );




    /*** 保证金退还 申请 */
    @POST(ApiService.DEPOSIT_BACK_ORDER + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<OrderListBean.RowsBean>> getDepositBackOrder(@Field("token") String token,
                                                                  @Field("billId") String billId);

    /*** 获取保证金缴纳金额 */
    @POST(ApiService.GET_DEPOSIT + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<DepositBean>> getDeposit(@Field("token") String token,
                                                     @Field("demindId") String demindId,
                                                     @Field("demindCarrierId") String demindCarrierId);
    /*** 保证金缴纳 申请 */
    @POST(ApiService.DEPOSIT_PAY_ORDER + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<OrderListBean.RowsBean>> getDepositPayOrder(@Field("token") String token,
                                                                  @Field("billId") String billId);

    /*** 获取信息费缴纳金额 */
    @POST(ApiService.GET_MSG_COST_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<List<MsgCostBean>>> getMsgCostList(@Field("token") String token,
                                                               @Field("demindCarrierId") String demindCarrierId);

    /*** 余额充值详情 */
    @POST(ApiService.BALANCE_RECHARGE_DETAIL + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<AccountDetail>> getBalanceRechargeDetail(@Field("token") String token,
                                                               @Field("billId") String billId);

    /*** 信息费缴纳记录 */
    @POST(ApiService.GET_INFOMATION_ACCOUNT + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<AccountDetail>> getInfomationAccount(@Field("token") String token,
                                                               @Field("billId") String billId);

    /*** 根据billId 获取信息费订单 */
    @POST(ApiService.INFORMATION_ORDER + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<OrderListBean.RowsBean>> getInformationOrder(@Field("token") String token,
                                                                   @Field("billId") String billId);

    /*** 根据billId 获取保证金缴纳记录 */
    @POST(ApiService.GET_DEPOSIT_ACCOUNT + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<AccountDetail>> getDepositAccount(@Field("token") String token,
                                                              @Field("billId") String billId);



    /*** 获取信息费缴纳详情 */
    @POST(ApiService.GET_MSG_COST_DETAIL + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<MsgCostDetail>> getMsgCostDetail(@Field("token") String token,
                                                             @Field("orderId") String orderId);

    /*** 消息列表 */
    @POST(ApiService.PUSH_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<PushListBean>> pushList(@Field("token") String token,
                                                             @Field("page") int page,
                                                             @Field("pageSize") int pageSize);
    /*** 获取推送详情 */
    @POST(ApiService.PUSH_DETAIL + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<PushDetailBean>> pushDetail(@Field("token") String token,
                                                    @Field("memberPushId") String memberPushId);

    /*** 获取未读消息数 */
    @POST(ApiService.PUSH_COUNT + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<UnreadCount>> pushCount(@Field("token") String token);

    /*** 获取账单--物品交接 */
    @POST(ApiService.GET_RECEIPT_DETAIL + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<BillListBean.RowsBean>> getReceiptDetail(@Field("token") String token,
                                                                     @Field("receiptId") String receiptId);

    @Multipart
    @POST(ApiService.UPLOAD_IMAGE + HTML)
    Observable<BaseResponse<UpLoadImageBean>> uploadImage(@Part("token") String token,
                                                               @Part List<MultipartBody.Part> requestBodyList);
    /**
     * Posts the token and decodes a list of MyRegionBean, a type from the pickerview package
     * rather than from this app's bean packages.
     */
    @POST(ApiService.GET_AREA_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<List<MyRegionBean>>> getAreaList(@Field("token") String token);

    /**
     * Posts the token to the absolute Logout address plus HTML, bypassing the base URL, and
     * decodes the body as BaseResponse<String>. As with the other methods here, a network or
     * decoding failure reaches the subscriber through the Observable's error signal.
     */
    @POST(ApiService.Logout + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<String>> logout(@Field("token") String token);
}
